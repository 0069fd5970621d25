package app.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import c.j.b.j;
import c.j.b.p;
import c.j.b.q;
import c.j.b.w;

import app.home.SponsorItem;

import java.io.EOFException;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Static helpers over the "MY_PREF" sponsor list, the default preferences and "DialerVault".
 */
@SuppressLint("NewApi")
public class PreferenceStore {

    /**
     * Returns null when the key is absent or the parse yields nothing. Otherwise returns a new
     * mutable list.
     */
    public static ArrayList<SponsorItem> loadSponsoredApps(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("MY_PREF", Context.MODE_PRIVATE);
        String json;
        if(prefs.contains("SPONSOREDAPPSETAILS")){
            json = prefs.getString("SPONSOREDAPPSETAILS",null);
        }else {
           return null;
        }

        j gson = new j();
        Object parsed = null;
        if (json != null) {
            StringReader stringReader = new StringReader(json);
            c.j.b.e0.a_2 reader = new c.j.b.e0.a_2(stringReader);
            boolean oldLenient = gson.j;
            reader.c_4 = oldLenient;
            // The reader flag is forced true for the parse and reset to the saved value in
            // finally.
            reader.c_4 = true;
            // an empty document yields null instead of an error
            boolean isEmpty = true;
            try {
                reader.v();
                // Cleared only once reader.v() has returned. An EOFException before that means
                // empty input, which gives null. One after that is an error.
                isEmpty = false;
                parsed = gson.b(new c.j.b.d0.a_2<>(SponsorItem[].class)).a(reader);
            } catch (EOFException e) {
                if (!isEmpty) {
                    throw new w(e);
                }
            } catch (IllegalStateException e) {
                throw new w(e);
            } catch (IOException e) {
                throw new w(e);
            } catch (AssertionError e) {
                AssertionError error = new AssertionError("AssertionError (GSON 2.8.6): " + e.getMessage());
                error.initCause(e);
                throw error;
            } finally {
                reader.c_4 = oldLenient;
            }
            // Once a value has been parsed, the reader must be at END_DOCUMENT. Trailing content
            // such as "[] x" is rejected.
            if (parsed != null) {
                try {
                    if (reader.v() != c.j.b.e0.b_2.END_DOCUMENT) {
                        throw new p("JSON document was not fully consumed.");
                    }
                } catch (c.j.b.e0.d_2 e) {
                    throw new w(e);
                } catch (IOException e) {
                    throw new p(e);
                }
            }
        }
        SponsorItem[] sponsorItems = SponsorItem[].class.cast(parsed);
        ArrayList<SponsorItem> list;


        if(sponsorItems == null){

            list = null;
        }else {
            List<SponsorItem> sponsorItemList = Arrays.asList(sponsorItems);
            // Arrays.asList is fixed-size, so it is copied into an ArrayList that callers can
            // change.
            list = new ArrayList<>(sponsorItemList);
        }

        return list;

    }

    public static void saveSponsoredApps(Context context,ArrayList<SponsorItem> sponsorItemArrayList) {
        SharedPreferences prefs = context.getSharedPreferences("MY_PREF", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        j gson = new j();

        String json = null;
        // A null list is still written, so the key exists after any save.
        if(sponsorItemArrayList == null){
            StringWriter writer = new StringWriter();
            try {
                gson.e(q.a, gson.d(writer));
            } catch (IOException e) {
                throw new p(e);
            }
            json = writer.toString();
        }
        else {
            StringWriter writer = new StringWriter();
            try {
                // Written using the list's runtime class and read back in loadSponsoredApps as
                // SponsorItem[].
                gson.f(sponsorItemArrayList, sponsorItemArrayList.getClass(), gson.d(writer));
            } catch (IOException e) {
                throw new p(e);
            }
            json = writer.toString();
        }

        editor.putString("SPONSOREDAPPSETAILS", json);
        editor.apply();
        editor.commit();
    }

    /**
     * Returns "" both when the key is missing and when reading fails. The latter includes a
     * non-string value, which makes getString throw ClassCastException.
     */
    public static String getDefaultPreference(Context context,String key){
        try {
            return PreferenceManager.getDefaultSharedPreferences(context).getString(key, "") ;
        } catch (Exception e) {
            Log.e("getCurrentPass", "getCurrentPass");
            return "";
        }

    }
    /**
     * Returns null when no answer has been stored.
     */
    public static String getSecurityAnswer(Context context){

        SharedPreferences prefs =context.getSharedPreferences("DialerVault", Context.MODE_PRIVATE);

        return prefs.getString("SecurityAnswer",null);
    }

}
