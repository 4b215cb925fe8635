/*
 * Immutable event carrying one flag that says whether looping is on.
 */
package com.talrivel.shanda.course96k;

public class LoopPlayEvent {
    private boolean isLoop;

    public LoopPlayEvent(boolean isLoop) {
        this.isLoop = isLoop;
    }

    public boolean isLoop() {
        return isLoop;
    }
}
