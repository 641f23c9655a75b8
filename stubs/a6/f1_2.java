// Stand-in for a Firebase measurement task (not public): sets the parameters every later event gets by default.
package a6;

import android.os.Bundle;

public class f1_2 implements Runnable {
    private final l2_2 service;
    private final Bundle params;

    public f1_2(l2_2 service, Bundle params) {
        this.service = service;
        this.params = params;
    }

    @Override
    public void run() {
        service.defaultEventParams = params;
    }
}
