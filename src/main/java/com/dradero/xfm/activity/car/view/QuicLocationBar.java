/*
 * Draws 27 labels, A to Z then #, in equal slots down the padded height, and maps a touch's y
 * position to the same slots, so drawing and hit-testing stay in step. The highlighted slot lives
 * in choose; touch handling updates it, tells the listener, fills the overlay and redraws. The
 * listener and overlay must both be set before the first touch, as they are used without null
 * checks.
 */
package com.dradero.xfm.activity.car.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * Vertical A-Z index bar. Touching or dragging over it reports the letter under the finger and
 * shows it in the overlay text view until the finger lifts.
 */
public class QuicLocationBar extends View {

    /**
     * The # slot matches the group the brand list uses for brands without an index letter.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private OnTouchLetterChangedListener mOnTouchLetterChangedListener;
    private TextView mTextDialog;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index of the letter under the finger, -1 when not touched.
     */
    private int choose = -1;

    public interface OnTouchLetterChangedListener {
        void touchLetterChanged(String s);
    }

    public QuicLocationBar(Context context) {
        this(context, null);
    }

    public QuicLocationBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuicLocationBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 12 sp is converted to pixels with the screen density, so the letters keep their size
        // across displays.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnTouchLitterChangedListener(OnTouchLetterChangedListener listener) {
        this.mOnTouchLetterChangedListener = listener;
    }

    /**
     * The view that shows the touched letter large; it is hidden while the bar is not touched.
     */
    public void setTextDialog(TextView textDialog) {
        this.mTextDialog = textDialog;
        mTextDialog.setVisibility(View.GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float itemHeight = (float) height / LETTERS.length;
        float x = getWidth() / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.RED : Color.DKGRAY);
            // Baseline sits halfway between slot height and text size: e.g. slot height 40 and
            // text size 30 put it 35 below the slot top.
            float y = getPaddingTop() + itemHeight * i + (itemHeight + paint.getTextSize()) / 2;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Example: padded height 540 gives 27 slots of 20 px, so y of 65 below the top padding
        // yields index 3, letter D. Truncation toward zero also maps up to one slot above the
        // padding to index 0.
        int index = (int) ((event.getY() - getPaddingTop()) / height * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                mTextDialog.setVisibility(View.GONE);
                invalidate();
                break;
            default:
                // Moves within one slot report nothing; touches past either end are ignored,
                // leaving the last letter chosen.
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    mOnTouchLetterChangedListener.touchLetterChanged(LETTERS[index]);
                    mTextDialog.setText(LETTERS[index]);
                    mTextDialog.setVisibility(View.VISIBLE);
                    invalidate();
                }
                break;
        }
        // Consuming every event keeps the rest of the gesture coming here, including the up that
        // hides the overlay.
        return true;
    }
}
