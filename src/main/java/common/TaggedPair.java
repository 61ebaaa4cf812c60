package common;

/**
 * Two values kept together under a kind: kind 13 is a document of the picked tree, first its
 * Context and second its Uri.
 */
public final class TaggedPair {
    public final int kind;
    public final Object first;
    public final Object second;

    public TaggedPair(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
