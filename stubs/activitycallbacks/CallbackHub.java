// Stand-in for the analytics SDK's callback helper: the one-argument callback shape and its logger.
package activitycallbacks;

import logging.Logger;

public final class CallbackHub {

    public static Logger logger = new Logger();

    public interface Callback {
        Object apply(Object input);
    }
}
