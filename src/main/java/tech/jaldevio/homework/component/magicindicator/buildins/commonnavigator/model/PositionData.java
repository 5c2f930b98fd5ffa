package tech.jaldevio.homework.component.magicindicator.buildins.commonnavigator.model;

/**
 * Where a pager title stands, for an indicator; the navigator that would fill it is not in the app.
 */
public class PositionData {
}
