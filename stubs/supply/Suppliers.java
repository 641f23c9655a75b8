package supply;

// Stand-in for a Google Mobile Ads internal holder; only read, never used.
public final class Suppliers {
    public static SupplierRegistry registry;
}
