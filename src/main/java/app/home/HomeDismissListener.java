/*
 * Dialog button handler that only dismisses the dialog; the HomeActivity passed to the constructor
 * is not stored.
 */
package app.home;

import android.content.DialogInterface;

import hide.photos.videos.vault.HomeActivity;

public class HomeDismissListener implements DialogInterface.OnClickListener {

    public HomeDismissListener(HomeActivity homeActivity){

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
