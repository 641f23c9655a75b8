package supply;

// Stand-in for a Google Mobile Ads internal type; it has no members.
public final class SupplierRegistry {
}
