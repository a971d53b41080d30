package authresults;

import actioncodes.AuthCredential;

/**
 * What an action code is for (operation) and the emails it carries (info, may be null).
 */
public final class ActionCodeResult {
    public final int operation;
    public final AuthCredential info;

    public ActionCodeResult(int operation, AuthCredential info) {
        this.operation = operation;
        this.info = info;
    }
}
