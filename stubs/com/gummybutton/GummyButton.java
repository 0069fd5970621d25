/* Stand-in for the GummyButton library (an animated button), which no registry serves: a plain button
   showing its text whose action runs on a click or tap. The touch event is not kept: the action gets null. */
package com.gummybutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

public class GummyButton extends AppCompatButton {

    public interface Action {
        void onAction(MotionEvent motionEvent);
    }

    public GummyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAction(final Action action) {
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                action.onAction(null);
            }
        });
    }
}
