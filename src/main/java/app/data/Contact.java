/*
 * Holds one contact row, with its table id and display name.
 */
package app.data;

public class Contact {
	
	public int id;
	public String name;
	
	// constructor
	public Contact(String name){
		this.name = name;
		
	}
	
}
