/*
 * Drives HideContactActivity through its own buttons and dialogs, against FakeContactsProvider
 * registered under the contacts authority. The phone book starts with Ann, who has two numbers,
 * and Bob, who has none. Each pick goes through the Add button, feeds back a contacts/KEY result
 * and idles the main looper. Checks then read the activity's database, the provider's recorded
 * deletes and inserts, and the texts on screen or in the latest dialog.
 */
package hide.photos.videos.vault;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract.*;
import android.provider.ContactsContract.CommonDataKinds.*;
import android.view.View;

import app.data.Contact;
import app.data.ContactNumber;

import com.facebook.ads.AudienceNetworkActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.*;

import java.util.*;

/** Hidden contacts, from the home screen's Contacts button, with a stand-in phone book. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContactsTest {
    FakeContactsProvider phone;
    HideContactActivity activity;

    @Before
    public void start() {
        // Registering under "com.android.contacts" makes the activity's contact queries, deletes
        // and batch inserts land in this provider.
        phone = Robolectric.setupContentProvider(FakeContactsProvider.class, "com.android.contacts");
        // Rows are lookup key, name, then numbers. Bob's row has no numbers, so the provider
        // reports has_phone_number "0" for him.
        phone.people.add(new String[]{"ann", "Ann", "555 0101", "555 0102"});
        phone.people.add(new String[]{"bob", "Bob"});
        // The intent HomeFragment's Contacts button starts.
        activity = Robolectric.buildActivity(HideContactActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HideContactActivity.class)).setup().get();
    }

    @Test
    public void hidesAPickedContactWithItsNumbers() throws Exception {
        assertEquals(View.VISIBLE, activity.noContactsLayout.getVisibility());
        // The activity asks for a permission at start, with request code 1888.
        assertEquals(1888, shadowOf(activity).getLastRequestedPermission().requestCode);
        Intent pick = pick("ann");
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(Contacts.CONTENT_URI, pick.getData());
        assertEquals("Ann", activity.database.getContacts().get(0).name);
        assertEquals(Arrays.asList("555 0101", "555 0102"), numbers(activity.database.getContacts().get(0).id));
        // Hiding removes the person from the phone book through the lookup URI built from the
        // picked key.
        assertEquals(Arrays.asList(Uri.withAppendedPath(Contacts.CONTENT_LOOKUP_URI, "ann")), phone.deleted);
        assertTrue(Screens.texts(screen()).contains("Ann"));
        assertEquals(View.GONE, activity.noContactsLayout.getVisibility());
        Screens.png(activity, "contacts-list");
    }

    @Test
    public void contactWithoutNumberIsNotHidden() {
        pick("bob");
        assertEquals("Contact has no phone number", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.database.getContacts().isEmpty());
        assertTrue(phone.deleted.isEmpty());
        assertEquals(View.VISIBLE, activity.noContactsLayout.getVisibility());
    }

    @Test
    public void rowDialogMessagesTheFirstNumber() throws Exception {
        pick("ann");
        tapRow("Ann");
        assertTrue(Screens.texts(dialog()).containsAll(Arrays.asList("Ann", "555 0101", "Call")));
        Screens.png(dialog(), "contacts-row-dialog");
        dialogClick("Message");
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals(Uri.fromParts("sms", "555 0101", null), sms.getData());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void rowDialogCallsTheFirstNumber() {
        pick("ann");
        tapRow("Ann");
        dialogClick("Call");
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The space in "555 0101" is percent-encoded in the tel: URI, which gives 555%200101.
        assertEquals("tel:555%200101", dial.getDataString());
    }

    @Test
    public void unhideWritesTheContactBackAndKeepsItWhenRefused() {
        pick("ann");
        // With writes refused, insert throws SecurityException, and the contact must stay hidden
        // and listed.
        phone.readOnly = true;
        click("Unhide");
        assertEquals("Ann", activity.database.getContacts().get(0).name);
        assertTrue(Screens.texts(screen()).contains("Ann"));
        phone.readOnly = false;
        click("Unhide");
        // One batch writes a raw contact and then three data rows: the name, then each of Ann's
        // two numbers, in that order.
        assertEquals(Arrays.asList(RawContacts.CONTENT_URI, Data.CONTENT_URI, Data.CONTENT_URI, Data.CONTENT_URI), phone.insertedInto);
        ContentValues name = phone.inserted.get(1), second = phone.inserted.get(3);
        assertEquals(StructuredName.CONTENT_ITEM_TYPE, name.getAsString(Data.MIMETYPE));
        assertEquals("Ann", name.getAsString(StructuredName.DISPLAY_NAME));
        assertEquals("555 0102", second.getAsString(Phone.NUMBER));
        // The refused attempt added nothing, so the raw contact was the first recorded insert. The
        // provider returned id 40 + 1 = 41, which the back reference puts into each data row.
        assertEquals(41L, (long) second.getAsLong(Data.RAW_CONTACT_ID));
        assertTrue(activity.database.getContacts().isEmpty());
        assertEquals(View.VISIBLE, activity.noContactsLayout.getVisibility());
        assertFalse(Screens.texts(screen()).contains("Ann"));
    }

    @Test
    public void deleteAsksFirst() {
        pick("ann");
        // The id is read before deletion so the number table can be checked for leftovers
        // afterwards.
        int id = activity.database.getContacts().get(0).id;
        click("Delete");
        assertTrue(Screens.texts(dialog()).contains("Confirmation...!"));
        // Delete first shows a confirmation: No keeps the contact, and only the dialog's own
        // Delete removes it along with its numbers.
        dialogClick("No");
        assertEquals(1, activity.database.getContacts().size());
        click("Delete");
        dialogClick("Delete");
        assertTrue(activity.database.getContacts().isEmpty());
        assertTrue(numbers(id).isEmpty());
        assertEquals(View.VISIBLE, activity.noContactsLayout.getVisibility());
    }

    @Test
    public void helpShowsTheNoteAndBackLeaves() {
        click("Help");
        assertTrue(Screens.texts(dialog()).contains("Note"));
        dialogClick("Ok");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click("Back");
        // Back from this screen launches the interstitial activity before finishing.
        assertEquals(AudienceNetworkActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void dbHelperGivesNumbersByContactIdOnly() {
        phone.people.add(new String[]{"cy", "Cy", "555 0300"});
        pick("ann");
        pick("cy");
        // Cy was picked second and is expected at index 1 of the stored contacts.
        Contact cy = activity.database.getContacts().get(1);
        assertEquals("Cy", cy.name);
        assertEquals(Arrays.asList("555 0300"), numbers(cy.id));
        assertEquals(cy.id, activity.database.getNumbers(cy.id).get(0).contactId);
        // Ann's two numbers stay under her id, so getNumbers filters by contact id rather than
        // returning every stored number.
        assertEquals(2, numbers(activity.database.getContacts().get(0).id).size());
    }

    private Intent pick(String key) {
        click("Add");
        // Takes the ACTION_PICK request that Add started and answers it as the picker would, with
        // contacts/KEY as the data.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(Contacts.CONTENT_URI, key)));
        shadowOf(Looper.getMainLooper()).idle();
        return pick;
    }

    private void tapRow(String name) {
        // Rows are tapped through the parent of the name's text view rather than the text itself.
        tap((View) Screens.withText(screen(), name).getParent());
    }

    private void click(String text) {
        tap(Screens.withText(screen(), text));
    }

    private void dialogClick(String text) {
        tap(Screens.withText(dialog(), text));
    }

    private List<String> numbers(int contactId) {
        List<String> out = new ArrayList<>();
        for (ContactNumber n : activity.database.getNumbers(contactId)) out.add(n.number);
        return out;
    }

    private View screen() {
        return activity.getWindow().getDecorView();
    }

    private static View dialog() {
        // This is always the most recently shown dialog, so callers must open a dialog just before
        // reading it.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    private static void tap(View view) {
        view.performClick();
        // Idling after each click runs posted work, such as showing dialogs and refreshing the
        // list, before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
