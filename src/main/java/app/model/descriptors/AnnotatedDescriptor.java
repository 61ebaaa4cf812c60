/*
 * Declares an empty marker interface that only inherits what Annotations defines.
 */
package app.model.descriptors;

public interface AnnotatedDescriptor extends Annotations {
}
