package com.landelio.listeners;

public interface BaseListener {

    /**
     * A screen driven by a presenter: the presenter calls initUI once it has read the screen's
     * intent.
     */
    interface View {
        void initUI();
    }
}
