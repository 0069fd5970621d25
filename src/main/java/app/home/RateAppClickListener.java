/*
 * Sends the user to this app's store listing when the dialog button is pressed.
 */
package app.home;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import hide.photos.videos.vault.HomeActivity;

public class RateAppClickListener implements DialogInterface.OnClickListener {

    public final HomeActivity homeActivity;

    public RateAppClickListener(HomeActivity homeActivity){
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        dialogInterface.dismiss();

        // The market: URI needs an installed store app. When none handles it, startActivity throws
        // ActivityNotFoundException, and the web listing opens in a browser instead.
        try {
            homeActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + homeActivity.getPackageName())));
        } catch (ActivityNotFoundException anfe) {
            homeActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + homeActivity.getPackageName())));
        }

    }
}
