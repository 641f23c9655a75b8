package overlay;

// Stand-in for Google Mobile Ads' client details: x tells whether the client jar is used.
public class ClientInfo {
    public boolean x;
}
