// Stand-in for the pickerview library (com.bigkoo.pickerview): receives the inflated custom
// layout of a picker so the caller can wire its buttons.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
