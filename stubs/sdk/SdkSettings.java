package sdk;

// Stand-in for the Facebook SDK's settings: the hosts and API version that dialog URLs are built from.
public final class SdkSettings {
    public static String webDomain = "facebook.com";
    public static String alternateDomain = "fb.com";
    private static String graphDomain = "facebook.com";
    private static String apiVersion = "v16.0";

    public static String getGraphDomain() {
        return graphDomain;
    }

    public static String getApiVersion() {
        return apiVersion;
    }
}
