/*
 * Contract for testing a text span against a tracker callback, plus a tag.
 */
package app.core;

public interface EmojiMatcher {

    boolean matchSpan(CharSequence text, int start, int end, EmojiTracker callback);

    Object getTag();
}
