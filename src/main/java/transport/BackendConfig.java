package transport;

import encoding.EncodedEvent;

public final class BackendConfig {
    /** Read timeout of an upload, in ms. */
    public final int readTimeout;
    public final EncodedEvent encoder;

    public BackendConfig(int readTimeout, EncodedEvent encoder) {
        this.readTimeout = readTimeout;
        this.encoder = encoder;
    }
}
