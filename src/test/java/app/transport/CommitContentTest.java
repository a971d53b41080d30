/*
 * Tests committing keyboard content through TaskCallback. An InputContentInfo with a fixed content
 * URI and link URI goes into a ContentInfoBuilderApi31, and commitContent is called with flags and
 * options. A target lambda records what it received and returns what it leaves untaken. The tests
 * expect true only when the target leaves nothing, and the permission info to reach the delivered
 * extras under INFO_KEY when flags is 1. They also expect the caller's Bundle to stay untouched.
 * One test lowers SDK_INT to 30 to cover the path below API 31.
 */
package app.transport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipDescription;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import ime.InputContentInfo;
import inputcontent.ContentInfoBuilderApi31;
import viewcompat.ContentInfoCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CommitContentTest {
    private static final String INFO_KEY = "androidx.core.view.extra.INPUT_CONTENT_INFO";
    private final Uri contentUri = Uri.parse("content://media/images/1");
    private final Uri linkUri = Uri.parse("https://example.com/images/1");
    private ContentInfoCompat received;

    private boolean commit(ContentInfoCompat left, int flags, Bundle opts) {
        InputContentInfo info = new InputContentInfo(new android.view.inputmethod.InputContentInfo(
                contentUri, new ClipDescription("image", new String[] {"image/png"}), linkUri));
        TaskCallback callback = new TaskCallback((widget.ImeCommitTarget) content -> {
            received = content;
            return left;
        }, 0);
        return callback.commitContent(new ContentInfoBuilderApi31(info), flags, opts);
    }

    private void assertDelivered() {
        assertEquals(contentUri, received.clip.getItemAt(0).getUri());
        assertEquals(linkUri, received.linkUri);
        assertEquals(2, received.source);
    }

    @Test
    public void deliversContentWithPermissionInfoAndKeepsCallersBundle() {
        Bundle opts = new Bundle();
        opts.putString("hint", "sticker");
        assertTrue(commit(null, 1, opts));
        assertDelivered();
        assertEquals("sticker", received.extras.getString("hint"));
        assertNotNull(received.extras.getParcelable(INFO_KEY));
        // opts must not gain the info key, even though the delivered extras carry it alongside the
        // caller's hint.
        assertFalse(opts.containsKey(INFO_KEY));
    }

    @Test
    public void givesFalseWhenTargetLeavesContent() {
        assertFalse(commit(new ContentInfoCompat(), 1, null));
    }

    @Test
    public void deliversWithoutPermissionInfoWhenFlagUnset() {
        assertTrue(commit(null, 0, null));
        assertDelivered();
        // With flags 0 and no opts, no extras Bundle is expected at all.
        assertNull(received.extras);
    }

    @Test
    public void usesCompatBuilderBelowApi31() {
        int sdk = Build.VERSION.SDK_INT;
        // Only the static field is changed here, and the finally block restores it so that later
        // tests see the real SDK level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
        try {
            assertTrue(commit(null, 1, null));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertDelivered();
        assertNotNull(received.extras.getParcelable(INFO_KEY));
    }
}
