/*
 * Plain Activity that only inflates the activity_binding_card layout when created, with no base
 * class hooks or logic.
 */
package com.talrivel.shanda.activity;

import android.app.Activity;
import android.os.Bundle;

import com.talrivel.shanda.R;

public class BindingCardActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_card);
    }
}
