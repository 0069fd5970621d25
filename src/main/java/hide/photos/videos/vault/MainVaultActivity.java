/*
 * Lists one category of hidden files from an app-private folder in a grid, and lets the user add,
 * open, unhide or delete them. onCreate derives the folder from the "Type" extra and fills the
 * grid through loadFiles. Each change made here to the folder (an added pick in onActivityResult,
 * or unhideFile) calls loadFiles again, so vaultFiles and the adapter match the disk. The click
 * listener indexes vaultFiles by grid position, so the array and the adapter must come from the
 * same listing. Images open in a full-screen pager, which back closes before the screen itself
 * finishes.
 */
package hide.photos.videos.vault;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.data.MediaScanListener;
import app.home.DeleteFileListener;
import app.home.VaultDismissListener;
import app.ui.gallery.FileGridAdapter;
import app.ui.gallery.ImagePagerAdapter;

import com.crowdfire.cfalertdialog.CFAlertDialog;
import com.gummybutton.GummyButton;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * One category's hidden files (extra "Type": Image, Video, Audio or File), kept in
 * filesDir/DialerVault/folderName.
 */
public class MainVaultActivity extends AppCompatActivity {
    /**
     * The "Type" extra as given. It drives the folder name, the picker MIME type and whether Open
     * and the image pager are offered.
     */
    public String mediaType;
    public String folderName;
    public File vaultDir;
    /**
     * The last listing of vaultDir: grid positions index into it, and the image pager is built
     * from it.
     */
    public File[] vaultFiles;
    public FileGridAdapter adapter;
    public GridView gridView;
    public View emptyView;
    public ViewPager imagePager;
    public GummyButton backButton;
    public GummyButton addButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, so these two calls come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_vault);

        // The internal image folder is "images"; the others are the type in lower case, as in
        // HomeFragment.createVaultDirs.
        mediaType = getIntent().getStringExtra("Type");
        // For example, "Video" gives "video" and a vaultDir of filesDir/DialerVault/video.
        folderName = mediaType.equals("Image") ? "images" : mediaType.toLowerCase(Locale.ROOT);
        vaultDir = new File(getFilesDir(), "DialerVault" + File.separator + folderName);
        // mkdirs also creates DialerVault on first use, and it returns false without error when
        // the folder already exists, so it can run on every start.
        vaultDir.mkdirs();

        gridView = findViewById(R.id.gridview_vault);
        emptyView = findViewById(R.id.txt_vault_empty);
        imagePager = findViewById(R.id.pager_vault_image);
        gridView.setOnItemClickListener(new ItemClickListener());
        // Fills vaultFiles before any tap can reach ItemClickListener, which reads it by position.
        loadFiles();

        backButton = findViewById(R.id.iv_back);
        backButton.setAction(new GummyButton.Action() {
            @Override
            public void onAction(MotionEvent motionEvent) {
                onBackPressed();
            }
        });

        addButton = findViewById(R.id.btn_vault_add);
        addButton.setAction(new GummyButton.Action() {
            @Override
            public void onAction(MotionEvent motionEvent) {
                // image/*, video/*, audio/*, and any kind for "File".
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType(mediaType.equals("File") ? "*/*" : mediaType.toLowerCase(Locale.ROOT) + "/*");
                // Request code 1 is what onActivityResult checks to know that the result came from
                // this picker.
                startActivityForResult(intent, 1);
            }
        });
    }

    /**
     * Lists vaultDir again and shows the empty view when it holds no files.
     */
    public void loadFiles() {
        // listFiles gives no guaranteed order, so grid positions are only meaningful against this
        // exact array.
        vaultFiles = vaultDir.listFiles();
        adapter = new FileGridAdapter(this, vaultFiles, mediaType);
        gridView.setAdapter(adapter);
        // A length of zero shows the empty view, and any other length hides it. This is recomputed
        // on each reload, so the view flips after the first add or the last removal.
        emptyView.setVisibility(vaultFiles.length <= 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 comes from the add button. The picked content is copied into vaultDir
        // under its display name (else the last path segment), then the original is removed.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri uri = data.getData();
            String name = uri.getLastPathSegment();
            Cursor cursor = getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null) {
                // Only the first row's first column is read, which is DISPLAY_NAME as the
                // projection asks. The name is kept when the cursor is null or empty, or when the
                // name is null.
                if (cursor.moveToFirst() && cursor.getString(0) != null) name = cursor.getString(0);
                cursor.close();
            }
            try {
                // A file of the same name already in vaultDir is overwritten, since
                // FileOutputStream truncates its target.
                copy(getContentResolver().openInputStream(uri), new File(vaultDir, name));
                // The original is removed only after the copy returns without throwing. A file:
                // URI is deleted on disk, and any other URI is deleted through its content
                // resolver.
                if ("file".equals(uri.getScheme())) new File(uri.getPath()).delete();
                else getContentResolver().delete(uri, null, null);
            } catch (Exception e) {
                // Any failure, including a refused delete, is only logged; the grid is still
                // reloaded below, so it shows whatever reached vaultDir.
                e.printStackTrace();
            }
            loadFiles();
        }
    }

    /**
     * Moves the file into the external DialerVault folder of its type and has it scanned, so it
     * shows in the phone's media again.
     */
    public void unhideFile(File file) {
        // For "Video" the target is external storage/DialerVault/video. Unlike the private
        // folders, "Image" maps to "image" here, not "images".
        File externalDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "DialerVault", mediaType.toLowerCase(Locale.ROOT));
        externalDir.mkdirs();
        File target = new File(externalDir, file.getName());
        try {
            copy(new FileInputStream(file), target);
            // The private file is deleted only once the copy has completed, so a failed write
            // leaves it hidden.
            file.delete();
            // Scanning the new path registers it with the media store; MediaScanListener gets the
            // completion callback.
            MediaScannerConnection.scanFile(this, new String[]{target.getAbsolutePath()}, null, new MediaScanListener());
        } catch (IOException e) {
            e.printStackTrace();
        }
        loadFiles();
    }

    /**
     * Copies in 8192-byte chunks until read stops returning a positive count, then closes both
     * streams, including the caller's input stream.
     */
    public static void copy(InputStream in, File target) throws IOException {
        OutputStream out = new FileOutputStream(target);
        byte[] buffer = new byte[8192];
        int count;
        while ((count = in.read(buffer)) > 0) out.write(buffer, 0, count);
        in.close();
        out.close();
    }

    /**
     * The full-screen pager covers the grid; back closes it first.
     */
    @Override
    public void onBackPressed() {
        // While the pager is showing, back only hides it and drops its adapter, and the grid
        // screen stays.
        if (imagePager.getVisibility() == View.VISIBLE) {
            imagePager.setVisibility(View.GONE);
            imagePager.setAdapter(null);
            return;
        }
        // Leaving the screen goes through ScreenExitHelper, which asks MyApplication to show an
        // interstitial before this activity finishes.
        ScreenExitHelper.onScreenExit();
        finish();
    }

    /**
     * A tapped file opens a dialog titled with its name: Open (images only), Unhide, Delete,
     * Cancel.
     */
    public class ItemClickListener implements AdapterView.OnItemClickListener {
        public MainVaultActivity mainVaultActivity = MainVaultActivity.this;

        @Override
        public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
            // The handlers below capture this file and this position, so they act on the listing
            // as it was when the row was tapped.
            final File file = vaultFiles[position];
            CFAlertDialog.DialogParams params = new CFAlertDialog.DialogParams();
            params.context = mainVaultActivity;
            params.dialogStyle = CFAlertDialog.CFAlertStyle.BOTTOM_SHEET;
            params.title = file.getName();
            params.cancelable = true;
            params.textGravity = Gravity.CENTER;
            // Only images get Open. It builds a pager over the whole listing and jumps to the
            // tapped file's index.
            if (mediaType.equals("Image")) {
                params.buttons.add(new CFAlertDialog.CFAlertActionButton(params.context, "Open", getResources().getColor(R.color.White),
                        getResources().getColor(R.color.cfdialog_positive_button_color),
                        CFAlertDialog.CFAlertActionStyle.POSITIVE,
                        CFAlertDialog.CFAlertActionAlignment.JUSTIFIED,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                imagePager.setAdapter(new ImagePagerAdapter(mainVaultActivity, vaultFiles));
                                imagePager.setCurrentItem(position);
                                imagePager.setVisibility(View.VISIBLE);
                            }
                        }));
            }
            params.buttons.add(new CFAlertDialog.CFAlertActionButton(params.context, "Unhide", getResources().getColor(R.color.White),
                    getResources().getColor(R.color.cfdialog_positive_button_color),
                    CFAlertDialog.CFAlertActionStyle.POSITIVE,
                    CFAlertDialog.CFAlertActionAlignment.JUSTIFIED,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            unhideFile(file);
                        }
                    }));
            // Delete and Cancel pass their work to separate listener classes, built from this
            // listener and, for Delete, the tapped position.
            params.buttons.add(new CFAlertDialog.CFAlertActionButton(params.context, "Delete", getResources().getColor(R.color.White),
                    getResources().getColor(R.color.cfdialog_negative_button_color),
                    CFAlertDialog.CFAlertActionStyle.NEGATIVE,
                    CFAlertDialog.CFAlertActionAlignment.JUSTIFIED,
                    new DeleteFileListener(this, position)));
            params.buttons.add(new CFAlertDialog.CFAlertActionButton(params.context, "Cancel", getResources().getColor(R.color.White),
                    getResources().getColor(R.color.cfdialog_positive_button_color),
                    CFAlertDialog.CFAlertActionStyle.POSITIVE,
                    CFAlertDialog.CFAlertActionAlignment.JUSTIFIED,
                    new VaultDismissListener(this)));
            CFAlertDialog alertDialog;
            // The theme is never set here, so it stays 0 and the one-argument constructor is used.
            // The params are attached before show so the title and buttons are in place.
            if (params.theme == 0) alertDialog = new CFAlertDialog(params.context);
            else alertDialog = new CFAlertDialog(params.context, params.theme);
            alertDialog.setOnDismissListener(params.onDismissListener);
            alertDialog.params = params;
            alertDialog.show();
        }
    }
}
