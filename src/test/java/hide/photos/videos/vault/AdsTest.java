/*
 * Checks under Robolectric that a native ad fills a screen's container, and that a load callback
 * for a superseded ad changes nothing. It also checks that interstitials launch the ad library's
 * activity on the third chance, on a direct show, and when HideContactActivity is left with back.
 * Native graphics mode lets Screens capture PNGs of the rendered screen.
 */
package hide.photos.videos.vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import app.home.AdLoadListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Collections;

/** The native ad in a screen's container, and the interstitials. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdsTest {

    @Test
    public void firstRunSecurityQuestionShowsTheNativeAd() throws Exception {
        Activity intro = Robolectric.buildActivity(WelcomeIntroActivity.class).setup().get();
        // Walks the first run: Get Started on the intro starts SecurityQuestionActivity, and that
        // started intent is replayed to build the screen.
        Screens.withText(intro.getWindow().getDecorView(), "Get Started").performClick();
        Activity question = Robolectric.buildActivity(SecurityQuestionActivity.class, shadowOf(intro).getNextStartedActivity()).setup().get();
        // Idling the main looper lets queued ad callbacks run before the container is read.
        shadowOf(Looper.getMainLooper()).idle();
        Screens.png(question, "ads_security_question");
        assertEquals(Collections.singletonList("Sponsored"), Screens.texts(question.findViewById(R.id.native_ad_container)));
    }

    @Test
    public void aCallbackForAnAdNoLongerCurrentLeavesTheContainer() {
        MyApplication app = MyApplication.getInstance();
        Activity question = Robolectric.buildActivity(SecurityQuestionActivity.class, new Intent(app, SecurityQuestionActivity.class)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        NativeAdLayout box = question.findViewById(R.id.native_ad_container);
        View shown = box.getChildAt(0);
        NativeAd old = app.nativeAd;
        // The old ad's callback is tried once with a different current ad and once with none. Both
        // times the container must still hold the same single view.
        for (NativeAd current : new NativeAd[] {new NativeAd(app, "next"), null}) {
            app.nativeAd = current;
            new AdLoadListener(app, box).onAdLoaded(old);
            assertEquals(1, box.getChildCount());
            assertSame(shown, box.getChildAt(0));
        }
    }

    @Test
    public void interstitialsStartTheAdScreen() {
        MyApplication app = MyApplication.getInstance();
        app.maybeShowInterstitial();
        app.maybeShowInterstitial();
        // The first two chances start nothing; the third meets the every-third rule and launches
        // the ad activity.
        assertNull(shadowOf(app).getNextStartedActivity());
        app.maybeShowInterstitial();
        assertAdStarted(app);
        app.showInterstitialAd();
        assertAdStarted(app);

        Activity contacts = Robolectric.buildActivity(HideContactActivity.class, new Intent(app, HideContactActivity.class)).setup().get();
        // Clears activities started while the screen was being built, so the next check sees only
        // the one started by back.
        shadowOf(app).clearNextStartedActivities();
        contacts.onBackPressed();
        assertAdStarted(app);
        assertTrue(contacts.isFinishing());
    }

    private static void assertAdStarted(MyApplication app) {
        assertEquals(AudienceNetworkActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
