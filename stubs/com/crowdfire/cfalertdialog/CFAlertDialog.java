/* Stand-in for the CFAlertDialog library (a bottom-sheet / alert dialog), which no registry serves:
   only the members the app calls. show() builds the title, the message and one Button per
   CFAlertActionButton. */
package com.crowdfire.cfalertdialog;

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

/**
 * Keeps only what the app calls: params must be set before show(), which builds the title, message
 * and buttons in code. The library fills params through its Builder and inflates its own layout.
 */
public class CFAlertDialog extends Dialog {

    /* The parameters that show() displays. */
    public DialogParams params;

    public CFAlertDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public CFAlertDialog(Context context, int theme) {
        super(context, theme);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void show() {
        setCancelable(params.cancelable);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(getContext());
        title.setText(params.title);
        title.setTextSize(20);
        title.setGravity(params.textGravity);
        root.addView(title);
        TextView message = new TextView(getContext());
        message.setText(params.message);
        message.setGravity(params.textGravity);
        message.setPadding(0, pad, 0, pad);
        root.addView(message);
        for (int i = 0; i < params.buttons.size(); i++) {
            final CFAlertActionButton action = params.buttons.get(i);
            final int which = i;
            Button button = new Button(getContext());
            button.setText(action.text);
            button.setTextColor(action.textColor);
            button.setBackgroundColor(action.backgroundColor);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    action.listener.onClick(CFAlertDialog.this, which);
                }
            });
            root.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(root);
        if (params.dialogStyle == CFAlertStyle.BOTTOM_SHEET) getWindow().setGravity(Gravity.BOTTOM);
        super.show();
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /* A context, style, title, message, text gravity, buttons, theme, dismiss listener, cancelable. */
    public static class DialogParams {
        public Context context;
        public CFAlertStyle dialogStyle;
        public String title;
        public CharSequence message;
        public int textGravity;
        public List<CFAlertActionButton> buttons = new ArrayList<>();
        public int theme;
        /**
         * show() never reads this, nor context or theme, so this listener is not called on dismiss
         * here; the library's Builder sets it on the dialog.
         */
        public DialogInterface.OnDismissListener onDismissListener;
        public boolean cancelable;
    }

    public enum CFAlertStyle { BOTTOM_SHEET, ALERT }

    public enum CFAlertActionStyle { POSITIVE, NEGATIVE }

    public enum CFAlertActionAlignment { JUSTIFIED }

    /* One button: its text, colours and the listener a tap calls with the dialog. */
    public static class CFAlertActionButton {
        public final String text;
        public final int textColor;
        public final int backgroundColor;
        public final DialogInterface.OnClickListener listener;

        /**
         * Style and alignment are ignored here; the library uses them to colour and size the
         * button.
         */
        public CFAlertActionButton(Context context, String text, int textColor, int backgroundColor, CFAlertActionStyle style, CFAlertActionAlignment alignment, DialogInterface.OnClickListener listener) {
            this.text = text;
            this.textColor = textColor;
            this.backgroundColor = backgroundColor;
            this.listener = listener;
        }
    }
}
