/*
 * Streams objects as JSON through android.util.JsonWriter. encodeValue chooses a form by runtime
 * type: null, numbers, byte arrays as Base64 text, primitive and object arrays and Collections as
 * JSON arrays, and Maps as objects. Other objects go to a registered object encoder, then a
 * registered value encoder, then enum names, and finally the fallback encoder. Encoders receive
 * this writer and call a, d, b or c on it, which write through encodeField or directly to the
 * JsonWriter, so nested structures are produced by recursion.
 */
package json.encoding;

import android.util.Base64;
import android.util.JsonWriter;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import k7.f_2;
import k7.g_2;

public final class JsonObjectWriter implements k7.e_2, g_2 {
    /**
     * Encoders keyed by exact class that write fields; their output is wrapped in beginObject and
     * endObject.
     */
    public final Map objectEncoders;
    /**
     * When true, fields whose value is null are left out entirely instead of being written as
     * null.
     */
    public final boolean ignoreNullValues;
    /**
     * Encoders keyed by exact class that write one bare value with no object wrapper, such as
     * ValueEncoder.
     */
    public final Map valueEncoders;
    public final JsonWriter writer;
    public final boolean open;
    /**
     * Used for objects matched by no other branch, with its output wrapped in an object.
     */
    public final k7.d_2 fallbackEncoder;

    public JsonObjectWriter(BufferedWriter bufferedWriter, HashMap objectEncoders, HashMap valueEncoders, FallbackEncoder fallbackEncoder, boolean ignoreNullValues) {
        this.open = true;
        this.writer = new JsonWriter(bufferedWriter);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    @Override
    public final k7.e_2 a(k7.c_2 field, long value) throws IOException {
        String name = field.a;
        checkNotClosed();
        JsonWriter jsonWriter = this.writer;
        jsonWriter.name(name);
        checkNotClosed();
        jsonWriter.value(value);
        return this;
    }

    @Override
    public final g_2 b(String value) throws IOException {
        checkNotClosed();
        this.writer.value(value);
        return this;
    }

    @Override
    public final g_2 c(boolean value) throws IOException {
        checkNotClosed();
        this.writer.value(value);
        return this;
    }

    @Override
    public final k7.e_2 d(k7.c_2 field, Object object) throws IOException {
        encodeField(field.a, object);
        return this;
    }

    public final JsonObjectWriter encodeValue(Object object) throws IOException {
        JsonWriter jsonWriter = this.writer;
        if (object == null) {
            jsonWriter.nullValue();
            return this;
        } else if (!(object instanceof Number)) {
            if (object.getClass().isArray()) {
                if (object instanceof byte[]) {
                    byte[] bytes = (byte[]) object;
                    checkNotClosed();
                    // Flag 2 is Base64.NO_WRAP, so the text has no line breaks. For example, bytes
                    // 1, 2, 3 become "AQID".
                    jsonWriter.value(Base64.encodeToString(bytes, 2));
                } else {
                    jsonWriter.beginArray();
                    if (object instanceof int[]) {
                        for (int number : (int[]) object) {
                            // ints are widened to long, because JsonWriter takes long for integral
                            // values.
                            jsonWriter.value((long) number);
                        }
                    } else if (object instanceof long[]) {
                        for (long number : (long[]) object) {
                            checkNotClosed();
                            jsonWriter.value(number);
                        }
                    } else if (object instanceof double[]) {
                        for (double number : (double[]) object) {
                            jsonWriter.value(number);
                        }
                    } else if (object instanceof boolean[]) {
                        for (boolean flag : (boolean[]) object) {
                            jsonWriter.value(flag);
                        }
                    } else if (object instanceof Number[]) {
                        for (Number number : (Number[]) object) {
                            encodeValue(number);
                        }
                    } else {
                        for (Object element : (Object[]) object) {
                            encodeValue(element);
                        }
                    }
                    jsonWriter.endArray();
                }
                return this;
            } else if (object instanceof Collection) {
                jsonWriter.beginArray();
                for (Object element : (Collection) object) {
                    encodeValue(element);
                }
                jsonWriter.endArray();
                return this;
            } else if (object instanceof Map) {
                jsonWriter.beginObject();
                // A non-String key makes the cast throw, and the exception is rethrown with the
                // key and its class in the message.
                for (Map.Entry entry : (Set<Map.Entry>) ((Map) object).entrySet()) {
                    Object key = entry.getKey();
                    try {
                        encodeField((String) key, entry.getValue());
                    } catch (ClassCastException e) {
                        throw new k7.b_2(String.format("Only String keys are currently supported in maps, got %s of type %s instead.", new Object[]{key, key.getClass()}), e);
                    }
                }
                jsonWriter.endObject();
                return this;
            } else {
                // Lookup uses the exact runtime class, so a subclass of a registered type falls
                // through to the later branches.
                k7.d_2 objectEncoder = (k7.d_2) this.objectEncoders.get(object.getClass());
                if (objectEncoder != null) {
                    jsonWriter.beginObject();
                    // The encoder writes its fields back into this writer, between the braces
                    // opened and closed here.
                    objectEncoder.a(object, this);
                    jsonWriter.endObject();
                    return this;
                }
                f_2 valueEncoder = (f_2) this.valueEncoders.get(object.getClass());
                if (valueEncoder != null) {
                    valueEncoder.a(object, this);
                    return this;
                } else if (object instanceof Enum) {
                    String name = ((Enum) object).name();
                    checkNotClosed();
                    jsonWriter.value(name);
                    return this;
                } else {
                    jsonWriter.beginObject();
                    this.fallbackEncoder.a(object, this);
                    jsonWriter.endObject();
                    return this;
                }
            }
        } else {
            jsonWriter.value((Number) object);
            return this;
        }
    }

    /**
     * With ignoreNullValues true, a null value skips both name and value; otherwise the name is
     * followed by JSON null. For example, field "x" holding null produces nothing in the first
     * case and "x":null in the second.
     */
    public final JsonObjectWriter encodeField(String name, Object object) throws IOException {
        boolean ignoreNullValues = this.ignoreNullValues;
        JsonWriter jsonWriter = this.writer;
        if (ignoreNullValues) {
            if (object == null) {
                return this;
            }
            checkNotClosed();
            jsonWriter.name(name);
            encodeValue(object);
            return this;
        }
        checkNotClosed();
        jsonWriter.name(name);
        if (object == null) {
            jsonWriter.nullValue();
            return this;
        }
        encodeValue(object);
        return this;
    }

    /**
     * Guards writes by throwing IllegalStateException whenever open is false.
     */
    public final void checkNotClosed() {
        if (!this.open) {
            throw new IllegalStateException("Parent context used since this context was created. Cannot use this context anymore.");
        }
    }
}
