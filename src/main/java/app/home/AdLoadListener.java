/*
 * Receives native ad events from the Facebook Audience Network library and, once an ad finishes
 * loading, has MyApplication inflate it into the layout given at construction. The other four
 * callbacks do nothing.
 */
package app.home;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;

import hide.photos.videos.vault.MyApplication;

public class AdLoadListener implements NativeAdListener {

    /**
     * The application holds the current native ad and does the inflation; this listener only
     * decides whether the loaded ad gets shown.
     */
    public final MyApplication application;
    public final NativeAdLayout adLayout;

    public AdLoadListener(MyApplication application, NativeAdLayout adLayout){
        this.application = application;
        this.adLayout = adLayout;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Only show the ad that is still the application's current native ad
        if (application.nativeAd == null || application.nativeAd != ad) {
            return;
        }
        // Inflate Native Ad into Container
        application.inflateNativeAd(application.nativeAd, adLayout);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
