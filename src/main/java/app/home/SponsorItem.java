/*
 * One sponsor entry, filled by Gson from JSON keys matching these field names.
 */
package app.home;

public class SponsorItem {

    public String type, name, path, date;

    public SponsorItem (){
        super();
    }
}
