/*
 * Holds one major question's answer for serialization: a type, an answer and a type value for the
 * question itself, plus two maps of sub-question entries that iterate in insertion order.
 */
package com.talrivel.shanda.exam.entity;

import java.io.Serializable;
import java.util.LinkedHashMap;

public class ExamAnswerBean implements Serializable {
    private LinkedHashMap<String, String> sub;//小题目答案key：小题id,value：小题答案
    private LinkedHashMap<String, String> subType;
    private String type;//大题的类型(fillIn，normal（单选，多选，判断））
    private String answer;//大题的答案
    private String typeValue;//大题的题型

    public void setTypeValue(String typeValue) {
        this.typeValue = typeValue;
    }

    public String getTypeValue() {
        return typeValue;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnswer() {
        return answer;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * Returns the stored map itself, not a copy, so puts made through it change this bean; the
     * value is null until setSub runs. Putting a key again keeps its original place: putting 3,
     * then 5, then 3 again iterates 3 first, then 5.
     */
    public LinkedHashMap<String, String> getSub() {
        return sub;
    }

    public void setSub(LinkedHashMap<String, String> sub) {
        this.sub = sub;
    }

    public LinkedHashMap<String, String> getSubType() {
        return subType;
    }

    public void setSubType(LinkedHashMap<String, String> subType) {
        this.subType = subType;
    }
}
