package tech.jaldevio.homework.domain;

/**
 * Reply envelope of every call: 2000 is success, 4001 an expired login, any other code carries msg.
 */
public class Result<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
