/*
 * Holds process-wide state reached through the static instance set in onCreate: the default shared
 * preferences, one interstitial kept loading, the latest native ad and a Volley queue built on
 * first use. Screens call maybeShowInterstitial or showInterstitialAd to display the interstitial,
 * and loadNativeBannerAd to fill an ad container. getInstance returns null until onCreate has run.
 */
package hide.photos.videos.vault;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import app.home.AdLoadListener;

import java.io.File;

/**
 * Application singleton: the intro preference, the Volley queue and the ads shown across screens.
 */
public class MyApplication extends Application {

    public static MyApplication instance;

    public SharedPreferences preferences;
    public NativeAd nativeAd;
    public InterstitialAd interstitialAd;
    public RequestQueue requestQueue;
    public int interstitialChances;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The first interstitial starts loading at launch so it can be ready for the first show.
        interstitialAd = new InterstitialAd(this, getString(R.string.interstitial_main));
        interstitialAd.loadAd();
    }

    public void setIntroStatus(boolean status) {
        preferences.edit().putBoolean("introstatus", status).apply();
    }

    /**
     * Loads a native ad; AdLoadListener puts it in the container once it is loaded.
     */
    public void loadNativeBannerAd(NativeAdLayout adLayout) {
        // Replaces any earlier nativeAd; AdsTest shows that a late load callback for the old ad
        // leaves the container unchanged.
        nativeAd = new NativeAd(this, getString(R.string.native_main));
        nativeAd.setAdListener(new AdLoadListener(this, adLayout));
        nativeAd.loadAd();
    }

    public void inflateNativeAd(NativeAd ad, NativeAdLayout adLayout) {
        adLayout.removeAllViews();
        adLayout.addView(LayoutInflater.from(this).inflate(R.layout.native_ad_unit, adLayout, false));
    }

    /**
     * Shows the interstitial if one is loaded, then loads the next.
     */
    public void showInterstitialAd() {
        if (interstitialAd.isAdLoaded()) interstitialAd.show();
        // loadAd runs whether or not an ad was shown, so an ad that is not yet loaded is requested
        // again rather than waited for.
        interstitialAd.loadAd();
    }

    /**
     * Shows the interstitial on every third chance only.
     */
    public void maybeShowInterstitial() {
        // Pre-increment makes calls 1 and 2 skip and call 3 show, since only counter values 3, 6,
        // 9 and so on pass the modulo test.
        if (++interstitialChances % 3 == 0) showInterstitialAd();
    }

    public <T> void addToRequestQueue(Request<T> request, String tag) {
        if (requestQueue == null) {
            // Built on first use with a disk cache under cacheDir/volley; start launches its
            // dispatcher threads once.
            requestQueue = new RequestQueue(new DiskBasedCache(new File(getCacheDir(), "volley")), new BasicNetwork(new HurlStack()));
            requestQueue.start();
        }
        request.setTag(tag);
        requestQueue.add(request);
    }
}
