/*
 * Shows a countdown card for a pending result, with a scrolling title and a status message, and
 * hides it when the countdown runs out. The constructor looks up the views once and starts hidden.
 * setDataInView fills and shows the views for a valid model and starts a one-second CountDownTimer
 * from the model's remaining time, replacing any timer already running. hideViews hides the three
 * containers and cancels the timer; an instance built with a null view shows nothing.
 */
package com.solvotix.socket;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.solvotix.R;

import java.util.concurrent.TimeUnit;

public class ResultTimerUI {

    private CountDownTimer timer;
    private View view;
    private View cv_result_upload;
    private TextView tv_result_auto_scroll;
    private TextView tv_timer_native;
    private TextView tv_result_upload_native;
    private View cv_result_timer;
    private boolean initView = false;

    public ResultTimerUI(View view) {
        this.view = view;
        if (view != null) {
            init();
            hideViews();
        }
    }

    /**
     * Formats the minutes and seconds within the hour as "MM : SS" and drops hours. Example:
     * 3725000 ms is 3725 s; 62 minutes minus 60 gives 2, and 3725 minus 3720 gives 5, shown as "02
     * : 05".
     */
    private String calTimeLeft(Long millis) {

        long seconds = millis / 1000;
        long mins = TimeUnit.SECONDS.toMinutes(seconds) - (TimeUnit.SECONDS.toHours(seconds) * 60);
        long secs = TimeUnit.SECONDS.toSeconds(seconds) - (TimeUnit.SECONDS.toMinutes(seconds) * 60);


        return String.format("%02d : %02d", (int) mins,(int) secs);
    }

    private void init() {
        // Guard keeps the findViewById lookups to one run per instance.
        if (!initView) {
            cv_result_timer = view.findViewById(R.id.cv_result_timer);
            cv_result_upload = view.findViewById(R.id.cv_result_upload);
            tv_result_auto_scroll = view.findViewById(R.id.tv_result_auto_scroll);
            tv_timer_native = view.findViewById(R.id.tv_timer_native);
            tv_result_upload_native = view.findViewById(R.id.tv_result_upload_native);

            initView = true;
        }
    }

    private void initTimer(ResultUpdateMessageModel model) {
        startCountDown(model.getRemainingTime());
    }

    private void startCountDown(long time) {
        // A remaining time of zero or less starts no timer and leaves any running timer as it is.
        if (time > 0) {

            // Cancels the previous timer so two countdowns never write to the same text view.
            if (timer != null)
                timer.cancel();

            timer = new CountDownTimer(time, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tv_timer_native.setText(calTimeLeft(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    // When time runs out the cards are hidden; hideViews also cancels this timer
                    // through stopCountDown.
                    cancel();
                    hideViews();
                }
            }.start();
        }
    }

    private void stopCountDown(){
        if (timer!=null){
            timer.cancel();
        }
    }

    public void hideViews() {

        if (view != null) {
            cv_result_timer.setVisibility(View.GONE);
            cv_result_upload.setVisibility(View.GONE);
            tv_result_auto_scroll.setVisibility(View.GONE);
        }

        stopCountDown();

    }

    public void setDataInView(ResultUpdateMessageModel model) {
        // A missing or invalid model leaves the current display untouched, including any running
        // countdown.
        if (view != null && model != null && model.isValid()) {
            showViews();
            tv_result_auto_scroll.setText(model.getMessageTitle());
            tv_result_upload_native.setText(model.getServerStatusMsg());
            // A TextView runs its marquee only while selected, so this starts the title scrolling.
            tv_result_auto_scroll.setSelected(true);
            initTimer(model);
        }
    }

    public void showViews() {

        if (view != null) {
            cv_result_timer.setVisibility(View.VISIBLE);
            cv_result_upload.setVisibility(View.VISIBLE);
            tv_result_auto_scroll.setVisibility(View.VISIBLE);
        }

    }

}
