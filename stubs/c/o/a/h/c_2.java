/* Stand-in for the sliding root navigation library, which no registry serves: a transformation of
   the root view by the menu's progress. */
package c.o.a.h;

import android.view.View;

public interface c_2 {
    void a(float progress, View rootView);
}
