/*
 * Shows the premium layout and nothing else; unlike GetPremiumActivity, it wires no buttons and
 * builds no subscription manager.
 */
package com.payment.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.config.R;

public class GetPremium2Activity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_premium);
    }
}
