package authplugin;

/**
 * What an action code is for, and the emails it carries.
 */
public final class AuthOperation {
    public ActionCodeType operation;
    public AuthResultCodec.AuthActionResult data;
}
