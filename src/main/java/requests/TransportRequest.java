package requests;

import java.net.URL;

import cct.EventPayload;

/**
 * One upload: where it goes, the API key (null for none) and the batch.
 */
public final class TransportRequest {
    public final URL url;
    public final String apiKey;
    public final EventPayload payload;

    public TransportRequest(URL url, String apiKey, EventPayload payload) {
        this.url = url;
        this.apiKey = apiKey;
        this.payload = payload;
    }
}
