/*
 * Groups the reply types of the recorded-course screens as static nested classes, and the outer
 * class holds no state of its own. The directory types are Serializable from top to bottom,
 * because serializing an object fails at the first non-serializable field it reaches. Its chapters
 * and lessons also serve as rows of a BRVAH expandable list: chapters are level-0 items of type 0,
 * and their sub-items are their lessons, of type 1. Comment rows compare by id, so repeated pages
 * can be merged. ImageMapBean is also used by ExperListEntity.
 */
package com.talrivel.shanda.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 课程详情: the replies of the recorded-course screens, one nested class each (detail, directory,
 * directory error, comments).
 */
public class CourseDetailEntity {

    /** Picture addresses as the server gives them. */
    public static class ImageMapBean implements Serializable {
        /**
         * Serializable because ExperListEntity.ListBean, itself Serializable, holds one; without
         * it, serializing that teacher would throw NotSerializableException.
         */
        private MobileUrlMapBean mobileUrlMap;

        public MobileUrlMapBean getMobileUrlMap() {
            return mobileUrlMap;
        }

        public static class MobileUrlMapBean implements Serializable {
            private String large;
            private String small;

            public String getLarge() {
                return large;
            }

            public String getSmall() {
                return small;
            }
        }
    }

    /** 课程详情 */
    public static class DetailEntity {
        private boolean success;
        private String message;
        private EntityBean entity;
        /**
         * consultationUrl and shareUrl sit beside entity at the reply's top level, not inside the
         * course.
         */
        private String consultationUrl;
        private String shareUrl;
        /** 会员入口: 1 hidden, 2 for member courses only, 3 always */
        private int sealSwitch;

        public boolean isSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }

        public EntityBean getEntity() {
            return entity;
        }

        public String getConsultationUrl() {
            return consultationUrl;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public int getSealSwitch() {
            return sealSwitch;
        }

        public static class EntityBean {
            /**
             * The course itself; every field comes from outside and none can be changed here,
             * since the class has no setters.
             */
            private String courseName;
            private String courseTypeKey;
            private String summary;
            private String details;
            /**
             * Price as a double; whether the course costs nothing is a separate flag,
             * courseBuyStatus.isFree.
             */
            private double realPrice;
            private int initBuyNum;
            /**
             * An int, not a boolean; it marks the kind of course that sealSwitch 2 limits the
             * member entry to.
             */
            private int memberCourse;
            private int courseNum;
            private int useNum;
            /**
             * Uses the shared ImageMapBean, so the picture sits under mobileUrlMap.large or small.
             */
            private ImageMapBean imageMap;
            private CourseProfileBean courseProfile;
            /**
             * The user's standing with this course; the three flags are separate fields, so
             * nothing here stops more than one from being true.
             */
            private CourseBuyStatusBean courseBuyStatus;
            /**
             * Every teacher on the course; test isQuestion == 1 to find the ones who answer
             * questions.
             */
            private List<TeacherListBeanX> teacherList;

            public String getCourseName() {
                return courseName;
            }

            public String getCourseTypeKey() {
                return courseTypeKey;
            }

            public String getSummary() {
                return summary;
            }

            public String getDetails() {
                return details;
            }

            public double getRealPrice() {
                return realPrice;
            }

            public int getInitBuyNum() {
                return initBuyNum;
            }

            public int getMemberCourse() {
                return memberCourse;
            }

            public int getCourseNum() {
                return courseNum;
            }

            public int getUseNum() {
                return useNum;
            }

            public ImageMapBean getImageMap() {
                return imageMap;
            }

            public CourseProfileBean getCourseProfile() {
                return courseProfile;
            }

            public CourseBuyStatusBean getCourseBuyStatus() {
                return courseBuyStatus;
            }

            public List<TeacherListBeanX> getTeacherList() {
                return teacherList;
            }

            public static class CourseProfileBean {
                /**
                 * Kept apart from initBuyNum on the course; the two are separate numbers, and
                 * nothing here adds them together.
                 */
                private int buyCount;

                public int getBuyCount() {
                    return buyCount;
                }
            }

            public static class CourseBuyStatusBean {
                private boolean isFree;
                private boolean isBuy;
                private boolean isMember;
                private RecordBean record;

                public boolean isFree() {
                    return isFree;
                }

                public boolean isBuy() {
                    return isBuy;
                }

                public boolean isMember() {
                    return isMember;
                }

                /** The purchase, null when not bought. */
                public RecordBean getRecord() {
                    return record;
                }

                public static class RecordBean {
                    private int id;
                    /**
                     * Order number as a String, the same kind of value CreatOrderEntity returns
                     * for a new order.
                     */
                    private String orderNo;
                    /** 1 activated, otherwise not yet */
                    private int status;

                    public int getId() {
                        return id;
                    }

                    public String getOrderNo() {
                        return orderNo;
                    }

                    public int getStatus() {
                        return status;
                    }
                }
            }

            public static class TeacherListBeanX {
                private int id;
                private String teacherName;
                /** 1: answers questions */
                private int isQuestion;
                private ImageMapBean imageMap;

                public int getId() {
                    return id;
                }

                public String getTeacherName() {
                    return teacherName;
                }

                public int getIsQuestion() {
                    return isQuestion;
                }

                public ImageMapBean getImageMap() {
                    return imageMap;
                }
            }
        }
    }

    /** 课程目录: one entry per course (several for a package), each with its chapters and lessons. */
    public static class DirectoryEntity implements Serializable {
        private boolean success;
        private String message;
        /**
         * One element per course, so a single course gives a list of one and a package gives
         * several; CourseMessage.courseIndex picks among them.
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

        public static class EntityBean implements Serializable {
            /**
             * A wrapper holding only the course, so each element's data is read through
             * getCourse().
             */
            private CourseBean course;

            public CourseBean getCourse() {
                return course;
            }

            public static class CourseBean implements Serializable {
                /**
                 * The id and name repeat in each element, so each part of a package can be told
                 * apart.
                 */
                private int id;
                private String courseName;
                /**
                 * The chapters in order; each chapter holds its own lessons in subCatalogList.
                 */
                private List<CatalogListBean> catalogList;

                public int getId() {
                    return id;
                }

                public String getCourseName() {
                    return courseName;
                }

                public List<CatalogListBean> getCatalogList() {
                    return catalogList;
                }

                /** 章 */
                public static class CatalogListBean extends AbstractExpandableItem<CatalogListBean.SubCatalogListBean>
                        implements MultiItemEntity, Serializable {
                    /**
                     * A chapter: AbstractExpandableItem keeps its expanded state, getSubItems
                     * gives the lessons under it, and getLevel and getItemType place it as a
                     * top-level row.
                     */
                    private int id;
                    private String catalogName;
                    private int materialId;
                    private String materialTypeKey;
                    /**
                     * Question ids as one String, as sent; nothing here splits it.
                     */
                    private String questionIds;
                    /** 是否免费试听: 1 no, 2 yes */
                    private int audition;
                    /**
                     * Stored with the data rather than computed from the row's position in the
                     * list.
                     */
                    private int catalogIndex;
                    /**
                     * Mutable view state with a setter; nothing here clears it, so a caller that
                     * marks a new playing row must unset the old one.
                     */
                    private boolean isPlay;
                    private List<SubCatalogListBean> subCatalogList;

                    public int getId() {
                        return id;
                    }

                    public String getCatalogName() {
                        return catalogName;
                    }

                    public int getMaterialId() {
                        return materialId;
                    }

                    public String getMaterialTypeKey() {
                        return materialTypeKey;
                    }

                    public String getQuestionIds() {
                        return questionIds;
                    }

                    /**
                     * Returns the raw code, so test for 2 to find a free sample; the value is 0 if
                     * it was never set.
                     */
                    public int getAudition() {
                        return audition;
                    }

                    public int getCatalogIndex() {
                        return catalogIndex;
                    }

                    public boolean isPlay() {
                        return isPlay;
                    }

                    public void setPlay(boolean play) {
                        isPlay = play;
                    }

                    public List<SubCatalogListBean> getSubCatalogList() {
                        return subCatalogList;
                    }

                    /** The lessons are the expandable sub-items. */
                    @Override
                    public List<SubCatalogListBean> getSubItems() {
                        // Returns the field itself, not a copy, so expanding shows exactly this
                        // list; the result is null when no list was set.
                        return subCatalogList;
                    }

                    @Override
                    public int getLevel() {
                        // Level 0 makes chapters the roots of the tree; lessons declare no level,
                        // since they do not extend AbstractExpandableItem.
                        return 0;
                    }

                    @Override
                    public int getItemType() {
                        // Type 0 picks the chapter layout and the lessons' type 1 picks the lesson
                        // layout, so the adapter needs a layout for both.
                        return 0;
                    }

                    /** 节 */
                    public static class SubCatalogListBean implements MultiItemEntity, Serializable {
                        /**
                         * A lesson row: the chapter's fields plus parentCatalogIndex; it has no
                         * sub-items, so it is a leaf.
                         */
                        private int id;
                        private String catalogName;
                        private int materialId;
                        private String materialTypeKey;
                        private String questionIds;
                        private int audition;
                        /**
                         * An index the lesson carries next to its own catalogIndex; both are
                         * stored, not computed.
                         */
                        private int parentCatalogIndex;
                        private int catalogIndex;
                        /**
                         * Like the chapter's isPlay, it is set by callers and never reset here.
                         */
                        private boolean isPlay;

                        public int getId() {
                            return id;
                        }

                        public String getCatalogName() {
                            return catalogName;
                        }

                        public int getMaterialId() {
                            return materialId;
                        }

                        public String getMaterialTypeKey() {
                            return materialTypeKey;
                        }

                        public String getQuestionIds() {
                            return questionIds;
                        }

                        public int getAudition() {
                            return audition;
                        }

                        public int getParentCatalogIndex() {
                            return parentCatalogIndex;
                        }

                        public int getCatalogIndex() {
                            return catalogIndex;
                        }

                        public boolean isPlay() {
                            return isPlay;
                        }

                        public void setPlay(boolean play) {
                            isPlay = play;
                        }

                        @Override
                        public int getItemType() {
                            // Must differ from the chapter's 0 so that the two kinds of row get
                            // different layouts.
                            return 1;
                        }
                    }
                }
            }
        }
    }

    /** 目录出错: the message of a directory that could not be loaded. */
    public static class DirectoryNewCatalogEntity {
        /**
         * There is no success flag, unlike the other replies; only message is ever set, by the
         * constructor, so getEntity returns null.
         */
        private String message;
        private Object entity;

        public DirectoryNewCatalogEntity(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }

        public Object getEntity() {
            return entity;
        }
    }

    /** 课程评价 */
    public static class FeedBackEntity {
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
            /** all comments, not only this page */
            private int size;

            public List<ListBean> getList() {
                return list;
            }

            public int getSize() {
                return size;
            }

            public static class ListBean {
                /**
                 * Has no getter, yet equals and hashCode rely on it.
                 */
                private int id;
                private String comment;
                /**
                 * createTime is a String as sent, not a parsed date.
                 */
                private String createTime;
                private int multiple;
                private UserBean user;

                public String getComment() {
                    return comment;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public int getMultiple() {
                    return multiple;
                }

                public UserBean getUser() {
                    return user;
                }

                /** Same comment, so that a page already shown is not added twice. */
                @Override
                public boolean equals(Object o) {
                    // Matches on id alone, so a row resent with other text still equals the old
                    // one; null or any non-ListBean gives false, since instanceof is false for
                    // null.
                    return o instanceof ListBean && ((ListBean) o).id == id;
                }

                @Override
                public int hashCode() {
                    // Returns id itself, consistent with equals: two rows with id 7 both hash to 7
                    // and compare equal, so a HashSet keeps only one.
                    return id;
                }

                public static class UserBean {
                    /**
                     * Only the commenter's picture address and nickname are kept.
                     */
                    private String avatar;
                    private String nickname;

                    public String getAvatar() {
                        return avatar;
                    }

                    public String getNickname() {
                        return nickname;
                    }
                }
            }
        }
    }
}
