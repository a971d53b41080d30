/*
 * Checks how TaskCallback reacts, depending on the object it wraps, when a Task settles or when a
 * reply comes in. The five cases are handing a result to a listener, releasing an intent's wake
 * lock, resolving a holder's task, cancelling a scheduled future and turning a JSON reply into a
 * boolean. Each test settles a real Task through TaskRun, which idles the main looper so the
 * callback has run before the assertions.
 */
package app.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.PowerManager;

import functions.ResultListener;
import keyevents.KeyEventSink;
import messaging.IntentDispatcher;
import messaging.TaskCompletionHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class TaskRepliesTest {
    @Test
    public void resultIsForwardedUnchanged() {
        List<Object> results = new ArrayList<>();
        // The listener is expected to receive the very same result once, with nothing added or
        // changed.
        TaskRun.succeed(new TaskCallback((ResultListener) results::add, 5), "credential");
        assertEquals(List.of("credential"), results);
    }

    @Test
    public void completingIntentReleasesItsWakeLock() {
        Intent intent = new Intent("message");
        IntentDispatcher.holdWakeLock(RuntimeEnvironment.getApplication(), intent);
        // ShadowPowerManager records the wake lock that holdWakeLock just created, so the test can
        // check it is held before completion and released after.
        PowerManager.WakeLock wakeLock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(wakeLock.isHeld());
        TaskRun.complete(new TaskCallback(intent, 11), new Exception("delivery failed"));
        assertFalse(wakeLock.isHeld());
        // Completion is expected to also clear the extra that holdWakeLock put on the intent,
        // leaving it with no extras at all.
        assertNull(intent.getExtras());
        // An intent never passed to holdWakeLock must keep its one extra through completion.
        Intent unmarked = new Intent("message").putExtra("from", "server");
        TaskRun.complete(new TaskCallback(unmarked, 11), null);
        assertEquals(1, unmarked.getExtras().size());
    }

    @Test
    public void pendingTaskIsResolvedOnce() {
        TaskCompletionHolder holder = new TaskCompletionHolder();
        TaskRun.complete(new TaskCallback(holder, 12), "done");
        // Completing the same holder a second time must not throw.
        TaskRun.complete(new TaskCallback(holder, 12), "done");
        assertTrue(holder.taskSource.getTask().isSuccessful());
        // The task's result is expected to be null, not the "done" passed in.
        assertNull(holder.taskSource.getTask().getResult());
    }

    @Test
    public void scheduledTimeoutIsCancelled() {
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        // The one-hour delay keeps the future pending when the completion runs, so only the
        // callback can cancel it.
        ScheduledFuture<?> timeout = executor.schedule(() -> { }, 1, TimeUnit.HOURS);
        TaskRun.complete(new TaskCallback(timeout, 13), null);
        executor.shutdownNow();
        assertTrue(timeout.isCancelled());
    }

    @Test
    public void keyEventReplyIsUnpacked() throws Exception {
        List<Boolean> handled = new ArrayList<>();
        TaskCallback reply = new TaskCallback(new TaskCallback((KeyEventSink) handled::add, 0), 0);
        reply.reply(new JSONObject().put("handled", true));
        reply.reply(new JSONObject());
        reply.reply(null);
        // A reply of {"handled":true} gives true, while an object without that field and a null
        // reply both give false.
        assertEquals(List.of(true, false, false), handled);
    }
}
