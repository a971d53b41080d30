package cct;

import android.util.JsonReader;

import java.io.IOException;
import java.io.Reader;

/**
 * The upload response's body: how long to wait before the next upload.
 */
public final class PayloadReader {
    public final long nextRequestMillis;

    private PayloadReader(long nextRequestMillis) {
        this.nextRequestMillis = nextRequestMillis;
    }

    /**
     * Reads "nextRequestWaitMillis", a number or a number in a string, from a JSON object and
     * skips its other members.
     */
    public static PayloadReader parse(Reader reader) throws IOException {
        JsonReader json = new JsonReader(reader);
        json.beginObject();
        while (json.hasNext()) {
            if (json.nextName().equals("nextRequestWaitMillis")) {
                return new PayloadReader(json.nextLong());
            }
            json.skipValue();
        }
        throw new IOException("Response has no nextRequestWaitMillis");
    }
}
