/*
 * Connects PromotionCenterActivity's fields to views in its inflated layout and sends clicks on
 * five views to the activity's single onViewClicked(View) handler. unbind later undoes all of
 * this. The constructor fills nine target fields. Two of them, inviteBtn and rule_tv, are also
 * clickable. The binding keeps its own reference to each of the five clickable views so unbind can
 * detach their listeners. A binding may be unbound only once, because afterwards target is null.
 */
package com.talrivel.shanda.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.shanda.R;

public class PromotionCenterActivity_ViewBinding<T extends PromotionCenterActivity> implements Unbinder {
    protected T target;
    /**
     * Held only so unbind can clear this view's click listener. The other four View fields follow
     * the same pattern.
     */
    private View inviteFriendsBtnView;
    private View ruleTvView;
    private View popularizeBackView;
    private View totalIncomeBtnView;
    private View popularizeUserBtnView;

    @UiThread
    public PromotionCenterActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.totalIncome = Utils.findRequiredViewAsType(source, R.id.total_income, "field 'totalIncome'", TextView.class);
        target.redPoint = Utils.findRequiredViewAsType(source, R.id.red_point, "field 'redPoint'", ImageView.class);
        target.clientNum = Utils.findRequiredViewAsType(source, R.id.client_num, "field 'clientNum'", TextView.class);
        target.popularizeOrder = Utils.findRequiredViewAsType(source, R.id.popularize_order, "field 'popularizeOrder'", TextView.class);
        target.popularizeUser = Utils.findRequiredViewAsType(source, R.id.popularize_user, "field 'popularizeUser'", TextView.class);
        target.popularizeRecyclerView = Utils.findRequiredViewAsType(source, R.id.popularize_recyclerView, "field 'popularizeRecyclerView'", RecyclerView.class);
        target.popularizeRefresh = Utils.findRequiredViewAsType(source, R.id.popularize_refresh, "field 'popularizeRefresh'", BGARefreshLayout.class);
        // The description names both the field and the handler, so an error about a missing view
        // reports both.
        view = Utils.findRequiredView(source, R.id.invite_friends_btn, "field 'inviteBtn' and method 'onViewClicked'");
        target.inviteBtn = Utils.castView(view, R.id.invite_friends_btn, "field 'inviteBtn'", LinearLayout.class);
        inviteFriendsBtnView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // dispatched, so a quick double tap calls onViewClicked once. The handler tells the views
        // apart by the View it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rule_tv, "field 'rule_tv' and method 'onViewClicked'");
        target.rule_tv = Utils.castView(view, R.id.rule_tv, "field 'rule_tv'", TextView.class);
        ruleTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // popularize_back, total_income_btn and popularize_user_btn have no target field and are
        // bound only for clicks.
        view = Utils.findRequiredView(source, R.id.popularize_back, "method 'onViewClicked'");
        popularizeBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.total_income_btn, "method 'onViewClicked'");
        totalIncomeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.popularize_user_btn, "method 'onViewClicked'");
        popularizeUserBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind fails here instead of reaching the already cleared listener fields
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.totalIncome = null;
        target.redPoint = null;
        target.clientNum = null;
        target.popularizeOrder = null;
        target.popularizeUser = null;
        target.popularizeRecyclerView = null;
        target.popularizeRefresh = null;
        target.inviteBtn = null;
        target.rule_tv = null;

        // Removing each listener drops the anonymous class, and with it the captured target, from
        // the view.
        inviteFriendsBtnView.setOnClickListener(null);
        inviteFriendsBtnView = null;
        ruleTvView.setOnClickListener(null);
        ruleTvView = null;
        popularizeBackView.setOnClickListener(null);
        popularizeBackView = null;
        totalIncomeBtnView.setOnClickListener(null);
        totalIncomeBtnView = null;
        popularizeUserBtnView.setOnClickListener(null);
        popularizeUserBtnView = null;

        this.target = null;
    }
}
