/*
 * Dialog button handler for the vault screen that only closes the dialog; the item click listener
 * given to it is not kept.
 */
package app.home;

import android.content.DialogInterface;

import hide.photos.videos.vault.MainVaultActivity;

public class VaultDismissListener implements DialogInterface.OnClickListener {

    public VaultDismissListener(MainVaultActivity.ItemClickListener itemClickListener){

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
