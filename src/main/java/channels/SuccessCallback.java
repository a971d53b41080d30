package channels;

/**
 * The answer to a method call on a channel.
 */
public interface SuccessCallback {
    void success(Object result);

    void error(String code, String message, Object details);
}
