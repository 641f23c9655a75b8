/*
 * Creates frames of a given width and height, takes events, and is destroyed.
 */
package shared;

public interface FrameOutput {
    Frame createFrame(int width, int height);

    void onEvent(Event event);

    void onDestroy();
}
