/*
 * Holds one response with a message, a success flag, two string fields sealSwitch and shareUrl,
 * and a flat list of records. Each record has the same fields as ExamMajorTvEntity's child record,
 * except that depict is Object here. childSubjectList is also Object, so no nested level is typed,
 * and every accessor only returns or assigns its field.
 */
package com.talrivel.shanda.entity;

import java.util.List;

/**
 * Wrapper. success defaults to false, and entity, sealSwitch and shareUrl default to null until
 * they are set.
 */
public class ExamSubjectChildrenEntity {

    private String message;
    private boolean success;
    /**
     * Stored as raw text with no parsing or check, so callers interpret the string themselves.
     */
    private String sealSwitch;
    /**
     * Stored as given, and nothing checks its format.
     */
    private String shareUrl;
    private List<EntityBean> entity;

    public String getSealSwitch() {
        return sealSwitch;
    }

    public void setSealSwitch(String sealSwitch) {
        this.sealSwitch = sealSwitch;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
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
     * Flat record that lines up field for field with
     * ExamMajorTvEntity.EntityBean.ChildSubjectListBean except for depict. The two types cannot be
     * swapped without converting that field.
     */
    public static class EntityBean {

        private int id;
        private int status;
        private String createTime;
        private String updateTime;
        private Object imageJson;
        private Object imageMap;
        private int createUserId;
        private Object createUser;
        private Object subjectIds;
        private Object subjectList;
        private Object tenantId;
        private String subjectName;
        /**
         * Object here, where the parallel classes use String, so readers must check its type
         * before treating it as text.
         */
        private Object depict;
        private int parentId;
        /**
         * Object, so any nested records come back untyped.
         */
        private Object childSubjectList;
        private Object placeKeys;
        private Object queryIds;
        private Object parentIds;
        private Object notIds;
        private Object placeKey;
        private Object courseList;
        /**
         * A plain int that reads 0 when never set.
         */
        private int count;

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

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public Object getDepict() {
            return depict;
        }

        public void setDepict(Object depict) {
            this.depict = depict;
        }

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public Object getChildSubjectList() {
            return childSubjectList;
        }

        public void setChildSubjectList(Object childSubjectList) {
            this.childSubjectList = childSubjectList;
        }

        public Object getPlaceKeys() {
            return placeKeys;
        }

        public void setPlaceKeys(Object placeKeys) {
            this.placeKeys = placeKeys;
        }

        public Object getQueryIds() {
            return queryIds;
        }

        public void setQueryIds(Object queryIds) {
            this.queryIds = queryIds;
        }

        public Object getParentIds() {
            return parentIds;
        }

        public void setParentIds(Object parentIds) {
            this.parentIds = parentIds;
        }

        public Object getNotIds() {
            return notIds;
        }

        public void setNotIds(Object notIds) {
            this.notIds = notIds;
        }

        public Object getPlaceKey() {
            return placeKey;
        }

        public void setPlaceKey(Object placeKey) {
            this.placeKey = placeKey;
        }

        public Object getCourseList() {
            return courseList;
        }

        public void setCourseList(Object courseList) {
            this.courseList = courseList;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
