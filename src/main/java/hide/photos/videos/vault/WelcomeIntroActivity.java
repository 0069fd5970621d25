/*
 * Runs a one-time three-slide onboarding before the security question screen. onCreate checks the
 * "introstatus" flag in the application's shared preferences. If it is set, it skips straight to
 * SecurityQuestionActivity and finishes; if not, it builds and styles the cards on the views
 * inherited from AhoyOnboarderActivity. Pressing finish marks the intro as seen through
 * MyApplication.setIntroStatus and opens the same screen, so both paths end in
 * openSecurityQuestion followed by finish.
 */
package hide.photos.videos.vault;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.codemybrainsout.onboarder.AhoyOnboarderActivity;
import com.codemybrainsout.onboarder.AhoyOnboarderAdapter;
import com.codemybrainsout.onboarder.AhoyOnboarderCard;
import com.codemybrainsout.onboarder.utils.ShadowTransformer;

import java.util.ArrayList;

public class WelcomeIntroActivity extends AhoyOnboarderActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The base class's onCreate runs first because the inherited views used below (btnSkip,
        // navigationControls, vpOnboarderPager and the indicator) are only available after it.
        super.onCreate(savedInstanceState);

        SharedPreferences pref = MyApplication.getInstance().preferences;
        boolean status = pref.getBoolean("introstatus", false);

        // Returning right after finish() keeps the slides from being built for an activity that is
        // already closing.
        if (status) {
            MyApplication.getInstance().setIntroStatus(true);
            openSecurityQuestion();
            finish();
            return;
        }

        AhoyOnboarderCard introSlide1 = new AhoyOnboarderCard(getResources().getString(R.string.slide_1_title), getResources().getString(R.string.slide_1_desc),
                R.mipmap.ic_launcher);
        AhoyOnboarderCard introSlide2 = new AhoyOnboarderCard(getResources().getString(R.string.slide_2_title), getResources().getString(R.string.slide_2_desc),
                R.mipmap.ic_launcher);
        AhoyOnboarderCard introSlide3 = new AhoyOnboarderCard(getResources().getString(R.string.slide_3_title), getResources().getString(R.string.slide_3_desc),
                R.mipmap.ic_launcher);

        // All three cards share the same white background and a 300 by 300 icon with zero margins.
        introSlide1.backgroundColor = R.color.white;
        introSlide1.setIconLayoutParams(300, 300, 0, 0, 0, 0);
        introSlide2.backgroundColor = R.color.white;
        introSlide2.setIconLayoutParams(300, 300, 0, 0, 0, 0);
        introSlide3.backgroundColor = R.color.white;
        introSlide3.setIconLayoutParams(300, 300, 0, 0, 0, 0);


        ArrayList<AhoyOnboarderCard> slidesList = new ArrayList<>();

        slidesList.add(introSlide1);
        slidesList.add(introSlide2);
        slidesList.add(introSlide3);

        for (AhoyOnboarderCard slide : slidesList) {
            slide.titleColor = R.color.black;
            slide.descriptionColor = R.color.black;
        }
        btnSkip.setText("Get Started");
        navigationControls.setVisibility(View.VISIBLE);
        backgroundImage.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        circleIndicatorView.setInactiveIndicatorColor(R.color.grey_600);
        circleIndicatorView.setActiveIndicatorColor(R.color.colorPrimaryDark);
        // pages is assigned before the adapter so the base class's page handling sees the same
        // card list the adapter shows.
        pages = slidesList;

        ahoyOnboarderAdapter = new AhoyOnboarderAdapter(slidesList, getSupportFragmentManager(), dpToPixels(0, this), null);
        mCardShadowTransformer = new ShadowTransformer(vpOnboarderPager, ahoyOnboarderAdapter);
        // scale up the page that is currently shown
        if (!mCardShadowTransformer.mScalingEnabled) {
            // When scaling is still off, the current card is enlarged by 10% on both axes, and
            // only if its view exists yet, before the transformer is switched on for later page
            // changes.
            FrameLayout layout = mCardShadowTransformer.mAdapter.getCardViewAt(mCardShadowTransformer.mViewPager.getCurrentItem());
            if (layout != null) {
                layout.animate().scaleY(1.1F);
                layout.animate().scaleX(1.1F);
            }
        }
        mCardShadowTransformer.mScalingEnabled = true;
        vpOnboarderPager.setAdapter(ahoyOnboarderAdapter);
        vpOnboarderPager.setPageTransformer(false, mCardShadowTransformer);
        // The indicator dot count follows the list size, so adding a slide to slidesList updates
        // the dots without any other change.
        circleIndicatorView.setPageIndicators(slidesList.size());
    }

    @Override
    public void onFinishButtonPressed() {
        // The intro flag is set before navigating so the slides are skipped on later launches.
        MyApplication.getInstance().setIntroStatus(true);
        openSecurityQuestion();
        finish();
    }

    public final void openSecurityQuestion() {

        Intent intent = new Intent(this, SecurityQuestionActivity.class);
        startActivity(intent);
    }
}
