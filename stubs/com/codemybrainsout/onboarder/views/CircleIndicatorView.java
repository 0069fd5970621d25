/* Stand-in for the onboarding (intro pager) library's page indicator, which no registry serves for
   androidx: dots, one per page; the current page's dot in the active colour. */
package com.codemybrainsout.onboarder.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.codemybrainsout.onboarder.AhoyOnboarderActivity;

/**
 * Draws count dots of 4 dp radius, 16 dp apart and centred in the view (three dots on a 200 px
 * view at density 1 sit at 84, 100 and 116); each setter redraws.
 */
public class CircleIndicatorView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int inactiveColor, activeColor, count, current;

    public CircleIndicatorView(Context context) {
        super(context);
    }

    public void setInactiveIndicatorColor(int colorRes) {
        inactiveColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    public void setActiveIndicatorColor(int colorRes) {
        activeColor = ContextCompat.getColor(getContext(), colorRes);
        invalidate();
    }

    public void setPageIndicators(int n) {
        count = n;
        invalidate();
    }

    public void setCurrentPage(int i) {
        current = i;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = AhoyOnboarderActivity.dpToPixels(16, getContext());
        float x = (getWidth() - step * (count - 1)) / 2F;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? activeColor : inactiveColor);
            canvas.drawCircle(x + i * step, getHeight() / 2F, AhoyOnboarderActivity.dpToPixels(4, getContext()), paint);
        }
    }
}
