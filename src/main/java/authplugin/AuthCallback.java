package authplugin;

/**
 * Answers a sign-in API call that gives nothing, a value or an error.
 */
public interface AuthCallback {
    void onSuccess();

    void onResult(Object result);

    void onError(AuthResultCodec.AuthError error);
}
