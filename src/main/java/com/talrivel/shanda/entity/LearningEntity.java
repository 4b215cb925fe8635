/*
 * Supplies list-item types for a multi-type adapter: SubjectListBean reports view type 0, its
 * nested ChildSubjectListBean reports type 1, and AttachSubjectListBean has no item type. Neither
 * the outer class nor EntityBean holds fields; they only group the nested types.
 */
package com.talrivel.shanda.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * The user's study subjects as the "my learning" lists show them: chosen subjects (type 0) with
 * their child subjects (type 1), and attached subjects.
 */
public class LearningEntity {

    public static class EntityBean {

        public static class SubjectListBean implements MultiItemEntity {
            private int id;
            private String subjectName;

            public int getId() {
                return id;
            }

            public String getSubjectName() {
                return subjectName;
            }

            @Override
            public int getItemType() {
                // The adapter picks a layout by this value, so it must match the type registered
                // for subject rows.
                return 0;
            }

            public static class ChildSubjectListBean implements MultiItemEntity {
                private String subjectName;

                public String getSubjectName() {
                    return subjectName;
                }

                @Override
                public int getItemType() {
                    // ChildSubjectListBean is nested inside SubjectListBean but not held by it, so
                    // a parent row carries no reference to its children.
                    return 1;
                }
            }
        }

        public static class AttachSubjectListBean {
            private String subjectName;

            public String getSubjectName() {
                return subjectName;
            }
        }
    }
}
