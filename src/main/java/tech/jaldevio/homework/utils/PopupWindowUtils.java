/*
 * Builds a vertical white list of text rows inside a focusable, wrap-sized PopupWindow and shows
 * it below the anchor. Each row's text comes from text(). The row that is the selected object by
 * identity is colored blue and the rest dark. A tap dismisses the popup before passing the item to
 * the listener.
 */
package tech.jaldevio.homework.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

import tech.jaldevio.homework.ben.CurrentclassBen;

/**
 * A drop-down list under an anchor view. The selected item, if any, is marked; a tap hands the
 * item to the listener and closes the list.
 */
public class PopupWindowUtils<T> {

    public interface PopItemClickListener {
        void onPopItemClickListener(Object msg);
    }

    public void testPopupWindowType1(Context context, View anchor, List<T> items, T selected,
                                     final PopItemClickListener listener) {
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        final PopupWindow popup = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // This is 12 dp in pixels. Rows get that much above and below and twice that at the sides,
        // so at density 3.0 that is 36 and 72 pixels.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (final T item : items) {
            TextView row = new TextView(context);
            row.setPadding(padding * 2, padding, padding * 2, padding);
            row.setText(text(item));
            row.setTextColor(item == selected ? Color.parseColor("#1E88E5") : Color.parseColor("#212121"));
            row.setOnClickListener(v -> {
                popup.dismiss();
                listener.onPopItemClickListener(item);
            });
            list.addView(row);
        }
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.setOutsideTouchable(true);
        popup.showAsDropDown(anchor);
    }

    /**
     * Current items show their group name; anything else, null included, goes through
     * String.valueOf.
     */
    private static String text(Object item) {
        if (item instanceof CurrentclassBen.Current) {
            return ((CurrentclassBen.Current) item).getGroup_name();
        }
        return String.valueOf(item);
    }
}
