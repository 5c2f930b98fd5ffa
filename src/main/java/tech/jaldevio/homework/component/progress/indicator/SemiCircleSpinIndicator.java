/*
 * Spinner indicator that strokes a fixed 120-degree arc and turns the target view. draw paints the
 * static shape, and createAnimation returns a single rotation animator that is already started.
 */
package tech.jaldevio.homework.component.progress.indicator;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * 转动半圆.
 * <p/>
 * Method {@link SemiCircleSpinIndicator#draw(Canvas, Paint)} to draw donated arc
 * Method {@link SemiCircleSpinIndicator#createAnimation()} to animate arc ( rotate 0-180, 180-360 )
 * <p/>
 */

public class SemiCircleSpinIndicator extends BaseIndicatorController {

    @Override
    public void draw(Canvas canvas, Paint paint) {
        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        // Android measures angles clockwise from the positive x axis, so a 120-degree sweep from
        // -60 spans -60 to +60, centred on 3 o'clock. false draws the arc without lines to the
        // centre.
        canvas.drawArc(rectF, -60, 120, false, paint);
    }

    @Override
    public List<Animator> createAnimation() {
        List<Animator> animations = new ArrayList<>();
        ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(getTarget(), "rotation", 0, 180, 360);
        rotateAnim.setDuration(600);
        // -1 is ValueAnimator.INFINITE, so the turn through 0, 180 and 360 degrees repeats every
        // 600 ms without end.
        rotateAnim.setRepeatCount(-1);
        rotateAnim.start();
        animations.add(rotateAnim);
        return animations;
    }
}
