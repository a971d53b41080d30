package messaging;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import java.util.HashMap;

/**
 * Keeps a wake lock for each intent delivered as wakeful, until completeIntent ends the hold.
 */
public final class IntentDispatcher {
    private static final String EXTRA_WAKE_LOCK_ID = "messaging.wake_lock_id";
    private static final HashMap<Integer, PowerManager.WakeLock> wakeLocks = new HashMap<>();
    private static int nextId = 1;

    private IntentDispatcher() {
    }

    /** Takes a wake lock for the intent's work and marks the intent with it. */
    public static void holdWakeLock(Context context, Intent intent) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "messaging:intent");
        wakeLock.acquire();
        synchronized (wakeLocks) {
            int id = nextId++;
            wakeLocks.put(id, wakeLock);
            intent.putExtra(EXTRA_WAKE_LOCK_ID, id);
        }
    }

    /** Removes the intent's mark and releases its wake lock; an intent without a mark is left as is. */
    public static void completeIntent(Intent intent) {
        int id = intent.getIntExtra(EXTRA_WAKE_LOCK_ID, 0);
        if (id == 0) {
            return;
        }
        intent.removeExtra(EXTRA_WAKE_LOCK_ID);
        PowerManager.WakeLock wakeLock;
        synchronized (wakeLocks) {
            wakeLock = wakeLocks.remove(id);
        }
        if (wakeLock != null) {
            wakeLock.release();
        }
    }
}
