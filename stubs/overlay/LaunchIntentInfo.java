package overlay;

// Stand-in for Google Mobile Ads' description of an overlay launch.
public class LaunchIntentInfo {
    public boolean preferActivity;
    public Object launchListener;
}
