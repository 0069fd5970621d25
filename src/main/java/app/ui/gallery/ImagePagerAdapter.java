package app.ui.gallery;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import androidx.viewpager.widget.PagerAdapter;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import hide.photos.videos.vault.R;

import java.io.File;

/**
 * Pager with one zoomable page per file. Each page is built when requested and removed when the
 * pager discards it.
 */
public class ImagePagerAdapter extends PagerAdapter {

    public Activity activity;
    public File[] files;
    public LayoutInflater inflater;

    public ImagePagerAdapter(Activity activity, File[] files) {
        this.activity = activity;
        this.files = files;
    }

    @Override
    public int getCount() {
        return files.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated root view as the page key, so the two are matched by identity.
        // The root of image_view_item must be a RelativeLayout or this cast throws.
        return view == (RelativeLayout) object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        //to inflate the page and show the photo file.
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without attaching, because the view is added to the pager exactly once below.
        View rootView = inflater.inflate(R.layout.image_view_item, container, false);


        final SubsamplingScaleImageView imgDisplay = (SubsamplingScaleImageView)rootView.findViewById(R.id.imgDisplay);

        // The absolute file path is passed as the image source.
        imgDisplay.setImage(ImageSource.uri(files[position].getAbsolutePath()));

        ViewPager vp = (ViewPager)container;
        vp.addView(rootView);
        return rootView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ViewPager vp = (ViewPager) container;
        RelativeLayout layout = (RelativeLayout)object;
        vp.removeView(layout);
    }

}
