/*
 * Turns text into a ZXing BitMatrix for a barcode format and hints.
 */
package barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;

import java.util.Map;

public interface CodeWriter {
    BitMatrix encode(String contents, BarcodeFormat format, Map hints);
}
