package com.talrivel.shanda.entity;

/**
 * EventBus event of the audio service: the length and the position of the playing audio, in ms.
 */
public class CourseAudioMessage {

    private final int allDuration;
    private final int currentDuration;

    public CourseAudioMessage(int allDuration, int currentDuration) {
        this.allDuration = allDuration;
        this.currentDuration = currentDuration;
    }

    public int getAllDuration() {
        return allDuration;
    }

    public int getCurrentDuration() {
        return currentDuration;
    }
}
