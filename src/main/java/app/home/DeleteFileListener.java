/*
 * Confirms a delete in the vault grid. When the dialog button is pressed, it deletes the file at
 * the stored index and lists the vault folder again. It then gives the grid a new adapter over
 * that listing and shows the empty view when nothing is left. It writes MainVaultActivity's fields
 * directly, reached through the item click listener's mainVaultActivity reference.
 */
package app.home;

import android.content.DialogInterface;
import android.view.View;

import app.ui.gallery.FileGridAdapter;
import hide.photos.videos.vault.MainVaultActivity;

import java.io.File;

public class DeleteFileListener implements DialogInterface.OnClickListener {

    public final MainVaultActivity.ItemClickListener vaultActivity;
    /**
     * Index into vaultFiles as it stood when the dialog was built; the array is replaced right
     * after the delete.
     */
    public final int fileIndex;

    public DeleteFileListener(MainVaultActivity.ItemClickListener vaultActivity, int position){
        this.vaultActivity = vaultActivity;
        this.fileIndex = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface. dismiss();

        ((MainVaultActivity)vaultActivity.mainVaultActivity).vaultFiles[fileIndex].delete();

        ((MainVaultActivity)vaultActivity.mainVaultActivity).vaultDir = new File(new StringBuilder(((MainVaultActivity)vaultActivity.mainVaultActivity).getFilesDir().getAbsolutePath()).append(File.separator).append("DialerVault").append(File.separator).append(((MainVaultActivity)vaultActivity.mainVaultActivity).folderName).toString());

        ((MainVaultActivity)vaultActivity.mainVaultActivity).vaultFiles = ((MainVaultActivity)vaultActivity.mainVaultActivity).vaultDir.listFiles();

        ((MainVaultActivity)vaultActivity.mainVaultActivity).adapter = new FileGridAdapter(((MainVaultActivity)vaultActivity.mainVaultActivity), ((MainVaultActivity)vaultActivity.mainVaultActivity).vaultFiles, ((MainVaultActivity)vaultActivity.mainVaultActivity).mediaType);

        ((MainVaultActivity)vaultActivity.mainVaultActivity).gridView.setAdapter(((MainVaultActivity)vaultActivity.mainVaultActivity).adapter);

            int count = ((MainVaultActivity)vaultActivity.mainVaultActivity).vaultFiles.length;

        ((MainVaultActivity)vaultActivity.mainVaultActivity).emptyView.setVisibility(count <=0 ? View.VISIBLE : View.GONE );
    }
}
