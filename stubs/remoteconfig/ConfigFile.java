// Stand-in for Firebase Remote Config's config-file handle (firebase-config is not served): a Context and the
// name of a file in its private files folder.
package remoteconfig;

import android.content.Context;

public class ConfigFile {
    public final Context context;
    public final String fileName;

    public ConfigFile(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }
}
