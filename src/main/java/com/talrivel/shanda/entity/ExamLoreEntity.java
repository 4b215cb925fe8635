/*
 * Holds one response made of a message, a success flag and a list of loreset records. Each record
 * carries a list of points, and each point carries a list of child points, which gives a
 * three-level tree. The two upper levels extend the adapter library's AbstractExpandableItem, and
 * all three levels implement MultiItemEntity. A multi-type expandable list adapter can therefore
 * tell the levels apart by item types 0, 1 and 2. The classes only store values. The lists filled
 * through the setters are plain fields with no link to the expandable base class's sub items, so
 * any code that wants a row to expand must add those sub items itself.
 */
package com.talrivel.shanda.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Top-level wrapper. success is false and entity is null until they are set, so a reader should
 * check both before walking the tree.
 */
public class ExamLoreEntity {

    private String message;
    private boolean success;
    /**
     * Each element is one first-level row of the tree, which is item type 0.
     */
    private List<EntityBean> entity;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<EntityBean> getEntity() {
        return entity;
    }

    public void setEntity(List<EntityBean> entity) {
        this.entity = entity;
    }

    /**
     * First tree level. The generic argument fixes its expandable sub items to
     * LoresetPointListBean, so only points can be added under a record.
     */
    public static class EntityBean extends AbstractExpandableItem<EntityBean.LoresetPointListBean> implements MultiItemEntity {

        /**
         * The int fields here read 0 when no value was ever set, so a 0 cannot be told apart from
         * a missing value.
         */
        private int id;
        private int status;
        private String createTime;
        private String updateTime;
        /**
         * Fields typed Object, here and in the nested classes, carry no type information. A reader
         * has to check and cast them before use.
         */
        private Object imageJson;
        private Object imageMap;
        private int createUserId;
        private Object createUser;
        /**
         * This level holds subjectIds as a String, while the point classes below hold it as
         * Object. The same is true of status, createUserId and tenantId, which are int here but
         * Object below, so values moved between levels need a conversion.
         */
        private String subjectIds;
        private Object subjectList;
        private int tenantId;
        private String loresetName;
        private Object sysUser;
        private Object subjects;
        /**
         * These are the record's points as stored by the setter. The list is separate from the sub
         * items that the expandable base class keeps for expanding and collapsing.
         */
        private List<LoresetPointListBean> loresetPointList;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public Object getImageJson() {
            return imageJson;
        }

        public void setImageJson(Object imageJson) {
            this.imageJson = imageJson;
        }

        public Object getImageMap() {
            return imageMap;
        }

        public void setImageMap(Object imageMap) {
            this.imageMap = imageMap;
        }

        public int getCreateUserId() {
            return createUserId;
        }

        public void setCreateUserId(int createUserId) {
            this.createUserId = createUserId;
        }

        public Object getCreateUser() {
            return createUser;
        }

        public void setCreateUser(Object createUser) {
            this.createUser = createUser;
        }

        public String getSubjectIds() {
            return subjectIds;
        }

        public void setSubjectIds(String subjectIds) {
            this.subjectIds = subjectIds;
        }

        public Object getSubjectList() {
            return subjectList;
        }

        public void setSubjectList(Object subjectList) {
            this.subjectList = subjectList;
        }

        public int getTenantId() {
            return tenantId;
        }

        public void setTenantId(int tenantId) {
            this.tenantId = tenantId;
        }

        public String getLoresetName() {
            return loresetName;
        }

        public void setLoresetName(String loresetName) {
            this.loresetName = loresetName;
        }

        public Object getSysUser() {
            return sysUser;
        }

        public void setSysUser(Object sysUser) {
            this.sysUser = sysUser;
        }

        public Object getSubjects() {
            return subjects;
        }

        public void setSubjects(Object subjects) {
            this.subjects = subjects;
        }

        /**
         * Returns the stored list itself rather than a copy, so a caller that changes it changes
         * this record.
         */
        public List<LoresetPointListBean> getLoresetPointList() {
            return loresetPointList;
        }

        /**
         * Only replaces the field reference. It does not register the points as expandable sub
         * items, so expanding the row shows nothing unless those are added separately.
         */
        public void setLoresetPointList(List<LoresetPointListBean> loresetPointList) {
            this.loresetPointList = loresetPointList;
        }

        @Override
        public int getItemType() {
            // Type 0 marks a record row. The three levels return 0, 1 and 2, so an adapter that
            // maps item types to layouts needs one entry for each.
            return 0;
        }

        @Override
        public int getLevel() {
            // Both expandable levels report level 0, so only getItemType tells a record row from a
            // point row.
            return 0;
        }

        /**
         * Second tree level, a point inside a record. It is itself expandable, with
         * ChildLoresetPointListBean as its sub item type.
         */
        public static class LoresetPointListBean extends AbstractExpandableItem<LoresetPointListBean.ChildLoresetPointListBean> implements MultiItemEntity {

            private int id;
            /**
             * status, createUserId, subjectIds, subjectList and tenantId are Object at this level,
             * unlike the int or String fields of the record level.
             */
            private Object status;
            private String createTime;
            private String updateTime;
            private Object imageJson;
            private Object imageMap;
            private Object createUserId;
            private Object createUser;
            private Object subjectIds;
            private Object subjectList;
            private Object tenantId;
            private String pointName;
            /**
             * loresetId and parentId are plain ints, so a missing value reads 0. Nothing here
             * checks that loresetId equals the enclosing record's id.
             */
            private int loresetId;
            private String teachingNamePage;
            private String depict;
            private int parentId;
            private int frequency;
            /**
             * fraction is kept as text. Any numeric use has to parse it and handle a null or
             * malformed value.
             */
            private String fraction;
            /**
             * questionCount is stored as given and is not derived from any list in this class.
             */
            private int questionCount;
            private Object sysLoreset;
            /**
             * These are the point's children as stored by the setter. As with the record's list,
             * they are separate from the base class's sub items.
             */
            private List<ChildLoresetPointListBean> childLoresetPointList;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public Object getStatus() {
                return status;
            }

            public void setStatus(Object status) {
                this.status = status;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public Object getImageJson() {
                return imageJson;
            }

            public void setImageJson(Object imageJson) {
                this.imageJson = imageJson;
            }

            public Object getImageMap() {
                return imageMap;
            }

            public void setImageMap(Object imageMap) {
                this.imageMap = imageMap;
            }

            public Object getCreateUserId() {
                return createUserId;
            }

            public void setCreateUserId(Object createUserId) {
                this.createUserId = createUserId;
            }

            public Object getCreateUser() {
                return createUser;
            }

            public void setCreateUser(Object createUser) {
                this.createUser = createUser;
            }

            public Object getSubjectIds() {
                return subjectIds;
            }

            public void setSubjectIds(Object subjectIds) {
                this.subjectIds = subjectIds;
            }

            public Object getSubjectList() {
                return subjectList;
            }

            public void setSubjectList(Object subjectList) {
                this.subjectList = subjectList;
            }

            public Object getTenantId() {
                return tenantId;
            }

            public void setTenantId(Object tenantId) {
                this.tenantId = tenantId;
            }

            public String getPointName() {
                return pointName;
            }

            public void setPointName(String pointName) {
                this.pointName = pointName;
            }

            public int getLoresetId() {
                return loresetId;
            }

            public void setLoresetId(int loresetId) {
                this.loresetId = loresetId;
            }

            public String getTeachingNamePage() {
                return teachingNamePage;
            }

            public void setTeachingNamePage(String teachingNamePage) {
                this.teachingNamePage = teachingNamePage;
            }

            public String getDepict() {
                return depict;
            }

            public void setDepict(String depict) {
                this.depict = depict;
            }

            public int getParentId() {
                return parentId;
            }

            public void setParentId(int parentId) {
                this.parentId = parentId;
            }

            public int getFrequency() {
                return frequency;
            }

            public void setFrequency(int frequency) {
                this.frequency = frequency;
            }

            public String getFraction() {
                return fraction;
            }

            public void setFraction(String fraction) {
                this.fraction = fraction;
            }

            public int getQuestionCount() {
                return questionCount;
            }

            public void setQuestionCount(int questionCount) {
                this.questionCount = questionCount;
            }

            public Object getSysLoreset() {
                return sysLoreset;
            }

            public void setSysLoreset(Object sysLoreset) {
                this.sysLoreset = sysLoreset;
            }

            public List<ChildLoresetPointListBean> getChildLoresetPointList() {
                return childLoresetPointList;
            }

            /**
             * Stores the caller's list reference unchanged and does not add the children as
             * expandable sub items.
             */
            public void setChildLoresetPointList(List<ChildLoresetPointListBean> childLoresetPointList) {
                this.childLoresetPointList = childLoresetPointList;
            }

            @Override
            public int getItemType() {
                // Type 1 marks a point row, distinct from the record's 0 and the child's 2.
                return 1;
            }

            @Override
            public int getLevel() {
                // Reports the same level 0 as the record level, so level alone cannot separate the
                // two.
                return 0;
            }

            /**
             * Third and last typed level. It implements only MultiItemEntity and not the
             * expandable base, so it cannot hold sub items and needs no getLevel.
             */
            public static class ChildLoresetPointListBean implements MultiItemEntity {

                private int id;
                private Object status;
                private String createTime;
                private String updateTime;
                private Object imageJson;
                private Object imageMap;
                private Object createUserId;
                private Object createUser;
                private Object subjectIds;
                private Object subjectList;
                private Object tenantId;
                private String pointName;
                private int loresetId;
                private String teachingNamePage;
                private String depict;
                private int parentId;
                private int frequency;
                private String fraction;
                private int questionCount;
                private Object sysLoreset;
                /**
                 * Declared as Object rather than a list, so nothing in these classes gives a
                 * fourth level a type.
                 */
                private Object childLoresetPointList;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public Object getStatus() {
                    return status;
                }

                public void setStatus(Object status) {
                    this.status = status;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }

                public Object getImageJson() {
                    return imageJson;
                }

                public void setImageJson(Object imageJson) {
                    this.imageJson = imageJson;
                }

                public Object getImageMap() {
                    return imageMap;
                }

                public void setImageMap(Object imageMap) {
                    this.imageMap = imageMap;
                }

                public Object getCreateUserId() {
                    return createUserId;
                }

                public void setCreateUserId(Object createUserId) {
                    this.createUserId = createUserId;
                }

                public Object getCreateUser() {
                    return createUser;
                }

                public void setCreateUser(Object createUser) {
                    this.createUser = createUser;
                }

                public Object getSubjectIds() {
                    return subjectIds;
                }

                public void setSubjectIds(Object subjectIds) {
                    this.subjectIds = subjectIds;
                }

                public Object getSubjectList() {
                    return subjectList;
                }

                public void setSubjectList(Object subjectList) {
                    this.subjectList = subjectList;
                }

                public Object getTenantId() {
                    return tenantId;
                }

                public void setTenantId(Object tenantId) {
                    this.tenantId = tenantId;
                }

                public String getPointName() {
                    return pointName;
                }

                public void setPointName(String pointName) {
                    this.pointName = pointName;
                }

                public int getLoresetId() {
                    return loresetId;
                }

                public void setLoresetId(int loresetId) {
                    this.loresetId = loresetId;
                }

                public String getTeachingNamePage() {
                    return teachingNamePage;
                }

                public void setTeachingNamePage(String teachingNamePage) {
                    this.teachingNamePage = teachingNamePage;
                }

                public String getDepict() {
                    return depict;
                }

                public void setDepict(String depict) {
                    this.depict = depict;
                }

                public int getParentId() {
                    return parentId;
                }

                public void setParentId(int parentId) {
                    this.parentId = parentId;
                }

                public int getFrequency() {
                    return frequency;
                }

                public void setFrequency(int frequency) {
                    this.frequency = frequency;
                }

                public String getFraction() {
                    return fraction;
                }

                public void setFraction(String fraction) {
                    this.fraction = fraction;
                }

                public int getQuestionCount() {
                    return questionCount;
                }

                public void setQuestionCount(int questionCount) {
                    this.questionCount = questionCount;
                }

                public Object getChildLoresetPointList() {
                    return childLoresetPointList;
                }

                public void setChildLoresetPointList(Object childLoresetPointList) {
                    this.childLoresetPointList = childLoresetPointList;
                }

                public Object getSysLoreset() {
                    return sysLoreset;
                }

                public void setSysLoreset(Object sysLoreset) {
                    this.sysLoreset = sysLoreset;
                }

                @Override
                public int getItemType() {
                    // Type 2 marks a child row, the leaf level of the tree.
                    return 2;
                }
            }
        }
    }
}
