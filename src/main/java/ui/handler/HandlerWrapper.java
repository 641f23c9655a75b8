package ui.handler;

import android.os.Handler;

// A handler with an optional name; invokeImmediately tells whether work may run at once when already on its thread.
public final class HandlerWrapper {

    public final Handler handler;
    public final String name;
    public final boolean invokeImmediately;

    public HandlerWrapper(Handler handler, String name, boolean invokeImmediately) {
        this.handler = handler;
        this.name = name;
        this.invokeImmediately = invokeImmediately;
    }
}
