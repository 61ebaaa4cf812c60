/*
 * Bundles an item list with one ConfigMessage, IndexMessage, TimingMessage and ByteBuffer2, each
 * created fresh by the constructor, plus a dirty flag and a version starting at -1.
 */
package app.model.proto;

import buffer.ByteBuffer2;

import java.io.File;
import java.util.ArrayList;

public final class ProjectConfig implements Cloneable {
    public final ArrayList  items;
    public ConfigMessage info;
    public IndexMessage options;
    public boolean dirty;
    public ByteBuffer2 settings;
    public TimingMessage state;
    public long version;

    public boolean enabled;
    public File file;


    public ProjectConfig() {
        this.items = new ArrayList();
        new ArrayList();
        this.settings = new ByteBuffer2(1);
        this.info = new ConfigMessage();
        this.options = new IndexMessage(3);
        this.state = new TimingMessage();
        this.dirty = false;
        this.version = -1;
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Object.clone makes a shallow copy, so a clone shares the same items list and message
        // objects as the original.
        return super.clone();
    }
}
