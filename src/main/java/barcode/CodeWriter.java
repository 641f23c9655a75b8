package barcode;

import grid.BitGrid;

import java.util.Map;

public interface CodeWriter {
    BitGrid encode(String contents, CodeFormat format, Map hints);
}
