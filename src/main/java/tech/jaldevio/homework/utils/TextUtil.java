/*
 * Static helpers for styling a TextView: one loads a typeface from an asset path, and the other
 * paints the text with a two-colour vertical gradient.
 */
package tech.jaldevio.homework.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.widget.TextView;

public class TextUtil {

    public static Typeface setTypeface(Context context, String asspath) {
        return Typeface.createFromAsset(context.getAssets(), asspath);
    }

        /**
         * 设置文字view的渐变颜色
         * @param textView
         *
         */
    public static void setShape(TextView textView,String color1,String color2) {
        // The gradient spans y 0 to 50 px, and CLAMP holds color2 below that. parseColor throws
        // IllegalArgumentException on an unparseable string.
        Shader shader=new LinearGradient(0,0,0,50,
                Color.parseColor(color1),Color.parseColor(color2), Shader.TileMode.CLAMP);
        textView.getPaint().setShader(shader);
    }
}
