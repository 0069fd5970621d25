/* Stand-in for the sliding root navigation library, which no registry serves: lies between the
   menu and the root view and swallows touches while the menu is hidden. */
package c.o.a.i;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import c.o.a.f;

public class c_2 extends View {
    private f host;

    public c_2(Context context) {
        super(context);
    }

    public void setMenuHost(f host) {
        this.host = host;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return host.d;
    }
}
