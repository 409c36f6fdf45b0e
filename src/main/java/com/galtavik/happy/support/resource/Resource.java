/*
 * An immutable holder that pairs a status with optional data and a message, compared by value.
 * success stores the data with a null message, while error keeps both the message and any data
 * passed in.
 */
package com.galtavik.happy.support.resource;

public final class Resource<T> {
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

    public static <T> Resource<T> error(String msg, T data) {
        return new Resource<>(Status.ERROR, data, msg);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Resource<?> resource = (Resource<?>) o;

        if (status != resource.status) return false;
        // Both comparisons are null-safe. For example, two errors with message "x" and null data
        // are equal, but messages "x" and "y" are not.
        if (message != null ? !message.equals(resource.message) : resource.message != null)
            return false;
        return data != null ? data.equals(resource.data) : resource.data == null;
    }

    @Override
    public int hashCode() {
        // Combines the same three fields that equals compares, using a factor of 31, so resources
        // that are equal always get the same hash.
        int result = status.hashCode();
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Resource{" +
                "status=" + status +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    public enum Status {SUCCESS, ERROR, LOADING}
}
