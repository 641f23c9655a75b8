/*
 * Holds one Handle, set at construction and never reassigned.
 */
package coroutines;

public final class HandleWrapper {

    public final Handle handle;

    public HandleWrapper(Handle handle) {
        this.handle = handle;
    }
}
