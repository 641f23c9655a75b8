/*
 * A member-less class, not final, that FrameOutput.onEvent receives.
 */
package shared;

public class Event {
}
