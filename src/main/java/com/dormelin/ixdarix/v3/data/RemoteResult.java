/*
 * A generic envelope filled by parsing or by the full constructor, where code decides the outcome.
 * isSuccess is true only for 200, so 100, 300 and 500 all count as unsuccessful. Callers that
 * treat those cases differently must compare getCode with the constants.
 */
package com.dormelin.ixdarix.v3.data;

/**
 * Envelope of the v3 calls (RemoteData): {"code":int,"message":..,"data":..}, read by
 * RemoteData.handleRemoteResult.
 */
public class RemoteResult<T> {
    public static final int CODE_SUCCESS = 200;
    public static final int CODE_ERROR = 100;
    public static final int CODE_NOTHING = 300;
    public static final int CODE_TOKEN_EXPIRED = 500;

    private int code;
    private String message;
    private T data;

    /**
     * Empty, so a parser can create the object first and set the fields afterwards.
     */
    public RemoteResult() {
    }

    public RemoteResult(int code, String message, T data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    @Override
    public String toString() {
        // Prints data through its own toString, so a large payload makes a long line.
        return "RemoteResult{code=" + code + ", message='" + message + "', data=" + data + '}';
    }
}
