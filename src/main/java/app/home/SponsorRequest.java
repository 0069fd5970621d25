/*
 * A Volley JSON object request for the sponsor list, which carries the same fixed headers on every
 * send.
 */
package app.home;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SponsorRequest extends JsonObjectRequest {

    public SponsorRequest(HomeFragment homeFragment, int method, String url, JSONObject jsonRequest, Response.Listener listener, Response.ErrorListener errorListener) {

        // The body passed to the parent is always null, whatever jsonRequest holds.
        super(method, url, null, listener, errorListener);
    }

    @Override
    public Map getHeaders() throws AuthFailureError {
        Map map = new HashMap();
        map.put("Content-Type", "application/json");
        map.put("x-sign", "abcd");
        return map;
    }

}
