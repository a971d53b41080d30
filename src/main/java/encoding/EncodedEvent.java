package encoding;

import json.EncoderConfig;

/**
 * Encodes events as JSON with the encoders of its config.
 */
public final class EncodedEvent {
    public final EncoderConfig config;

    public EncodedEvent(EncoderConfig config) {
        this.config = config;
    }
}
