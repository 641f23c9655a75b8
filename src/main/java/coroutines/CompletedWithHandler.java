package coroutines;

import kotlin.jvm.functions.Function1;

/**
 * A completed value together with the handler to run if it is cancelled.
 */
public final class CompletedWithHandler {

    public final Object value;
    public final Function1 handler;

    public CompletedWithHandler(Object value, Function1 handler) {
        this.value = value;
        this.handler = handler;
    }
}
