package grid;

/**
 * The encoded barcode; no writer in the app produces one.
 */
public final class BitGrid {
}
