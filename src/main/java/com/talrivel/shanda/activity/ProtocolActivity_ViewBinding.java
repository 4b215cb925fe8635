/*
 * Connects ProtocolActivity's content text view and scroll view to the layout. Clicks on the back
 * view go to onViewClicked(), which takes no argument, so the clicked view is not passed on.
 * unbind clears both fields and the back listener, and may be called only once.
 */
package com.talrivel.shanda.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.shanda.R;

public class ProtocolActivity_ViewBinding<T extends ProtocolActivity> implements Unbinder {
    protected T target;
    /**
     * Kept only so unbind can remove the click listener.
     */
    private View protocolBackView;

    @UiThread
    public ProtocolActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.protrocolContent = Utils.findRequiredViewAsType(source, R.id.protrocol_content, "field 'protrocolContent'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        view = Utils.findRequiredView(source, R.id.protocol_back, "method 'onViewClicked'");
        protocolBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Stops a second unbind, which would otherwise dereference the already cleared
        // protocolBackView.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.protrocolContent = null;
        target.scrollView = null;

        protocolBackView.setOnClickListener(null);
        protocolBackView = null;

        this.target = null;
    }
}
