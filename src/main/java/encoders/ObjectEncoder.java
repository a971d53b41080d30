package encoders;

import java.io.IOException;

import json.JsonEventWriter;

/**
 * Writes a value of one type: as named fields (add(name, value)) when registered as an object
 * encoder, as exactly one value (add(value)) when registered as a value encoder.
 */
public interface ObjectEncoder<T> {
    void encode(T value, JsonEventWriter out) throws IOException;
}
