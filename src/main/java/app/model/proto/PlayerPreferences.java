/*
 * Extends zip4j's ZipParameters with its own public fields and overrides both compression getters,
 * so the method and level come from the int fields mode and level and not from superclass state.
 * The copy constructor first applies the same defaults as the no-argument one, then overwrites
 * them from the source.
 */
package app.model.proto;

import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.model.enums.CompressionLevel;
import net.lingala.zip4j.model.enums.CompressionMethod;

/**
 * zip4j's ZipParameters, its enums kept as ordinal + 1 (mode 2 is DEFLATE, level 6 NORMAL and 10
 * ULTRA). max starts at -1, while min and timeout start at 0.
 */
public final class PlayerPreferences extends ZipParameters {
    public int mode;
    public boolean enabled;
    public int level;
    public int quality;
    public boolean auto;

    public String host;
    public String url;
    public int count;

    public int bits;
    public boolean flag;
    public long min;
    public long max;
    public long timeout;
    public int rate;
    public boolean loop;

    public PlayerPreferences(){
        mode = 2;
        level = 6;
        quality = 1;
        enabled = true;
        count = 3;
        bits = 2;
        flag = true;
        min = 0;
        max = -1;
        auto = true;
        loop = true;
        rate = 2;

    }

    /**
     * Copies all fifteen fields declared here. The implicit ZipParameters() call leaves inherited
     * settings at whatever that constructor sets, rather than copying them, and a null argument
     * throws NullPointerException at the first read.
     */
    public PlayerPreferences(PlayerPreferences preferences) {
        mode = 2;
        level = 6;
        quality = 1;
        enabled = true;
        count = 3;
        bits = 2;
        flag = true;
        min = 0;
        max = -1;
        auto = true;
        loop = true;
        rate = 2;

        mode = preferences.mode;
        level = preferences.level;
        quality = preferences.quality;
        enabled = preferences.enabled;
        count = preferences.count;
        bits = preferences.bits;
        flag = preferences.flag;
        timeout = preferences.timeout;
        url = preferences.url;
        host = preferences.host;
        min = preferences.min;
        max = preferences.max;
        auto = preferences.auto;
        loop = preferences.loop;
        rate = preferences.rate;
    }

    @Override
    public CompressionMethod getCompressionMethod() {
        // Subtracts one to get an ordinal, so mode 1 gives values()[0]; mode 0, a negative value
        // or one past the enum size throws ArrayIndexOutOfBoundsException.
        return CompressionMethod.values()[mode - 1];
    }

    @Override
    public CompressionLevel getCompressionLevel() {
        // The same offset rule applies to level: level 1 picks values()[0] and level 0 throws.
        return CompressionLevel.values()[level - 1];
    }
}
