// Part of the backend replacement: an error reply ({"code":code,"message":message}).
package backend;

public class ApiError extends Exception {
    public final int code;

    public ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}
