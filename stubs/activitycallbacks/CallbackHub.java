// Stand-in for the analytics SDK's callback helper: the one-argument callback shape.
package activitycallbacks;

public final class CallbackHub {

    public interface Callback {
        Object apply(Object input);
    }
}
