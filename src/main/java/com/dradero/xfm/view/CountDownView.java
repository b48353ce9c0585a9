/*
 * TextView that counts down from millisInFuture, 60 seconds by default, in one-second steps. On
 * each tick it writes the remaining time, formatted by TimeUtil, followed by a fixed suffix. start
 * builds a fresh CountDownTimer each time, so a new setMillisInFuture value takes effect on the
 * next start. When the time runs out, isStarted turns false and TimeCallback.timeFinish fires,
 * while the text keeps its last tick.
 */
package com.dradero.xfm.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dradero.xfm.utils.TimeUtil;

public class CountDownView extends TextView {
    private CountDownTimer timeCount;
    private String text;
    private boolean isStarted = false;
    private TimeCallback callback;

    public interface TimeCallback {
        void timeFinish();
    }

    public void setCallback(TimeCallback callback) {
        this.callback = callback;
    }

    public void setMillisInFuture(long millisInFuture) {
        this.millisInFuture = millisInFuture;
    }

    long millisInFuture = 60 * 1000;
    long countDownInterval = 1 * 1000;

    public CountDownView(Context context) {
        super(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isStarted() {
        return isStarted;
    }

    public void start() {
        if (timeCount != null)
            timeCount.cancel();
        init();
        // The text from before counting is saved so cancel can restore it.
        text = getText().toString();
        isStarted = true;
        timeCount.start();
    }

    /**
     * Requires start to have run at least once, since timeCount is only created there.
     */
    public void cancel() {
        timeCount.cancel();
        setText(text);
        isStarted = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops ticking once the view leaves the window, so no further setText or callback runs
        // after detach.
        if (timeCount != null)
            timeCount.cancel();
        super.onDetachedFromWindow();
    }

    public void init() {
        timeCount = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText(TimeUtil.getTimeFromInt(millisUntilFinished) + "后自动关闭订单");
            }

            @Override
            public void onFinish() {
                isStarted = false;
                if (callback != null) {
                    callback.timeFinish();
                }
            }
        };
    }
}
