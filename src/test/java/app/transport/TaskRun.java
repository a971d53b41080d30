package app.transport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.function.Consumer;

/**
 * Completes a real Task from a TaskCompletionSource, failing it when the result is an Exception,
 * and runs the main looper so that the Tasks API calls the TaskCallback added as its listener.
 */
final class TaskRun {
    private TaskRun() {
    }

    static void complete(TaskCallback callback, Object result) {
        settle(result, task -> task.addOnCompleteListener(callback));
    }

    static void succeed(TaskCallback callback, Object result) {
        settle(result, task -> task.addOnSuccessListener(callback));
    }

    static void fail(TaskCallback callback, Exception error) {
        settle(error, task -> task.addOnFailureListener(callback));
    }

    private static void settle(Object result, Consumer<Task<Object>> listen) {
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        listen.accept(source.getTask());
        if (result instanceof Exception) {
            source.setException((Exception) result);
        } else {
            source.setResult(result);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
