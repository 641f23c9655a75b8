// Stand-in for the analytics SDK hook TsAdPosition.addValues calls before logging revenue; the
// stand-in has nothing to prepare, so it does nothing.
package u2;

public final class i_2 {

    public static void a() {
    }
}
