/*
 * Is the shared base of ItemEntity and FlagEntity: a v3_2 subclass built with argument 3 that
 * carries name, timing, flag and range fields and gives entities name-based identity. Any two
 * NamedEntity instances with equal names, including two null names, are equal here whatever their
 * subclass, and hashCode follows that same name.
 */
package app.model.proto;

import com.google.android.gms.internal.ads.v3_2;

import java.util.List;
import java.util.Objects;

public abstract class NamedEntity extends v3_2 {
    public long duration;
    public long endTime;
    public boolean enabled;
    public List items;
    public SessionInfo group;
    public boolean hidden;
    public int limit;
    public byte[] data;
    public int flags;
    public String name;
    public int status;
    public long startTime;
    public boolean selected;
    public long timestamp;
    public RangeMessage visibility;
    public int type;

    public int mode;

    public NamedEntity() {
        super(3);
        this.startTime = 0;
        this.endTime = 0;
        this.duration = 0;
        this.mode = 1;
    }

    @Override
    public boolean equals(Object o) {
        boolean rtn = false;
        if(o == null) {
            return rtn;
        }

        if(!(o instanceof NamedEntity)) {
            return rtn;
        }

        // Only the name is compared, so subclass fields such as key are left for subclasses to
        // check.
        return Objects.equals(this.name, ((NamedEntity)o).name);
    }

    /** Equal entities, those of one name, hash alike. */
    @Override
    public int hashCode() {
        return Objects.hashCode(this.name);
    }
}
