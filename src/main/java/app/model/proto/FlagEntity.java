/*
 * Extends NamedEntity with one extra boolean, keeping its name-only equality and hashing.
 */
package app.model.proto;

public final class FlagEntity extends NamedEntity {
    public boolean enabled2;
}
