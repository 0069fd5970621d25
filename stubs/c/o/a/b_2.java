/* Stand-in for the sliding root navigation library, which no registry serves: its string ids, here
   pointing at the app's R. */
package c.o.a;

public final class b_2 {
    public static final int srn_ex_bad_content_view = hide.photos.videos.vault.R.string.srn_ex_bad_content_view;
    public static final int srn_ex_no_menu_view = hide.photos.videos.vault.R.string.srn_ex_no_menu_view;
    public static final int srn_drawer_open = hide.photos.videos.vault.R.string.srn_drawer_open;
    public static final int srn_drawer_close = hide.photos.videos.vault.R.string.srn_drawer_close;
}
