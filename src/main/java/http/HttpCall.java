/*
 * A marker type with no members, passed to ResponseListener.onResponse.
 */
package http;

public interface HttpCall {
}
