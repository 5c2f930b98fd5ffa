/*
 * Callbacks that let an adapter move an item between positions or remove one.
 */
package tech.jaldevio.homework.component.xrecyclerview;

public interface ItemTouchHelperAdapter {

    /**
     * 交换位置
     */
    void onItemMove(int fromPosition, int toPosition);

    /**
     * 移除
     */
    void onItemDismiss(int position);
}
