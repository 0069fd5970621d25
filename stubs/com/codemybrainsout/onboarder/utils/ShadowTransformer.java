/* Stand-in for the onboarding (intro pager) library's page transformer, which no registry serves
   for androidx: the page in the middle is shown at 1.1 times its size, shrinking to 1 as it
   moves one page away. */
package com.codemybrainsout.onboarder.utils;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

public class ShadowTransformer implements ViewPager.PageTransformer {

    /** Gives the pager's page views. */
    public interface CardAdapter {
        /** The page of slide i, or null while it is not built. */
        FrameLayout getCardViewAt(int i);
    }

    public ViewPager mViewPager;
    public CardAdapter mAdapter;
    /** True once the shown page has been scaled up. */
    public boolean mScalingEnabled;

    public ShadowTransformer(ViewPager pager, CardAdapter adapter) {
        mViewPager = pager;
        mAdapter = adapter;
    }

    @Override
    public void transformPage(View page, float position) {
        float scale = 1F + 0.1F * Math.max(0F, 1F - Math.abs(position));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
