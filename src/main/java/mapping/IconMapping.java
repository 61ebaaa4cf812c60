package mapping;

import java.util.ArrayList;

/**
 * One entry of an icon mapping file: an icon pack's icon for any of the sources is also saved
 * under each of the targets.
 */
public final class IconMapping {
    public final ArrayList sources;
    public final ArrayList targets;

    public IconMapping(ArrayList sources, ArrayList targets) {
        this.sources = sources;
        this.targets = targets;
    }
}
