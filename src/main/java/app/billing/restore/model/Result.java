/*
 * Carries a payload and an integer code. Only code 0 means success, and the code-only constructor
 * leaves data null.
 */
package app.billing.restore.model;

public class Result<T> {

    public T data;
    public int code;

    public Result(int code) {
        this.code = code;
    }

    public Result(T data, int code) {
        this.code = code;
        this.data = data;
    }

    public boolean isSuccess() {
        return code == 0;
    }
}
