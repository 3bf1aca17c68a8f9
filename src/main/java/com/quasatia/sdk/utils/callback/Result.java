/*
 * Carries the outcome of an SDK call as one of five integer codes, plus optional data, an
 * exception and a message; every field is final and is set once by a constructor.
 */
package com.quasatia.sdk.utils.callback;

/**
 * Outcome of an SDK call: a code, and the server's answer, the exception or the server's error
 * text where there is one.
 */
public class Result {
    public static final int RES_SUCCESS = 0;
    public static final int RES_FAIL = 1;
    public static final int RES_REG_FAIL = 2;
    public static final int RES_UPDATE_FAIL = 3;
    public static final int RES_CANNOT_GET_PUSHID = 4;

    public final int resultCode;
    public final Object data;
    public final Throwable error;
    public final String message;

    /**
     * Each public constructor fills only its own arguments and leaves the other fields null, so
     * none sets both data and error.
     */
    public Result(int resultCode) {
        this(resultCode, null, null, null);
    }

    public Result(int resultCode, Object data) {
        this(resultCode, data, null, null);
    }

    public Result(int resultCode, Throwable error) {
        this(resultCode, null, error, null);
    }

    public Result(int resultCode, Throwable error, String message) {
        this(resultCode, null, error, message);
    }

    private Result(int resultCode, Object data, Throwable error, String message) {
        this.resultCode = resultCode;
        this.data = data;
        this.error = error;
        this.message = message;
    }

    @Override
    public String toString() {
        // Prints every field, including null ones.
        return "Result{resultCode=" + resultCode + ", data=" + data + ", error=" + error + ", message=" + message + "}";
    }
}
