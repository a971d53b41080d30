package app.transport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.tasks.TaskCompletionSource;

import backend.TransportResponse;
import cct.EventPayload;
import encoding.EncodedEvent;
import functions.ResultListener;
import logserver.LogServer;
import requests.TransportRequest;
import transport.BackendConfig;

import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Plays the host's part once: the Tasks API completes a task whose listener is a TaskCallback, and
 * the transport scheduler uploads a batch to the stand-in log server.
 * Run with: mvn -B -ntp test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        ResultListener listener = result -> System.out.println("Task delivered: " + result);
        source.getTask().addOnSuccessListener(new TaskCallback(listener, 3));
        source.setResult("credential of ann@example.com");
        shadowOf(Looper.getMainLooper()).idle();

        try (LogServer server = new LogServer(60000)) {
            BackendConfig config = new BackendConfig(30000, new EncodedEvent(EventPayload.CONFIG));
            EventPayload batch = new EventPayload("example", List.of(Map.of("event", "app_open")));
            TransportResponse response = new TaskCallback(config, 0)
                    .send(new TransportRequest(server.url("/log"), "example-key", batch));
            System.out.println("Upload answered " + response.status + "; next upload in "
                    + response.waitMillis + " ms; server received " + server.batches);
        }
    }
}
