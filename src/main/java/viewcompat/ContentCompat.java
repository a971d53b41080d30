package viewcompat;

import widget.ImeCommitTarget;

public final class ContentCompat {
    private ContentCompat() {
    }

    /** Hands content to the target and gives back the part that it did not take, or null. */
    public static ContentInfoCompat receiveContent(ImeCommitTarget target, ContentInfoCompat content) {
        return target.onReceiveContent(content);
    }
}
