/*
 * Opens the phone's dialer with the number that ContactOptionsClickListener stored in the shared
 * listener's label.
 */
package app.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import hide.photos.videos.vault.HideContactActivity;

public class DialCallListener implements DialogInterface.OnClickListener {

    public final HideContactActivity.EmptyContactListener contactRef;

    public DialCallListener(HideContactActivity.EmptyContactListener emptyContactListener){
        this.contactRef = emptyContactListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        dialogInterface.dismiss();

        // ACTION_DIAL only fills in the dialer; the user still places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        // Encoding keeps characters such as + or # from being read as URI syntax; an empty label
        // gives a bare tel: URI.
        String uri = "tel:" + Uri.encode(contactRef.label);
        intent.setData(Uri.parse(uri));
        contactRef.contactActivity.startActivity(intent);

    }
}
