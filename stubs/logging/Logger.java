// Stand-in for the analytics SDK's logger; nothing logs through it.
package logging;

public final class Logger {
}
