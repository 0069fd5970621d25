/* Stand-in for the sliding root navigation library, which no registry serves: scales the root view
   down to endScale as the menu opens. */
package c.o.a.h;

import android.view.View;

public class d_2 implements c_2 {
    private final float endScale;

    public d_2(float endScale) {
        this.endScale = endScale;
    }

    @Override
    public void a(float progress, View rootView) {
        float scale = 1F + (endScale - 1F) * progress;
        rootView.setScaleX(scale);
        rootView.setScaleY(scale);
    }
}
