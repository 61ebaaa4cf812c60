/*
 * Static string concatenation; join appends to the caller's builder, changing it, and begin starts
 * a new builder from three parts.
 */
package strings;

/**
 * Builds paths and messages from parts.
 */
public final class PathBuilder {

    private PathBuilder() {
    }

    public static String join(StringBuilder builder, String first, String second) {
        return builder.append(first).append(second).toString();
    }

    public static StringBuilder begin(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third);
    }
}
