/*
 * Tests the upload path and its JSON helpers. A TaskCallback built around a BackendConfig sends a
 * TransportRequest to a loopback LogServer. The request carries an API key and an EventPayload of
 * events, and the call returns a TransportResponse with the status, the server's wait time and any
 * redirect. Each test gets a fresh server that answers with a wait of 1500 ms, and the server is
 * stopped afterwards. JsonEventWriter and PayloadReader are also tested on their own, using
 * in-memory writers and readers.
 */
package app.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import backend.TransportResponse;
import cct.EventPayload;
import cct.PayloadReader;
import encoders.ObjectEncoder;
import encoding.EncodedEvent;
import json.JsonEventWriter;
import logserver.LogServer;
import requests.TransportRequest;
import transport.BackendConfig;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URI;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UploadTest {
    /**
     * One sender is shared by every test. Only the server, rebuilt in startServer, changes between
     * tests.
     */
    private final TaskCallback backend =
            new TaskCallback(new BackendConfig(10000, new EncodedEvent(EventPayload.CONFIG)), 0);
    private LogServer server;

    @Before
    public void startServer() throws IOException {
        // The 1500 given here is the nextRequestWaitMillis the server writes into each 200 reply,
        // which uploadsBatchAndGivesServersWait expects back as response.waitMillis.
        server = new LogServer(1500);
    }

    @After
    public void stopServer() {
        server.close();
    }

    /**
     * Every request uses source "app" and API key "key-1", which the first test finds again in the
     * stored batch and in the X-Goog-Api-Key header.
     */
    private TransportResponse send(URL url, List<?> events) throws IOException {
        return backend.send(new TransportRequest(url, "key-1", new EventPayload("app", events)));
    }

    @Test
    public void uploadsBatchAndGivesServersWait() throws Exception {
        // A map and a plain integer are mixed so the test can check that each is encoded in its
        // own way: the map as an object with a name field, and 7 as a JSON number.
        TransportResponse response = send(server.url("/log"), List.of(Map.of("name", "open"), 7));
        assertEquals(200, response.status);
        assertEquals(1500, response.waitMillis);
        assertNull(response.redirect);
        JSONObject batch = server.batches.get(0);
        assertEquals("app", batch.getString("source"));
        assertEquals("open", batch.getJSONArray("events").getJSONObject(0).getString("name"));
        assertEquals(7, batch.getJSONArray("events").getInt(1));
        assertEquals(List.of("key-1"), server.apiKeys);
    }

    @Test
    public void connectionAndEncodingFailuresAnswer500And400() throws IOException {
        // The server is stopped right after its URL is taken, so connecting to it fails. The send
        // is expected to report status 500 rather than throw.
        LogServer closed = new LogServer(0);
        URL nobodyListens = closed.url("/log");
        closed.close();
        assertEquals(500, send(nobodyListens, List.of()).status);
        // A bare Object is expected to give status 400 with a wait of 0, and batches stays empty,
        // so no batch was accepted.
        TransportResponse refused = send(server.url("/log"), List.of(new Object()));
        assertEquals(400, refused.status);
        assertEquals(0, refused.waitMillis);
        assertTrue(server.batches.isEmpty());
    }

    @Test
    public void redirectAndErrorStatusesComeBackWithoutWait() throws IOException {
        // An extra context on the same server answers 302 with a Location header and no body
        // (length -1). The response must turn that header into a URL.
        server.server.createContext("/moved", exchange -> {
            exchange.getResponseHeaders().set("Location", "http://127.0.0.1/elsewhere");
            exchange.sendResponseHeaders(302, -1);
            exchange.close();
        });
        TransportResponse moved = send(server.url("/moved"), List.of());
        assertEquals(302, moved.status);
        assertEquals(new URL("http://127.0.0.1/elsewhere"), moved.redirect);
        assertEquals(0, moved.waitMillis);
        // No context is registered for /missing, so the JDK HttpServer answers 404. Like the 302,
        // a non-200 status is expected to carry a wait of 0.
        TransportResponse missing = send(server.url("/missing"), List.of());
        assertEquals(404, missing.status);
        assertEquals(0, missing.waitMillis);
    }

    @Test
    public void writerUsesRegisteredEncodersAndLeavesOutNullFields() throws Exception {
        StringWriter out = new StringWriter();
        ObjectEncoder<URI> asText = (uri, writer) -> writer.add(uri.toString());
        ObjectEncoder<StringBuilder> asObject = (text, writer) -> writer.add("text", text.toString()).add("none", null);
        // StringBuilder is given in the first map, so it is written as an object. URI is given in
        // the second map, so it is written as a single string value.
        JsonEventWriter writer = new JsonEventWriter(out, Map.of(StringBuilder.class, asObject),
                Map.of(URI.class, asText), EventPayload.CONFIG.defaultEncoder, true);
        writer.add(Arrays.asList(URI.create("app:home"), new StringBuilder("hi"), null, true));
        writer.finish();
        // Worked trace: [URI app:home, StringBuilder hi, null, true] becomes
        // ["app:home",{"text":"hi"},null,true]. The null field "none" is dropped from the object,
        // while the null list element is still written as null.
        assertEquals("[\"app:home\",{\"text\":\"hi\"},null,true]", out.toString());
    }

    @Test
    public void readerTakesWaitAsNumberOrStringAndNeedsIt() throws IOException {
        String numberBody = "{\"other\":[1,{\"a\":2}],\"nextRequestWaitMillis\":42}";
        // The reader has to skip the unrelated "other" field, including its nested array and
        // object, before it finds the wait of 42.
        assertEquals(42, PayloadReader.parse(new StringReader(numberBody)).nextRequestMillis);
        assertEquals(43, PayloadReader.parse(new StringReader("{\"nextRequestWaitMillis\":\"43\"}")).nextRequestMillis);
        // The wait is required: a body without nextRequestWaitMillis makes parse throw IOException
        // instead of returning a default.
        assertThrows(IOException.class, () -> PayloadReader.parse(new StringReader("{\"other\":1}")));
    }
}
