package shared;

/**
 * A frame with no content.
 */
public final class EmptyFrame implements Frame {
}
