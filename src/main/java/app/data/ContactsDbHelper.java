/*
 * Keeps a local SQLite database of contacts and their phone numbers in two tables. The only link
 * between them is a contact id column in the numbers table. The Android open-helper base calls
 * onCreate on the first open and onUpgrade when the version constant rises. The two read methods
 * each open the database through that base and map cursor rows into Contact or ContactNumber
 * objects.
 */
package app.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class ContactsDbHelper extends SQLiteOpenHelper {
 
	// Database Version
	private static final int DATABASE_VERSION = 1;
 
	// Database Name
	private static final String DATABASE_NAME = "contactsManager";
 
	// Contacts table name
	private static final String TABLE_CONTACTS = "contacts";
	
	// Phone numbers table name
	private static final String TABLE_NUMBERS = "contactsnumber";
	
	// Contacts Table Columns names
	private static final String KEY_ID = "id";
	private static final String KEY_NAME = "name";
	
	// Phone numbers Table Columns names
	private static final String KEY_CONTACTID = "contactid";
	private static final String KEY_NUMBER = "number";
	
		
	public ContactsDbHelper(Context context) {
		// Passing null uses the default cursor factory. The version number decides whether
		// onCreate or onUpgrade runs when the database is first opened.
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	// Creating Tables
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Both tables use an INTEGER PRIMARY KEY id, which SQLite fills in itself when an insert
		// leaves it out.
		String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "("
				+ KEY_ID + " INTEGER PRIMARY KEY," + KEY_NAME + " TEXT" + 
				 ")";
		

	    // contactid is a plain INTEGER with no foreign-key constraint, so a number row can exist
	    // without a matching contact row.
	    String CREATE_NUMBERS_TABLE = "CREATE TABLE " + TABLE_NUMBERS + "("
				+ KEY_ID + " INTEGER PRIMARY KEY," + KEY_CONTACTID + " INTEGER," + KEY_NUMBER + " TEXT" +
				 ")";		
		db.execSQL(CREATE_CONTACTS_TABLE);
		db.execSQL(CREATE_NUMBERS_TABLE);
	}
 
	// Upgrading database
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drop older table if existed
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS);
		// Dropping and recreating both tables discards every stored contact and number, so any
		// version bump starts from empty tables.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NUMBERS);
		 
		// Create tables again
		onCreate(db);
	}
	
	// Getting All Contacts
    public List<Contact> getContacts() {
        List<Contact> contactList = new ArrayList<Contact>();

        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS;
 
        // A writable handle is opened even though this method only reads. The first open can run
        // onCreate or onUpgrade.
        SQLiteDatabase db = this.getWritableDatabase();
        // SELECT * returns columns in table order, so index 0 is id and index 1 is name, which
        // matches the reads below.
        Cursor cursor = db.rawQuery(selectQuery, null);
 
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            // moveToFirst is false for an empty table, which skips the loop and returns an empty
            // list rather than null.
            do {
                Contact contact = new Contact("");
                // The id is read as text and parsed back to an int, so a row id of 12 arrives as
                // "12" and becomes 12.
                contact.id = Integer.parseInt(cursor.getString(0));
                contact.name = cursor.getString(1);
              contactList.add(contact);
            } while (cursor.moveToNext());
        }
 
        // closing cursor
        cursor.close();
 
        // returning contacts
        return contactList;
    }
	
	
	//get list of numbers by contact id
	public List<ContactNumber> getNumbers(int contactId) {
        List<ContactNumber> contactList = new ArrayList<ContactNumber>();
 
        SQLiteDatabase db = this.getReadableDatabase();
 
        // Columns are requested in the order id, contactid, number, which fixes the indices 0, 1
        // and 2 read below. The contact id is bound as a ? argument, so contactId 5 is passed as
        // "5".
        Cursor cursor = db.query(TABLE_NUMBERS, new String[] { KEY_ID,KEY_CONTACTID, KEY_NUMBER }, KEY_CONTACTID + "=?",
                new String[] { String.valueOf(contactId) }, null, null, null, null);
        
        
        // If no rows match, moveToFirst is false and an empty list is returned.
        if (cursor.moveToFirst()) {
            do {
            	ContactNumber contactNumber = new ContactNumber(0, 0, "");
                contactNumber.contactId = Integer.parseInt(cursor.getString(0));
                contactNumber.contactId = Integer.parseInt(cursor.getString(1));
                contactNumber.number = cursor.getString(2);
                // Adding contact to list
                contactList.add(contactNumber);
            } while (cursor.moveToNext());
        }

        cursor.close();
        // return contact list
        return contactList;
    }	
 	
}
