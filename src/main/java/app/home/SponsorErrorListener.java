/*
 * On a failed sponsor request it only hides HomeFragment's progress bar, so the pager stays empty
 * and nothing is retried.
 */
package app.home;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SponsorErrorListener implements Response.ErrorListener {

    public final HomeFragment homeFragment;

    public SponsorErrorListener(HomeFragment fragment){
        this.homeFragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        homeFragment.progressBar.setVisibility(View.GONE);
    }
}
