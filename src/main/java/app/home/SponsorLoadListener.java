/*
 * Takes the sponsor reply, parses it into SponsorItem objects, caches them in preferences for
 * later days and shows them in HomeFragment's pager.
 */
package app.home;

import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;

import app.data.PreferenceStore;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;

public class SponsorLoadListener implements Response.Listener<JSONObject> {

    public final HomeFragment homeFragment;

    public SponsorLoadListener(HomeFragment fragment){
        this.homeFragment = fragment;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
        // The response object holds the sponsor array under "data".
        ArrayList<SponsorItem> sponsors = new ArrayList<>(Arrays.asList(new Gson().fromJson(jsonObject.optJSONArray("data").toString(), SponsorItem[].class)));
        // Saved so HomeFragment can take the cached list on days outside its refresh list.
        PreferenceStore.saveSponsoredApps(homeFragment.activity, sponsors);
        // sponsorList must be set before setupSponsorPager, which builds the adapter from it.
        homeFragment.sponsorList = sponsors;
        homeFragment.progressBar.setVisibility(View.GONE);
        homeFragment.setupSponsorPager();
    }
}
