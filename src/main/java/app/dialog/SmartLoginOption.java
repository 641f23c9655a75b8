/*
 * Lists the smart-login options, each carrying a long value of 0, 1 or 2; ALL is a set holding
 * every constant.
 */
package app.dialog;

import java.util.EnumSet;

public enum SmartLoginOption {
    None(0L),
    Enabled(1L),
    RequireConfirm(2L);

    public static final EnumSet<SmartLoginOption> ALL;
    public static final SmartLoginOption.Companion COMPANION;
    public final long value;

    static {
        COMPANION = new SmartLoginOption.Companion();
        ALL = EnumSet.allOf(SmartLoginOption.class);
    }

    SmartLoginOption(long value) {
        this.value = value;
    }

    public static final class Companion {
    }
}
