/*
 * Opens a messaging app addressed to the number that ContactOptionsClickListener put in the shared
 * listener's label.
 */
package app.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import hide.photos.videos.vault.HideContactActivity;

public class SmsClickListener implements DialogInterface.OnClickListener {

    public final HideContactActivity.EmptyContactListener contactRef;

    public SmsClickListener(HideContactActivity.EmptyContactListener emptyContactListener){
        this.contactRef = emptyContactListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        dialogInterface.dismiss();

        // fromParts encodes the number as the scheme-specific part, giving an sms: URI with no
        // fragment.
        Intent smsSIntent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", contactRef.label, null));
        contactRef.contactActivity.startActivity(smsSIntent);

    }
}
