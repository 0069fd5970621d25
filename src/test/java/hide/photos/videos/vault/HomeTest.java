/*
 * Drives the unlocked home screen under Robolectric. unlock() stores passcode "1234", runs
 * SplashActivity, gives its PIN screen that code, hands the result back to Splash and builds the
 * HomeActivity that Splash then starts. Every test calls unlock() first, because home, controller
 * and nav are set only there. The helpers click views by text or tap RecyclerView rows, then
 * advance the main looper by one second so posted and delayed work finishes before the assertions.
 * started() drains the queue of started activities, so each check sees only what the last action
 * launched; files made with put() show up only once home counts again.
 */
package hide.photos.videos.vault;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.data.ContactsDbHelper;
import app.home.HomeFragment;

import c.o.a.f;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.List;

/** Home and its sliding menu, reached by unlocking. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {
    /**
     * Application context; the default preferences, files dir and contacts database written
     * through it are what the activities under test read back.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Kept so a test can pause and resume home, which makes it count the folders again (see the
     * audio check).
     */
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;
    /**
     * Set in unlock() by casting home.slidingRootNav; the tests read its child 2 and its field d,
     * and send it touch events.
     */
    private f nav;

    /** SplashActivity with a stored passcode -> CustomPinActivity (type 4) -> the HomeActivity it starts. */
    private void unlock() {
        // commit() writes synchronously, so the passcode is already stored when SplashActivity is
        // created on the next line.
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString("currentpass", "1234").commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Splash starts the PIN screen for a result; the request intent is kept so the result can
        // later be matched back to it.
        Intent pinIntent = shadowOf(splash).getNextStartedActivityForResult().intent;
        CustomPinActivity pin = Robolectric.buildActivity(CustomPinActivity.class, pinIntent).setup().get();
        // Typing the stored code and confirming makes the PIN activity set its result code and
        // intent, which are then passed to Splash by hand with receiveResult.
        pin.pinInput.setText("1234");
        pin.findViewById(R.id.pin_confirm).performClick();
        shadowOf(splash).receiveResult(pinIntent, shadowOf(pin).getResultCode(), shadowOf(pin).getResultIntent());
        // The activity Splash starts after the accepted result is built as home; setup() runs it
        // through create, start and resume.
        controller = Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        home = controller.get();
        nav = (f) home.slidingRootNav;
        // settle() lets posted work run, and started() then discards whatever unlock launched, so
        // every test begins with an empty queue.
        settle();
        started();
    }

    /** The first activity started since the last call (later ones, e.g. an interstitial, dropped). */
    private Intent started() {
        // Pops every pending started intent and keeps only the first; it returns null when nothing
        // was started, which the rate test uses to prove that Later launched nothing.
        Intent first = null;
        for (Intent i; (i = shadowOf(home).getNextStartedActivity()) != null; ) first = i;
        return first;
    }

    /**
     * Depth-first search for a Button whose text equals text exactly. Unlike Screens.withText it
     * ignores visibility and matches only Buttons, so dialog buttons are found by their label; it
     * returns null if there is none.
     */
    private static Button button(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) return (Button) view;
        // For a view that is not a group the loop condition fails at once, so leaves end the
        // recursion.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Button found = button(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * Advances the main looper clock by one second, running everything posted or delayed within
     * that time, such as the menu animations.
     */
    private void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * Creates empty files under files/DialerVault/<folder>. Home counts these folders, so images
     * with a.jpg and b.jpg gives "2 items in images".
     */
    private void put(String folder, String... names) throws Exception {
        File dir = new File(ctx.getFilesDir(), "DialerVault/" + folder);
        // The folder must exist before createNewFile; both calls just return false if the item is
        // already there.
        dir.mkdirs();
        for (String name : names) new File(dir, name).createNewFile();
    }

    /**
     * Finds the shown view with this text anywhere in the window and clicks it; a missing text
     * ends in a NullPointerException.
     */
    private void click(String text) {
        Screens.withText(home.getWindow().getDecorView(), text).performClick();
        settle();
    }

    /**
     * Clicks the menu list's laid-out child at this index, so only rows currently on screen can be
     * reached.
     */
    private void tapRow(int row) {
        ((RecyclerView) home.findViewById(R.id.list)).getChildAt(row).performClick();
        settle();
    }

    /**
     * Checks the per-category counts shown by home and the activity each category button starts.
     */
    @Test
    public void homeCountsAndOpensEachCategory() throws Exception {
        put("images", "a.jpg", "b.jpg");
        put("video", "c.mp4");
        put("file", "d.pdf", "e.txt", "f.doc");
        // Two rows in the contacts table give "2 items in contacts".
        ContactsDbHelper db = new ContactsDbHelper(ctx);
        for (String name : new String[]{"Ann", "Bob"}) {
            ContentValues row = new ContentValues();
            row.put("name", name);
            db.getWritableDatabase().insert("contacts", null, row);
        }
        unlock();
        assertNotNull(((Toolbar) home.findViewById(R.id.toolbar)).getNavigationIcon());
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
        // The audio folder does not exist yet, so its count is 0.
        assertTrue(Screens.texts(home.getWindow().getDecorView()).containsAll(List.of("2 items in images", "1 items in videos", "0 items in audios", "3 items in files", "2 items in contacts")));
        Screens.png(home, "home");

        // A file added after unlock shows up only after pause and resume, when home counts again.
        put("audio", "g.mp3");
        controller.pause().resume();
        assertTrue(Screens.texts(home.getWindow().getDecorView()).contains("1 items in audios"));

        // Each pair is a button label and the Type extra expected on the MainVaultActivity intent;
        // for Audio the two are the same.
        for (String[] b : new String[][]{{"Images", "Image"}, {"Videos", "Video"}, {"Audio", "Audio"}, {"Files", "File"}}) {
            click(b[0]);
            Intent next = started();
            assertEquals(MainVaultActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(b[1], next.getStringExtra("Type"));
        }
        click("Contacts");
        assertEquals(HideContactActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void backMenuButtonAndToolbarIconToggleTheMenu() throws Exception {
        unlock();
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        View navIcon = null;
        // The navigation icon is taken to be the toolbar's ImageButton child; if there are
        // several, the last one wins.
        for (int i = 0; i < toolbar.getChildCount(); i++) if (toolbar.getChildAt(i) instanceof ImageButton) navIcon = toolbar.getChildAt(i);
        // The content view that the menu shrinks and slides aside; its scale and X shift show
        // whether the menu is open.
        View root = nav.getChildAt(2);
        // A null entry means the back key. Each toggle must open the menu and then close it again.
        View[] toggles = {null, Screens.withText(root, "Menu"), navIcon};
        for (View toggle : toggles) {
            for (boolean open : new boolean[]{true, false}) {
                if (toggle == null) home.onBackPressed(); else toggle.performClick();
                settle();
                assertEquals(!open, nav.d);
                // Open means scale 0.65 and shifted right; closed means scale 1 and no shift.
                assertEquals(open ? 0.65f : 1f, root.getScaleX(), 0.001f);
                assertEquals(open, root.getTranslationX() > 0);
            }
        }

        // Back opens the menu again. A tap (down then up) in the middle of the shrunk content then
        // closes it, as the earlier loop tied this field to the closed state.
        home.onBackPressed();
        settle();
        Screens.png(home, "home_menu");
        float x = root.getX() + root.getWidth() / 2f, y = root.getY() + root.getHeight() / 2f;
        // Both events share one time and one point, so they form a tap with no movement.
        long t = SystemClock.uptimeMillis();
        nav.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        nav.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        settle();
        assertTrue(nav.d);
    }

    @Test
    public void menuListsSixItemsAndEachDoesItsJob() throws Exception {
        unlock();
        RecyclerView list = home.findViewById(R.id.list);
        // getChildCount counts laid-out rows, so all six rows must fit on screen.
        assertEquals(6, list.getChildCount());
        assertEquals(List.of("Home", "Hidden Contacts", "Security Question", "Rate App", "Share App", "Exit"), Screens.texts(list));
        for (int i = 0; i < 6; i++) assertNotNull(((ImageView) list.getChildAt(i).findViewById(R.id.icon)).getDrawable());

        // Opens the menu and taps Home. That closes the menu and marks row 0 selected, so only its
        // title uses the primary colour.
        home.onBackPressed();
        settle();
        tapRow(0);
        assertTrue(nav.d);
        for (int i = 0; i < 6; i++) {
            int colour = home.getColor(i == 0 ? R.color.textColorPrimary : R.color.textColorSecondary);
            assertEquals(colour, ((TextView) list.getChildAt(i).findViewById(R.id.title)).getCurrentTextColor());
        }

        tapRow(1);
        assertEquals(HideContactActivity.class.getName(), started().getComponent().getClassName());
        tapRow(2);
        Intent question = started();
        assertEquals(SecurityQuestionActivity.class.getName(), question.getComponent().getClassName());
        assertTrue(question.getBooleanExtra("FromSetting", false));
        // Share is wrapped in a chooser; the inner ACTION_SEND intent is read from EXTRA_INTENT
        // and carries this package's store page.
        tapRow(4);
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + ctx.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Opens the menu row's dialog and taps its button with the given text. */
    private void tapInDialog(int row, String button) {
        // Rows 3 and 5 open dialogs rather than starting activities.
        tapRow(row);
        // The latest dialog Robolectric has seen, which is the one the tap just showed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        button(dialog.getWindow().getDecorView(), button).performClick();
        settle();
        // Whichever button is pressed, the dialog must be dismissed.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rateDialogRatesOrOnlyCloses() {
        unlock();
        // Later starts nothing, so started() returns null; Rate starts a market URI for this
        // package.
        tapInDialog(3, "Later");
        assertNull(started());
        tapInDialog(3, "Rate");
        assertEquals("market://details?id=" + ctx.getPackageName(), started().getDataString());
    }

    @Test
    public void exitDialogFinishesOrOnlyCloses() {
        unlock();
        // isFinishing() reports that finish() was called; Cancel leaves home running.
        tapInDialog(5, "Cancel");
        assertFalse(home.isFinishing());
        tapInDialog(5, "Exit");
        assertTrue(home.isFinishing());
    }
}
