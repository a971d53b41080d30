/*
 * An empty class whose instances differ only by their identity.
 */
package handlers;

public final class DefaultTaskHandler {
}
