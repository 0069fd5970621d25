/* Stand-in for the onboarding (intro pager) library's activity, which no registry serves for
   androidx: a pager of slides over a background, and below it a row with dots for the pages and
   a finish button. */
package c.m.a.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.ui.dimens.c_2;

import java.util.List;

public abstract class a_2 extends AppCompatActivity {

    /** Dots, one per page; the current page's dot in the active colour. */
    public static class PageIndicator extends View {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private int inactiveColor, activeColor, count, current;

        public PageIndicator(Context context) {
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

        void setCurrent(int i) {
            current = i;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float step = A(16, getContext());
            float x = (getWidth() - step * (count - 1)) / 2F;
            for (int i = 0; i < count; i++) {
                paint.setColor(i == current ? activeColor : inactiveColor);
                canvas.drawCircle(x + i * step, getHeight() / 2F, A(4, getContext()), paint);
            }
        }
    }

    public PageIndicator q;
    public ViewPager r;
    public b_2 s;
    public TextView t;
    public View w;
    public View x;
    public ViewPager.PageTransformer y;
    public List<c_2> A;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameLayout root = new FrameLayout(this);
        x = new View(this);
        root.addView(x, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        root.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        r = new ViewPager(this);
        r.setId(View.generateViewId());
        column.addView(r, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1F));

        LinearLayout controls = new LinearLayout(this);
        controls.setGravity(Gravity.CENTER_VERTICAL);
        w = controls;
        column.addView(controls, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) A(56, this)));

        q = new PageIndicator(this);
        controls.addView(q, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1F));
        t = new TextView(this);
        t.setTextColor(ContextCompat.getColor(this, android.R.color.white));
        t.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = (int) A(16, this);
        t.setPadding(padding, padding, padding, padding);
        controls.addView(t);
        setContentView(root);

        t.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFinishButtonPressed();
            }
        });
        r.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                q.setCurrent(position);
            }
        });
    }

    /** Called when the finish button is tapped. */
    public abstract void onFinishButtonPressed();

    public FragmentManager q() {
        return getSupportFragmentManager();
    }

    /** dp to px. */
    public static float A(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
