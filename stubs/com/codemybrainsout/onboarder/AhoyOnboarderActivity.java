/* Stand-in for the onboarding (intro pager) library's activity, which no registry serves for
   androidx: a pager of slides over a background, and below it a row with dots for the pages and
   a finish button. */
package com.codemybrainsout.onboarder;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.codemybrainsout.onboarder.utils.ShadowTransformer;
import com.codemybrainsout.onboarder.views.CircleIndicatorView;

import java.util.List;

/**
 * Builds the screen in code: a background image, then a column with the pager over a 56dp row
 * holding the page dots and the finish button. Here onCreate only wires the finish tap and the
 * dots; the subclass must set the adapter, pages and dot count itself, since this stub has none of
 * the library's page setters.
 */
public abstract class AhoyOnboarderActivity extends AppCompatActivity {

    public CircleIndicatorView circleIndicatorView;
    public ViewPager vpOnboarderPager;
    public AhoyOnboarderAdapter ahoyOnboarderAdapter;
    public TextView btnSkip;
    public View navigationControls;
    public ImageView backgroundImage;
    public ShadowTransformer mCardShadowTransformer;
    public List<AhoyOnboarderCard> pages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FrameLayout root = new FrameLayout(this);
        backgroundImage = new ImageView(this);
        root.addView(backgroundImage, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        root.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        vpOnboarderPager = new ViewPager(this);
        vpOnboarderPager.setId(View.generateViewId());
        column.addView(vpOnboarderPager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1F));

        LinearLayout controls = new LinearLayout(this);
        controls.setGravity(Gravity.CENTER_VERTICAL);
        navigationControls = controls;
        column.addView(controls, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) dpToPixels(56, this)));

        circleIndicatorView = new CircleIndicatorView(this);
        controls.addView(circleIndicatorView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1F));
        btnSkip = new TextView(this);
        btnSkip.setTextColor(ContextCompat.getColor(this, android.R.color.white));
        btnSkip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = (int) dpToPixels(16, this);
        btnSkip.setPadding(padding, padding, padding, padding);
        controls.addView(btnSkip);
        setContentView(root);

        btnSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFinishButtonPressed();
            }
        });
        vpOnboarderPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only the dots follow the selected page here; the library also shows or hides its
                // arrows and finish button by page.
                circleIndicatorView.setCurrentPage(position);
            }
        });
    }

    /** Called when the finish button is tapped. */
    public abstract void onFinishButtonPressed();

    public static float dpToPixels(int dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
