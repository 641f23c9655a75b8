package sdk;

// Stand-in for the Facebook SDK's API error: holds the exception the request failed with.
public class ApiError {
    public SdkException exception;
}
