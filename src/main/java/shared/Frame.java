/*
 * A marker type with no members; FrameOutput creates one per size.
 */
package shared;

public interface Frame {
}
