/* Stand-in for the onboarding (intro pager) library's page transformer, which no registry serves
   for androidx: the page in the middle is shown at 1.1 times its size, shrinking to 1 as it
   moves one page away. */
package c.m.a.a.i;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class a_2 implements ViewPager.PageTransformer {

    /** Gives the pager's page views. */
    public interface a_3 {
    }

    public ViewPager b;
    public a_3 c;
    /** True once the shown page has been scaled up. */
    public boolean e;

    public a_2(ViewPager pager, a_3 pageProvider) {
        b = pager;
        c = pageProvider;
    }

    @Override
    public void transformPage(View page, float position) {
        float scale = 1F + 0.1F * Math.max(0F, 1F - Math.abs(position));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
