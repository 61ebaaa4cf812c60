package databinding;

/**
 * The views of a small layout: its root and three children (the edit-colours sheet's accent,
 * action bar and background swatches).
 */
public final class SmallLayoutBinding {
    public final Object root;
    public final Object first;
    public final Object second;
    public final Object third;

    public SmallLayoutBinding(Object root, Object first, Object second, Object third, byte tag) {
        this.root = root;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
