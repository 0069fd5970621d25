/*
 * Resolves a MAIN/LAUNCHER intent restricted to this package through the package manager, loads
 * the resolved class by name and builds it with Robolectric, so the test follows whichever
 * activity the manifest marks as the launcher. The assertions expect that activity to show the
 * first intro slide's title and the Get Started button.
 */
package hide.photos.videos.vault;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/** The start: runs the manifest's launcher activity, prints the texts of its first screen and saves it as target/screens/start.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherShowsTheFirstSlide() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // resolveActivity returns null when no activity matches, and the next line would then
        // throw.
        ResolveInfo launcher = context.getPackageManager().resolveActivity(main, 0);
        // asSubclass throws ClassCastException if the resolved class is not an Activity.
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, main).setup().get();
        List<String> texts = Screens.texts(activity.getWindow().getDecorView());
        System.out.println("Start screen (" + type.getSimpleName() + ") shows: " + texts);
        Screens.png(activity, "start");
        assertTrue(texts.contains(activity.getString(R.string.slide_1_title)));
        assertTrue(texts.contains("Get Started"));
    }
}
