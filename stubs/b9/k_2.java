// Stand-in for Firebase Remote Config's config-file handle (firebase-config is not served): a Context and the
// name of a file in its private files folder.
package b9;

import android.content.Context;

public class k_2 {
    public final Context a;
    public final String b;

    public k_2(Context a, String b) {
        this.a = a;
        this.b = b;
    }
}
