/*
 * Dialog button handler that closes the dialog and then finishes HomeActivity, leaving the home
 * screen.
 */
package app.home;

import android.content.DialogInterface;

import hide.photos.videos.vault.HomeActivity;

public class ExitClickListener implements DialogInterface.OnClickListener {

    public final HomeActivity homeActivity;

    public ExitClickListener(HomeActivity homeActivity){
        this.homeActivity = homeActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        homeActivity.finish();
    }
}
