package keyevents;

/**
 * Learns whether the framework handled a key event that was sent to it.
 */
public interface KeyEventSink {
    void onKeyEventHandled(boolean handled);
}
