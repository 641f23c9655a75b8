/*
 * A type with no members, passed to both RequestListener methods.
 */
package requests;

public final class Url {
}
