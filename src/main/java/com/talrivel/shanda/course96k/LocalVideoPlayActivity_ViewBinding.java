/*
 * Binds the single SampleControlVideo under R.id.local_video_player to the activity's videoView
 * field, and unbind clears that field again. Binding throws if the view is missing or of another
 * type, and a second unbind throws too.
 */
package com.talrivel.shanda.course96k;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.shanda.R;
import com.talrivel.shanda.widget.SampleControlVideo;

public class LocalVideoPlayActivity_ViewBinding<T extends LocalVideoPlayActivity> implements Unbinder {
    protected T target;

    @UiThread
    public LocalVideoPlayActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.videoView = Utils.findRequiredViewAsType(source, R.id.local_video_player, "field 'videoView'", SampleControlVideo.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.videoView = null;

        this.target = null;
    }
}
