package messaging;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * A pending task that is resolved once the work it waits for is done.
 */
public final class TaskCompletionHolder {
    public final TaskCompletionSource<Void> taskSource = new TaskCompletionSource<>();
}
