/*
 * Exposes a context as a plain Object, which callers must cast.
 */
package kotlinutil;

public interface ContextAccessor {

    Object getContext();
}
