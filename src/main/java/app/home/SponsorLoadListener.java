package app.home;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Volley success callback for the sponsor list request; keeps the issuing fragment.
 */
public class SponsorLoadListener implements Response.Listener<JSONObject> {

    public final HomeFragment homeFragment;

    public SponsorLoadListener(HomeFragment fragment){
        this.homeFragment = fragment;
    }

    @Override
    public void onResponse(JSONObject jsonObject) {
    }
}
