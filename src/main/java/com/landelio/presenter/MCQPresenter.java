/*
 * Holds the state of a category screen. init keeps the network helper for the screen and reads an
 * MCQCategoryProperty from the intent; only when one is present does it call the view's initUI,
 * otherwise it shows an error and finishes the screen. Both getters return what init stored, so
 * they give null until init has run.
 */
package com.landelio.presenter;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.ViewModel;

import com.landelio.bean.MCQCategoryProperty;
import com.landelio.listeners.BaseListener;
import com.landelio.network.MCQNetworkUtil;
import com.landelio.util.Logger;
import com.landelio.util.MCQUtil;

/**
 * The category screens: reads the category from the intent, then lets the screen build itself.
 */
public class MCQPresenter extends ViewModel {

    private MCQCategoryProperty categoryProperty;
    private MCQNetworkUtil networkUtil;

    public <T extends Activity & BaseListener.View> void init(T view, Intent intent, String key) {
        // Obtained before the intent check, so getNetworkUtil returns it even when the category is
        // missing.
        networkUtil = MCQNetworkUtil.getInstance(view);
        categoryProperty = intent != null ? (MCQCategoryProperty) intent.getSerializableExtra(key) : null;
        if (categoryProperty == null) {
            MCQUtil.showErrorToastAndFinish("Invalid category property", view, Logger.getClassPath(getClass(), "init"),
                    Logger.leak(key, "The intent must hold an MCQCategoryProperty under " + key));
            return;
        }
        view.initUI();
    }

    public MCQCategoryProperty getCategoryProperty() {
        return categoryProperty;
    }

    public MCQNetworkUtil getNetworkUtil() {
        return networkUtil;
    }
}
