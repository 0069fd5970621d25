/*
 * Hides phone contacts by copying each picked contact's name and distinct numbers into a local
 * SQLite store through ContactsDbHelper, then deleting the contact from the system contacts
 * provider. The add button starts a contact pick with request code 1, and onActivityResult does
 * the copy, refreshes the list and deletes the original. Each row of the list has a delete action,
 * which only removes the local copy after confirmation, and an unhide action, which writes a new
 * system contact in one batch and then removes the local copy. database, contacts and adapter are
 * shared by all of these paths. Every change ends by reloading contacts from the database and
 * refilling the adapter's list in place.
 */
package hide.photos.videos.vault;

import android.Manifest;
import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.ContactOptionsClickListener;
import app.data.Contact;
import app.data.ContactNumber;
import app.data.ContactsDbHelper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.crowdfire.cfalertdialog.CFAlertDialog;
import com.facebook.ads.NativeAdLayout;
import com.gummybutton.GummyButton;

import java.util.ArrayList;
import java.util.List;

public class HideContactActivity extends AppCompatActivity {
    /**
     * Created in onCreate; every other method here reads or writes through it, so none of them can
     * run before onCreate.
     */
    public ContactsDbHelper database;
    /**
     * Reloaded from the database after each change; the adapter keeps its own list reference and
     * only has that list's contents replaced.
     */
    public List<Contact> contacts;
    public ContactAdapter adapter;
    public RecyclerView recyclerView;
    public GummyButton backButton;
    public GummyButton helpButton;
    public GummyButton addButton;
    public RelativeLayout noContactsLayout;
    /**
     * Filled by the unhide action with the stored numbers of the contact being restored.
     */
    public List<ContactNumber> phoneNumbers;

    /**
     * Both tables share one key: contactsnumber.contactid holds the contacts row id that
     * onActivityResult assigned when it saved the contact, so this removes the name row and every
     * number saved with it. The system contact is not touched here; for a hidden contact it was
     * already deleted when it was hidden.
     */
    public void deleteContact(int id) {
        SQLiteDatabase db = database.getWritableDatabase();
        db.delete("contacts", "id = ?",
                new String[]{String.valueOf(id)});
        db.close();
        SQLiteDatabase db2 = database.getWritableDatabase();
        db2.delete("contactsnumber", "contactid = ?",
                new String[]{String.valueOf(id)});
        db2.close();
        // Refresh sequence used after every change: reload, show the empty-state layout when the
        // list has no rows, refill the adapter's list and redraw.
        contacts = database.getContacts();
        if (contacts.size() <= 0) noContactsLayout.setVisibility(View.VISIBLE);
        else noContactsLayout.setVisibility(View.GONE);
        adapter.contacts.clear();
        adapter.contacts.addAll(contacts);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one passed by the add button's pick intent, and -1 is
        // Activity.RESULT_OK; a cancelled pick or any other code returns without changes.
        switch (requestCode) {
            case 1:
                if (resultCode == -1) {
                    // Reads the picked row from the Contacts table, from which the
                    // has_phone_number, lookup and display_name columns are taken.
                    Cursor cursor = getContentResolver().query(data.getData(), null, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        // Only contacts whose has_phone_number is "1" are hidden; any other
                        // contact gets a toast, and nothing is stored or deleted.
                        if (cursor.getString(cursor.getColumnIndex("has_phone_number"))
                                .equalsIgnoreCase("1")) {

                            /*Saving the contact*/
                            String lookupKey = cursor.getString(cursor.getColumnIndexOrThrow("lookup"));
                            String name = cursor.getString(cursor.getColumnIndex("display_name"));
                            SQLiteDatabase db = database.getWritableDatabase();
                            ContentValues values = new ContentValues();
                            values.put("name", name);
                            // The returned row id becomes the contactid that links each number
                            // below to this contact; getNumbers and deleteContact look numbers up
                            // by it.
                            long newRowId = db.insert("contacts", null, values);
                            db.close();


                            /*Fetching phone numbers of the contact*/
                            boolean isValid;
                            List<String> numbers = new ArrayList<>();
                            // Selects every Phone row that carries the same lookup key; the data1
                            // column read below is Phone.NUMBER.
                            Cursor cursor2 = this.getContentResolver().query(Phone.CONTENT_URI, null, "lookup=?", new String[]{lookupKey}, Phone.DISPLAY_NAME + " COLLATE LOCALIZED ASC");
                            if (cursor2 != null) {
                                // The do-while reads the first row before testing moveToNext,
                                // which relies on the row check above having found a phone number.
                                cursor2.moveToFirst();
                                do {
                                    String number = cursor2.getString(cursor2.getColumnIndex("data1"));
                                    // isValid is true when the number was already collected, and
                                    // then the row is skipped. Matching is by exact string, so
                                    // rows "123", "123", "456" store two numbers, while "+1 123"
                                    // and "123" would both be stored.
                                    isValid = numbers.contains(number);
                                    if (!isValid) {
                                        numbers.add(number);
                                        SQLiteDatabase db2 = database.getWritableDatabase();
                                        ContentValues values2 = new ContentValues();
                                        values2.put("contactid", Integer.valueOf((int) newRowId));
                                        values2.put("number", number);
                                        db2.insert("contactsnumber", null, values2);
                                        db2.close();
                                    }
                                } while (cursor2.moveToNext());
                                cursor2.close();
                            }


                            /*Recyclerview*/
                            contacts = database.getContacts();
                            if (contacts.size() <= 0) noContactsLayout.setVisibility(View.VISIBLE);
                            else noContactsLayout.setVisibility(View.GONE);
                            adapter.contacts.clear();
                            adapter.contacts.addAll(contacts);
                            adapter.notifyDataSetChanged();


                            /*Delete real contact*/
                            Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, lookupKey);
                            getContentResolver().delete(uri, null, null);

                            // An interstitial is shown after each contact that is hidden this way.
                            MyApplication.getInstance().showInterstitialAd();

                        } else
                            Toast.makeText(getApplicationContext(), "Contact has no phone number", Toast.LENGTH_SHORT).show();
                        cursor.close();
                    }
                    return;
                }
                return;

            default:
                return;
        }
    }

    @Override
    public void onBackPressed() {
        ScreenExitHelper.onScreenExit();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 1 and 1024 are Window.FEATURE_NO_TITLE and LayoutParams.FLAG_FULLSCREEN, the same as in
        // HomeActivity; the window feature has to be requested before setContentView adds content.
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hide_contact);
        /*Load Native add for this activity*/
        MyApplication.getInstance().loadNativeBannerAd((NativeAdLayout) findViewById(R.id.native_ad_container));

        /*Back button*/
        backButton = (GummyButton) findViewById(R.id.iv_back);
        backButton.setAction(new GummyButton.Action() {
            @Override
            public void onAction(MotionEvent motionEvent) {
                onBackPressed();
            }
        });

        /*Help button*/
        helpButton = (GummyButton) findViewById(R.id.iv_help);
        helpButton.setAction(new GummyButton.Action() {
            @Override
            public void onAction(MotionEvent motionEvent) {
                CFAlertDialog.DialogParams params = new CFAlertDialog.DialogParams();
                params.context = HideContactActivity.this;
                params.dialogStyle = CFAlertDialog.CFAlertStyle.BOTTOM_SHEET;
                params.title = "Note";
                params.cancelable = true;
                params.message = "Please unhide all your hidden contacts before uninstalling this app. Not doing so may cause permanent deletion of all hidden contacts!";
                params.textGravity = Gravity.CENTER;
                params.buttons.add(new CFAlertDialog.CFAlertActionButton(params.context, "Ok", getResources().getColor(R.color.White),
                        getResources().getColor(R.color.cfdialog_positive_button_color),
                        CFAlertDialog.CFAlertActionStyle.POSITIVE,
                        CFAlertDialog.CFAlertActionAlignment.JUSTIFIED,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }));
                CFAlertDialog alertDialog;
                // A nonzero params.theme selects the themed constructor; the params are attached
                // to the dialog before show() is called. The same construction is repeated for the
                // delete confirmation.
                if (params.theme == 0) alertDialog = new CFAlertDialog(params.context);
                else alertDialog = new CFAlertDialog(params.context, params.theme);
                alertDialog.setOnDismissListener(params.onDismissListener);
                alertDialog.params = params;
                alertDialog.show();
            }
        });


        /*Ask permissions*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED))
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS}, 1888);


        /*List of contacts*/
        database = new ContactsDbHelper(this);
        contacts = database.getContacts();
        addButton = (GummyButton) findViewById(R.id.fab);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        noContactsLayout = (RelativeLayout) findViewById(R.id.lout_no_contacts);
        if (contacts.size() <= 0) noContactsLayout.setVisibility(View.VISIBLE);
        else noContactsLayout.setVisibility(View.GONE);
        // The adapter starts with the same list object as this.contacts; later refreshes reassign
        // this.contacts but refill the adapter's list in place.
        adapter = new ContactAdapter(contacts, new EmptyContactListener());
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        addButton.setAction(new GummyButton.Action() {
            @Override
            public void onAction(MotionEvent motionEvent) {
                // ACTION_PICK on Contacts.CONTENT_URI returns the chosen contact's URI in
                // data.getData(), which case 1 of onActivityResult queries.
                startActivityForResult(new Intent("android.intent.action.PICK",
                        ContactsContract.Contacts.CONTENT_URI), 1);
            }
        });
    }

    /**
     * Carries an empty label and a reference to the enclosing activity; it is passed to the
     * adapter, which hands it to each row's ContactOptionsClickListener.
     */
    public class EmptyContactListener implements ContactListener {
        public String label = "";
        public HideContactActivity contactActivity = HideContactActivity.this;
    }

    public interface ContactListener {

    }


    /**
     * Raw RecyclerView.Adapter, so onBindViewHolder casts every holder to ContactViewHolder.
     */
    public class ContactAdapter extends RecyclerView.Adapter {
        public final ContactListener listener;
        public List<Contact> contacts;

        /**
         * Holders are reused across rows: contact is set again on each bind, and the button
         * actions read it at click time, so they always act on the row that is currently bound.
         */
        public class ContactViewHolder extends RecyclerView.ViewHolder {
            public int position;
            public Contact contact;
            public TextView nameView;
            public GummyButton deleteButton;
            public GummyButton unhideButton;

            public ContactViewHolder(View view) {
                super(view);
                nameView = (TextView) view.findViewById(R.id.txt_contact_name);
                deleteButton = (GummyButton) view.findViewById(R.id.iv_delete);
                deleteButton.setAction(new GummyButton.Action() {
                    @Override
                    public void onAction(MotionEvent motionEvent) {
                        // Delete confirmation: "Delete" removes only the local copy through
                        // deleteContact, and since hiding already deleted the system contact the
                        // entry is then gone for good; "No" only dismisses.
                        CFAlertDialog.DialogParams params = new CFAlertDialog.DialogParams();
                        params.context = HideContactActivity.this;
                        params.dialogStyle = CFAlertDialog.CFAlertStyle.BOTTOM_SHEET;
                        params.title = "Confirmation...!";
                        params.cancelable = true;
                        params.message = "This action will permanently delete selected contact, are you sure you want to delete this contact?";
                        params.textGravity = Gravity.CENTER;
                        params.buttons.add(new CFAlertDialog.CFAlertActionButton(params.context, "Delete", getResources().getColor(R.color.White),
                                getResources().getColor(R.color.cfdialog_negative_button_color),
                                CFAlertDialog.CFAlertActionStyle.NEGATIVE,
                                CFAlertDialog.CFAlertActionAlignment.JUSTIFIED,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        int id = contact.id;
                                        deleteContact(id);
                                    }
                                }));
                        params.buttons.add(new CFAlertDialog.CFAlertActionButton(params.context, "No", getResources().getColor(R.color.White),
                                getResources().getColor(R.color.cfdialog_positive_button_color),
                                CFAlertDialog.CFAlertActionStyle.POSITIVE,
                                CFAlertDialog.CFAlertActionAlignment.JUSTIFIED,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }));
                        CFAlertDialog alertDialog;
                        if (params.theme == 0) alertDialog = new CFAlertDialog(params.context);
                        else alertDialog = new CFAlertDialog(params.context, params.theme);
                        alertDialog.setOnDismissListener(params.onDismissListener);
                        alertDialog.params = params;
                        alertDialog.show();
                    }
                });

                unhideButton = (GummyButton) view.findViewById(R.id.iv_unhide);
                unhideButton.setAction(new GummyButton.Action() {
                    @Override
                    public void onAction(MotionEvent motionEvent) {
                        // Restores the contact by reading its stored numbers and building one
                        // batch that recreates it in the system contacts provider.
                        int id = contact.id;
                        phoneNumbers = database.getNumbers(id);
                        String displayName = contact.name;
                        List<ContactNumber> numbers = phoneNumbers;
                        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
                        // ops is still empty here, so this is 0, the index of the raw-contact
                        // insert whose new id the later rows take through back-references.
                        int backRefNumber = ops.size();

                        // Null account type and name create a raw contact that is not tied to any
                        // account.
                        ops.add(ContentProviderOperation
                                .newInsert(RawContacts.CONTENT_URI)
                                .withValue(RawContacts.ACCOUNT_TYPE, null)
                                .withValue(RawContacts.ACCOUNT_NAME, null)
                                .build());

                        ops.add(ContentProviderOperation
                                .newInsert(Data.CONTENT_URI)
                                .withValueBackReference(StructuredName.RAW_CONTACT_ID, backRefNumber)
                                .withValue(Data.MIMETYPE, StructuredName.CONTENT_ITEM_TYPE)
                                .withValue(StructuredName.DISPLAY_NAME, displayName)
                                .build());

                        // One Phone row per stored number, each typed as mobile because only the
                        // number string was saved. Two stored numbers give four operations: raw
                        // contact, name, phone, phone, all pointing back to index 0.
                        for (ContactNumber phoneNumber : numbers) {
                            ops.add(ContentProviderOperation
                                    .newInsert(Data.CONTENT_URI)
                                    .withValueBackReference(Phone.RAW_CONTACT_ID, backRefNumber)
                                    .withValue(Data.MIMETYPE, Phone.CONTENT_ITEM_TYPE)
                                    .withValue(Phone.NUMBER, phoneNumber.number)
                                    .withValue(Phone.TYPE, Phone.TYPE_MOBILE)
                                    .build());
                        }
                        try {
                            // com.android.contacts is the contacts provider authority; applyBatch
                            // can throw RemoteException or OperationApplicationException, and
                            // either one is logged while the local copy is kept.
                            getContentResolver().applyBatch("com.android.contacts", ops);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return;
                        }
                        // Removes the hidden copy and refreshes the list once the contact is
                        // written back; a refused batch keeps it.
                        deleteContact(id);
                    }
                });

            }
        }

        public ContactAdapter(List<Contact> contacts, ContactListener contactListener) {
            this.contacts = contacts;
            listener = contactListener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row view itself.
            return new ContactViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.contact_list_row, parent, false));
        }

        @Override
        public int getItemCount() {
            return contacts.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // Stores the position and contact on the holder for the button actions, and hands the
            // whole row's clicks to ContactOptionsClickListener together with the holder, listener
            // and contact.
            ContactViewHolder holder = (ContactViewHolder) viewHolder;
            holder.position = position;
            holder.contact = contacts.get(position);
            Contact contact = contacts.get(position);
            ContactListener contactListener = listener;

            holder.nameView.setText(contact.name);
            holder.itemView.setOnClickListener(new ContactOptionsClickListener(holder, contactListener, contact));
        }
    }
}
