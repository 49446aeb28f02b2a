package com.payment.activity;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import app.payment.model.SubscriptionItem;

// Gson type for parsing the list of user transactions
class SubscriptionListType extends TypeToken<ArrayList<SubscriptionItem>> {
    /**
     * Held alongside the captured list type.
     */
    final PMTMySubscriptionActivity activity;
    SubscriptionListType(PMTMySubscriptionActivity activity) {
        this.activity = activity;
    }
}
