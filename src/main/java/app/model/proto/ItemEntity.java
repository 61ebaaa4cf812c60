/*
 * Extends NamedEntity with a key and more fields, and tightens equality: two items match only when
 * both are exactly ItemEntity, their names agree and their resolved positions agree. For example,
 * an item with key 5 and visibility.offset 9 equals a same-named item with no range and key 9, and
 * both hash from the name plus 9.
 */
package app.model.proto;

import java.util.Objects;

public final class ItemEntity extends NamedEntity {
    public int flags2;
    public long key;
    public String name2;
    public byte[] data2;
    public int priority;

    public ItemEntity() {
        super();
        this.b = 3;
    }

    @Override
    public final boolean equals(Object o) {
        boolean bul = false;

        if(this == o) {
            return true;
        }

        if(o != null) {
            // An exact class check, not instanceof, keeps a same-named FlagEntity from equaling an
            // item.
            if(ItemEntity.class == o.getClass()) {
                if(super.equals(o)) {
                    // Prefer the range offset when present, else the own key
                    if((visibility != null?visibility.offset:this.key) == (((ItemEntity)o).visibility != null?((ItemEntity)o).visibility.offset:((ItemEntity)o).key)) {
                        bul = true;
                    }
                }
            }
        }
        return bul;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.name, Long.valueOf(visibility != null?visibility.offset:this.key));
    }

    @Override
    public final String toString() {
        return name;
    }
}
