/*
 * Shows a swipeable strip of sponsored app banners, one page per SponsorItem in the list passed
 * in. instantiateItem inflates a page, loads its two images with Glide, and wires an install
 * button that opens the app's store listing. destroyItem removes that same view, and
 * isViewFromObject matches pages by identity.
 */
package app.ui.gallery;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import app.home.SponsorItem;

import hide.photos.videos.vault.R;

import java.util.ArrayList;

public class BannerPagerAdapter extends PagerAdapter {

    /**
     * Must be non-null before the pager asks for the count. Its size is the page count, and each
     * position indexes it directly.
     */
    public ArrayList<SponsorItem> banners;
    public Context context;

    @Override
    public int getCount() {
        return banners.size();
    }

    public BannerPagerAdapter(Context context,ArrayList<SponsorItem> banners) {
        this.context = context;
        this.banners=banners;

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page root must be a RelativeLayout, since the key object is cast to it both here and
        // in destroyItem.
        return view == ((RelativeLayout) object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((RelativeLayout)object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // attachToRoot is false so that inflate returns the page root itself rather than the
        // container, and that root is what gets returned as the page key.
        View view = layoutInflater.inflate(R.layout.item_infinite_viewpager, container, false);
        ImageView iv_banner = view.findViewById(R.id.iv_banner);
        ImageView iv_logo = view.findViewById(R.id.iv_icon);
        TextView tv_name = view.findViewById(R.id.tv_name);
        TextView tv_install = view.findViewById(R.id.tv_install);

        RelativeLayout parented = view.findViewById(R.id.parentContainer);
        // One spinner drawable serves as the placeholder for both image loads. start() is needed
        // or it is drawn without spinning.
        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(context);
        circularProgressDrawable.setStrokeWidth(5f);
        circularProgressDrawable.setCenterRadius(30f);

        circularProgressDrawable.start();

        final SponsorItem item = banners.get(position);
        // The item's type field is loaded as the banner and its date field as the logo, both
        // center-cropped. DiskCacheStrategy.ALL caches both the downloaded data and the cropped
        // result.
        Glide.with(context).load(item.type).placeholder(circularProgressDrawable).diskCacheStrategy(DiskCacheStrategy.ALL).apply(new RequestOptions().centerCrop()).into(iv_banner);
        Glide.with(context).load(item.date).placeholder(circularProgressDrawable).diskCacheStrategy(DiskCacheStrategy.ALL).apply(new RequestOptions().centerCrop()).into(iv_logo);
        // The path field supplies the displayed name text.
        tv_name.setText(item.path);

        tv_install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              String appName = item.name;
              try{
                  context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+appName)));
              }catch (ActivityNotFoundException e){
                  // If no installed app handles market: links, the same id is opened as a web
                  // store page instead.
                  context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+appName)));
              }
            }
        });

        // The page must be in the container before it is returned, because destroyItem removes it from
        // there.
        container.addView(view);
        return view;
    }
}
