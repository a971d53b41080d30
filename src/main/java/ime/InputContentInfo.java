/*
 * Forwards every getter, and requestPermission, straight to a wrapped platform InputContentInfo,
 * so each call behaves exactly as it would on that object. unwrap hands back the same platform
 * instance, typed as Object, for code that needs the framework type.
 */
package ime;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * Content that a keyboard commits, wrapping the platform's InputContentInfo.
 */
public final class InputContentInfo {
    private final android.view.inputmethod.InputContentInfo info;

    public InputContentInfo(android.view.inputmethod.InputContentInfo info) {
        this.info = info;
    }

    public Uri getContentUri() {
        return info.getContentUri();
    }

    public ClipDescription getDescription() {
        return info.getDescription();
    }

    public Uri getLinkUri() {
        return info.getLinkUri();
    }

    public void requestPermission() {
        info.requestPermission();
    }

    /** Gives the platform InputContentInfo. */
    public Object unwrap() {
        return info;
    }
}
