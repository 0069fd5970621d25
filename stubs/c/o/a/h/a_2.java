/* Stand-in for the sliding root navigation library, which no registry serves: applies several root
   transformations. */
package c.o.a.h;

import android.view.View;

import java.util.List;

public class a_2 implements c_2 {
    private final List<c_2> transformations;

    public a_2(List<c_2> transformations) {
        this.transformations = transformations;
    }

    @Override
    public void a(float progress, View rootView) {
        for (c_2 t : transformations) t.a(progress, rootView);
    }
}
