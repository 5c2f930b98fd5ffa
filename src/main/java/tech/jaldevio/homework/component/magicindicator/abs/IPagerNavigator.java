/*
 * Callbacks a navigator receives to follow pager scrolling and selection, to be told when it is
 * attached to or detached from the indicator, and to refresh after data changes.
 */
package tech.jaldevio.homework.component.magicindicator.abs;

/**
 * 导航基类，可支持多种导航方式
 */
public interface IPagerNavigator {

    public void notifyDataSetChanged();

    public void onAttachToMagicIndicator();

    public void onDetachFromMagicIndicator();

    public void onPageScrollStateChanged(int state);

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    public void onPageSelected(int position);
}
