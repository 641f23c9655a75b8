package sdk;

// Stand-in for the Facebook SDK's exception type: the error a dialog or API request ends with.
public class SdkException extends RuntimeException {
}
