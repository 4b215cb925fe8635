/*
 * Builds one AnimatorSet in the constructor that plays two animations on the WaveView together: a
 * sideways shift that loops forever and a single rise of the water level. start turns the wave on
 * and starts the set; cancel ends it. Both animations drive the view through property names, so
 * the WaveView must provide setters for waveShiftRatio and waterLevelRatio.
 */
package com.talrivel.shanda.widget;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import com.gelitenight.waveview.library.WaveView;

import java.util.ArrayList;
import java.util.List;

/**
 * Animates a WaveView: the waves move sideways without end while the water rises to the given
 * level (0-1).
 */
public class WaveHelper {

    private final WaveView mWaveView;
    private final float mWaterLevelRatio;
    private AnimatorSet mAnimatorSet;

    public WaveHelper(WaveView waveView, float waterLevelRatio) {
        mWaveView = waveView;
        mWaterLevelRatio = waterLevelRatio;
        initAnimation();
    }

    public void start() {
        mWaveView.setShowWave(true);
        if (mAnimatorSet != null) {
            mAnimatorSet.start();
        }
    }

    private void initAnimation() {
        List<Animator> animators = new ArrayList<>();
        // Goes from 0 to 1 each second with linear timing and repeats without limit, so the waves
        // drift at a steady pace until the set is ended.
        ObjectAnimator waveShiftAnim = ObjectAnimator.ofFloat(mWaveView, "waveShiftRatio", 0f, 1f);
        waveShiftAnim.setRepeatCount(ValueAnimator.INFINITE);
        waveShiftAnim.setDuration(1000);
        waveShiftAnim.setInterpolator(new LinearInterpolator());
        animators.add(waveShiftAnim);
        // Rises from 0 to the given ratio over 10 seconds, slowing near the end; for example, 0.6
        // ends at 0.6.
        ObjectAnimator waterLevelAnim = ObjectAnimator.ofFloat(mWaveView, "waterLevelRatio", 0f, mWaterLevelRatio);
        waterLevelAnim.setDuration(10000);
        waterLevelAnim.setInterpolator(new DecelerateInterpolator());
        animators.add(waterLevelAnim);
        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.playTogether(animators);
    }

    public void cancel() {
        if (mAnimatorSet != null) {
            // end() moves the animations to their final values, so the water is left at the target
            // level rather than wherever it was.
            mAnimatorSet.end();
        }
    }
}
