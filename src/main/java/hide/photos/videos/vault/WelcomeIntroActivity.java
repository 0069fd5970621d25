package hide.photos.videos.vault;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import app.ui.dimens.c_2;

import java.util.ArrayList;

public class WelcomeIntroActivity extends c.m.a.a.a_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        SharedPreferences pref = MyApplication.getInstance().preferences;
        boolean status = pref.getBoolean("introstatus", false);

        if (status) {
            MyApplication.getInstance().setIntroStatus(true);
            openSecurityQuestion();
            finish();
            return;
        }

        c_2 introSlide1 = new c_2(getResources().getString(R.string.slide_1_title), getResources().getString(R.string.slide_1_desc),
                R.mipmap.ic_launcher);
        c_2 introSlide2 = new c_2(getResources().getString(R.string.slide_2_title), getResources().getString(R.string.slide_2_desc),
                R.mipmap.ic_launcher);
        c_2 introSlide3 = new c_2(getResources().getString(R.string.slide_3_title), getResources().getString(R.string.slide_3_desc),
                R.mipmap.ic_launcher);

        introSlide1.f = R.color.white;
        introSlide1.a(300, 300, 0, 0, 0, 0);
        introSlide2.f = R.color.white;
        introSlide2.a(300, 300, 0, 0, 0, 0);
        introSlide3.f = R.color.white;
        introSlide3.a(300, 300, 0, 0, 0, 0);


        ArrayList<c_2> slidesList = new ArrayList<>();

        slidesList.add(introSlide1);
        slidesList.add(introSlide2);
        slidesList.add(introSlide3);

        for (c_2 slide : slidesList) {
            slide.d = R.color.black;
            slide.e = R.color.black;
        }
        t.setText("Get Started");
        w.setVisibility(View.VISIBLE);
        x.setBackgroundColor(ContextCompat.getColor(this, R.color.colorPrimary));
        q.setInactiveIndicatorColor(R.color.grey_600);
        q.setActiveIndicatorColor(R.color.colorPrimaryDark);
        A = slidesList;

        c.m.a.a.b_2 pagerAdapter = s = new c.m.a.a.b_2(slidesList, q(), A(0, this), null);
        c.m.a.a.i.a_2 pageTransformer = new c.m.a.a.i.a_2(r, pagerAdapter);
        y = pageTransformer;
        // scale up the page that is currently shown
        if (!pageTransformer.e) {
            c.m.a.a.i.a_2.a_3 pageProvider = pageTransformer.c;
            int currentItem = pageTransformer.b.getCurrentItem();
            FrameLayout layout = ((c.m.a.a.b_2) pageProvider).k(currentItem);
            if (layout != null) {
                layout.animate().scaleY(1.1F);
                layout.animate().scaleX(1.1F);
            }
        }
        pageTransformer.e = true;
        r.setAdapter(s);
        r.setPageTransformer(false, y);
        q.setPageIndicators(slidesList.size());
    }

    @Override
    public void onFinishButtonPressed() {
        MyApplication.getInstance().setIntroStatus(true);
        openSecurityQuestion();
        finish();
    }

    public final void openSecurityQuestion() {

        Intent intent = new Intent(this, SecurityQuestionActivity.class);
        startActivity(intent);
    }
}
