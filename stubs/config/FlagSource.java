package config;

// Stand-in for a Google Mobile Ads internal config flag: get() gives the flag's current value.
public final class FlagSource {
    public static final FlagSource DEFAULT = new FlagSource();
    private Object value;

    public Flag get() {
        return () -> value;
    }

    public interface Flag {
        Object value();
    }
}
