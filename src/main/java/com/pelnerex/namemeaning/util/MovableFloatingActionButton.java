/*
 * A floating action button that can be dragged inside its parent and still reacts to taps. It
 * registers itself as its own touch listener. On press it records the pointer's raw screen
 * position and the offset from it to the view's position. On move it places the view at the
 * pointer plus that offset, clamped to the parent. On release it clicks only if the pointer ended
 * under 10 px from the press point on both axes.
 */
package com.pelnerex.namemeaning.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class MovableFloatingActionButton extends FloatingActionButton implements View.OnTouchListener {

    /**
     * These are set on ACTION_DOWN and read by the MOVE and UP events of the same gesture.
     */
    private float startRawX, startRawY, offsetX, offsetY;

    public MovableFloatingActionButton(Context context) {
        super(context);
        setupTouchListener();
    }

    public MovableFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupTouchListener();
    }

    public MovableFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupTouchListener();
    }

    private void setupTouchListener() {
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRawX = event.getRawX();
                startRawY = event.getRawY();
                // The stored offset keeps the grab point under the finger. With view x 100 and raw
                // x 130 the offset is -30, so a move to raw 180 puts the view at x 150.
                offsetX = view.getX() - startRawX;
                offsetY = view.getY() - startRawY;
                return true;
            case MotionEvent.ACTION_MOVE:
                int viewWidth = view.getWidth();
                int viewHeight = view.getHeight();

                View root = (View) view.getParent();
                int parentWidth = root.getWidth();
                int parentHeight = root.getHeight();

                // keep the button inside its parent's bounds
                float moveOnX = Math.min(parentWidth - viewWidth, Math.max(0, event.getRawX() + offsetX));
                float moveOnY = Math.min(parentHeight - viewHeight, Math.max(0, event.getRawY() + offsetY));

                // A zero duration moves the view at once and avoids a visible animation on each
                // move event.
                view.animate().x(moveOnX).y(moveOnY).setDuration(0).start();
                return true;
            case MotionEvent.ACTION_UP:
                float upRawX = event.getRawX();
                float upRawY = event.getRawY();
                // The distance is measured from the press point, not the last position, so a drag
                // that ends back near its start still counts as a click.
                float upDX = upRawX - startRawX;
                float upDY = upRawY - startRawY;

                // a release close to the press point counts as a click
                if (Math.abs(upDX) < 10 && Math.abs(upDY) < 10)
                    return performClick();
                else return true;

        }
        // Actions not handled above, such as cancel, go to FloatingActionButton's own touch
        // handling.
        return super.onTouchEvent(event);
    }
}
