/*
 * Returns the article types as success, message and a plain List of EntityBean, with no page
 * wrapper around the list.
 */
package com.talrivel.shanda.entity;

import java.util.List;

/**
 * The news types shown as tabs.
 */
public class InformationTypeListEntity {

    private boolean success;
    private String message;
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

    /**
     * This is the only entity here with setters, so an entry can be built or changed in code, not
     * only read.
     */
    public static class EntityBean {
        private int id;
        private String typeName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }
    }
}
