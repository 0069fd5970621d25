/*
 * Gates the vault behind a passcode screen and routes on its result. onCreate opens
 * CustomPinActivity, with type 0 and request 11 to create a passcode when the stored one reads as
 * empty, and otherwise with type 4 and request 4 to verify it. onActivityResult saves a new
 * passcode under "currentpass", or compares an entered one with it. On success it opens
 * HomeActivity and may show an interstitial ad, and a mismatch reopens the verify screen. Any
 * result other than RESULT_OK finishes the activity.
 */
package hide.photos.videos.vault;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.crowdfire.cfalertdialog.CFAlertDialog;

import app.data.PreferenceStore;

public class SplashActivity extends AppCompatActivity {

    public Activity activity;

    /**
     * Holds the unlock count read from "ads_counter" during the latest successful verification; it
     * sets how often interstitials appear.
     */
    public int ADS_COUNTER;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // The outer switch is on resultCode: RESULT_OK routes by request code, and anything else,
        // such as a cancelled PIN screen, falls to default and finishes.
        switch (resultCode) {

            case RESULT_OK:

                switch (requestCode) {

                    case 11:
                        Toast.makeText(this, "Passcode enabled", Toast.LENGTH_SHORT).show();
                        // Concatenating with "" always yields a String; a missing extra becomes
                        // the text "null".
                        String currentPass = "" + data.getStringExtra("currentpass");
                        try {
                            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
                            editor.putString("currentpass", currentPass);
                            editor.commit();
                            editor.apply();
                        } catch (Exception e) {
                            Log.e("putCurrentPass", "putCurrentPass");
                        }

                        // After a new passcode is saved, Home opens and an interstitial is
                        // requested every time; the break then leaves only the inner switch.
                        Intent intent = new Intent(this, HomeActivity.class);
                        startActivity(intent);
                        MyApplication.getInstance().showInterstitialAd();
                        break;

                    // Request 4 verifies an entered passcode against the saved "currentpass"; a
                    // null data intent skips the check and opens Home directly.
                    case 4:
                        if (data != null) {
                            if (data.getStringExtra("currentpass").equals(PreferenceStore.getDefaultPreference(this, "currentpass"))) {
                                finish();
                                Intent intent1 = new Intent(this, HomeActivity.class);
                                startActivity(intent1);
                                int counter;
                                try {
                                    // The counter defaults to 1, so the first unlock shows no ad
                                    // and stores 2; the fifth unlock reads 5, which passes the % 5
                                    // test and shows an interstitial, and then stores 6.
                                    counter = PreferenceManager.getDefaultSharedPreferences(this).getInt("ads_counter", 1);
                                } catch (Exception e) {
                                    Log.e("getAdsCounter", "getAdsCounter");
                                    counter = 1;
                                }
                                ADS_COUNTER = counter;
                                if (ADS_COUNTER % 5 == 0)
                                    MyApplication.getInstance().showInterstitialAd();
                                int nextCounter = ADS_COUNTER + 1;
                                try {
                                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
                                    editor.putInt("ads_counter", nextCounter);
                                    editor.commit();
                                    editor.apply();
                                } catch (Exception e) {
                                    Log.e("setAdsCounter", "setAdsCounter");
                                }
                            } else {

                                // On a mismatch this activity stays open behind a bottom sheet
                                // whose OK button relaunches the verify screen with request 4, so
                                // the check repeats until it succeeds or is cancelled.
                                CFAlertDialog.DialogParams params = new CFAlertDialog.DialogParams();
                                params.context = this;
                                params.dialogStyle = CFAlertDialog.CFAlertStyle.BOTTOM_SHEET;
                                params.title = getString(R.string.incorrect_password);
                                params.message = getString(R.string.please_enter_correct_confirm_password);
                                params.textGravity = Gravity.CENTER;
                                params.buttons.add(new CFAlertDialog.CFAlertActionButton(params.context, getString(R.string.ok), getResources().getColor(R.color.White), getResources().getColor(R.color.cfdialog_positive_button_color), CFAlertDialog.CFAlertActionStyle.POSITIVE, CFAlertDialog.CFAlertActionAlignment.JUSTIFIED, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        startActivityForResult(new Intent(activity, CustomPinActivity.class).putExtra("type", 4), 4);
                                    }
                                }));
                                CFAlertDialog dialog;
                                if (params.theme == 0) {
                                    dialog = new CFAlertDialog(params.context);
                                } else {
                                    dialog = new CFAlertDialog(params.context, params.theme);
                                }
                                dialog.setOnDismissListener(params.onDismissListener);
                                dialog.params = params;
                                dialog.show();

                            }
                        } else {
                            Intent intent1 = new Intent(getApplicationContext(), HomeActivity.class);
                            startActivity(intent1);
                            finish();
                        }
                        // The request 4 path returns without reaching the outer finish(); it
                        // finishes only in the branches that call finish() themselves.
                        return;

                    // An OK result for any other request code is ignored and the activity stays
                    // open.
                    default:
                        return;

                }

                // request 11 falls through to finish()
            default:
                finish();
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        activity = this;
        // An empty stored passcode means none has been set yet, so the PIN screen opens in create
        // mode (type 0, request 11) instead of verify mode (type 4, request 4).
        if (PreferenceStore.getDefaultPreference(this, "currentpass").equals("")) {
            Intent i = new Intent(activity, CustomPinActivity.class);
            i.putExtra("type", 0);
            startActivityForResult(i, 11);
        } else {
            Intent intent2 = new Intent(activity, CustomPinActivity.class);
            intent2.putExtra("type", 4);
            startActivityForResult(intent2, 4);

        }
    }

}
