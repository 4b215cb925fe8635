/*
 * Pairs a question's position with a finished flag. The only constructor requires both values, so
 * every instance starts with them set, and setters can change either one later.
 */
package com.talrivel.shanda.exam.entity;

import java.io.Serializable;

public class ExamCardEntity implements Serializable {
    /**
     * 返回试题的真实position
     */
    private int trueIndex;
    /**
     * 是否答题完成
     */
    private boolean finish;

    public ExamCardEntity(int trueIndex, boolean finish) {
        this.trueIndex = trueIndex;
        this.finish = finish;
    }

    public int getTrueIndex() {
        return trueIndex;
    }

    public void setTrueIndex(int trueIndex) {
        this.trueIndex = trueIndex;
    }

    public boolean isFinish() {
        return finish;
    }

    public void setFinish(boolean finish) {
        this.finish = finish;
    }
}
