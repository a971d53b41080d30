/*
 * A class with no members, so its instances carry identity but no state.
 */
package app.transport;

public final class CredentialsHelper {
}
