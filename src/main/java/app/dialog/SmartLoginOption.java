package app.dialog;

import java.util.EnumSet;

/**
 * Each option carries a fixed long value: None is 0, Enabled 1, RequireConfirm 2.
 */
public enum SmartLoginOption {
    None(0L),
    Enabled(1L),
    RequireConfirm(2L);

    public static final EnumSet<SmartLoginOption> ALL;
    public static final SmartLoginOption.Companion COMPANION;
    public final long value;

    static {
        SmartLoginOption.Companion companion = new SmartLoginOption.Companion();
        COMPANION = companion;
        // EnumSet.allOf works here because the enum constants are created before this static block
        // runs.
        EnumSet<SmartLoginOption> allOf = EnumSet.allOf(SmartLoginOption.class);
        ALL = allOf;
    }

    SmartLoginOption(long enabled) {
        this.value = enabled;
    }

    public static final class Companion {
    }
}
