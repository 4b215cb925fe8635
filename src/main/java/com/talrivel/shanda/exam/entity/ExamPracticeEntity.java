/*
 * Models a response that carries a message, a success flag, a record id and a list of EntityBean
 * nodes. Each EntityBean holds one point's id, name, description, counts and parent id. It nests
 * further EntityBean nodes through childLoresetPointList, so the list is the top level of a tree
 * of any depth. Getters and setters only read and write fields, so any field left unset reads as
 * null, false or 0.
 */
package com.talrivel.shanda.exam.entity;

import java.util.List;

public class ExamPracticeEntity {

    private String message;
    /**
     * Reads false until set, so an instance built without this flag reads as unsuccessful.
     */
    private boolean success;
    /**
     * Holds the top-level nodes; it is null if never set, so callers must check it before
     * iterating.
     */
    private List<EntityBean> entity;
    /**
     * Reads 0 until set; as an int, it holds values only up to 2,147,483,647.
     */
    private int examRecordId;

    public int getExamRecordId() {
        return examRecordId;
    }

    public void setExamRecordId(int examRecordId) {
        this.examRecordId = examRecordId;
    }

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
     * One node of the point tree. The same class serves every level, so a child read from
     * childLoresetPointList exposes the same getters as its parent.
     */
    public static class EntityBean {

        private int id;
        /**
         * Fields typed Object accept any value, and no getter converts it, so a reader must check
         * and cast the runtime type before use.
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
        private int loresetId;
        private String teachingNamePage;
        private String depict;
        /**
         * Links a node to its parent by id, separately from the nesting in childLoresetPointList;
         * nothing in this class ties the two together.
         */
        private int parentId;
        private int frequency;
        /**
         * Held as a String while frequency and questionCount are ints, so arithmetic on it needs
         * parsing first.
         */
        private String fraction;
        private int questionCount;
        /**
         * Example: a root with two children, one of which has three children, forms three levels,
         * and walking the whole tree needs recursion or a stack. A walker must treat both a null
         * list and an empty list as having nothing to visit.
         */
        private List<EntityBean> childLoresetPointList;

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

        /**
         * Returns the stored list itself, so changes made to the returned list change this node.
         */
        public List<EntityBean> getChildLoresetPointList() {
            return childLoresetPointList;
        }

        public void setChildLoresetPointList(List<EntityBean> childLoresetPointList) {
            this.childLoresetPointList = childLoresetPointList;
        }
    }
}
