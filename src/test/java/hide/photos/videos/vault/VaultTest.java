/*
 * Tests MainVaultActivity, the screen for one category folder under files/DialerVault. open()
 * writes solid-colour PNGs into the folders, builds HomeActivity, clicks a category button, stops
 * home and builds MainVaultActivity from the intent home started, so the vault reads the Type
 * extra that button set. settle() alternates idling the main looper with real sleeps, so
 * background decoding can post its results. tap() clicks a grid cell and returns the dialog it
 * shows, and press() clicks a dialog button by its text. The tests cover listing, adding a picked
 * file, full-screen viewing, unhiding to external storage, deleting, and the cell layout for each
 * type.
 */
package hide.photos.videos.vault;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.gallery.FileGridAdapter;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/** A home category button opens MainVaultActivity on its folder; list, add, open, unhide, delete. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VaultTest {

    /**
     * Kept so a test can restart and resume home after the vault closes and then check its counts.
     */
    ActivityController<HomeActivity> home;

    /** Home with the given files in files/DialerVault, then the category button and the screen it starts. */
    MainVaultActivity open(int button, String... files) throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        // Each file gets its own colour, RED plus 0x4000 per file: 0xFFFF4000 for the first and
        // 0xFFFF8000 for the second. Every file, even a .mp3 or .pdf, is written as PNG data.
        int color = Color.RED;
        for (String name : files) image(new File(home.get().getFilesDir(), "DialerVault/" + name), color += 0x4000);
        home.get().findViewById(button).performClick();
        Intent started = shadowOf(home.get()).getNextStartedActivity();
        // Home is paused and stopped, as it would be behind the vault, so a later
        // restart().resume() follows the proper lifecycle order.
        home.pause().stop();
        MainVaultActivity vault = Robolectric.buildActivity(MainVaultActivity.class, started).setup().get();
        settle();
        return vault;
    }

    static File image(File file, int color) throws Exception {
        // A 200x200 bitmap of one colour, saved as a lossless PNG.
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) { bitmap.compress(Bitmap.CompressFormat.PNG, 100, out); }
        return file;
    }

    /** Glide and the image view decode on their own threads and post back. */
    static void settle() throws Exception {
        // 25 rounds of 20 ms of looper time plus 20 ms of real sleep, about half a second of each.
        for (int i = 0; i < 25; i++) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); Thread.sleep(20); }
    }

    static Dialog tap(MainVaultActivity vault, int position) {
        // Passes the laid-out child at position, so only cells currently on screen can be tapped.
        vault.gridView.performItemClick(vault.gridView.getChildAt(position), position, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    static void press(Dialog dialog, String text) {
        Screens.withText(dialog.getWindow().getDecorView(), text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheCategoryFolder() throws Exception {
        MainVaultActivity vault = open(R.id.btn_maingrid_image, "images/a.png", "images/b.png");
        Screens.png(vault, "vault_grid");
        // Two images give two cells and hide the empty view.
        assertEquals(2, vault.gridView.getChildCount());
        assertNotNull(((ImageView) vault.gridView.getChildAt(0).findViewById(R.id.img_gridview_item)).getDrawable());
        assertEquals(View.GONE, vault.emptyView.getVisibility());

        vault = open(R.id.btn_maingrid_file, "file/notes.pdf");
        Screens.png(vault, "vault_grid_file");
        // For files, the decor texts in order are the Back and Add labels and then the file name.
        assertEquals("[Back, Add, notes.pdf]", Screens.texts(vault.getWindow().getDecorView()).toString());
    }

    @Test
    public void addMovesThePickedFileIn() throws Exception {
        MainVaultActivity vault = open(R.id.btn_maingrid_image);
        assertEquals(View.VISIBLE, vault.emptyView.getVisibility());
        vault.addButton.performClick();
        Intent pick = shadowOf(vault).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        File picked = image(new File(vault.getCacheDir(), "beach.png"), Color.BLUE);
        shadowOf(vault).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        settle();
        Screens.png(vault, "vault_added");
        // The picked file is moved, not copied: it is gone from the cache and present in the
        // images folder, and the grid updates at once.
        assertFalse(picked.exists());
        assertTrue(new File(vault.getFilesDir(), "DialerVault/images/beach.png").exists());
        assertEquals(1, vault.gridView.getAdapter().getCount());
        assertEquals(View.GONE, vault.emptyView.getVisibility());

        // Back on home, the images count includes the added file.
        vault.finish();
        home.restart().resume();
        assertTrue(Screens.texts(home.get().getWindow().getDecorView()).contains("1 items in images"));
    }

    @Test
    public void openShowsTheImageFullScreen() throws Exception {
        MainVaultActivity vault = open(R.id.btn_maingrid_image, "images/a.png", "images/b.png");
        // Tapping cell 1 opens a dialog headed by that file's name and offering Open, Unhide,
        // Delete and Cancel.
        Dialog dialog = tap(vault, 1);
        Screens.png(dialog.getWindow().getDecorView(), "vault_dialog");
        assertEquals("[" + vault.vaultFiles[1].getName() + ", Open, Unhide, Delete, Cancel]", Screens.texts(dialog.getWindow().getDecorView()).toString());
        press(dialog, "Open");
        assertFalse(dialog.isShowing());
        settle();
        Screens.png(vault, "vault_open"); // the image view loads its picture once drawn
        settle();
        Screens.png(vault, "vault_open");
        // Open shows the pager at the tapped index with its image loaded.
        assertEquals(View.VISIBLE, vault.imagePager.getVisibility());
        assertEquals(1, vault.imagePager.getCurrentItem());
        assertTrue(((SubsamplingScaleImageView) vault.imagePager.findViewById(R.id.imgDisplay)).isImageLoaded());

        // Back first closes the pager rather than finishing the vault.
        vault.backButton.performClick();
        assertEquals(View.GONE, vault.imagePager.getVisibility());
        assertFalse(vault.isFinishing());
    }

    @Test
    public void unhideMovesTheFileOut() throws Exception {
        MainVaultActivity vault = open(R.id.btn_maingrid_video, "video/clip.mp4");
        Dialog dialog = tap(vault, 0);
        // Video files get no Open option.
        assertNull(Screens.withText(dialog.getWindow().getDecorView(), "Open"));
        press(dialog, "Unhide");
        // Unhide moves the file to DialerVault/video under external storage, removes it from the
        // vault folder and passes the new path to the media scanner.
        File out = new File(Environment.getExternalStorageDirectory(), "DialerVault/video/clip.mp4");
        assertTrue(out.length() > 0);
        assertFalse(new File(vault.getFilesDir(), "DialerVault/video/clip.mp4").exists());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(out.getAbsolutePath()));
        assertEquals(0, vault.gridView.getAdapter().getCount());
    }

    @Test
    public void deleteRemovesTheFileAndCancelKeepsIt() throws Exception {
        MainVaultActivity vault = open(R.id.btn_maingrid_audio, "audio/song.mp3");
        File song = new File(vault.getFilesDir(), "DialerVault/audio/song.mp3");
        Dialog dialog = tap(vault, 0);
        // Cancel closes the dialog and leaves the file in place.
        press(dialog, "Cancel");
        assertFalse(dialog.isShowing());
        assertTrue(song.exists());

        // Delete removes the file; the folder is then empty, so the empty view shows.
        press(tap(vault, 0), "Delete");
        Screens.png(vault, "vault_deleted");
        assertFalse(song.exists());
        assertEquals(View.VISIBLE, vault.emptyView.getVisibility());
    }

    @Test
    public void cellsPerType() throws Exception {
        MainVaultActivity vault = open(R.id.btn_maingrid_image);
        // The path need not exist; the adapter is asked for cell 0 under each type.
        File[] files = {new File("/x/song.mp3")};
        for (String type : new String[]{"Image", "Video", "Audio", "File"}) {
            View cell = new FileGridAdapter(vault, files, type).getView(0, null, vault.gridView);
            settle();
            View play = cell.findViewById(R.id.img_gridview_item_video_play);
            TextView title = cell.findViewById(R.id.txt_gridview_item_title);
            // The message argument names the failing type. Only Video shows a play icon, and a
            // missing view counts as GONE.
            assertEquals(type, type.equals("Video") ? View.VISIBLE : View.GONE, play == null ? View.GONE : play.getVisibility());
            // Audio and File cells show the file name; Image and Video cells have no title view.
            assertEquals(type, type.startsWith("A") || type.startsWith("F") ? "song.mp3" : null, title == null ? null : title.getText().toString());
            if (title != null) {
                // Title cells show a fixed icon, ic_music for Audio and ic_other for File,
                // compared by the top-left pixel of the decoded resource.
                int icon = type.equals("Audio") ? R.drawable.ic_music : R.drawable.ic_other;
                Bitmap shown = ((BitmapDrawable) ((ImageView) cell.findViewById(R.id.img_gridview_item)).getDrawable()).getBitmap();
                assertEquals(type, BitmapFactory.decodeResource(vault.getResources(), icon).getPixel(0, 0), shown.getPixel(0, 0));
            }
        }
    }
}
