/*
 * Holds the subject tree as a map from a parent id string to its child subjects, with success and
 * message. Going down one level means looking up String.valueOf(child.getId()) as the next key,
 * starting from the top-level key.
 */
package com.talrivel.shanda.entity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * The subject tree: the subjects under each parent id, "0" holding the top level.
 */
public class VocationNewEntity {

    private boolean success;
    private String message;
    private HashMap<String, List<chilllBean>> entity;

    /**
     * Named getSuccess, not isSuccess like the other replies.
     */
    public boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public HashMap<String, List<chilllBean>> getEntity() {
        return entity;
    }

    /**
     * Serializable, so a subject can be put into an Intent or Bundle.
     */
    public static class chilllBean implements Serializable {
        private int id;
        private String subjectName;

        public int getId() {
            return id;
        }

        public String getSubjectName() {
            return subjectName;
        }
    }
}
