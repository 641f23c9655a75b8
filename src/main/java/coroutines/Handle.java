/*
 * A marker type with no members, held inside HandleWrapper.
 */
package coroutines;

public interface Handle {
}
