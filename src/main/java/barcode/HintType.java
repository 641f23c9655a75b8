package barcode;

/**
 * Keys of the hints map passed to CodeWriter.encode.
 */
public enum HintType {
    CHARACTER_SET,
    ERROR_CORRECTION,
    AZTEC_LAYERS
}
