package json;

import android.util.JsonWriter;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;

import encoders.ObjectEncoder;

/**
 * Writes values as one JSON document. Null, strings, numbers, booleans, maps and collections are
 * written directly; any other type goes through the encoder registered for its class, else
 * through the default encoder.
 */
public final class JsonEventWriter {
    public final JsonWriter writer;
    private final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    private final Map<Class<?>, ObjectEncoder<?>> valueEncoders;
    private final ObjectEncoder<Object> defaultEncoder;
    private final boolean ignoreNullValues;

    public JsonEventWriter(Writer writer, Map<Class<?>, ObjectEncoder<?>> objectEncoders,
            Map<Class<?>, ObjectEncoder<?>> valueEncoders, ObjectEncoder<Object> defaultEncoder,
            boolean ignoreNullValues) {
        this.writer = new JsonWriter(writer);
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.defaultEncoder = defaultEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }

    /**
     * Writes a named field of the object being encoded; a null is left out when ignoreNullValues
     * is set.
     */
    public JsonEventWriter add(String name, Object value) throws IOException {
        if (value != null || !ignoreNullValues) {
            writer.name(name);
            add(value);
        }
        return this;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public JsonEventWriter add(Object value) throws IOException {
        if (value == null) {
            writer.nullValue();
        } else if (value instanceof String) {
            writer.value((String) value);
        } else if (value instanceof Number) {
            writer.value((Number) value);
        } else if (value instanceof Boolean) {
            writer.value((boolean) value);
        } else if (value instanceof Map) {
            writer.beginObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                add(String.valueOf(entry.getKey()), entry.getValue());
            }
            writer.endObject();
        } else if (value instanceof Collection) {
            writer.beginArray();
            for (Object item : (Collection<?>) value) {
                add(item);
            }
            writer.endArray();
        } else if (valueEncoders.containsKey(value.getClass())) {
            ((ObjectEncoder) valueEncoders.get(value.getClass())).encode(value, this);
        } else {
            ObjectEncoder encoder = objectEncoders.getOrDefault(value.getClass(), defaultEncoder);
            writer.beginObject();
            encoder.encode(value, this);
            writer.endObject();
        }
        return this;
    }

    /** Ends the document and hands what was written on to the underlying writer. */
    public void finish() throws IOException {
        writer.flush();
    }
}
