/*
 * Holds one phone number row linked to its owning contact's id.
 */
package app.data;

public class ContactNumber {
	
	public int contactId;
	public String number;

	// constructor
	public ContactNumber(int id, int contactId, String number){
		this.contactId = contactId;
		this.number = number;
		
	}
}
