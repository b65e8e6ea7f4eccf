// Stand-in for MVVMHabit's ResponseThrowable (me.goldze.mvvmhabit.http): an error with the server's
// code and message.
package me.goldze.mvvmhabit.http;

public class ResponseThrowable extends Exception {
    public int code;
    public String message;

    public ResponseThrowable(Throwable throwable, int code, String message) {
        super(throwable);
        this.code = code;
        this.message = message;
    }
}
