/* Stand-in for the sliding root navigation library, which no registry serves: hands the sliding
   layout's progress and state to the toolbar's ActionBarDrawerToggle. */
package c.o.a.i;

import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;

public class b_2 implements c.o.a.g.a_2, c.o.a.g.b_2 {
    private final ActionBarDrawerToggle toggle;
    private final View drawer;

    public b_2(ActionBarDrawerToggle toggle, View drawer) {
        this.toggle = toggle;
        this.drawer = drawer;
    }

    @Override
    public void a(float progress) {
        toggle.onDrawerSlide(drawer, progress);
    }

    @Override
    public void b(boolean opened) {
        if (opened) toggle.onDrawerOpened(drawer);
        else toggle.onDrawerClosed(drawer);
    }
}
