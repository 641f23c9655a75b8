package supply;

// Stand-in for a Google Mobile Ads internal: supplies the UI context.
public interface ValueSupplier {
    Object getUiContext();
}
