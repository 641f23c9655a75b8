package sdk;

// Stand-in for the Facebook SDK's API request: only its completion callback is used.
public class ApiRequest {

    public interface Callback {
        void onCompleted(ApiResponse response);
    }
}
