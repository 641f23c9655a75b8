package client;

// Stand-in for Google Mobile Ads' ad click listener.
public interface AdClickHandler {
    void onAdClicked();
}
