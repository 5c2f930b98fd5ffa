/*
 * Fourteen placement values in four groups: the attached view's four outer edges, its four content
 * edges, two centre axes, and four values that align to one edge of the attached view without the
 * centring the first two groups add.
 */
package tech.jaldevio.homework.component.magicindicator.buildins.commonnavigator.titles.badge;

/**
 * 角标相对于附着View的位置
 */
public enum BadgeAnchor {
    LEFT,                           // 水平居中，靠附着View最左边
    TOP,                            // 上下居中，靠附着View最上边
    RIGHT,                          // 水平居中，靠附着View最右边
    BOTTOM,                         // 上下居中，靠附着View最下边
    CONTENT_LEFT,                   // 水平居中，靠附着View内容的最左边
    CONTENT_TOP,                    // 上下居中，靠附着View内容的最上边
    CONTENT_RIGHT,                  // 水平居中，靠附着View内容的最右边
    CONTENT_BOTTOM,                 // 上下居中，靠附着View内容的最下边
    CENTER_X,                       // 水平居中
    CENTER_Y,                       // 上下居中
    LEFT_EDGE_CENTER_X,             // 靠附着View最左边
    TOP_EDGE_CENTER_Y,              // 靠附着View最上边
    RIGHT_EDGE_CENTER_X,            // 靠附着View最右边
    BOTTOM_EDGE_CENTER_Y            // 靠附着View最下边
}
