/*
 * Supplies the emoji code point ranges by delegating to ActivityNavigator.codePointRanges.
 */
package app.core;

import java.util.Set;

public abstract class EmojiSets {

    public static Set<int[]> getEmojiSets() {
        return navigation.ActivityNavigator.codePointRanges();
    }


}
