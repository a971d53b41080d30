/*
 * Mutable holder for one action-code operation type, which is set through its public field.
 */
package authplugin;

public final class ActionCodeOperationBuilder {
    public ActionCodeType operation;
}
