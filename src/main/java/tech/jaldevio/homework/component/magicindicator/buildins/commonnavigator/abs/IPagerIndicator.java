/*
 * Indicator contract that receives the pager's scroll-state, scroll-offset and selection
 * callbacks, plus a list of PositionData supplied through onPositionDataProvide.
 */
package tech.jaldevio.homework.component.magicindicator.buildins.commonnavigator.abs;

import java.util.List;

import tech.jaldevio.homework.component.magicindicator.buildins.commonnavigator.model.PositionData;

public interface IPagerIndicator {
    void onPageScrollStateChanged(int state);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPositionDataProvide(List<PositionData> dataList);
}
