/*
 * Holds a lesson quiz reply: a list of questions, each with an id, its text and its answer options
 * as display strings. Nothing here records the right answer or the user's choice.
 */
package com.talrivel.shanda.entity;

import java.util.List;

/**
 * 章节练习: the questions of a lesson's quiz, without their answers.
 */
public class CourseExamEntity {
    private boolean success;
    private String message;
    /**
     * One element per question, in the order of the reply.
     */
    private List<EntityBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    public static class EntityBean {
        private int id;
        private String content;
        /** "A. ...", "B. ..." */
        private List<String> options;

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public List<String> getOptions() {
            return options;
        }
    }
}
