/*
 * Checks HomeFragment's sponsor banners against a local SponsorServer that serves the files in
 * stubs/sponsors. Before each test the JVM's HTTPS proxy properties point at that server, and the
 * default SSL socket factory is replaced with the server's client context, so the app's HTTPS
 * requests reach it. After each test the server stops and the saved proxy port, socket factory and
 * time zone are put back. home() builds HomeActivity and waits up to 15 seconds, idling the main
 * looper, until the progress bar is no longer visible. The tests cover a fetched list, a saved
 * list used without a request, a server that is down, and PreferenceStore's JSON storage.
 */
package hide.photos.videos.vault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.data.PreferenceStore;
import app.home.HomeFragment;
import app.home.SponsorItem;

import com.google.gson.JsonSyntaxException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import sponsors.SponsorServer;

/** Sponsor banners on the home screen, fetched through the JVM proxy from the sponsor server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SponsorTest {
    private SponsorServer server;
    private final TimeZone zone = TimeZone.getDefault();
    private final String proxyPort = System.getProperty("https.proxyPort");
    private final SSLSocketFactory trusted = HttpsURLConnection.getDefaultSSLSocketFactory();

    @Before
    public void proxyToThisMachine() throws Exception {
        // Port 0 lets the server pick a free port, which is read back with port().
        server = SponsorServer.start(new File("stubs/sponsors"), 0);
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.port()));
        // HTTPS connections now use the server's client SSL context, so the handshake with the
        // local server succeeds.
        HttpsURLConnection.setDefaultSSLSocketFactory(server.clientContext.getSocketFactory());
    }

    @After
    public void stop() throws Exception {
        server.stop();
        System.setProperty("https.proxyPort", proxyPort);
        HttpsURLConnection.setDefaultSSLSocketFactory(trusted);
        TimeZone.setDefault(zone);
    }

    private HomeFragment home() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeFragment fragment = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
        // The fetch runs off the main thread. The loop idles the looper to run posted results and
        // yields so the worker can make progress, stopping once the progress bar is hidden or the
        // deadline passes.
        for (long end = System.currentTimeMillis() + 15000; fragment.progressBar.getVisibility() == View.VISIBLE && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        return fragment;
    }

    @Test
    public void bannersComeFromTheSponsorServer() throws Exception {
        HomeFragment fragment = home();
        assertEquals(View.GONE, fragment.progressBar.getVisibility());
        ViewPager pager = fragment.sponsorPager;
        // The three items from the server fill the pager and are also saved through
        // PreferenceStore.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, PreferenceStore.loadSponsoredApps(fragment.activity).size());
        for (int i = 0; i < 30; i++) { // the images come over TLS
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Screens.png(pager, "home_sponsors");
        // Install on the first page opens the store for that banner's package; the page shows its
        // title, then the button.
        Screens.withText(pager, "Install").performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.example.photoeditor", store.getDataString());
        assertEquals(Arrays.asList("Photo Editor", "Install"), Screens.texts(pager.getChildAt(0)));
    }

    @Test
    public void savedListShowsOnOtherDaysWithoutARequest() throws Exception {
        // Picks the first time zone whose current day of month is not in the list, so that the day
        // falls outside the listed days; if every zone's day is listed, the default stays.
        for (String id : TimeZone.getAvailableIDs()) {
            int day = Calendar.getInstance(TimeZone.getTimeZone(id)).get(Calendar.DAY_OF_MONTH);
            if (!Arrays.asList(1, 3, 5, 9, 11, 15, 19, 20, 22, 25, 30, 31).contains(day)) {
                TimeZone.setDefault(TimeZone.getTimeZone(id));
                break;
            }
        }
        SponsorItem saved = new SponsorItem();
        saved.path = "Saved App";
        PreferenceStore.saveSponsoredApps(RuntimeEnvironment.getApplication(), new ArrayList<>(Arrays.asList(saved)));
        // With the server stopped first, the saved item can only come from preferences.
        server.stop();
        HomeFragment fragment = home();
        assertEquals(1, fragment.sponsorPager.getAdapter().getCount());
        assertEquals("Saved App", fragment.sponsorList.get(0).path);
    }

    @Test
    public void serverDownHidesTheProgressAndShowsNoPage() throws Exception {
        server.stop();
        HomeFragment fragment = home();
        assertEquals(View.GONE, fragment.progressBar.getVisibility());
        // With the server down and nothing saved, the pager field stays null and the progress bar
        // is hidden.
        assertNull(fragment.sponsorPager);
    }

    @Test
    public void preferenceStoreSavesLoadsAndReportsMalformedJson() {
        Context context = RuntimeEnvironment.getApplication();
        // Nothing saved yet loads as null, and saving null also loads back as null.
        assertNull(PreferenceStore.loadSponsoredApps(context));
        SponsorItem item = new SponsorItem();
        item.name = "com.example.app";
        PreferenceStore.saveSponsoredApps(context, new ArrayList<>(Arrays.asList(item)));
        assertEquals("com.example.app", PreferenceStore.loadSponsoredApps(context).get(0).name);
        PreferenceStore.saveSponsoredApps(context, null);
        assertNull(PreferenceStore.loadSponsoredApps(context));
        // Broken JSON written under the same preferences file and key makes load throw
        // JsonSyntaxException instead of returning null.
        context.getSharedPreferences("MY_PREF", Context.MODE_PRIVATE).edit().putString("SPONSOREDAPPSETAILS", "[{").commit();
        assertThrows(JsonSyntaxException.class, () -> PreferenceStore.loadSponsoredApps(context));
    }
}
