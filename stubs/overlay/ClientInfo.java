package overlay;

// Stand-in for Google Mobile Ads' client details: useClientJar tells whether the client jar is used.
public class ClientInfo {
    public boolean useClientJar;
}
