/*
 * Joins CallableMemberDescriptor with Kotlin's zero-argument Function0 type, adding no members of
 * its own.
 */
package app.model.descriptors;

import kotlin.jvm.functions.Function0;

public interface CallableDescriptor extends CallableMemberDescriptor, Function0 {
}
