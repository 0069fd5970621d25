package app.home;

import android.view.Gravity;
import android.view.View;

import app.data.Contact;
import hide.photos.videos.vault.HideContactActivity;
import hide.photos.videos.vault.R;

/**
 * Row click handler. It loads the tapped contact's numbers and shows a dialog with Message and
 * Call actions.
 */
public class ContactOptionsClickListener implements View.OnClickListener {

    public final Contact contactEntry;
    public final HideContactActivity.ContactListener contactRef;

    /**
     * Assumes the listener is a HideContactActivity.EmptyContactListener; every use below casts it
     * to that type.
     */
    public ContactOptionsClickListener(HideContactActivity.ContactAdapter.ContactViewHolder viewHolder, HideContactActivity.ContactListener listener, Contact contact){
        this.contactRef = listener;
        this.contactEntry = contact;
    }

    @Override
    public void onClick(View view) {

        c.e.a.j.b_2 textAlignment = c.e.a.j.b_2.JUSTIFIED;
        c.e.a.j.d_2 buttonStyle = c.e.a.j.d_2.POSITIVE;

        ((HideContactActivity.EmptyContactListener)contactRef).contactActivity.phoneNumbers = ((HideContactActivity.EmptyContactListener)contactRef).contactActivity.database.getNumbers(contactEntry.id);

        ((HideContactActivity.EmptyContactListener)contactRef).label = "";

        // Numbers are fetched again on each tap. label is cleared first, so a contact with no
        // numbers leaves it empty rather than keeping the previous contact's number. Only the
        // first number is used.
        if(((HideContactActivity.EmptyContactListener)contactRef).contactActivity.phoneNumbers.size()>0){
            ((HideContactActivity.EmptyContactListener)contactRef).label =  new StringBuilder(((HideContactActivity.EmptyContactListener)contactRef).label).append(((HideContactActivity.EmptyContactListener)contactRef).contactActivity.phoneNumbers.get(0).number).toString();
        }

        // bottom sheet showing the contact's first number with message and call actions
        c.e.a.j.f confirmationDialogBuilder = new c.e.a.j.f(null);
        confirmationDialogBuilder.a = ((HideContactActivity.EmptyContactListener)contactRef).contactActivity;
        confirmationDialogBuilder.m = c.e.a.j.e_2.BOTTOM_SHEET;
        confirmationDialogBuilder.g = contactEntry.name;
        confirmationDialogBuilder.v = true;
        confirmationDialogBuilder.f = ((HideContactActivity.EmptyContactListener)contactRef).label;
        confirmationDialogBuilder.j_2 = Gravity.CENTER;

        // The Sms and Dial listeners hold the same listener object and read label when clicked,
        // not when built. They act on whichever contact was tapped last.
        confirmationDialogBuilder.t.add(new c.e.a.j.c_2(confirmationDialogBuilder.a, "Message",
                ((HideContactActivity.EmptyContactListener)contactRef).contactActivity.getResources().getColor(R.color.White),
                ((HideContactActivity.EmptyContactListener)contactRef).contactActivity.getResources().getColor(R.color.cfdialog_positive_button_color),
                buttonStyle, textAlignment, new SmsClickListener((HideContactActivity.EmptyContactListener)contactRef)));

        confirmationDialogBuilder.t.add(new c.e.a.j.c_2(confirmationDialogBuilder.a, "Call",
                ((HideContactActivity.EmptyContactListener)contactRef).contactActivity.getResources().getColor(R.color.White),
                ((HideContactActivity.EmptyContactListener)contactRef).contactActivity.getResources().getColor(R.color.cfdialog_positive_button_color),
                buttonStyle, textAlignment, new DialCallListener((HideContactActivity.EmptyContactListener)contactRef)));

        c.e.a.j confirmationDialog;
        if (confirmationDialogBuilder.i == 0) {
            confirmationDialog = new c.e.a.j(confirmationDialogBuilder.a, null);
        } else {
            confirmationDialog = new c.e.a.j(confirmationDialogBuilder.a, confirmationDialogBuilder.i, null);
        }
        confirmationDialog.setOnDismissListener(confirmationDialogBuilder.u);
        confirmationDialog.e = confirmationDialogBuilder;
        confirmationDialog.show();


    }
}
