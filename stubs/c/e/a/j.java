/* Stand-in for the CFAlertDialog library (a bottom-sheet / alert dialog), which no registry serves:
   only the members the app calls. show() builds the title, the message and one Button per c_2. */
package c.e.a;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class j extends Dialog {

    /* The builder whose fields show() displays. */
    public f e;

    public j(Context context, Object unused) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public j(Context context, int theme, Object unused) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void show() {
        setCancelable(e.v);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(getContext());
        title.setText(e.g);
        title.setTextSize(20);
        title.setGravity(e.j_2);
        root.addView(title);
        TextView message = new TextView(getContext());
        message.setText(e.f);
        message.setGravity(e.j_2);
        message.setPadding(0, pad, 0, pad);
        root.addView(message);
        for (int i = 0; i < e.t.size(); i++) {
            final c_2 action = e.t.get(i);
            final int which = i;
            Button button = new Button(getContext());
            button.setText(action.text);
            button.setTextColor(action.textColor);
            button.setBackgroundColor(action.backgroundColor);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.listener.onClick(j.this, which);
                }
            });
            root.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(root);
        if (e.m == e_2.BOTTOM_SHEET) getWindow().setGravity(Gravity.BOTTOM);
        super.show();
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /* The builder: a context, style, title, message, message gravity, buttons, theme, dismiss listener, cancelable. */
    public static class f {
        public Context a;
        public e_2 m;
        public String g;
        public CharSequence f;
        public int j_2;
        public List<c_2> t = new ArrayList<>();
        public int i;
        public DialogInterface.OnDismissListener u;
        public boolean v;

        public f(Object unused) {
        }
    }

    public enum e_2 { BOTTOM_SHEET, ALERT }

    public enum d_2 { POSITIVE, NEGATIVE }

    public enum b_2 { JUSTIFIED }

    /* One button: its text, colours and the listener a tap calls with the dialog. */
    public static class c_2 {
        public final String text;
        public final int textColor;
        public final int backgroundColor;
        public final DialogInterface.OnClickListener listener;

        public c_2(Context context, String text, int textColor, int backgroundColor, d_2 style, b_2 alignment, DialogInterface.OnClickListener listener) {
            this.text = text;
            this.textColor = textColor;
            this.backgroundColor = backgroundColor;
            this.listener = listener;
        }
    }
}
