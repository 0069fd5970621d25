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
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

import sponsors.SponsorServer;

/** Sponsor banners on the home screen, fetched through the JVM proxy from the sponsor server stand-in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SponsorTest {
    private HttpServer server;
    private final TimeZone zone = TimeZone.getDefault();
    private final String proxyPort = System.getProperty("http.proxyPort");

    @Before
    public void proxyToThisMachine() throws Exception {
        server = SponsorServer.start(new File("stubs/sponsors"), 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    @After
    public void stop() {
        server.stop(0);
        System.setProperty("http.proxyPort", proxyPort);
        TimeZone.setDefault(zone);
    }

    private HomeFragment home() {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        HomeFragment fragment = (HomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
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
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, PreferenceStore.loadSponsoredApps(fragment.activity).size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Screens.png(pager, "home_sponsors");
        Screens.withText(pager, "Install").performClick();
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.example.photoeditor", store.getDataString());
        assertEquals(Arrays.asList("Photo Editor", "Install"), Screens.texts(pager.getChildAt(0)));
    }

    @Test
    public void savedListShowsOnOtherDaysWithoutARequest() {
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
        server.stop(0);
        HomeFragment fragment = home();
        assertEquals(1, fragment.sponsorPager.getAdapter().getCount());
        assertEquals("Saved App", fragment.sponsorList.get(0).path);
    }

    @Test
    public void serverDownHidesTheProgressAndShowsNoPage() {
        server.stop(0);
        HomeFragment fragment = home();
        assertEquals(View.GONE, fragment.progressBar.getVisibility());
        assertNull(fragment.sponsorPager);
    }

    @Test
    public void preferenceStoreSavesLoadsAndReportsMalformedJson() {
        Context context = RuntimeEnvironment.getApplication();
        assertNull(PreferenceStore.loadSponsoredApps(context));
        SponsorItem item = new SponsorItem();
        item.name = "com.example.app";
        PreferenceStore.saveSponsoredApps(context, new ArrayList<>(Arrays.asList(item)));
        assertEquals("com.example.app", PreferenceStore.loadSponsoredApps(context).get(0).name);
        PreferenceStore.saveSponsoredApps(context, null);
        assertNull(PreferenceStore.loadSponsoredApps(context));
        context.getSharedPreferences("MY_PREF", Context.MODE_PRIVATE).edit().putString("SPONSOREDAPPSETAILS", "[{").commit();
        assertThrows(JsonSyntaxException.class, () -> PreferenceStore.loadSponsoredApps(context));
    }
}
