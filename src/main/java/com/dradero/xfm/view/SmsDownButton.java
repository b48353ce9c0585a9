/*
 * Verification-code button: start disables it and shows the remaining seconds every second. On
 * finish it shows a fixed retry label and is enabled again. The timer is built in the
 * constructors, so setMillisInFuture only takes effect after reset, which rebuilds it. cancel
 * restores the text saved at start, while reset sets a fixed default label.
 */
package com.dradero.xfm.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

public class SmsDownButton extends TextView {
    private CountDownTimer timeCount;
    private String text;
    private boolean isStarted = false;

    public void setMillisInFuture(long millisInFuture) {
        this.millisInFuture = millisInFuture;
    }

    long millisInFuture = 60 * 1000;
    long countDownInterval = 1 * 1000;

    public SmsDownButton(Context context) {
        super(context);
        init();
    }

    public SmsDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public boolean isStarted() {
        return isStarted;
    }

    public void start() {
        timeCount.cancel();
        text = getText().toString();
        setEnabled(false);
        isStarted = true;
        timeCount.start();
    }

    public void cancel() {
        timeCount.cancel();
        setText(text);
        isStarted = false;
        setEnabled(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        timeCount.cancel();
        super.onDetachedFromWindow();
    }

    /**
     * Unlike cancel, this replaces the saved text with the default label and rebuilds the timer,
     * so a changed millisInFuture is picked up.
     */
    public void reset() {
        timeCount.cancel();
        this.text = "获取验证码";
        setText(text);
        isStarted = false;
        setEnabled(true);
        init();
    }

    private void init() {
        timeCount = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Shows whole seconds left after an empty prefix: with 59,400 ms left and a 1,000
                // ms step, integer division gives 59.
                setText(String.format("%s(%d秒)", "", millisUntilFinished / countDownInterval));
            }

            @Override
            public void onFinish() {
                setText("重新获取");
                isStarted = false;
                setEnabled(true);
            }
        };
    }
}
