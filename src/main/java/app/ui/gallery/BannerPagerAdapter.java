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

import b.u.a.c_2;
import b.y.a.a_2;

import c.d.a.h;
import c.d.a.m.u.k;
import c.d.a.q.e_2;

import app.home.SponsorItem;

import hide.photos.videos.vault.R;

import java.util.ArrayList;

/**
 * Pager with one page per SponsorItem. The list passed in is held by reference, not copied.
 */
public class BannerPagerAdapter extends a_2 {

    public ArrayList<SponsorItem> banners;
    public Context context;

    @Override
    public int c() {
        // banners must be non-null.
        return banners.size();
    }

    public BannerPagerAdapter(Context context,ArrayList<SponsorItem> banners) {
        this.context = context;
        this.banners=banners;

    }

    @Override
    public boolean f(View view, Object object) {
        // The page root must be a RelativeLayout, since the key object is cast to it both here and
        // in a.
        return view == ((RelativeLayout) object);
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        container.removeView((RelativeLayout)object);
    }

    @Override
    public Object e(ViewGroup container, int position) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.item_infinite_viewpager, container, false);
        ImageView iv_banner = view.findViewById(R.id.iv_banner);
        ImageView iv_logo = view.findViewById(R.id.iv_icon);
        TextView tv_name = view.findViewById(R.id.tv_name);
        TextView tv_install = view.findViewById(R.id.tv_install);

        RelativeLayout parented = view.findViewById(R.id.parentContainer);
        // A new progress drawable is made for each page. It is started before loading and used by
        // both image loads below.
        c_2 circularProgressDrawable = new c_2(context);
        c_2.a_2 ring = circularProgressDrawable.b;
        ring.h=5f;
        ring.b.setStrokeWidth(5f);
        circularProgressDrawable.invalidateSelf();

        circularProgressDrawable.b.q=30f;
        circularProgressDrawable.invalidateSelf();

        circularProgressDrawable.start();

        // Final so the click listener can read it after this method returns.
        final SponsorItem item = banners.get(position);
        ((h) ((h) c.d.a.b_2.d(context).k(item.type).i(circularProgressDrawable)).e(k.a)).a(new e_2().b()).v(iv_banner);
        ((h) ((h) c.d.a.b_2.d(context).k(item.date).i(circularProgressDrawable)).e(k.a)).a(new e_2().b()).v(iv_logo);
        tv_name.setText(item.path);

        tv_install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
              String appName = item.name;
              try{
                  // Tries the market: scheme first. If no activity handles it, the web store page
                  // for the same id is opened.
                  context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+appName)));
              }catch (ActivityNotFoundException e){
                  context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+appName)));
              }
            }
        });

        // The page must be in the container before it is returned, because a removes it from
        // there.
        container.addView(view);
        return view;
    }
}
