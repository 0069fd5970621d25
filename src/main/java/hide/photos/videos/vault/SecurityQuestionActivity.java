/*
 * Collects, edits or checks the security question and answer kept under the keys
 * "SecurityQuestion" and "SecurityAnswer" in the "DialerVault" SharedPreferences. The launch
 * intent picks one of three modes. With no extras it is first-run setup, and it forwards straight
 * to SplashActivity when PreferenceStore already reports an answer. "FromSetting" edits the saved
 * pair with the old answer filled in. "IsFromForgetPassword" shows the saved question as fixed
 * text and, on a matching answer, reveals the stored passcode. SubmitClickListener and
 * AnswerEditorActionListener share the same checks and save path, and the keyboard listener hands
 * forget-mode checks to the submit button.
 */
package hide.photos.videos.vault;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.aigestudio.wheelpicker.WheelPicker;
import com.crowdfire.cfalertdialog.CFAlertDialog;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.gummybutton.GummyButton;
import com.libizo.CustomEditText;

import app.home.AdLoadListener;
import app.data.PreferenceStore;

import java.util.ArrayList;
import java.util.List;

public class SecurityQuestionActivity extends AppCompatActivity {

    public WheelPicker questionWheel;
    public Activity activity;
    public CustomEditText answerEditText;
    public Button submitButton;
    public TextView questionText;
    public List<String> questions;
    public boolean fromSettings = false;
    /**
     * Set from the "IsFromForgetPassword" extra at the start of onCreate, before anything else
     * reads it; both listeners branch on it first.
     */
    public boolean isFromForgetPassword;

    public GummyButton backButton;
    public GummyButton helpButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {


        // Window feature and fullscreen flags are set before setContentView, which
        // requestWindowFeature must precede.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        super.onCreate(savedInstanceState);


        isFromForgetPassword = getIntent().getBooleanExtra("IsFromForgetPassword", false);
        // Only plain first-run launches are redirected: once PreferenceStore returns an answer,
        // the setup screen is skipped and the activity finishes before any layout is inflated.
        if (!isFromForgetPassword && !getIntent().hasExtra("FromSetting")) {
            if (PreferenceStore.getSecurityAnswer(this) != null) {
                Intent intent = new Intent(this, SplashActivity.class);
                startActivity(intent);
                finish();
                return;
            }
        }

        setContentView(R.layout.activity_security_question);

        // The native ad is stored on the application singleton, replacing any earlier one, and its
        // listener is given this layout's ad container so it can fill it once loaded.
        MyApplication.getInstance().nativeAd = new NativeAd(MyApplication.getInstance(), MyApplication.getInstance().getResources().getString(R.string.native_main));
        MyApplication.getInstance().nativeAd.setAdListener(new AdLoadListener(MyApplication.getInstance(), (NativeAdLayout) findViewById(R.id.native_ad_container)));
        MyApplication.getInstance().nativeAd.loadAd();


        activity = this;

        backButton = findViewById(R.id.iv_back);
        // fromSettings is also true in forget mode, but the forget branch returns before
        // fromSettings is read, so in practice it only turns the settings save into a plain
        // finish.
        if (getIntent().hasExtra("FromSetting") || isFromForgetPassword) {
            fromSettings = true;
            backButton.setVisibility(View.VISIBLE);
        } else {
            backButton.setVisibility(View.GONE);
        }
        backButton.setAction(new GummyButton.Action() {
            @Override
            public void onAction(MotionEvent motionEvent) {
                finish();
            }
        });

        helpButton = findViewById(R.id.iv_help);
        helpButton.setAction(new GummyButton.Action() {
            @Override
            public void onAction(MotionEvent motionEvent) {

                // Builds a cancelable bottom-sheet note whose single Close button only dismisses
                // it; nothing is saved or navigated.
                CFAlertDialog.DialogParams params = new CFAlertDialog.DialogParams();
                params.context = activity;
                params.dialogStyle = CFAlertDialog.CFAlertStyle.BOTTOM_SHEET;
                params.title = "Note";
                params.cancelable = true;
                params.message = "This question/answer will help you remember password incase you forget it.";
                params.textGravity = Gravity.CENTER;
                params.buttons.add(new CFAlertDialog.CFAlertActionButton(params.context, "Close", getResources().getColor(R.color.White), getResources().getColor(R.color.cfdialog_positive_button_color), CFAlertDialog.CFAlertActionStyle.POSITIVE, CFAlertDialog.CFAlertActionAlignment.JUSTIFIED, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }));
                CFAlertDialog dialog;
                // A theme value of 0 means no theme was set on params, so the single-argument
                // constructor is used.
                if (params.theme == 0) {
                    dialog = new CFAlertDialog(params.context);
                } else {
                    dialog = new CFAlertDialog(params.context, params.theme);
                }
                dialog.setOnDismissListener(params.onDismissListener);
                dialog.params = params;
                dialog.show();

            }
        });

        // Order matters: the wheel's selected position indexes this list when saving, and forget
        // mode searches it for the stored question.
        questions = new ArrayList<>();
        questions.add("Who was your childhood hero?");
        questions.add("Which is your favorite movie?");
        questions.add("What is the name of first pet?");
        questions.add("What is your city of birth?");
        questions.add("What is your favorite book?");
        questions.add("What is your favorite song?");

        questionWheel = findViewById(R.id.security_question_wheel);
        submitButton = findViewById(R.id.btn_security_question);
        answerEditText = findViewById(R.id.txtbx_security_question);
        questionText = findViewById(R.id.tv_question);


        // Position -1 is requested before the data is attached; in forget mode it is replaced by
        // the matched index below.
        questionWheel.setSelectedItemPosition(-1);
        questionWheel.setData(questions);

        if (isFromForgetPassword) {

            // Falls back to index 0 when the stored question matches no entry. For example, a
            // stored "what is your city of birth?" matches index 3 because the comparison ignores
            // case.
            int selected = 0;

            for (int i = 0; i < questions.size(); i++) {
                if (questions.get(i).equalsIgnoreCase(activity.getSharedPreferences("DialerVault", MODE_PRIVATE).getString("SecurityQuestion", ""))) {
                    selected = i;
                    break;
                }
            }
            questionWheel.setSelectedItemPosition(selected);

            // In forget mode the question is fixed: the stored text is shown and the wheel is
            // hidden, so the user answers only the saved question.
            questionText.setEnabled(true);
            questionText.setFocusable(true);
            questionText.setVisibility(View.VISIBLE);
            questionText.setText(activity.getSharedPreferences("DialerVault", MODE_PRIVATE).getString("SecurityQuestion", ""));
            questionWheel.setVisibility(View.GONE);
        } else {
            questionText.setEnabled(false);
            questionText.setFocusable(false);
            questionText.setVisibility(View.GONE);
            questionWheel.setVisibility(View.VISIBLE);
        }


        // The current answer is filled in only in settings mode. Forget mode leaves the field
        // empty, because the user must type the answer to be checked.
        if (getIntent().hasExtra("FromSetting")) {
            answerEditText.setText(PreferenceStore.getSecurityAnswer(activity));
        }

        answerEditText.setOnEditorActionListener(new AnswerEditorActionListener());
        submitButton.setOnClickListener(new SubmitClickListener());

    }


    /**
     * Handles the submit button in every mode. An empty field only shows an error, forget mode
     * checks the answer, and the other modes save the chosen question and answer.
     */
    public class SubmitClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // An empty answer sets an inline error and stops here, so nothing is compared or
            // saved.
            if (answerEditText.getText().toString().equalsIgnoreCase("") || answerEditText.getText() == null) {
                answerEditText.setError("Please enter answer");
                return;
            }

            if (isFromForgetPassword) {
                // The match ignores case, so "Batman" matches a stored "batman"; any other text
                // leaves the user on the screen with an error.
                if (answerEditText.getText().toString().equalsIgnoreCase(PreferenceStore.getSecurityAnswer(activity))) {

                    CFAlertDialog.DialogParams params = new CFAlertDialog.DialogParams();
                    params.context = activity;
                    params.dialogStyle = CFAlertDialog.CFAlertStyle.ALERT;
                    params.title = "Forget Password";
                    // The dialog cannot be cancelled, so the user can only leave through Close,
                    // which also starts the next screen.
                    params.cancelable = false;
                    // The passcode is read from the default preferences key "currentpass", the key
                    // SplashActivity writes after a new passcode is set, and shown in bold through
                    // Html.fromHtml.
                    params.message = Html.fromHtml(new StringBuilder("Here is your current password : <b>").append(PreferenceStore.getDefaultPreference(activity, "currentpass")).append(" </b>").toString());
                    params.textGravity = Gravity.CENTER;
                    params.buttons.add(new CFAlertDialog.CFAlertActionButton(params.context, "Close", getResources().getColor(R.color.White), getResources().getColor(R.color.cfdialog_positive_button_color), CFAlertDialog.CFAlertActionStyle.POSITIVE, CFAlertDialog.CFAlertActionAlignment.JUSTIFIED, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The new instance has no extras, so it runs as first-run setup; with
                            // an answer already stored it goes straight on to SplashActivity and
                            // the passcode prompt.
                            startActivity(new Intent(activity, SecurityQuestionActivity.class));
                            finish();
                        }
                    }));
                    CFAlertDialog dialog;
                    if (params.theme == 0) {
                        dialog = new CFAlertDialog(params.context);
                    } else {
                        dialog = new CFAlertDialog(params.context, params.theme);
                    }
                    dialog.setOnDismissListener(null);
                    dialog.params = params;
                    dialog.show();


                } else {
                    answerEditText.setError("Wrong Answer...");
                }
                return;
            }

            // The question text comes from the wheel's current position, so the list and the wheel
            // data must stay in the same order.
            String quest = questions.get(questionWheel.getSelectedItemPosition());

            SharedPreferences prefs = activity.getSharedPreferences("DialerVault", MODE_PRIVATE);
            SharedPreferences.Editor editor1 = prefs.edit();
            // commit writes synchronously, so the saved question and answer are already on disk
            // before the next screen starts.
            editor1.putString("SecurityQuestion", quest);
            editor1.commit();

            String answer = answerEditText.getText().toString();

            SharedPreferences prefs1 = activity.getSharedPreferences("DialerVault", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs1.edit();
            editor.putString("SecurityAnswer", answer);
            editor.commit();

            // Settings mode returns to whoever opened this screen; first-run setup moves on to
            // SplashActivity for the passcode flow.
            if (fromSettings)
                finish();
            else {
                Intent intent = new Intent(activity, SplashActivity.class);
                startActivity(intent);
                finish();
            }
        }
    }


    /**
     * Lets the keyboard's Done action submit the answer; every other IME action returns false so
     * the default handling goes ahead.
     */
    public class AnswerEditorActionListener implements TextView.OnEditorActionListener {

        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            switch (actionId) {
                case EditorInfo.IME_ACTION_DONE:
                    // Returning false on an empty answer leaves the Done key unconsumed, so the
                    // keyboard handles it as usual while the error shows.
                    if (answerEditText.getText().toString().equalsIgnoreCase("") || answerEditText.getText() == null) {
                        answerEditText.setError("Please enter answer");
                        return false;
                    }
                    if (isFromForgetPassword) {
                        // In forget mode performClick runs SubmitClickListener, so the answer
                        // check and the passcode dialog exist in only one place.
                        submitButton.performClick();
                        return true;
                    }

                    // Same save path as SubmitClickListener: the question from the wheel position
                    // and the typed answer, each committed synchronously before leaving.
                    String quest = questions.get(questionWheel.getSelectedItemPosition());


                    SharedPreferences prefs = activity.getSharedPreferences("DialerVault", MODE_PRIVATE);
                    SharedPreferences.Editor editor1 = prefs.edit();
                    editor1.putString("SecurityQuestion", quest);
                    editor1.commit();

                    String answer = answerEditText.getText().toString();

                    SharedPreferences prefs1 = activity.getSharedPreferences("DialerVault", MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs1.edit();
                    editor.putString("SecurityAnswer", answer);
                    editor.commit();

                    if (fromSettings)
                        finish();
                    else {
                        Intent intent = new Intent(activity, SplashActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    return true;
                default:
                    break;
            }
            return false;
        }
    }
}
