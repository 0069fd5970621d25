/* Stand-in for the sliding root navigation library, which no registry serves: the builder whose
   fields HomeActivity fills before it builds the sliding layout inline. */
package c.o.a;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;
import java.util.List;

public class e_2 {
    public Activity a;
    /** Content view holding the root view; android.R.id.content when null. */
    public ViewGroup b;
    /** Menu view; inflated from d when null. */
    public View c_4;
    /** Menu layout resource. */
    public int d;
    public List<c.o.a.h.c_2> e = new ArrayList<>();
    public List<c.o.a.g.a_2> f = new ArrayList<>();
    public List<c.o.a.g.b_2> g = new ArrayList<>();
    /** How far (px) the root moves when the menu is open. */
    public int h;
    public Toolbar i;
    public int j = Gravity.LEFT;
    /** Open the menu at start. */
    public boolean k;
    /** Content clickable while the menu is open. */
    public boolean l;
    public Bundle m;

    public e_2(Activity activity) {
        a = activity;
        h = a(180);
    }

    /** dp to px. */
    public int a(int dp) {
        return Math.round(a.getResources().getDisplayMetrics().density * dp);
    }
}
