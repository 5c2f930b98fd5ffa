package tech.jaldevio.homework.domain;

/**
 * An EventBus message between screens: "join", "personal", "switch" or "uptask".
 */
public class EventMessage<T> {
    private String msg;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
