/* Stand-in for the sliding root navigation library, which no registry serves: the sliding layout.
   The menu lies under the root view; progress 0 (menu hidden) to 1 (menu open) moves the root
   aside and transforms it. */
package c.o.a;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class f extends FrameLayout implements d_2 {
    /** True while the menu is hidden. */
    public boolean d = true;
    /** Told every progress change. */
    public List<c.o.a.g.a_2> m = new ArrayList<>();
    /** Told when the menu is opened or closed. */
    public List<c.o.a.g.b_2> n = new ArrayList<>();

    private c.o.a.h.c_2 transformation;
    private int maxDragDistance;
    private int gravity;
    private View root;
    private boolean contentClickable;
    private float progress;
    private ValueAnimator animator;

    public f(Context context) {
        super(context);
    }

    public void setRootTransformation(c.o.a.h.c_2 transformation) {
        this.transformation = transformation;
    }

    public void setMaxDragDistance(int px) {
        maxDragDistance = px;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setRootView(View root) {
        this.root = root;
    }

    public void setContentClickableWhenMenuOpened(boolean clickable) {
        contentClickable = clickable;
    }

    /** The menu moves only through b() and c(); there is no drag gesture to lock. */
    public void setMenuLocked(boolean locked) {
    }

    /** Closes the menu. */
    public void c() {
        b(true, 0F);
    }

    /** Moves the menu to the given progress (1 = open). */
    public void b(boolean animated, final float target) {
        if (animator != null) animator.cancel();
        if (!animated) {
            setProgress(target);
            return;
        }
        animator = ValueAnimator.ofFloat(progress, target);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator a) {
                setProgress(a.getAnimatedFraction() == 1F ? target : (Float) a.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void setProgress(float p) {
        float old = progress;
        progress = p;
        d = p == 0F;
        root.setTranslationX(p * maxDragDistance * (gravity == Gravity.RIGHT ? -1 : 1));
        transformation.a(p, root);
        for (c.o.a.g.a_2 listener : m) listener.a(p);
        if (p == 1F && old != 1F) for (c.o.a.g.b_2 listener : n) listener.b(true);
        if (p == 0F && old != 0F) for (c.o.a.g.b_2 listener : n) listener.b(false);
    }

    /** While the menu is open and the content is not clickable, a tap on the root closes it. */
    private boolean closesOnTap(MotionEvent event) {
        if (d || contentClickable) return false;
        Rect hit = new Rect();
        root.getHitRect(hit);
        return hit.contains((int) event.getX(), (int) event.getY());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return closesOnTap(event) || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!closesOnTap(event)) return super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) c();
        return true;
    }
}
