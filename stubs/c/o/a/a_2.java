/* Stand-in for the sliding root navigation library, which no registry serves: its view ids, here
   pointing at the app's R. */
package c.o.a;

public final class a_2 {
    public static final int srn_root_layout = hide.photos.videos.vault.R.id.srn_root_layout;
}
