/*
 * Filters file names in one of two modes set by kind and ignores the directory. Kind 0 accepts
 * "cpu" followed by digits; any other kind accepts names starting with "event" that do not end
 * with "_".
 */
package app.dialog;

import java.io.File;
import java.io.FilenameFilter;
import java.util.regex.Pattern;

public final class DirectoryFilter implements FilenameFilter {
    public final static DirectoryFilter CPU_DIR_FILTER;
    public final static DirectoryFilter EVENT_FILE_FILTER;
    public final int kind;

    static {
        CPU_DIR_FILTER = new DirectoryFilter(0);
        EVENT_FILE_FILTER = new DirectoryFilter(1);
    }

    public DirectoryFilter(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final boolean accept(File dir, String name) {
        switch (this.kind) {
            case 0: {
                // Pattern.matches must match the whole name, so "cpu12" is accepted while
                // "cpufreq" and "cpu1a" are rejected.
                return Pattern.matches("cpu[0-9]+", name);
            }
            default: {
                return name.startsWith("event") && !name.endsWith("_");
            }
        }
    }
}
