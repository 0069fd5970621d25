/*
 * Home screen that shows a full-screen layout with a banner ad and wraps the activity's content
 * view in a sliding root navigation layout, which onCreate builds by hand from an e_2 builder's
 * fields. It then fills the drawer list from two parallel resource arrays and shows HomeFragment
 * in the container. The layout is kept in slidingRootNav, and onBackPressed and onItemSelected
 * cast it back to f. Drawer selections route by position to the contacts screen, the security
 * question screen, a rate dialog, a share chooser or an exit dialog.
 */
package hide.photos.videos.vault;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.DrawerAdapter;
import app.home.DrawerItem;
import app.home.ExitClickListener;
import app.home.HomeDismissListener;
import app.home.HomeFragment;
import app.home.IconTitleItem;
import app.home.RateAppClickListener;

import c.o.a.d_2;
import c.o.a.e_2;
import c.o.a.f;
import c.o.a.h.c_2;

import com.crowdfire.cfalertdialog.CFAlertDialog;
import com.facebook.ads.NativeAdLayout;

import java.util.Arrays;

public class HomeActivity extends AppCompatActivity implements DrawerAdapter.OnItemSelectedListener {
    /**
     * Parallel to icons: position i of each array describes the same drawer row.
     */
    public String[] titles;
    public Drawable[] icons;
    public d_2 slidingRootNav;

    /**
     * Row i needs both arrays to have at least i + 1 entries. Unselected rows use the secondary
     * text colour, selected text uses the primary text colour, and the selected item and its
     * highlight use colorPrimary.
     */
    public final DrawerItem createDrawerItem(int i) {
        IconTitleItem item = new IconTitleItem(icons[i], titles[i]);
        item.tint = ContextCompat.getColor(this, R.color.textColorSecondary);
        item.selectedTint = ContextCompat.getColor(this, R.color.textColorPrimary);
        item.selectedItemTint = ContextCompat.getColor(this, R.color.colorPrimary);
        item.selectedColor = ContextCompat.getColor(this, R.color.colorPrimary);
        return item;
    }

    @Override
    public void onBackPressed() {
        // The cast holds because onCreate stores an f in slidingRootNav.
        f navLayout = (f) slidingRootNav;
        if (!navLayout.d) navLayout.c();
        else navLayout.b(true, 1.0F);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        /*Load Native add for this activity*/
        MyApplication.getInstance().loadNativeBannerAd((NativeAdLayout) findViewById(R.id.native_ad_container));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        setSupportActionBar(toolbar);

        /*Sliding root navigation wrapped around the content view*/
        e_2 navBuilder = new e_2(this);
        // k is false, so the b(false, 1.0F) call further down never runs here; l goes to
        // setContentClickableWhenMenuOpened; m keeps the saved state.
        navBuilder.i = toolbar;
        navBuilder.k = false;
        navBuilder.l = false;
        navBuilder.m = savedInstanceState;
        navBuilder.d = R.layout.menu_left_drawer;
        // When no container is set, the activity's android.R.id.content frame is used.
        if (navBuilder.b == null) {
            navBuilder.b = (ViewGroup) navBuilder.a.findViewById(android.R.id.content);
        }
        // setContentView must already have run: the content frame needs exactly one child, and
        // zero or several throw with the srn_ex_bad_content_view message.
        if (navBuilder.b.getChildCount() != 1) {
            throw new IllegalStateException(navBuilder.a.getString(c.o.a.b_2.srn_ex_bad_content_view));
        }
        ViewGroup contentView = navBuilder.b;
        // The existing root is detached and added back as the last child at the end, after the
        // menu view and the click consumer, so it is drawn on top of both.
        View oldRoot = contentView.getChildAt(0);
        contentView.removeAllViews();
        f navLayout = new f(navBuilder.a);
        navLayout.setId(c.o.a.a_2.srn_root_layout);
        navLayout.setRootTransformation(navBuilder.e.isEmpty()
                ? new c.o.a.h.a_2(Arrays.asList(new c_2[]{new c.o.a.h.d_2(0.65F), new c.o.a.h.b_2(navBuilder.a(8))}))
                : new c.o.a.h.a_2(navBuilder.e));
        navLayout.setMaxDragDistance(navBuilder.h);
        navLayout.setGravity(navBuilder.j);
        navLayout.setRootView(oldRoot);
        navLayout.setContentClickableWhenMenuOpened(navBuilder.l);
        // The builder's drag and state listener lists are copied into the layout's m and n lists.
        for (c.o.a.g.a_2 dragListener : navBuilder.f) {
            navLayout.m.add(dragListener);
        }
        for (c.o.a.g.b_2 stateListener : navBuilder.g) {
            navLayout.n.add(stateListener);
        }
        // The menu view is inflated from d, set above to menu_left_drawer, with navLayout as
        // parent only for layout params; it is attached later by addView. d equal to 0 throws.
        if (navBuilder.c_4 == null) {
            if (navBuilder.d == 0) {
                throw new IllegalStateException(navBuilder.a.getString(c.o.a.b_2.srn_ex_no_menu_view));
            }
            navBuilder.c_4 = LayoutInflater.from(navBuilder.a).inflate(navBuilder.d, navLayout, false);
        }
        View menuView = navBuilder.c_4;
        // i is the toolbar set above, so this branch runs. The drawer toggle is synced, and its
        // listener is registered in both the m and the n list.
        if (navBuilder.i != null) {
            c.o.a.i.a_2 drawerAdaptee = new c.o.a.i.a_2(navBuilder.a);
            drawerAdaptee.setAdaptee(navLayout);
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(navBuilder.a, drawerAdaptee, navBuilder.i, c.o.a.b_2.srn_drawer_open, c.o.a.b_2.srn_drawer_close);
            toggle.syncState();
            c.o.a.i.b_2 toggleListener = new c.o.a.i.b_2(toggle, menuView);
            navLayout.m.add(toggleListener);
            navLayout.n.add(toggleListener);
        }
        c.o.a.i.c_2 clickConsumer = new c.o.a.i.c_2(navBuilder.a);
        clickConsumer.setMenuHost(navLayout);
        navLayout.addView(menuView);
        navLayout.addView(clickConsumer);
        navLayout.addView(oldRoot);
        contentView.addView(navLayout);
        if (navBuilder.m == null && navBuilder.k) {
            navLayout.b(false, 1.0F);
        }
        navLayout.setMenuLocked(false);
        slidingRootNav = navLayout;

        // An entry that is not a resource gives id 0 and leaves that icon null; recycle() must
        // come after the last read.
        TypedArray array = getResources().obtainTypedArray(R.array.ld_activityScreenIcons);
        Drawable[] drawableArr = new Drawable[array.length()];
        for (int i = 0; i < array.length(); i++) {
            int resourceId = array.getResourceId(i, 0);
            if (resourceId != 0) {
                drawableArr[i] = ContextCompat.getDrawable(this, resourceId);
            }
        }
        array.recycle();
        this.icons = drawableArr;
        this.titles = getResources().getStringArray(R.array.ld_activityScreenTitles);
        // Six rows, positions 0 to 5, match the branches of onItemSelected.
        DrawerAdapter drawerAdapter = new DrawerAdapter(Arrays.asList(new DrawerItem[]{createDrawerItem(0), createDrawerItem(1), createDrawerItem(2), createDrawerItem(3), createDrawerItem(4), createDrawerItem(5)}));
        drawerAdapter.listener = this;
        // R.id.list sits inside the menu layout, and findViewById can reach it only because
        // navLayout, with the menu in it, was already added to the content frame above.
        RecyclerView drawerList = (RecyclerView) findViewById(R.id.list);
        drawerList.setNestedScrollingEnabled(false);
        drawerList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        drawerList.setAdapter(drawerAdapter);
        HomeFragment homeFragment = new HomeFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.container, homeFragment).commit();
    }

    /**
     * Drawer rows, in the order of R.array.ld_activityScreenTitles. The menu closes first.
     */
    @Override
    public void onItemSelected(int position) {
        ((f) slidingRootNav).c();
        // Position 0 matches no branch, so selecting it only closes the menu.
        if (position == 1) {
            startActivity(new Intent(this, HideContactActivity.class));
        } else if (position == 2) {
            Intent intent = new Intent(this, SecurityQuestionActivity.class);
            // FromSetting is passed as true to the security question screen when it is opened from
            // the drawer.
            intent.putExtra("FromSetting", true);
            startActivity(intent);
        } else if (position == 3) {
            showChoiceDialog("Rate App", "Enjoying the app? Please rate it on the store.", "Rate", new RateAppClickListener(this), "Later");
        } else if (position == 4) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            // The shared text is the store listing address built from this app's package name.
            share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(share, "Share App"));
        } else if (position == 5) {
            showChoiceDialog("Exit", "Are you sure you want to exit?", "Exit", new ExitClickListener(this), "Cancel");
        }
    }

    /**
     * Builds a centred alert dialog with two buttons, shared by the rate and exit rows. The first
     * button runs the supplied listener, and the second always uses HomeDismissListener. As in
     * HideContactActivity, a nonzero theme selects the themed constructor, and the params are
     * attached before show().
     */
    private void showChoiceDialog(String title, String message, String action, DialogInterface.OnClickListener listener, String cancel) {
        CFAlertDialog.DialogParams params = new CFAlertDialog.DialogParams();
        params.context = this;
        params.dialogStyle = CFAlertDialog.CFAlertStyle.ALERT;
        params.title = title;
        params.cancelable = true;
        params.message = message;
        params.textGravity = Gravity.CENTER;
        params.buttons.add(new CFAlertDialog.CFAlertActionButton(params.context, action, getResources().getColor(R.color.White),
                getResources().getColor(R.color.cfdialog_positive_button_color), CFAlertDialog.CFAlertActionStyle.POSITIVE, CFAlertDialog.CFAlertActionAlignment.JUSTIFIED, listener));
        params.buttons.add(new CFAlertDialog.CFAlertActionButton(params.context, cancel, getResources().getColor(R.color.White),
                getResources().getColor(R.color.cfdialog_negative_button_color), CFAlertDialog.CFAlertActionStyle.NEGATIVE, CFAlertDialog.CFAlertActionAlignment.JUSTIFIED, new HomeDismissListener(this)));
        CFAlertDialog alertDialog;
        if (params.theme == 0) alertDialog = new CFAlertDialog(params.context);
        else alertDialog = new CFAlertDialog(params.context, params.theme);
        alertDialog.setOnDismissListener(params.onDismissListener);
        alertDialog.params = params;
        alertDialog.show();
    }

}
