/* Stand-in for the onboarding (intro pager) library's slide adapter, which no registry serves for
   androidx: one page per slide, with its image, title and description on its background colour. */
package com.codemybrainsout.onboarder;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;

import com.codemybrainsout.onboarder.utils.ShadowTransformer;

import java.util.List;

/**
 * Builds each slide as a plain FrameLayout in instantiateItem and removes it in destroyItem,
 * keeping the live pages in a sparse array so getCardViewAt can find them. The library instead
 * hands each slide to a fragment drawn on a card, so this stub gives no card elevation or shadow.
 */
public class AhoyOnboarderAdapter extends PagerAdapter implements ShadowTransformer.CardAdapter {

    private final List<AhoyOnboarderCard> slides;
    private final Typeface typeface;
    private final SparseArray<FrameLayout> pages = new SparseArray<>();

    /** The pages are plain views, so the FragmentManager and the base elevation are not used. */
    public AhoyOnboarderAdapter(List<AhoyOnboarderCard> slides, FragmentManager fragmentManager, float baseElevation, Typeface typeface) {
        this.slides = slides;
        this.typeface = typeface;
    }

    /** The page of slide i, or null while it is not built. */
    @Override
    public FrameLayout getCardViewAt(int i) {
        return pages.get(i);
    }

    @Override
    public int getCount() {
        return slides.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context context = container.getContext();
        AhoyOnboarderCard slide = slides.get(position);

        FrameLayout page = new FrameLayout(context);
        page.setBackgroundColor(ContextCompat.getColor(context, slide.backgroundColor));
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        page.addView(column, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        ImageView image = new ImageView(context);
        image.setImageResource(slide.imageResourceId);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(dp(context, slide.iconWidth), dp(context, slide.iconHeight));
        imageParams.setMargins(dp(context, slide.marginLeft), dp(context, slide.marginTop),
                dp(context, slide.marginRight), dp(context, slide.marginBottom));
        column.addView(image, imageParams);

        column.addView(text(context, slide.title, slide.titleColor, 22));
        column.addView(text(context, slide.description, slide.descriptionColor, 16));

        container.addView(page);
        pages.put(position, page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        pages.remove(position);
    }

    private TextView text(Context context, String text, int colorRes, int sizeSp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(ContextCompat.getColor(context, colorRes));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setGravity(Gravity.CENTER);
        if (typeface != null) {
            view.setTypeface(typeface);
        }
        int padding = dp(context, 16);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        return view;
    }

    private static int dp(Context context, int dp) {
        return Math.round(AhoyOnboarderActivity.dpToPixels(dp, context));
    }
}
