/*
 * Adds getters for the four edges of the content area to the title-view callbacks.
 */
package tech.jaldevio.homework.component.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
