package app.dialog;

import kotlin.text.Charsets;

import java.io.File;
import java.io.FilenameFilter;
import java.nio.charset.Charset;
import java.util.regex.Pattern;

public final class DirectoryFilter implements FilenameFilter {
    public final static app.dialog.DirectoryFilter CPU_DIR_FILTER;
    public final static app.dialog.DirectoryFilter EVENT_FILE_FILTER;
    /**
     * Kind 0 accepts CPU directory names; any other kind accepts event file names.
     */
    public final int kind;

    static {
        DirectoryFilter filter = new DirectoryFilter(0);
        CPU_DIR_FILTER = filter;
        filter = new DirectoryFilter(1);
        EVENT_FILE_FILTER = filter;
    }

    public DirectoryFilter(int kind) {
        super();
        this.kind = kind;
    }

    @Override
    public final boolean accept(File dir, String name) {
        switch (this.kind) {
            case 0: {
                // The whole name must match. For example, "cpu0" and "cpu12" pass, while "cpu" and
                // "cpufreq" do not.
                return Pattern.matches("cpu[0-9]+", name);
            }
            default: {
                Charset UTF_8 = Charsets.UTF_8;
                // For example, "event" and "event3" pass, while "event_" and "myevent" do not.
                return name.startsWith("event") && !name.endsWith("_");
            }
        }
    }
}
