/*
 * Adapts an API request callback to a JsonCallback. On error, the callback receives the error's
 * exception. On success, the JSON is first stored in JsonCache under the access token and then
 * passed to onSuccess.
 */
package app.dialog;

import org.json.JSONObject;

import sdk.ApiError;
import sdk.ApiRequest;
import sdk.ApiResponse;

public final class TokenCallbackAdapter implements ApiRequest.Callback {
    public final String accessToken;
    public final NetUtils.JsonCallback callback;

    public TokenCallbackAdapter(NetUtils.JsonCallback callback, String accessToken) {
        this.callback = callback;
        this.accessToken = accessToken;
    }

    @Override
    public final void onCompleted(ApiResponse response) {
        ApiError error = response.error;
        if (error != null) {
            callback.onFailure(error.exception);
        } else {
            JSONObject resultJson = response.jsonObject;
            // A response with neither an error nor a body throws, and neither callback method is
            // called.
            if (resultJson == null) {
                throw new IllegalStateException("Required value was null.");
            }
            // ConcurrentHashMap rejects null keys, so a null access token throws here before
            // onSuccess runs.
            JsonCache.cache.put(accessToken, resultJson);
            callback.onSuccess(response.jsonObject);
        }
    }
}
