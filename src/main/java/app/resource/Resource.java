/*
 * Immutable holder pairing a Status with optional data and a message. Only the SUCCESS factory is
 * provided, and it sets a null message.
 */
package app.resource;

/**
 * A generic class that holds a value with its loading status.
 */
public class Resource<T> {

    public enum Status { SUCCESS, ERROR, LOADING }

    public final Status status;
    public final T data;
    public final String message;

    public Resource(Status status, T data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public static <T> Resource<T> success(T data) {
        return new Resource<>(Status.SUCCESS, data, null);
    }

    @Override public boolean equals(Object obj) {
        if (this == obj) return true;
        // Requires the exact Resource class, so a subclass instance never equals a Resource.
        // Otherwise two instances are equal when status, message and data match, with null equal
        // only to null.
        if (obj == null || Resource.class != obj.getClass()) return false;
        Resource<?> other = (Resource<?>) obj;
        return status == other.status
                && (message == null ? other.message == null
                : message.equals(other.message))
                && (data == null ? other.data == null
                : data.equals(other.data));
    }

    @Override public int hashCode() {
        // Combines status, message and data with multiplier 31, a null counting as 0, matching the
        // fields that equals compares.
        int result = status.hashCode();
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }

    @Override public String toString() {
        return "Resource{"
                + "status=" + status
                + ", message='" + message + '\''
                + ", data=" + data
                + '}';
    }
}
