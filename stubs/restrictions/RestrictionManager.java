// Stand-in for the analytics SDK's restrictive-data filtering switch. The stand-in is served no
// filtering rules, so refresh() has nothing to reload.
package restrictions;

public final class RestrictionManager {

    public static final RestrictionManager instance = new RestrictionManager();

    public static boolean enabled;

    public void refresh() {
    }
}
