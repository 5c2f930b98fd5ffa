package tech.jaldevio.homework.download;

/**
 * An RxBus event: a code and what it carries.
 */
public class RxEvent {
    private final int code;
    private final Object object;

    public RxEvent(int code, Object object) {
        this.code = code;
        this.object = object;
    }

    public int getCode() {
        return code;
    }

    public Object getObject() {
        return object;
    }
}
