/*
 * Lists four visibility levels, with ordinals from 0 for PUBLIC to 3 for PRIVATE.
 */
package app.model.descriptors;

public enum Visibility {
    PUBLIC,
    PROTECTED,
    INTERNAL,
    PRIVATE;

    Visibility() {
    }
}
