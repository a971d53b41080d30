package encoders;

/**
 * Thrown when a value can't be encoded. It is no IOException, so callers tell the two apart.
 */
public final class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }
}
