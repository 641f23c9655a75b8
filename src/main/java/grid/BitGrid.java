package grid;

import com.google.zxing.common.BitMatrix;

/**
 * The encoded barcode: its modules, set where dark.
 */
public final class BitGrid {
    public final BitMatrix matrix;

    public BitGrid(BitMatrix matrix) {
        this.matrix = matrix;
    }
}
