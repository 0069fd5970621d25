/*
 * Walks the first-run and unlock screens under Robolectric: the intro, the security question, the
 * PIN screen that SplashActivity starts, and the forgot-password path. Static helpers build an
 * activity with setup(), pop the next started intent and check its class, and tap views found by
 * their text before idling the main looper. enterPin() is the shared route: Splash starts
 * CustomPinActivity for a result, the test types a PIN and confirms, then hands the result back to
 * Splash. The tests then check Splash's reaction through toasts, preferences, dialogs and the next
 * started activities. The question and answer live in the "DialerVault" preferences file, and the
 * passcode and ads counter in the default preferences.
 */
package hide.photos.videos.vault;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static hide.photos.videos.vault.Screens.*;

import android.app.*;
import android.content.*;
import android.graphics.*;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import java.util.Arrays;

/** Intro, security question, first passcode, unlock, forgot password. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PasscodeFlowTest {

    /**
     * Class name of the ad activity that Splash starts before home when an interstitial is shown.
     */
    static final String AD = "com.facebook.ads.AudienceNetworkActivity";
    Context app = RuntimeEnvironment.getApplication();
    /**
     * Holds SecurityQuestion and SecurityAnswer.
     */
    SharedPreferences vault = app.getSharedPreferences("DialerVault", Context.MODE_PRIVATE);
    /**
     * Holds currentpass and ads_counter.
     */
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /**
     * The short class name is relative to the package, for example ".HomeActivity"; it throws if
     * nothing was started.
     */
    static String nextName(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getShortClassName();
    }

    /**
     * Consumes the next started intent, asserts that it targets type, and builds that activity
     * from it so its extras reach the new screen.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        var intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Decor view of an activity or a dialog; any other object fails the cast.
     */
    static View root(Object screen) {
        return (screen instanceof Activity ? ((Activity) screen).getWindow() : ((Dialog) screen).getWindow()).getDecorView();
    }

    /**
     * Clicks the shown view with this text and runs the main-looper work the click posts; a
     * missing view throws NullPointerException.
     */
    static void tap(Object screen, String text) {
        withText(root(screen), text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Splash starts the PIN screen; the PIN is typed and confirmed (empty: then back); Splash gets the result. */
    SplashActivity enterPin(String pin, int type) {
        // peek leaves the intent queued for next(). The type extra tells which mode Splash asked
        // for: 0 when no passcode is stored, 4 when one is.
        var splash = start(SplashActivity.class);
        var pinIntent = shadowOf(splash).peekNextStartedActivity();
        assertEquals(type, pinIntent.getIntExtra("type", -1));
        var screen = next(splash, CustomPinActivity.class);
        screen.pinInput.setText(pin);
        tap(screen, "Confirm");
        // A non-empty PIN is returned as RESULT_OK together with the screen's result intent.
        if (!pin.isEmpty()) shadowOf(splash).receiveResult(pinIntent, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
        else {
            // An empty PIN is refused with the pin_empty error and the screen stays open. Back
            // then produces whatever result the screen sets on back, and Splash receives it.
            assertEquals(screen.getString(R.string.pin_empty), screen.pinInput.getError().toString());
            assertFalse(screen.isFinishing());
            screen.onBackPressed();
            shadowOf(splash).receiveResult(pinIntent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        }
        // Both branches end with the PIN screen finishing.
        assertTrue(screen.isFinishing());
        // Idling lets Splash's reaction to the result (toast, dialog, next start) run before
        // returning.
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    @Test
    public void introGetStartedOpensSecurityQuestionAndIsSkippedLater() throws Exception {
        var intro = start(WelcomeIntroActivity.class);
        // Draws the indicator into a bitmap and counts dots along its middle row. Each step from a
        // transparent pixel to a non-transparent one starts a dot, so three pages give three
        // rising edges.
        var dots = Bitmap.createBitmap(intro.circleIndicatorView.getWidth(), intro.circleIndicatorView.getHeight(), Bitmap.Config.ARGB_8888);
        intro.circleIndicatorView.draw(new Canvas(dots));
        int count = 0, y = dots.getHeight() / 2;
        for (int x = 1; x < dots.getWidth(); x++) if (dots.getPixel(x, y) != 0 && dots.getPixel(x - 1, y) == 0) count++;
        assertEquals(3, count);
        png(intro, "passcode_intro");
        int[] texts = {R.string.slide_1_title, R.string.slide_1_desc, R.string.slide_2_title, R.string.slide_2_desc, R.string.slide_3_title, R.string.slide_3_desc};
        // i / 2 maps the six strings to pages 0, 0, 1, 1, 2, 2, a title and a description per
        // slide; false jumps without animation.
        for (int i = 0; i < 6; i++) {
            intro.vpOnboarderPager.setCurrentItem(i / 2, false);
            assertNotNull(withText(intro.vpOnboarderPager, intro.getString(texts[i])));
        }
        tap(intro, "Get Started");
        // introstatus is saved, so a second start finishes at once and goes straight to the
        // security question.
        assertTrue(MyApplication.getInstance().preferences.getBoolean("introstatus", false));
        assertTrue(intro.isFinishing());
        next(intro, SecurityQuestionActivity.class);

        var again = start(WelcomeIntroActivity.class);
        assertTrue(again.isFinishing());
        assertEquals(".SecurityQuestionActivity", nextName(again));
    }

    @Test
    public void securityQuestionStoresChoiceAndOpensSplash() throws Exception {
        var sq = start(SecurityQuestionActivity.class);
        // The wheel shows the same six questions as the list, in the same order.
        assertEquals(6, sq.questions.size());
        assertEquals(sq.questions, Arrays.asList(sq.questionWheel.getDisplayedValues()));
        // Position 2 must be the first-pet question, which is what Submit stores.
        sq.questionWheel.setSelectedItemPosition(2);
        sq.answerEditText.setText("Rex");
        png(sq, "passcode_question");
        tap(sq, "Submit");
        assertEquals("What is the name of first pet?", vault.getString("SecurityQuestion", null));
        assertEquals("Rex", vault.getString("SecurityAnswer", null));
        assertTrue(sq.isFinishing());
        next(sq, SplashActivity.class);
    }

    @Test
    public void securityQuestionEmptyAnswerHelpAndKeyboardDone() {
        var sq = start(SecurityQuestionActivity.class);
        // With no answer, Submit sets an error and neither saves nor finishes.
        tap(sq, "Submit");
        assertEquals("Please enter answer", sq.answerEditText.getError().toString());
        assertFalse(vault.contains("SecurityAnswer") || sq.isFinishing());

        // Help opens a dialog containing a Note, closed by its Close button.
        tap(sq, "Help");
        var help = ShadowDialog.getLatestDialog();
        assertTrue(texts(root(help)).contains("Note"));
        tap(help, "Close");
        assertFalse(help.isShowing());

        sq.questionWheel.setSelectedItemPosition(5);
        sq.answerEditText.setText("Song");
        // The keyboard's Done action submits just like the button; position 5 stores the
        // favourite-song question.
        sq.answerEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("What is your favorite song?", vault.getString("SecurityQuestion", null));
        assertEquals("Song", vault.getString("SecurityAnswer", null));
        next(sq, SplashActivity.class);
    }

    @Test
    public void storedAnswerSkipsToSplashAndFromSettingOnlyCloses() {
        // With an answer already stored, a plain start skips straight to Splash.
        vault.edit().putString("SecurityQuestion", "Q").putString("SecurityAnswer", "Rome").commit();
        var skip = start(SecurityQuestionActivity.class);
        assertTrue(skip.isFinishing());
        assertEquals(".SplashActivity", nextName(skip));

        // With FromSetting the screen shows its back button and pre-fills the saved answer; Submit
        // then only finishes and starts nothing.
        var fromSetting = new Intent(app, SecurityQuestionActivity.class).putExtra("FromSetting", true);
        var sq = Robolectric.buildActivity(SecurityQuestionActivity.class, fromSetting).setup().get();
        assertEquals(View.VISIBLE, sq.backButton.getVisibility());
        assertEquals("Rome", sq.answerEditText.getText().toString());
        tap(sq, "Submit");
        assertTrue(sq.isFinishing());
        assertNull(shadowOf(sq).getNextStartedActivity());
    }

    @Test
    public void firstPasscodeIsStoredAndOpensHome() throws Exception {
        // Type 0: no passcode is stored, so the PIN entered becomes the passcode.
        var splash = enterPin("1234", 0);
        assertEquals("Passcode enabled", ShadowToast.getTextOfLatestToast());
        assertEquals("1234", prefs.getString("currentpass", null));
        // With no ads counter stored, this unlock starts the ad activity before home.
        assertEquals(AD, nextName(splash));
        var home = next(splash, HomeActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        png(home, "passcode_home");
    }

    @Test
    public void emptyPinStaysAndBackClosesSplash() {
        // An empty PIN followed by back leaves Splash finishing and stores no passcode.
        assertTrue(enterPin("", 0).isFinishing());
        assertFalse(prefs.contains("currentpass"));
    }

    @Test
    public void unlockOpensHomeWithInterstitialEveryFifth() {
        // At ads_counter 4 the unlock goes to home without the ad and raises the counter to 5. The
        // next unlock, at 5, starts the ad activity before home and raises it to 6.
        prefs.edit().putString("currentpass", "1234").putInt("ads_counter", 4).commit();
        var fourth = enterPin("1234", 4);
        assertTrue(fourth.isFinishing());
        assertEquals(".HomeActivity", nextName(fourth));
        // Nothing is queued after home, which shows no ad was started.
        assertNull(shadowOf(fourth).getNextStartedActivity());
        assertEquals(5, prefs.getInt("ads_counter", 0));

        var fifth = enterPin("1234", 4);
        assertEquals(AD, nextName(fifth));
        assertEquals(".HomeActivity", nextName(fifth));
        assertEquals(6, prefs.getInt("ads_counter", 0));
    }

    @Test
    public void unlockWithWrongPasscodeShowsIncorrectPassword() throws Exception {
        // A wrong PIN opens the incorrect-password dialog. OK dismisses it, and Splash, still
        // alive, starts a new type-4 PIN screen.
        prefs.edit().putString("currentpass", "1234").commit();
        var splash = enterPin("9999", 4);
        var dialog = ShadowDialog.getLatestDialog();
        png(root(dialog), "passcode_wrong");
        assertTrue(texts(root(dialog)).containsAll(Arrays.asList(splash.getString(R.string.incorrect_password), splash.getString(R.string.please_enter_correct_confirm_password))));
        tap(dialog, splash.getString(R.string.ok));
        assertFalse(dialog.isShowing() || splash.isFinishing());
        assertEquals(4, shadowOf(splash).peekNextStartedActivity().getIntExtra("type", -1));
        assertEquals(".CustomPinActivity", nextName(splash));
    }

    @Test
    public void forgotPasswordShowsCurrentPasscodeForTheRightAnswer() throws Exception {
        // The stored question and passcode drive the forgot-password path.
        vault.edit().putString("SecurityQuestion", "What is your favorite book?").putString("SecurityAnswer", "Dune").commit();
        prefs.edit().putString("currentpass", "1234").commit();
        var splash = start(SplashActivity.class);
        var screen = next(splash, CustomPinActivity.class);
        tap(screen, "Forgot password?");
        var sq = next(screen, SecurityQuestionActivity.class);
        assertEquals("What is your favorite book?", sq.questionText.getText().toString());
        // When opened from the PIN screen, the stored question is shown as text and the wheel is
        // hidden, so the user can only answer it.
        assertEquals(View.GONE, sq.questionWheel.getVisibility());

        // The near miss "Dun" gets the Wrong Answer error. A wrong answer sent with Done leaves
        // the stored answer unchanged and the screen open.
        sq.answerEditText.setText("Dun");
        tap(sq, "Submit");
        assertEquals("Wrong Answer...", sq.answerEditText.getError().toString());
        sq.answerEditText.setText("Guess");
        sq.answerEditText.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Dune", vault.getString("SecurityAnswer", null));
        assertFalse(sq.isFinishing());

        // "dUNE" is accepted, so the comparison ignores case; the dialog then shows the passcode
        // taken from the default preferences.
        sq.answerEditText.setText("dUNE");
        tap(sq, "Submit");
        var dialog = ShadowDialog.getLatestDialog();
        png(root(dialog), "passcode_forgot");
        assertTrue(texts(root(dialog)).containsAll(Arrays.asList("Forget Password", "Here is your current password : 1234 ")));
        tap(dialog, "Close");
        assertTrue(sq.isFinishing());
        // Closing the dialog finishes the screen and starts SecurityQuestionActivity again.
        next(sq, SecurityQuestionActivity.class);
    }
}
