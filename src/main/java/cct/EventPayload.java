package cct;

import java.util.List;
import java.util.Map;

import encoders.EncodingException;
import encoders.ObjectEncoder;
import json.EncoderConfig;

/**
 * A batch of events from one source, as it is uploaded.
 */
public final class EventPayload {
    /**
     * Writes a payload as {"source": ..., "events": [...]} and refuses any type that has no
     * encoder; null fields are left out.
     */
    public static final EncoderConfig CONFIG = new EncoderConfig(
            Map.of(EventPayload.class, (ObjectEncoder<EventPayload>) (payload, out) ->
                    out.add("source", payload.source).add("events", payload.events)),
            Map.of(),
            (value, out) -> {
                throw new EncodingException("No encoder for " + value.getClass().getName());
            },
            true);

    public final String source;
    public final List<?> events;

    public EventPayload(String source, List<?> events) {
        this.source = source;
        this.events = events;
    }
}
