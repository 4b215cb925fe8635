/*
 * Shapes a live course's catalogue for an expandable multi-type list: each EntityBean is a level-0
 * expandable row of view type 0, and its sub-items are ChildCourseCatalogListBean rows of type 1.
 * Both row types carry the same schedule, state, replay and material fields, so one bind routine
 * can read either after a type check. The expandable base class keeps its own sub-item list, and
 * nothing here copies childCourseCatalogList into it.
 */
package com.talrivel.shanda.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * The lesson catalogue of a live course: chapters (type 0) with their lessons (type 1), each with
 * its times, live state, replay flag and material (null when nothing can be joined).
 */
public class LiveCourseDetailCatalogEntity {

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
     * AbstractExpandableItem supplies the expand state and sub-items, and its type argument limits
     * the children to ChildCourseCatalogListBean.
     */
    public static class EntityBean extends AbstractExpandableItem<EntityBean.ChildCourseCatalogListBean> implements MultiItemEntity {
        private int id;
        private int courseId;
        private String catalogName;
        private String lessonStartTime;
        private String lessonEndTime;
        /**
         * livePlayState is an int code that stays 0 when unset.
         */
        private int livePlayState;
        private int replay;
        /**
         * material is typed Object, so callers can only test it for null or cast it after checking
         * its runtime type.
         */
        private Object material;
        private List<ChildCourseCatalogListBean> childCourseCatalogList;

        public int getId() {
            return id;
        }

        public int getCourseId() {
            return courseId;
        }

        public String getCatalogName() {
            return catalogName;
        }

        public String getLessonStartTime() {
            return lessonStartTime;
        }

        public String getLessonEndTime() {
            return lessonEndTime;
        }

        public int getLivePlayState() {
            return livePlayState;
        }

        public int getReplay() {
            return replay;
        }

        public Object getMaterial() {
            return material;
        }

        public List<ChildCourseCatalogListBean> getChildCourseCatalogList() {
            return childCourseCatalogList;
        }

        @Override
        public int getItemType() {
            // Type 0 must differ from the child's type 1, or the adapter would bind chapters and
            // lessons with the same layout.
            return 0;
        }

        @Override
        public int getLevel() {
            // Level 0 marks a top-level row; the adapter uses levels to find which rows an expand
            // or collapse covers.
            return 0;
        }

        public static class ChildCourseCatalogListBean implements MultiItemEntity {
            private int id;
            private int courseId;
            private String catalogName;
            private String lessonStartTime;
            private String lessonEndTime;
            private int livePlayState;
            private int replay;
            private Object material;
            /**
             * sort exists only on child rows and is the one field here with a setter, so the order
             * can be set in code after loading.
             */
            private int sort;

            public int getId() {
                return id;
            }

            public int getCourseId() {
                return courseId;
            }

            public String getCatalogName() {
                return catalogName;
            }

            public String getLessonStartTime() {
                return lessonStartTime;
            }

            public String getLessonEndTime() {
                return lessonEndTime;
            }

            public int getLivePlayState() {
                return livePlayState;
            }

            public int getReplay() {
                return replay;
            }

            public Object getMaterial() {
                return material;
            }

            public int getSort() {
                return sort;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            @Override
            public int getItemType() {
                // Children do not implement IExpandable, so they cannot be expanded further.
                return 1;
            }
        }
    }
}
