/*
 * Handles a tap on a contact row by loading that contact's phone numbers from the activity's
 * database and showing a bottom-sheet dialog with the first number and Message and Call buttons.
 * The listener passed in must be a HideContactActivity.EmptyContactListener, or each cast below
 * throws. Its label field carries the chosen number to SmsClickListener and DialCallListener,
 * which read it when a button is tapped. The number list is stored on the activity.
 */
package app.home;

import android.view.Gravity;
import android.view.View;

import com.crowdfire.cfalertdialog.CFAlertDialog;

import app.data.Contact;
import hide.photos.videos.vault.HideContactActivity;
import hide.photos.videos.vault.R;

public class ContactOptionsClickListener implements View.OnClickListener {

    public final Contact contactEntry;
    public final HideContactActivity.ContactListener contactRef;

    public ContactOptionsClickListener(HideContactActivity.ContactAdapter.ContactViewHolder viewHolder, HideContactActivity.ContactListener listener, Contact contact){
        this.contactRef = listener;
        this.contactEntry = contact;
    }

    @Override
    public void onClick(View view) {

        CFAlertDialog.CFAlertActionAlignment textAlignment = CFAlertDialog.CFAlertActionAlignment.JUSTIFIED;
        CFAlertDialog.CFAlertActionStyle buttonStyle = CFAlertDialog.CFAlertActionStyle.POSITIVE;

        ((HideContactActivity.EmptyContactListener)contactRef).contactActivity.phoneNumbers = ((HideContactActivity.EmptyContactListener)contactRef).contactActivity.database.getNumbers(contactEntry.id);

        ((HideContactActivity.EmptyContactListener)contactRef).label = "";

        // Only the first stored number is shown and passed on, so a contact with numbers A and B
        // shows and dials A.
        if(((HideContactActivity.EmptyContactListener)contactRef).contactActivity.phoneNumbers.size()>0){
            ((HideContactActivity.EmptyContactListener)contactRef).label =  new StringBuilder(((HideContactActivity.EmptyContactListener)contactRef).label).append(((HideContactActivity.EmptyContactListener)contactRef).contactActivity.phoneNumbers.get(0).number).toString();
        }

        // bottom sheet showing the contact's first number with message and call actions
        CFAlertDialog.DialogParams confirmationDialogParams = new CFAlertDialog.DialogParams();
        confirmationDialogParams.context = ((HideContactActivity.EmptyContactListener)contactRef).contactActivity;
        confirmationDialogParams.dialogStyle = CFAlertDialog.CFAlertStyle.BOTTOM_SHEET;
        confirmationDialogParams.title = contactEntry.name;
        confirmationDialogParams.cancelable = true;
        confirmationDialogParams.message = ((HideContactActivity.EmptyContactListener)contactRef).label;
        confirmationDialogParams.textGravity = Gravity.CENTER;

        // Both buttons get the same shared listener, so each reads whatever label holds when it is
        // tapped.
        confirmationDialogParams.buttons.add(new CFAlertDialog.CFAlertActionButton(confirmationDialogParams.context, "Message",
                ((HideContactActivity.EmptyContactListener)contactRef).contactActivity.getResources().getColor(R.color.White),
                ((HideContactActivity.EmptyContactListener)contactRef).contactActivity.getResources().getColor(R.color.cfdialog_positive_button_color),
                buttonStyle, textAlignment, new SmsClickListener((HideContactActivity.EmptyContactListener)contactRef)));

        confirmationDialogParams.buttons.add(new CFAlertDialog.CFAlertActionButton(confirmationDialogParams.context, "Call",
                ((HideContactActivity.EmptyContactListener)contactRef).contactActivity.getResources().getColor(R.color.White),
                ((HideContactActivity.EmptyContactListener)contactRef).contactActivity.getResources().getColor(R.color.cfdialog_positive_button_color),
                buttonStyle, textAlignment, new DialCallListener((HideContactActivity.EmptyContactListener)contactRef)));

        CFAlertDialog confirmationDialog;
        // A theme of 0 picks the constructor that takes no theme; any other value is passed
        // through.
        if (confirmationDialogParams.theme == 0) {
            confirmationDialog = new CFAlertDialog(confirmationDialogParams.context);
        } else {
            confirmationDialog = new CFAlertDialog(confirmationDialogParams.context, confirmationDialogParams.theme);
        }
        confirmationDialog.setOnDismissListener(confirmationDialogParams.onDismissListener);
        confirmationDialog.params = confirmationDialogParams;
        confirmationDialog.show();


    }
}
