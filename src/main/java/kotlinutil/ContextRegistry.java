package kotlinutil;

public final class ContextRegistry {

    public static ContextSlot slot = new ContextSlot();
}
