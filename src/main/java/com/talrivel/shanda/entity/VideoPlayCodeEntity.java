/*
 * Turns a JSON reply into plain Java objects for Gson. Gson fills each private field by matching
 * its name, or a @SerializedName value, to a JSON key, so the field names and declared types are
 * the real contract with the payload. The root holds a success flag, a message, a player string
 * and one EntityBean. EntityBean nests a MaterialBean, a CoursePlayRecordBean and a CourseBean,
 * and CourseBean nests an ImageMapBean with two maps of URL strings. No method computes anything:
 * getters return fields as stored and setters overwrite them.
 */
package com.talrivel.shanda.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Root object for one reply. Gson can build it through the implicit no-argument constructor. No
 * field has an initializer, so a fresh instance holds false, null, null and null until fields are
 * parsed or set. JSON keys with no matching field are skipped by Gson's default reflective
 * binding, so extra keys in the payload cause no error.
 */
public class VideoPlayCodeEntity {

    /**
     * success is a primitive, so a missing key and a JSON null both leave it false, the same as an
     * explicit false. Gson's boolean reader also accepts a quoted "true" and parses it as true.
     */
    private boolean success;
    /**
     * message is a String, so Gson also accepts a JSON number or boolean here and stores its text;
     * for example 42 becomes "42". A JSON object or array at this key makes the whole parse throw.
     */
    private String message;
    /**
     * entity stays null when its key is absent or null, and nothing here supplies an empty
     * default. Chains such as getEntity().getMaterial() need a null check at each level. When
     * writing JSON, Gson by default leaves out null fields, so a null entity produces no entity
     * key at all.
     */
    private EntityBean entity;
    /**
     * player sits beside entity at the top level, so it is read from the root of the reply, not
     * from inside the entity object.
     */
    private String player;

    /**
     * Gson binds the success field directly and ignores accessors. Renaming this method therefore
     * changes nothing in the JSON mapping, while renaming the field changes the key Gson looks
     * for.
     */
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

    public EntityBean getEntity() {
        return entity;
    }

    public void setEntity(EntityBean entity) {
        this.entity = entity;
    }

    public String getPlayer() {
        return player;
    }

    public void setPlayer(String player) {
        this.player = player;
    }

    /**
     * Static nested, so it can be created without an instance of the outer class, which lets Gson
     * build it on its own while filling the entity field. Its fields mix primitives, concrete
     * nested beans and Object. The declared type of each field decides how strictly its JSON value
     * is parsed.
     */
    public static class EntityBean {

        /**
         * articleContext also exists on MaterialBean. The two are separate fields filled from
         * separate JSON objects, so this one takes its value only from the entity object itself.
         */
        private String articleContext;
        /**
         * int fields such as studyNum read a JSON integer, and a quoted "7" is also accepted as 7.
         * A value outside the int range, such as 3000000000 (above 2147483647), or a fraction such
         * as 2.5, makes Gson throw instead of truncating. That aborts parsing of the whole reply.
         */
        private int studyNum;
        private int id;
        /**
         * Object fields such as status take whatever JSON shape arrives. By default Gson turns an
         * object into a map, an array into a list, a number into a Double and text into a String.
         * A numeric status of 1 therefore comes back as the Double 1.0 and must be cast and
         * converted before use as an int.
         */
        private Object status;
        /**
         * createTime and updateTime are kept as raw strings. Nothing in these classes parses or
         * compares them, so any formatting is left to the caller.
         */
        private String createTime;
        private String updateTime;
        /**
         * imageJson and imageMap are Object here, but CourseBean declares the same keys as String
         * and ImageMapBean. Changing either field here to a concrete type would make parsing fail
         * whenever the payload does not match that shape.
         */
        private Object imageJson;
        private Object imageMap;
        private Object createUserId;
        private Object createUser;
        private Object subjectIds;
        private Object subjectList;
        private Object tenantId;
        /**
         * courseId is a primitive int, so a missing or null key reads as 0. That cannot be told
         * apart from a payload that actually sends 0.
         */
        private int courseId;
        private String catalogName;
        /**
         * nodeType and materialTypeKey arrive as a raw int and a raw string. This class defines no
         * constants or checks for them, so any meaning given to particular values lives in the
         * code that reads them.
         */
        private int nodeType;
        private String materialTypeKey;
        private int materialId;
        private int mouldId;
        private int parentId;
        private Object lessonTime;
        private Object lessonStartTime;
        private Object lessonEndTime;
        /**
         * replay, audition and practice are ints, not booleans. A JSON true or false at these keys
         * makes Gson throw, so the payload must send numbers here.
         */
        private int replay;
        /**
         * backCode, like the other String fields, is null when its key is missing, not an empty
         * string.
         */
        private String backCode;
        private int audition;
        /**
         * auditionTime is a bare int with no unit defined in this class. A missing key gives 0,
         * and the caller decides how to read the number.
         */
        private int auditionTime;
        private Object lorePointIds;
        private Object questionIds;
        private int practice;
        private Object datums;
        /**
         * sort is only stored here. No comparator or ordering in these classes uses it, so any
         * ordering by it happens in calling code.
         */
        private int sort;
        private int commentCount;
        private int quality;
        private int teach;
        private int feel;
        /**
         * material is bound as a concrete MaterialBean, so its keys are matched field by field. An
         * absent or null material leaves this field null rather than holding an empty
         * MaterialBean.
         */
        private MaterialBean material;
        /**
         * Although the name suggests a list, childCourseCatalogList is Object. A JSON array here
         * arrives as a generic list of maps, not as EntityBean instances, so its elements have no
         * typed accessors.
         */
        private Object childCourseCatalogList;
        /**
         * livePlayState is an int on the entity, separate from the live and liveState fields on
         * MaterialBean. Nothing here keeps them consistent with each other.
         */
        private int livePlayState;
        private Object datumList;
        private Object loresetDataMap;
        private Object questionList;
        private Object layeredQuestionList;
        /**
         * coursePlayRecord and course are typed beans, so a JSON value of the wrong shape at
         * either key, such as a string, makes the whole reply fail to parse. The many Object
         * siblings accept any shape instead.
         */
        private CoursePlayRecordBean coursePlayRecord;
        private CourseBean course;
        private Object parentCatalog;
        private Object teacher;

        public String getArticleContext() {
            return articleContext;
        }

        public void setArticleContext(String articleContext) {
            this.articleContext = articleContext;
        }

        public int getStudyNum() {
            return studyNum;
        }

        public void setStudyNum(int studyNum) {
            this.studyNum = studyNum;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * getStatus returns the same object Gson stored, not a copy. If that object is a parsed
         * map or list, changes made through it are seen by every later caller of this getter.
         */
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

        public int getCourseId() {
            return courseId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public String getCatalogName() {
            return catalogName;
        }

        public void setCatalogName(String catalogName) {
            this.catalogName = catalogName;
        }

        public int getNodeType() {
            return nodeType;
        }

        public void setNodeType(int nodeType) {
            this.nodeType = nodeType;
        }

        public String getMaterialTypeKey() {
            return materialTypeKey;
        }

        public void setMaterialTypeKey(String materialTypeKey) {
            this.materialTypeKey = materialTypeKey;
        }

        public int getMaterialId() {
            return materialId;
        }

        public void setMaterialId(int materialId) {
            this.materialId = materialId;
        }

        public int getMouldId() {
            return mouldId;
        }

        public void setMouldId(int mouldId) {
            this.mouldId = mouldId;
        }

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public Object getLessonTime() {
            return lessonTime;
        }

        public void setLessonTime(Object lessonTime) {
            this.lessonTime = lessonTime;
        }

        public Object getLessonStartTime() {
            return lessonStartTime;
        }

        public void setLessonStartTime(Object lessonStartTime) {
            this.lessonStartTime = lessonStartTime;
        }

        public Object getLessonEndTime() {
            return lessonEndTime;
        }

        public void setLessonEndTime(Object lessonEndTime) {
            this.lessonEndTime = lessonEndTime;
        }

        public int getReplay() {
            return replay;
        }

        public void setReplay(int replay) {
            this.replay = replay;
        }

        public String getBackCode() {
            return backCode;
        }

        public void setBackCode(String backCode) {
            this.backCode = backCode;
        }

        public int getAudition() {
            return audition;
        }

        public void setAudition(int audition) {
            this.audition = audition;
        }

        public int getAuditionTime() {
            return auditionTime;
        }

        public void setAuditionTime(int auditionTime) {
            this.auditionTime = auditionTime;
        }

        public Object getLorePointIds() {
            return lorePointIds;
        }

        public void setLorePointIds(Object lorePointIds) {
            this.lorePointIds = lorePointIds;
        }

        public Object getQuestionIds() {
            return questionIds;
        }

        public void setQuestionIds(Object questionIds) {
            this.questionIds = questionIds;
        }

        public int getPractice() {
            return practice;
        }

        public void setPractice(int practice) {
            this.practice = practice;
        }

        public Object getDatums() {
            return datums;
        }

        public void setDatums(Object datums) {
            this.datums = datums;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public int getQuality() {
            return quality;
        }

        public void setQuality(int quality) {
            this.quality = quality;
        }

        public int getTeach() {
            return teach;
        }

        public void setTeach(int teach) {
            this.teach = teach;
        }

        public int getFeel() {
            return feel;
        }

        public void setFeel(int feel) {
            this.feel = feel;
        }

        /**
         * Returns null when the reply had no material object, so callers must check it before
         * reading playUrl or any other material field.
         */
        public MaterialBean getMaterial() {
            return material;
        }

        public void setMaterial(MaterialBean material) {
            this.material = material;
        }

        public Object getChildCourseCatalogList() {
            return childCourseCatalogList;
        }

        public void setChildCourseCatalogList(Object childCourseCatalogList) {
            this.childCourseCatalogList = childCourseCatalogList;
        }

        public int getLivePlayState() {
            return livePlayState;
        }

        public void setLivePlayState(int livePlayState) {
            this.livePlayState = livePlayState;
        }

        public Object getDatumList() {
            return datumList;
        }

        public void setDatumList(Object datumList) {
            this.datumList = datumList;
        }

        public Object getLoresetDataMap() {
            return loresetDataMap;
        }

        public void setLoresetDataMap(Object loresetDataMap) {
            this.loresetDataMap = loresetDataMap;
        }

        public Object getQuestionList() {
            return questionList;
        }

        public void setQuestionList(Object questionList) {
            this.questionList = questionList;
        }

        public Object getLayeredQuestionList() {
            return layeredQuestionList;
        }

        public void setLayeredQuestionList(Object layeredQuestionList) {
            this.layeredQuestionList = layeredQuestionList;
        }

        public CoursePlayRecordBean getCoursePlayRecord() {
            return coursePlayRecord;
        }

        public void setCoursePlayRecord(CoursePlayRecordBean coursePlayRecord) {
            this.coursePlayRecord = coursePlayRecord;
        }

        public CourseBean getCourse() {
            return course;
        }

        public void setCourse(CourseBean course) {
            this.course = course;
        }

        public Object getParentCatalog() {
            return parentCatalog;
        }

        public void setParentCatalog(Object parentCatalog) {
            this.parentCatalog = parentCatalog;
        }

        public Object getTeacher() {
            return teacher;
        }

        public void setTeacher(Object teacher) {
            this.teacher = teacher;
        }

        /**
         * Binds the material object nested in entity. Several keys it shares with EntityBean have
         * different Java types here: status and createUserId are int instead of Object, and
         * subjectIds is a String. The same key can therefore be strict in one bean and loose in
         * the other.
         */
        public static class MaterialBean {

            /**
             * Because status is int here, a non-numeric string or an object at this key makes the
             * parse fail. EntityBean's Object-typed status would accept the same value.
             */
            private int status;
            private String createTime;
            private String updateTime;
            private Object imageJson;
            private Object imageMap;
            /**
             * createUserId is int here, so a missing key gives 0. In EntityBean and
             * CoursePlayRecordBean the same key is Object and stays null when missing.
             */
            private int createUserId;
            private Object createUser;
            /**
             * subjectIds is kept as one raw String. This class does not split it into separate
             * ids.
             */
            private String subjectIds;
            private Object subjectList;
            private Object tenantId;
            private int id;
            private String name;
            private String typeKey;
            private int mouldId;
            private int teacherId;
            /**
             * playType and playUrl are stored exactly as received, with no validation or
             * normalising. playUrl is null whenever its key is missing.
             */
            private String playType;
            private String playUrl;
            private Object roomId;
            private Object adminCode;
            private Object teacherCode;
            /**
             * studentCode is a String, but adminCode and teacherCode are Object. Only studentCode
             * is sure to be text or null after parsing; the other two may come back as a Double,
             * map, list or String depending on the JSON.
             */
            private String studentCode;
            private Object liveBeginTime;
            private Object liveEndTime;
            private Object articleSummary;
            private String articleContext;
            private int playStatus;
            /**
             * preEnterTime is a bare int whose unit is not fixed here. A missing key gives 0.
             */
            private int preEnterTime;
            private Object teacher;
            /**
             * live is a boolean and liveState a separate int. The class does nothing to keep them
             * in step, so each reflects only its own JSON key.
             */
            private boolean live;
            private int liveState;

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

            public Object getTenantId() {
                return tenantId;
            }

            public void setTenantId(Object tenantId) {
                this.tenantId = tenantId;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTypeKey() {
                return typeKey;
            }

            public void setTypeKey(String typeKey) {
                this.typeKey = typeKey;
            }

            public int getMouldId() {
                return mouldId;
            }

            public void setMouldId(int mouldId) {
                this.mouldId = mouldId;
            }

            public int getTeacherId() {
                return teacherId;
            }

            public void setTeacherId(int teacherId) {
                this.teacherId = teacherId;
            }

            public String getPlayType() {
                return playType;
            }

            public void setPlayType(String playType) {
                this.playType = playType;
            }

            public String getPlayUrl() {
                return playUrl;
            }

            public void setPlayUrl(String playUrl) {
                this.playUrl = playUrl;
            }

            public Object getRoomId() {
                return roomId;
            }

            public void setRoomId(Object roomId) {
                this.roomId = roomId;
            }

            public Object getAdminCode() {
                return adminCode;
            }

            public void setAdminCode(Object adminCode) {
                this.adminCode = adminCode;
            }

            public Object getTeacherCode() {
                return teacherCode;
            }

            public void setTeacherCode(Object teacherCode) {
                this.teacherCode = teacherCode;
            }

            public String getStudentCode() {
                return studentCode;
            }

            public void setStudentCode(String studentCode) {
                this.studentCode = studentCode;
            }

            public Object getLiveBeginTime() {
                return liveBeginTime;
            }

            public void setLiveBeginTime(Object liveBeginTime) {
                this.liveBeginTime = liveBeginTime;
            }

            public Object getLiveEndTime() {
                return liveEndTime;
            }

            public void setLiveEndTime(Object liveEndTime) {
                this.liveEndTime = liveEndTime;
            }

            public Object getArticleSummary() {
                return articleSummary;
            }

            public void setArticleSummary(Object articleSummary) {
                this.articleSummary = articleSummary;
            }

            public String getArticleContext() {
                return articleContext;
            }

            public void setArticleContext(String articleContext) {
                this.articleContext = articleContext;
            }

            public int getPlayStatus() {
                return playStatus;
            }

            public void setPlayStatus(int playStatus) {
                this.playStatus = playStatus;
            }

            public int getPreEnterTime() {
                return preEnterTime;
            }

            public void setPreEnterTime(int preEnterTime) {
                this.preEnterTime = preEnterTime;
            }

            public Object getTeacher() {
                return teacher;
            }

            public void setTeacher(Object teacher) {
                this.teacher = teacher;
            }

            /**
             * Gson binds the field named live, not this accessor, so the JSON key stays live
             * whatever the method is called.
             */
            public boolean isLive() {
                return live;
            }

            public void setLive(boolean live) {
                this.live = live;
            }

            public int getLiveState() {
                return liveState;
            }

            public void setLiveState(int liveState) {
                this.liveState = liveState;
            }
        }

        /**
         * Binds the coursePlayRecord object in entity. The id fields (userId, buyCourseId,
         * courseId, catalogId) are ints, while the related records (buyCourse, course,
         * courseCatalog, user) are Object. Only the ids are typed; embedded records, if sent,
         * arrive as generic maps.
         */
        public static class CoursePlayRecordBean {

            /**
             * status is Object here as in EntityBean, but int in MaterialBean and CourseBean. A
             * numeric value here therefore becomes a Double, not an int.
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
            private int id;
            private int userId;
            private int buyCourseId;
            /**
             * This courseId is separate from EntityBean.courseId and from CourseBean.id. Nothing
             * in these classes checks that they agree.
             */
            private int courseId;
            private int catalogId;
            private int source;
            private int practice;
            /**
             * finish is an int, not a boolean, so a JSON true or false at this key makes parsing
             * throw.
             */
            private int finish;
            /**
             * duration is int while durationNum and weekDurationNum are Object. A fractional
             * duration such as 12.5 makes Gson throw here, whereas the Object fields would accept
             * the same value as the Double 12.5.
             */
            private int duration;
            private Object buyCourse;
            private Object course;
            private Object courseCatalog;
            private Object user;
            private Object durationNum;
            private Object weekDurationNum;
            private int orderType;
            private Object timeAxis;
            private Object durationMap;
            /**
             * beginUpdateTime and endUpdateTime are Object while createTime and updateTime are
             * String. The first two may hold a Double or a String depending on how the JSON
             * encodes them.
             */
            private Object beginUpdateTime;
            private Object endUpdateTime;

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

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public int getBuyCourseId() {
                return buyCourseId;
            }

            public void setBuyCourseId(int buyCourseId) {
                this.buyCourseId = buyCourseId;
            }

            public int getCourseId() {
                return courseId;
            }

            public void setCourseId(int courseId) {
                this.courseId = courseId;
            }

            public int getCatalogId() {
                return catalogId;
            }

            public void setCatalogId(int catalogId) {
                this.catalogId = catalogId;
            }

            public int getSource() {
                return source;
            }

            public void setSource(int source) {
                this.source = source;
            }

            public int getPractice() {
                return practice;
            }

            public void setPractice(int practice) {
                this.practice = practice;
            }

            public int getFinish() {
                return finish;
            }

            public void setFinish(int finish) {
                this.finish = finish;
            }

            public int getDuration() {
                return duration;
            }

            public void setDuration(int duration) {
                this.duration = duration;
            }

            public Object getBuyCourse() {
                return buyCourse;
            }

            public void setBuyCourse(Object buyCourse) {
                this.buyCourse = buyCourse;
            }

            public Object getCourse() {
                return course;
            }

            public void setCourse(Object course) {
                this.course = course;
            }

            public Object getCourseCatalog() {
                return courseCatalog;
            }

            public void setCourseCatalog(Object courseCatalog) {
                this.courseCatalog = courseCatalog;
            }

            public Object getUser() {
                return user;
            }

            public void setUser(Object user) {
                this.user = user;
            }

            public Object getDurationNum() {
                return durationNum;
            }

            public void setDurationNum(Object durationNum) {
                this.durationNum = durationNum;
            }

            public Object getWeekDurationNum() {
                return weekDurationNum;
            }

            public void setWeekDurationNum(Object weekDurationNum) {
                this.weekDurationNum = weekDurationNum;
            }

            public int getOrderType() {
                return orderType;
            }

            public void setOrderType(int orderType) {
                this.orderType = orderType;
            }

            public Object getTimeAxis() {
                return timeAxis;
            }

            public void setTimeAxis(Object timeAxis) {
                this.timeAxis = timeAxis;
            }

            public Object getDurationMap() {
                return durationMap;
            }

            public void setDurationMap(Object durationMap) {
                this.durationMap = durationMap;
            }

            public Object getBeginUpdateTime() {
                return beginUpdateTime;
            }

            public void setBeginUpdateTime(Object beginUpdateTime) {
                this.beginUpdateTime = beginUpdateTime;
            }

            public Object getEndUpdateTime() {
                return endUpdateTime;
            }

            public void setEndUpdateTime(Object endUpdateTime) {
                this.endUpdateTime = endUpdateTime;
            }
        }

        /**
         * Binds the course object in entity, with the most concrete typing in this file: prices
         * and counters are ints, imageMap is an ImageMapBean and customList is a List. It is the
         * only bean here that maps a field to a different JSON key.
         */
        public static class CourseBean {

            /**
             * status is int here as in MaterialBean. Both beans require a numeric status, while
             * EntityBean and CoursePlayRecordBean accept any shape at that key.
             */
            private int status;
            private String createTime;
            private String updateTime;
            /**
             * imageJson is a String here, so any text sent for it is stored unparsed. imageMap, on
             * the next line, is bound to ImageMapBean. Nothing in the class links the two or
             * derives one from the other.
             */
            private String imageJson;
            /**
             * If imageMap arrives as anything other than a JSON object or null, such as a string,
             * the whole reply fails to parse, since Gson can only build ImageMapBean from an
             * object.
             */
            private ImageMapBean imageMap;
            private int createUserId;
            private Object createUser;
            private String subjectIds;
            private Object subjectList;
            private Object tenantId;
            private int id;
            private String courseName;
            /**
             * orPrice, realPrice and memberPrice are ints, so only whole numbers parse. A price
             * with a fraction in the JSON, such as 9.5, makes Gson throw rather than round.
             */
            private int orPrice;
            private int realPrice;
            private int memberCourse;
            private int memberPrice;
            /**
             * validType, validDay and validTime are stored side by side, and no rule here ties
             * them together. validDay is 0 when missing; validTime is untyped Object.
             */
            private int validType;
            private int validDay;
            private Object validTime;
            private String courseTypeKey;
            /**
             * teacherIds is a single raw String, and teacherList further down is a separate
             * Object. Nothing here keeps the two in step.
             */
            private String teacherIds;
            private int courseNum;
            private int nodeNum;
            /**
             * buyNum and initBuyNum are separate counters. This class computes no total from them,
             * so any combined figure has to be formed by the caller.
             */
            private int buyNum;
            private int initBuyNum;
            private int testNum;
            private int useNum;
            private int allow;
            private String trait;
            private String suitableUser;
            private String details;
            private String summary;
            private String customAttr;
            private int contextStatus;
            /**
             * studyLimit is an int and studyLimited a boolean, each read from its own JSON key.
             * The class derives neither from the other, so they can disagree if the payload sends
             * conflicting values.
             */
            private int studyLimit;
            /**
             * scorePercent is an int with no range check, so values outside 0 to 100 are stored as
             * sent.
             */
            private int scorePercent;
            /**
             * year is a String, so a numeric JSON value is stored as its text; for example 42
             * becomes "42".
             */
            private String year;
            private int createClass;
            /**
             * containNodeType is a raw String, unlike EntityBean.nodeType, which is an int. No
             * parsing into node types happens here.
             */
            private String containNodeType;
            private boolean studyLimited;
            private Object liveStartDate;
            private Object liveEndDate;
            private Object courseProfile;
            private Object teacherList;
            private Object packageCourseList;
            /**
             * package is a reserved word in Java and cannot name a field, so the field is packageX
             * and this annotation binds it to the JSON key package for both reading and writing.
             * Without it, Gson would look for a key named packageX and the flag would stay false.
             */
            @SerializedName("package")
            private boolean packageX;
            private Object courseBuyStatus;
            private Object lastCoursePlayRecord;
            private Object subjectId;
            private Object liveCourseCatalog;
            /**
             * Declared as List<?>, so Gson fills it with generic values: each element becomes a
             * map, list, Double, String or Boolean by its default rules. An absent key leaves
             * null, not an empty list.
             */
            private List<?> customList;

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

            public String getImageJson() {
                return imageJson;
            }

            public void setImageJson(String imageJson) {
                this.imageJson = imageJson;
            }

            public ImageMapBean getImageMap() {
                return imageMap;
            }

            public void setImageMap(ImageMapBean imageMap) {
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

            public Object getTenantId() {
                return tenantId;
            }

            public void setTenantId(Object tenantId) {
                this.tenantId = tenantId;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getCourseName() {
                return courseName;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public int getOrPrice() {
                return orPrice;
            }

            public void setOrPrice(int orPrice) {
                this.orPrice = orPrice;
            }

            public int getRealPrice() {
                return realPrice;
            }

            public void setRealPrice(int realPrice) {
                this.realPrice = realPrice;
            }

            public int getMemberCourse() {
                return memberCourse;
            }

            public void setMemberCourse(int memberCourse) {
                this.memberCourse = memberCourse;
            }

            public int getMemberPrice() {
                return memberPrice;
            }

            public void setMemberPrice(int memberPrice) {
                this.memberPrice = memberPrice;
            }

            public int getValidType() {
                return validType;
            }

            public void setValidType(int validType) {
                this.validType = validType;
            }

            public int getValidDay() {
                return validDay;
            }

            public void setValidDay(int validDay) {
                this.validDay = validDay;
            }

            public Object getValidTime() {
                return validTime;
            }

            public void setValidTime(Object validTime) {
                this.validTime = validTime;
            }

            public String getCourseTypeKey() {
                return courseTypeKey;
            }

            public void setCourseTypeKey(String courseTypeKey) {
                this.courseTypeKey = courseTypeKey;
            }

            public String getTeacherIds() {
                return teacherIds;
            }

            public void setTeacherIds(String teacherIds) {
                this.teacherIds = teacherIds;
            }

            public int getCourseNum() {
                return courseNum;
            }

            public void setCourseNum(int courseNum) {
                this.courseNum = courseNum;
            }

            public int getNodeNum() {
                return nodeNum;
            }

            public void setNodeNum(int nodeNum) {
                this.nodeNum = nodeNum;
            }

            public int getBuyNum() {
                return buyNum;
            }

            public void setBuyNum(int buyNum) {
                this.buyNum = buyNum;
            }

            public int getInitBuyNum() {
                return initBuyNum;
            }

            public void setInitBuyNum(int initBuyNum) {
                this.initBuyNum = initBuyNum;
            }

            public int getTestNum() {
                return testNum;
            }

            public void setTestNum(int testNum) {
                this.testNum = testNum;
            }

            public int getUseNum() {
                return useNum;
            }

            public void setUseNum(int useNum) {
                this.useNum = useNum;
            }

            public int getAllow() {
                return allow;
            }

            public void setAllow(int allow) {
                this.allow = allow;
            }

            public String getTrait() {
                return trait;
            }

            public void setTrait(String trait) {
                this.trait = trait;
            }

            public String getSuitableUser() {
                return suitableUser;
            }

            public void setSuitableUser(String suitableUser) {
                this.suitableUser = suitableUser;
            }

            public String getDetails() {
                return details;
            }

            public void setDetails(String details) {
                this.details = details;
            }

            public String getSummary() {
                return summary;
            }

            public void setSummary(String summary) {
                this.summary = summary;
            }

            public String getCustomAttr() {
                return customAttr;
            }

            public void setCustomAttr(String customAttr) {
                this.customAttr = customAttr;
            }

            public int getContextStatus() {
                return contextStatus;
            }

            public void setContextStatus(int contextStatus) {
                this.contextStatus = contextStatus;
            }

            public int getStudyLimit() {
                return studyLimit;
            }

            public void setStudyLimit(int studyLimit) {
                this.studyLimit = studyLimit;
            }

            public int getScorePercent() {
                return scorePercent;
            }

            public void setScorePercent(int scorePercent) {
                this.scorePercent = scorePercent;
            }

            public String getYear() {
                return year;
            }

            public void setYear(String year) {
                this.year = year;
            }

            public int getCreateClass() {
                return createClass;
            }

            public void setCreateClass(int createClass) {
                this.createClass = createClass;
            }

            public String getContainNodeType() {
                return containNodeType;
            }

            public void setContainNodeType(String containNodeType) {
                this.containNodeType = containNodeType;
            }

            public Object getLiveStartDate() {
                return liveStartDate;
            }

            public void setLiveStartDate(Object liveStartDate) {
                this.liveStartDate = liveStartDate;
            }

            public Object getLiveEndDate() {
                return liveEndDate;
            }

            public void setLiveEndDate(Object liveEndDate) {
                this.liveEndDate = liveEndDate;
            }

            public Object getCourseProfile() {
                return courseProfile;
            }

            public void setCourseProfile(Object courseProfile) {
                this.courseProfile = courseProfile;
            }

            public Object getTeacherList() {
                return teacherList;
            }

            public void setTeacherList(Object teacherList) {
                this.teacherList = teacherList;
            }

            public Object getPackageCourseList() {
                return packageCourseList;
            }

            public void setPackageCourseList(Object packageCourseList) {
                this.packageCourseList = packageCourseList;
            }

            public Object getCourseBuyStatus() {
                return courseBuyStatus;
            }

            public void setCourseBuyStatus(Object courseBuyStatus) {
                this.courseBuyStatus = courseBuyStatus;
            }

            public Object getLastCoursePlayRecord() {
                return lastCoursePlayRecord;
            }

            public void setLastCoursePlayRecord(Object lastCoursePlayRecord) {
                this.lastCoursePlayRecord = lastCoursePlayRecord;
            }

            public Object getSubjectId() {
                return subjectId;
            }

            public void setSubjectId(Object subjectId) {
                this.subjectId = subjectId;
            }

            public Object getLiveCourseCatalog() {
                return liveCourseCatalog;
            }

            public void setLiveCourseCatalog(Object liveCourseCatalog) {
                this.liveCourseCatalog = liveCourseCatalog;
            }

            /**
             * The accessor keeps the packageX name. Only the annotation on the field ties it to
             * the package key, so renaming this method does not affect parsing.
             */
            public boolean isPackageX() {
                return packageX;
            }

            public void setPackageX(boolean packageX) {
                this.packageX = packageX;
            }

            public boolean isStudyLimited() {
                return studyLimited;
            }

            public void setStudyLimited(boolean studyLimited) {
                this.studyLimited = studyLimited;
            }

            /**
             * Returns the stored list itself, so adding to or removing from the result changes
             * this bean's contents.
             */
            public List<?> getCustomList() {
                return customList;
            }

            /**
             * Stores the caller's list reference as given, without copying. Later changes the
             * caller makes to that list show through getCustomList.
             */
            public void setCustomList(List<?> customList) {
                this.customList = customList;
            }

            /**
             * Binds the imageMap object in CourseBean: a file name, a creation string and two
             * nested maps of URL variants, one for PC and one for mobile.
             */
            public static class ImageMapBean {

                private String createTime;
                private String fileName;
                /**
                 * pcUrlMap and mobileUrlMap use different types because the PC map has three size
                 * keys and the mobile map only two. A medium key inside mobileUrlMap is ignored by
                 * Gson, since no field there matches it.
                 */
                private PcUrlMapBean pcUrlMap;
                private MobileUrlMapBean mobileUrlMap;

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public String getFileName() {
                    return fileName;
                }

                public void setFileName(String fileName) {
                    this.fileName = fileName;
                }

                public PcUrlMapBean getPcUrlMap() {
                    return pcUrlMap;
                }

                public void setPcUrlMap(PcUrlMapBean pcUrlMap) {
                    this.pcUrlMap = pcUrlMap;
                }

                public MobileUrlMapBean getMobileUrlMap() {
                    return mobileUrlMap;
                }

                public void setMobileUrlMap(MobileUrlMapBean mobileUrlMap) {
                    this.mobileUrlMap = mobileUrlMap;
                }

                /**
                 * Holds large, medium and small URL strings. Each is null when its key is missing,
                 * and no fallback from one size to another is applied here.
                 */
                public static class PcUrlMapBean {

                    private String large;
                    private String medium;
                    private String small;

                    public String getLarge() {
                        return large;
                    }

                    public void setLarge(String large) {
                        this.large = large;
                    }

                    public String getMedium() {
                        return medium;
                    }

                    public void setMedium(String medium) {
                        this.medium = medium;
                    }

                    public String getSmall() {
                        return small;
                    }

                    public void setSmall(String small) {
                        this.small = small;
                    }
                }

                /**
                 * Holds only large and small. A caller wanting a medium mobile image finds no
                 * field for it and must choose one of these two or use pcUrlMap instead.
                 */
                public static class MobileUrlMapBean {

                    private String large;
                    private String small;

                    public String getLarge() {
                        return large;
                    }

                    public void setLarge(String large) {
                        this.large = large;
                    }

                    public String getSmall() {
                        return small;
                    }

                    public void setSmall(String small) {
                        this.small = small;
                    }
                }
            }
        }
    }
}
