package shared;

// Stand-in for Google Mobile Ads' ad event listener, told when an overlay opens.
public interface AdEventListener {
    void onAdEvent();
}
