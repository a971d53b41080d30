// Stand-in for the remote log server: a loopback HTTP server that takes gzip JSON batches, keeps
// them, and answers 200 with a gzip JSON body holding nextRequestWaitMillis; any other body gets 400.
package logserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

public final class LogServer implements AutoCloseable {
    public final HttpServer server;
    public final List<JSONObject> batches = new CopyOnWriteArrayList<>();
    public final List<String> apiKeys = new CopyOnWriteArrayList<>();
    public final long waitMillis;

    public LogServer(long waitMillis) throws IOException {
        this.waitMillis = waitMillis;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/log", this::handle);
        server.start();
    }

    public URL url(String path) throws IOException {
        return new URL("http", "127.0.0.1", server.getAddress().getPort(), path);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] body = new GZIPInputStream(exchange.getRequestBody()).readAllBytes();
            batches.add(new JSONObject(new String(body, StandardCharsets.UTF_8)));
            apiKeys.add(exchange.getRequestHeaders().getFirst("X-Goog-Api-Key"));
        } catch (Exception e) {
            exchange.sendResponseHeaders(400, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Encoding", "gzip");
        exchange.sendResponseHeaders(200, 0);
        try (OutputStream out = new GZIPOutputStream(exchange.getResponseBody())) {
            out.write(("{\"nextRequestWaitMillis\":" + waitMillis + "}").getBytes(StandardCharsets.UTF_8));
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
