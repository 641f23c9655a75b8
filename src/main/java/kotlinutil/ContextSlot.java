package kotlinutil;

public final class ContextSlot {
}
