/*
 * Holds a class-list reply in which each listed class carries only its integer id; the list sits
 * one level down, inside entity.
 */
package com.talrivel.shanda.entity;

import java.util.List;

/**
 * A list of classes (study groups); only their ids are read.
 */
public class ClassAllEntity {

    private boolean success;
    private String message;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            /**
             * The only field of a listed class; nothing else about the class is kept.
             */
            private int id;

            public int getId() {
                return id;
            }
        }
    }
}
