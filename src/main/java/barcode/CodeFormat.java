package barcode;

/**
 * Barcode formats a CodeWriter is asked for.
 */
public enum CodeFormat {
    QR_CODE,
    AZTEC
}
