/*
 * Binds views of a LocalAudioPlayActivity layout to that activity's fields and sends clicks on
 * eight of them to its single onViewClicked(View) method. The constructor finds each required view
 * under source and casts it to the field's type. For a clickable view it also keeps the view in a
 * private field and attaches a debouncing listener. unbind reverses all of it: it nulls the
 * fifteen activity fields, detaches the eight listeners, drops those private references and clears
 * target. Bind once, after the layout exists, and call unbind at most once, since a second call
 * throws.
 */
package com.talrivel.shanda.course96k;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.talrivel.shanda.R;

/**
 * The type parameter lets the same binding write into LocalAudioPlayActivity or any subclass of
 * it, through the fields they share.
 */
public class LocalAudioPlayActivity_ViewBinding<T extends LocalAudioPlayActivity> implements Unbinder {
    /**
     * The bound activity. It is null after unbind, which is how unbind detects a second call.
     */
    protected T target;
    /**
     * Each of these eight fields holds one clickable view found in the constructor, so unbind can
     * remove its click listener without looking the view up again.
     */
    private View view2131296470;
    private View view2131296463;
    private View view2131296462;
    private View view2131296466;
    private View view2131296468;
    private View view2131296465;
    private View view2131296849;
    private View view2131296487;

    @UiThread
    public LocalAudioPlayActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string only feeds the exception message, naming the field and method if
        // this lookup fails.
        view = Utils.findRequiredView(source, R.id.audio_play_title_back, "field 'audioPlayTitleBack' and method 'onViewClicked'");
        target.audioPlayTitleBack = Utils.castView(view, R.id.audio_play_title_back, "field 'audioPlayTitleBack'", ImageView.class);
        view2131296470 = view;
        // The listener passes the clicked view itself to onViewClicked, so the activity must tell
        // the eight buttons apart by that view or its id. The debouncing base class drops a click
        // that follows another too quickly.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views get no listener and no private reference, because unbind has nothing
        // to detach from them.
        target.audioplayCourseName = Utils.findRequiredViewAsType(source, R.id.audioplay_courseName, "field 'audioplayCourseName'", TextView.class);
        target.audioplayCourseSimg = Utils.findRequiredViewAsType(source, R.id.audioplay_course_simg, "field 'audioplayCourseSimg'", SimpleDraweeView.class);
        target.audioSeekBar = Utils.findRequiredViewAsType(source, R.id.audio_seekBar, "field 'audioSeekBar'", SeekBar.class);
        target.audioplayPlayingTime = Utils.findRequiredViewAsType(source, R.id.audioplay_playing_time, "field 'audioplayPlayingTime'", TextView.class);
        target.audioplayAllTime = Utils.findRequiredViewAsType(source, R.id.audioplay_all_time, "field 'audioplayAllTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.audio_play, "field 'audioPlay' and method 'onViewClicked'");
        target.audioPlay = Utils.castView(view, R.id.audio_play, "field 'audioPlay'", ImageView.class);
        view2131296463 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.audio_pause, "field 'audioPause' and method 'onViewClicked'");
        target.audioPause = Utils.castView(view, R.id.audio_pause, "field 'audioPause'", ImageView.class);
        view2131296462 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.audio_play_last, "field 'audioPlayLast' and method 'onViewClicked'");
        target.audioPlayLast = Utils.castView(view, R.id.audio_play_last, "field 'audioPlayLast'", ImageView.class);
        view2131296466 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.audio_play_next, "field 'audioPlayNext' and method 'onViewClicked'");
        target.audioPlayNext = Utils.castView(view, R.id.audio_play_next, "field 'audioPlayNext'", ImageView.class);
        view2131296468 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.audio_play_directory, "field 'audioPlayDirectory' and method 'onViewClicked'");
        target.audioPlayDirectory = Utils.castView(view, R.id.audio_play_directory, "field 'audioPlayDirectory'", ImageView.class);
        view2131296465 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_colse, "field 'dialogColse' and method 'onViewClicked'");
        target.dialogColse = Utils.castView(view, R.id.dialog_colse, "field 'dialogColse'", ImageView.class);
        view2131296849 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.audioplay_loop, "field 'audioplayLoop' and method 'onViewClicked'");
        target.audioplayLoop = Utils.castView(view, R.id.audioplay_loop, "field 'audioplayLoop'", ImageView.class);
        view2131296487 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The list and its LinearLayout container get no listener here, so unbind only nulls their
        // activity fields.
        target.playerList = Utils.findRequiredViewAsType(source, R.id.player_list, "field 'playerList'", RecyclerView.class);
        target.playerListDialog = Utils.findRequiredViewAsType(source, R.id.player_list_dialog, "field 'playerListDialog'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target to a local, so the null check and the clearing below work on one
        // reference.
        T target = this.target;
        // Guards against a double unbind. After the first call this.target is null, so a repeat
        // fails loudly instead of touching views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.audioPlayTitleBack = null;
        target.audioplayCourseName = null;
        target.audioplayCourseSimg = null;
        target.audioSeekBar = null;
        target.audioplayPlayingTime = null;
        target.audioplayAllTime = null;
        target.audioPlay = null;
        target.audioPause = null;
        target.audioPlayLast = null;
        target.audioPlayNext = null;
        target.audioPlayDirectory = null;
        target.dialogColse = null;
        target.audioplayLoop = null;
        target.playerList = null;
        target.playerListDialog = null;

        // Each anonymous listener captures target. Leaving them attached would keep the activity
        // reachable through its views after unbind.
        view2131296470.setOnClickListener(null);
        view2131296470 = null;
        view2131296463.setOnClickListener(null);
        view2131296463 = null;
        view2131296462.setOnClickListener(null);
        view2131296462 = null;
        view2131296466.setOnClickListener(null);
        view2131296466 = null;
        view2131296468.setOnClickListener(null);
        view2131296468 = null;
        view2131296465.setOnClickListener(null);
        view2131296465 = null;
        view2131296849.setOnClickListener(null);
        view2131296849 = null;
        view2131296487.setOnClickListener(null);
        view2131296487 = null;

        // Clearing target last is what arms the double-unbind guard above.
        this.target = null;
    }
}
