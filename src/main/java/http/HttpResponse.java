/*
 * A marker type with no members that ResponseListener receives.
 */
package http;

public interface HttpResponse {
}
