/*
 * Bundles the four settings a JsonEventWriter is built from: encoders keyed by exact class for
 * object output and for value output, a fallback encoder for all other classes, and whether null
 * fields are dropped. The maps are stored as given and are not copied.
 */
package json;

import java.util.Map;

import encoders.ObjectEncoder;

/**
 * The encoders that a JsonEventWriter uses, by the class that each writes.
 */
public final class EncoderConfig {
    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    public final Map<Class<?>, ObjectEncoder<?>> valueEncoders;
    public final ObjectEncoder<Object> defaultEncoder;
    public final boolean ignoreNullValues;

    public EncoderConfig(Map<Class<?>, ObjectEncoder<?>> objectEncoders,
            Map<Class<?>, ObjectEncoder<?>> valueEncoders, ObjectEncoder<Object> defaultEncoder,
            boolean ignoreNullValues) {
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.defaultEncoder = defaultEncoder;
        this.ignoreNullValues = ignoreNullValues;
    }
}
