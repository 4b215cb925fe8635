/*
 * Shows the bank card layout and nothing more: every hook from the base activity is empty, and no
 * presenter or data loading is set up.
 */
package com.talrivel.shanda.activity;

import android.view.View;

import com.talrivel.shanda.R;
import com.talrivel.shanda.base.BaseActivity;

public class BankCardActivity extends BaseActivity {
    @Override
    protected View injectTarget() {
        // Returns null, so this screen offers no view for the base class to target.
        return null;
    }

    @Override
    protected void initData() {
    }

    @Override
    public void applyResult() {

    }

    @Override
    public void showDataError(String errorInfo) {

    }

    @Override
    public void showDataSuccess(Object obj) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_card;
    }

    @Override
    public void setAdapter() {

    }

    @Override
    protected void reloadActivity() {

    }
}
