package tech.jaldevio.homework.component.magicindicator.buildins.commonnavigator.abs;

/**
 * 标题View接口
 */
public interface IPagerTitleView {
    /**
     * 被选中
     * @param index 选中的位置
     * @param totalCount 总的页面数
     */
    void onSelected(int index, int totalCount);

    /**
     * 取消选中
     * @param index 离开页面的位置
     * @param totalCount 总的页面数
     */
    void onDeselected(int index, int totalCount);

    /**
     * 离开当前页面的百分比
     * @param index 当前页面位置
     * @param totalCount 总的页面数
     * @param leavePercent 离开当前页面的百分比
     * @param leftToRight 是否从左至右
     */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /**
     * 进入页面的百分比
     * @param index 进入的页面位置
     * @param totalCount 总的页面数
     * @param enterPercent 进入页面的百分比
     * @param leftToRight 是否从左至右
     */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
