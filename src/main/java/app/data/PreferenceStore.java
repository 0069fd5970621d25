/*
 * Reads and writes a few stored values. A sponsored-app list is kept as Gson JSON in the MY_PREF
 * file. A string comes from the default preferences, and an answer string from the DialerVault
 * file. saveSponsoredApps and loadSponsoredApps share one key, so both must agree on that key and
 * on the SponsorItem shape.
 */
package app.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonNull;

import app.home.SponsorItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressLint("NewApi")
public class PreferenceStore {

    public static ArrayList<SponsorItem> loadSponsoredApps(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("MY_PREF", Context.MODE_PRIVATE);
        String json;
        // A missing key returns null without parsing, so callers must handle null as well as an
        // empty list.
        if(prefs.contains("SPONSOREDAPPSETAILS")){
            json = prefs.getString("SPONSOREDAPPSETAILS",null);
        }else {
           return null;
        }

        // A stored JSON null, written when a null list was saved, parses to a null array, so that
        // case also returns null.
        SponsorItem[] sponsorItems = new Gson().fromJson(json, SponsorItem[].class);
        ArrayList<SponsorItem> list;


        if(sponsorItems == null){

            list = null;
        }else {
            // Arrays.asList gives a fixed-size view, so it is copied into an ArrayList that can
            // grow or shrink.
            List<SponsorItem> sponsorItemList = Arrays.asList(sponsorItems);
            list = new ArrayList<>(sponsorItemList);
        }

        return list;

    }

    public static void saveSponsoredApps(Context context,ArrayList<SponsorItem> sponsorItemArrayList) {
        SharedPreferences prefs = context.getSharedPreferences("MY_PREF", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        Gson gson = new Gson();

        String json = null;
        if(sponsorItemArrayList == null){
            // A null list is stored as the JSON text null rather than removing the key, and load
            // reads it back as null.
            json = gson.toJson(JsonNull.INSTANCE);
        }
        else {
            // Serializing with the runtime list class writes a JSON array of the items, which load
            // reads back as SponsorItem[].
            json = gson.toJson(sponsorItemArrayList, sponsorItemArrayList.getClass());
        }

        editor.putString("SPONSOREDAPPSETAILS", json);
        // apply queues an asynchronous write, and the commit after it writes synchronously on the
        // calling thread.
        editor.apply();
        editor.commit();
    }

    public static String getDefaultPreference(Context context,String key){
        try {
            // A missing key yields an empty string. Any exception, for example a non-string value
            // stored under the key, is logged and also yields an empty string.
            return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "") ;
        } catch (Exception e) {
            Log.e("getCurrentPass", "getCurrentPass");
            return "";
        }

    }
    public static String getSecurityAnswer(Context context){

        SharedPreferences prefs =context.getSharedPreferences("DialerVault", Context.MODE_PRIVATE);

        // Returns null when no answer has been stored.
        return prefs.getString("SecurityAnswer",null);
    }

}
