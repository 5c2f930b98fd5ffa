package tech.jaldevio.homework.component.magicindicator;

/**
 * 滚动状态
 */
public interface ScrollState {

    // 空闲状态
    public static final int SCROLL_STATE_IDLE = 0;
    // 拖动状态
    public static final int SCROLL_STATE_DRAGGING = 1;
    // 设置状态（内容自己滚动）
    public static final int SCROLL_STATE_SETTLING = 2;
}
