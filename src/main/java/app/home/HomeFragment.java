/*
 * Builds the home screen. On view creation it makes sure the internal and external vault folders
 * exist, counts the entries in each internal media folder and the rows of the contacts table,
 * shows those counts and wires each tile to open the vault or contacts screen. onResume repeats
 * the folder check and the counts, so changes made in other screens appear on return. The sponsor
 * pager is filled from the list cached in preferences or from a network request.
 * SponsorLoadListener and SponsorErrorListener handle the reply by writing this fragment's public
 * fields.
 */
package app.home;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.Request;
import com.gummybutton.GummyButton;

import app.data.ContactsDbHelper;
import app.data.PreferenceStore;
import app.ui.gallery.BannerPagerAdapter;
import hide.photos.videos.vault.HideContactActivity;
import hide.photos.videos.vault.HomeActivity;
import hide.photos.videos.vault.MainVaultActivity;
import hide.photos.videos.vault.MyApplication;
import hide.photos.videos.vault.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

public class HomeFragment extends Fragment {

    /**
     * Host activity, captured in onCreateView; createVaultDirs, the database helper and the
     * sponsor listeners all use it, so it must be set before they run.
     */
    public Activity activity;
    public ContactsDbHelper dbHelper;

    public ProgressBar progressBar;
    public ViewPager sponsorPager;
    /**
     * Days of the month on which the sponsor list is fetched again rather than read from the
     * cache.
     */
    public ArrayList<Integer> sponsorDays = new ArrayList<>();
    /**
     * Sponsors shown in the pager; replaced as a whole, either by the cached list or by
     * SponsorLoadListener.
     */
    public ArrayList<SponsorItem> sponsorList = new ArrayList<>();

    /**
     * Internal folders sit under the app's private files dir, external ones under the external
     * storage root; createVaultDirs reassigns every one.
     */
    public File vaultDir, imagesDir, videoDir, audioDir, fileDir, externalVaultDir, externalImageDir, externalVideoDir, externalAudioDir, externalFileDir;

    public TextView imageDescription, videoDescription, audioDescription, fileDescription, contactsDescription;
    public String imageCount, videoCount, audioCount, fileCount, contactsCount;

    public GummyButton backButton, imageButton, videoButton, audioButton, fileButton, contactsButton;

    public View rootView;

    public HomeFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_home, container, false);

        activity = this.getActivity();

        // Must run before the list() calls below: it creates any missing folder, and list()
        // returns null for a path that is not a directory.
        createVaultDirs();

        // back button
        backButton = (GummyButton) rootView.findViewById(R.id.iv_back);

        backButton.setAction(new GummyButton.Action() {
            @Override
            public void onAction(MotionEvent motion) {
                ((HomeActivity)activity).onBackPressed();
            }
        });

        dbHelper = new ContactsDbHelper(activity);

        // list() counts every entry, files and subfolders alike; an empty folder gives "0 images".
        imageCount = String.valueOf(imagesDir.list().length);
        videoCount = String.valueOf(videoDir.list().length);
        audioCount = String.valueOf(audioDir.list().length);
        fileCount = String.valueOf(fileDir.list().length);

        // Select Count Query
        String countQuery = "SELECT  * FROM contacts";

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // The count is the cursor's row count over the whole table; the cursor is closed at once,
        // while the database stays open until onDestroyView.
        Cursor cursor = db.rawQuery(countQuery, null);

        int count = cursor.getCount();

        cursor.close();

        contactsCount = String.valueOf(count);

        imageDescription = (TextView) rootView.findViewById(R.id.txt_maingrid_image_description);
        videoDescription = (TextView) rootView.findViewById(R.id.txt_maingrid_video_description);
        audioDescription = (TextView) rootView.findViewById(R.id.txt_maingrid_audio_description);
        fileDescription = (TextView) rootView.findViewById(R.id.txt_maingrid_file_description);
        contactsDescription = (TextView) rootView.findViewById(R.id.txt_maingrid_contacts_description);

        // onResume runs after this and rewrites these texts in the "items in" form.
        imageDescription.setText(imageCount + " images");
        videoDescription.setText(videoCount + " videos");
        audioDescription.setText(audioCount + " audio files");
        fileDescription.setText(fileCount + " files");
        contactsDescription.setText(contactsCount + " contacts");

        imageButton = (GummyButton) rootView.findViewById(R.id.btn_maingrid_image);
        videoButton = (GummyButton) rootView.findViewById(R.id.btn_maingrid_video);
        audioButton = (GummyButton) rootView.findViewById(R.id.btn_maingrid_audio);
        fileButton = (GummyButton) rootView.findViewById(R.id.btn_maingrid_file);
        contactsButton = (GummyButton) rootView.findViewById(R.id.btn_maingrid_conacts);

        imageButton.setAction(new GummyButton.Action() {
            @Override
            public void onAction(MotionEvent motion) {
                Intent mainVaultIntent = new Intent(activity, MainVaultActivity.class);
                // MainVaultActivity gets the media kind through the "Type" extra; the four media
                // tiles differ only in this value.
                mainVaultIntent.putExtra("Type", "Image");
                startActivity(mainVaultIntent);

                // Runs after the vault screen has been launched; the application decides whether
                // an interstitial appears.
                MyApplication.getInstance().maybeShowInterstitial();
            }
        });

        videoButton.setAction(new GummyButton.Action() {
            @Override
            public void onAction(MotionEvent motion) {
                Intent mainVaultIntent = new Intent(activity, MainVaultActivity.class);
                mainVaultIntent.putExtra("Type", "Video");
                startActivity(mainVaultIntent);

                MyApplication.getInstance().maybeShowInterstitial();
            }
        });

        audioButton.setAction(new GummyButton.Action() {
            @Override
            public void onAction(MotionEvent motion) {
                Intent mainVaultIntent = new Intent(activity, MainVaultActivity.class);
                mainVaultIntent.putExtra("Type", "Audio");
                startActivity(mainVaultIntent);
                MyApplication.getInstance().maybeShowInterstitial();
            }
        });

        fileButton.setAction(new GummyButton.Action() {
            @Override
            public void onAction(MotionEvent motion) {
                Intent mainVaultIntent = new Intent(activity, MainVaultActivity.class);
                mainVaultIntent.putExtra("Type", "File");
                startActivity(mainVaultIntent);
                MyApplication.getInstance().maybeShowInterstitial();
            }
        });

        contactsButton.setAction(new GummyButton.Action() {
            @Override
            public void onAction(MotionEvent motion) {
                // Contacts open their own screen, with no extra and no interstitial call.
                Intent mainVaultIntent = new Intent(activity, HideContactActivity.class);
                startActivity(mainVaultIntent);
            }
        });

        progressBar = (ProgressBar) rootView.findViewById(R.id.sponsor_progress_bar);

        // Cleared first because the list belongs to the fragment instance, so a recreated view
        // would otherwise append a second copy of the days.
        sponsorDays.clear();
        sponsorDays.add(1);
        sponsorDays.add(3);
        sponsorDays.add(5);
        sponsorDays.add(9);
        sponsorDays.add(11);
        sponsorDays.add(15);
        sponsorDays.add(19);
        sponsorDays.add(20);
        sponsorDays.add(22);
        sponsorDays.add(25);
        sponsorDays.add(30);
        sponsorDays.add(31);

        Calendar calendar = Calendar.getInstance();
        // Day of the month, 1 to 31, from the device's current date.
        int day = calendar.get(calendar.DAY_OF_MONTH);

        sponsorList.clear();

        // The cache is used only on a day outside the list when preferences hold a saved list. For
        // example, on day 4 with a cached list the pager fills at once. On day 5, or with no
        // cache, the list is fetched and the progress bar stays until a listener hides it.
        if(!sponsorDays.contains(day) && PreferenceStore.loadSponsoredApps(activity)!=null){

            progressBar.setVisibility(View.GONE);
            sponsorList = PreferenceStore.loadSponsoredApps(activity);
            setupSponsorPager();
        }else {

            // SponsorLoadListener fills sponsorList and the pager through this fragment's fields;
            // SponsorErrorListener only hides the progress bar.
            SponsorRequest listRequest = new SponsorRequest(this, Request.Method.GET, "https://sponsors.example/api/Image/getSponsorList", null, new SponsorLoadListener(this), new SponsorErrorListener(this));

            // Adding request to request queue
            MyApplication.getInstance().addToRequestQueue(listRequest, "json_obj_req_quotes_list");
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        createVaultDirs();

        // dbHelper is normally set in onCreateView; this covers a resume that finds it missing.
        if(dbHelper==null) {
            dbHelper = new ContactsDbHelper(activity);
        }

        imageCount = String.valueOf(imagesDir.list().length);
        videoCount = String.valueOf(videoDir.list().length);
        audioCount = String.valueOf(audioDir.list().length);
        fileCount = String.valueOf(fileDir.list().length);

        // Select Count Query
        String countQuery = "SELECT  * FROM contacts";

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);

        int count = cursor.getCount();

        cursor.close();

        contactsCount = String.valueOf(count);

        // The text views exist only once onCreateView has run, hence the checks before writing.
        if(imageDescription!=null && videoDescription!=null && audioDescription!=null && fileDescription!=null && contactsDescription!=null){

            imageDescription.setText(imageCount + " items in images");
            videoDescription.setText(videoCount + " items in videos");
            audioDescription.setText(audioCount + " items in audios");
            fileDescription.setText(fileCount + " items in files");
            contactsDescription.setText(contactsCount + " items in contacts");
        }
    }

    /**
     * Closes the database that onCreateView opened; a new view opens its own.
     */
    @Override
    public void onDestroyView() {
        dbHelper.close();
        super.onDestroyView();
    }

    /**
     * Builds every folder path and creates any that are missing, parent before children, because
     * mkdir makes a single level and fails when the parent is absent. The external image folder is
     * named "image", the internal one "images".
     */
    public final void createVaultDirs() {
        vaultDir = new File (activity.getFilesDir(), "DialerVault");
        if(!vaultDir.exists()) {
            vaultDir.mkdir();
        }

        imagesDir = new File (vaultDir, "images");
        if(!imagesDir.exists()) {
            imagesDir.mkdir();
        }
        videoDir = new File (vaultDir, "video");
        if(!videoDir.exists()) {
            videoDir.mkdir();
        }
        audioDir = new File (vaultDir, "audio");
        if(!audioDir.exists()) {
            audioDir.mkdir();
        }
        fileDir = new File (vaultDir, "file");
        if(!fileDir.exists()) {
            fileDir.mkdir();
        }

        externalVaultDir = new File (Environment.getExternalStorageDirectory().getAbsolutePath(), "DialerVault");
        if(!externalVaultDir.exists()) {
            externalVaultDir.mkdir();
        }
        externalImageDir = new File (externalVaultDir, "image");
        if(!externalImageDir.exists()) {
            externalImageDir.mkdir();
        }
        externalVideoDir = new File (externalVaultDir, "video");
        if(!externalVideoDir.exists()) {
            externalVideoDir.mkdir();
        }
        externalAudioDir = new File (externalVaultDir, "audio");
        if(!externalAudioDir.exists()) {
            externalAudioDir.mkdir();
        }
        externalFileDir = new File (externalVaultDir, "file");
        if(!externalFileDir.exists()) {
            externalFileDir.mkdir();
        }
    }

    /**
     * shows the sponsored apps in the view pager
     */
    public final void setupSponsorPager(){
        // Looks the pager up on every call, so it works both from onCreateView with the cache and
        // later from SponsorLoadListener; it needs rootView set first.
        sponsorPager = (ViewPager) rootView.findViewById(R.id.rv_sponsor_list);
        sponsorPager.setAdapter(new BannerPagerAdapter(activity, sponsorList));
    }

}
