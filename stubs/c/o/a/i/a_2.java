/* Stand-in for the sliding root navigation library, which no registry serves: a DrawerLayout that
   is never shown; it hands ActionBarDrawerToggle's open/close/is-open calls to the sliding layout. */
package c.o.a.i;

import android.content.Context;

import androidx.drawerlayout.widget.DrawerLayout;

import c.o.a.f;

public class a_2 extends DrawerLayout {
    private f adaptee;

    public a_2(Context context) {
        super(context);
    }

    public void setAdaptee(f adaptee) {
        this.adaptee = adaptee;
    }

    @Override
    public void openDrawer(int gravity) {
        adaptee.b(true, 1F);
    }

    @Override
    public void closeDrawer(int gravity) {
        adaptee.c();
    }

    @Override
    public boolean isDrawerOpen(int gravity) {
        return !adaptee.d;
    }

    @Override
    public boolean isDrawerVisible(int gravity) {
        return !adaptee.d;
    }
}
