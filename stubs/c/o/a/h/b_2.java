/* Stand-in for the sliding root navigation library, which no registry serves: raises the root
   view's elevation (px) as the menu opens. */
package c.o.a.h;

import android.view.View;

public class b_2 implements c_2 {
    private final float elevation;

    public b_2(float elevation) {
        this.elevation = elevation;
    }

    @Override
    public void a(float progress, View rootView) {
        rootView.setElevation(progress * elevation);
    }
}
