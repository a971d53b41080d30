package backend;

import java.net.URL;

/**
 * The answer to an upload: its HTTP status, the redirect URL if any and how long to wait before
 * the next upload, in ms.
 */
public final class TransportResponse {
    public final int status;
    public final URL redirect;
    public final long waitMillis;

    public TransportResponse(int status, URL redirect, long waitMillis) {
        this.status = status;
        this.redirect = redirect;
        this.waitMillis = waitMillis;
    }
}
