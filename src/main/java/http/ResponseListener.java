/*
 * Receives a call together with its response, both member-less types.
 */
package http;

public interface ResponseListener {
    void onResponse(HttpCall call, HttpResponse response);
}
