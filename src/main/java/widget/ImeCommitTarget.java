package widget;

import viewcompat.ContentInfoCompat;

/**
 * What a keyboard's content is committed to.
 */
public interface ImeCommitTarget {
    /** Returns the part of the content that was not taken, or null when all of it was. */
    ContentInfoCompat onReceiveContent(ContentInfoCompat content);
}
