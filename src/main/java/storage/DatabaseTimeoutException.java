/*
 * An unchecked exception carrying a message and the cause behind it.
 */
package storage;

public final class DatabaseTimeoutException extends RuntimeException {

    public DatabaseTimeoutException(String message, Throwable cause) {
        super(message, cause);
    }
}
