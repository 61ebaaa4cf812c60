/*
 * Declares an Annotated descriptor whose five boolean queries are named after Kotlin function
 * modifiers.
 */
package app.model.descriptors;

import core.Annotated;

public interface FunctionDescriptor extends DeclarationDescriptor, Annotated {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    boolean isSuspend();
}
