/*
 * Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here). No ad network is
 * asked: loadAd() reports the ad as loaded on the main thread, as the real SDK's callback would.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAd implements Ad {
    private NativeAdListener listener;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(this));
    }
}
