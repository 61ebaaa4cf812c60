/*
 * A final FontProviderHolder subclass that hands its callbacks to the superclass and shares one
 * LayoutSpec.
 */
package app.core;

import layout.LayoutSpec;

public final class PlaceholderView extends FontProviderHolder {
    public static final LayoutSpec defaultSpec = new LayoutSpec(2);

    public PlaceholderView(FontProviderCallbacks fontRequirer) {
        super(fontRequirer);
    }
}
