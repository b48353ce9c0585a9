/*
 * Cycles a TextView through the titles of a NotifyMessage list. The current title slides up and
 * fades out, the next title is set and slides up from below while fading in, and then it holds
 * before the next step. Two AnimatorSets drive the loop by starting each other from their end
 * listeners, and the hold is a delayed post on handler. Each animation and the hold last
 * ANIMATION_DURATION. isCancel, set by canCelAnimation, stops the chain, and detaching and
 * reattaching the view pause and resume it.
 */
package com.dradero.xfm.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dradero.xfm.bean.NotifyMessage;

import java.util.List;

@SuppressLint("NewApi")
public class UpMarqueeTextView extends TextView {

    private static final String TAG = "UpMarqueeTextView";
    private List<NotifyMessage> listMessage;
    /**
     * Becomes true after the first non-empty setText list call; from then on, later calls replace
     * the list and text but never start the loop again.
     */
    private boolean isFirst;
    /**
     * When true, every shown title is drawn gray through a span over its whole length.
     */
    private boolean isCheck;
    private AnimatorSet mAnimatorStartSet;
    private AnimatorSet mAnimatorEndSet;
    /**
     * Index into listMessage of the shown title; it still points at the old title during the
     * outgoing half and advances just before the new title is set.
     */
    private int position;
    /**
     * Refreshed on every draw; the incoming slide starts this far below, using the value held when
     * the end animation is first built.
     */
    private float height;
    private static final int ANIMATION_DURATION = 2000;
    // Runs the hold between two messages; canCelAnimation drops a pending one.
    private final Handler handler = new Handler();
    // Set by canCelAnimation, so the ends that cancelling fires don't go on to the next step.
    private boolean isCancel;
    /**
     * Records whether a detach interrupted a running loop, so that attaching again knows to resume
     * it.
     */
    private boolean isPausedByDetach;

    public UpMarqueeTextView(Context context) {
        super(context);
    }

    public UpMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Keeps the last laid-out height for initEndAnimation.
        height = getHeight();
    }

    /**
     * init start animation
     */
    private void initStartAnimation() {
        // Translate
        ObjectAnimator translate_out = ObjectAnimator.ofFloat(this, "translationY", 0f, -getHeight());

        // Alpha
        ObjectAnimator alpha = ObjectAnimator.ofFloat(this, "alpha", 1.0f, 0.0f);

        // Built once and reused, so the outgoing distance -getHeight() is the value at build time.
        mAnimatorStartSet = new AnimatorSet();
        mAnimatorStartSet.playTogether(translate_out, alpha);
        mAnimatorStartSet.setDuration(ANIMATION_DURATION);
        mAnimatorStartSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (isCancel) {
                    return;
                }
                // Wraps the index: with three messages, position 2 becomes 3, which exceeds 2, so
                // it goes back to 0.
                position++;
                if (position > listMessage.size() - 1) {
                    // 循环播放
                    position = 0;
                }
                if (listMessage != null) {
                    String str = listMessage.get(position).getTitle();
                    if (isCheck) {
                        SpannableString spannableString = new SpannableString(str);
                        spannableString.setSpan(new ForegroundColorSpan(Color.GRAY), 0,
                                str.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        setText(spannableString);
                    } else {
                        setText(str);
                    }
                    // The incoming set is built on first use and reused after that.
                    if (mAnimatorEndSet == null) {
                        initEndAnimation();
                    }
                    mAnimatorEndSet.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
    }

    /**
     * init end animation
     */
    private void initEndAnimation() {
        // Translate
        ObjectAnimator translate = ObjectAnimator.ofFloat(this, "translationY", height, 0);

        // Alpha
        ObjectAnimator alpha = ObjectAnimator.ofFloat(this, "alpha", 0f, 1.0f);

        mAnimatorEndSet = new AnimatorSet();
        mAnimatorEndSet.playTogether(translate, alpha);
        mAnimatorEndSet.setDuration(ANIMATION_DURATION);
        mAnimatorEndSet.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (isCancel) {
                    return;
                }
                // Hold between messages: the next outgoing slide starts 2000 ms after the incoming
                // one ends, so one full cycle of out, in and hold takes 6000 ms.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mAnimatorStartSet == null) {
                            initStartAnimation();
                        }
                        mAnimatorStartSet.start();
                    }
                }, ANIMATION_DURATION);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
    }

    /**
     * Shows the first title at once and starts the loop only on the first call with two or more
     * messages; a null or empty list leaves everything unchanged. It calls super.setText so the
     * TextView's own setter receives a plain or spanned string.
     */
    public void setText(List<NotifyMessage> listMessage, boolean isCheck) {
        if (listMessage == null || listMessage.size() <= 0) {
            return;
        }
        position = 0;
        this.listMessage = listMessage;
        String str = listMessage.get(position).getTitle();
        this.isCheck = isCheck;
        if (isCheck) {
            SpannableString spannableString = new SpannableString(str);
            spannableString.setSpan(new ForegroundColorSpan(Color.GRAY), 0, str.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            super.setText(spannableString);
        } else {
            super.setText(str);
        }
        // A single message never animates, since there is nothing to switch to.
        if (!isFirst && listMessage.size() > 1) {
            if (mAnimatorStartSet == null) {
                initStartAnimation();
            }
            mAnimatorStartSet.start();
        }
        isFirst = true;
    }

    /**
     * Removes a pending hold, then cancels both sets. isCancel stays true unless a resume on
     * attach clears it, so the loop does not restart on its own.
     */
    public void canCelAnimation() {
        isCancel = true;
        handler.removeCallbacksAndMessages(null);
        if (mAnimatorStartSet != null) {
            mAnimatorStartSet.cancel();
        }
        if (mAnimatorEndSet != null) {
            mAnimatorEndSet.cancel();
        }
    }

    /**
     * A running loop stops while the view is detached, and starts again from the outgoing half
     * when it is attached again. A loop stopped by canCelAnimation stays stopped.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Must be read before canCelAnimation sets isCancel; it is true only when the loop has
        // been built and not cancelled.
        isPausedByDetach = mAnimatorStartSet != null && !isCancel;
        canCelAnimation();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clears isCancel before starting so the end listeners carry on; the loop resumes from the
        // outgoing half of the current title.
        if (isPausedByDetach) {
            isPausedByDetach = false;
            isCancel = false;
            mAnimatorStartSet.start();
        }
    }

    /**
     * Returns the message whose title is shown (see position), or null before any list is set.
     */
    public NotifyMessage getMessageBean() {
        if (listMessage != null && listMessage.size() > 0) {
            return listMessage.get(position);
        }
        return null;
    }

    public int getPosition() {
        return position;
    }

}
