/*
 * Stand-in for room-rxjava2's androidx.room.EmptyResultSetException, not the real library: the
 * error a Room Single reports when its query finds no row.
 */
package androidx.room;

public class EmptyResultSetException extends RuntimeException {

    public EmptyResultSetException(String message) {
        super(message);
    }
}
