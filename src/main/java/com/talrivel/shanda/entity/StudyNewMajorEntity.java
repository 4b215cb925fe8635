/*
 * Holds the study tab's reply: a success flag, a message, and an entity with two lists, one of
 * subject tiles (name plus image url) and one of articles. Only the subject name has a setter;
 * every other field is read-only after parsing.
 */
package com.talrivel.shanda.entity;

import java.util.List;

/**
 * The subject tiles and the articles of the study tab.
 */
public class StudyNewMajorEntity {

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
        private List<SubjectListBean> subjectList;
        private List<ArticleListBean> articleList;

        public List<SubjectListBean> getSubjectList() {
            return subjectList;
        }

        public List<ArticleListBean> getArticleList() {
            return articleList;
        }

        public static class SubjectListBean {
            private String subjectName;
            private ImageMapBean imageMap;

            public String getSubjectName() {
                return subjectName;
            }

            /**
             * The one mutator in this file, so a tile's displayed name can be replaced after the
             * reply is parsed.
             */
            public void setSubjectName(String subjectName) {
                this.subjectName = subjectName;
            }

            public ImageMapBean getImageMap() {
                return imageMap;
            }

            /**
             * Wraps a single url string for the tile's picture.
             */
            public static class ImageMapBean {
                private String url;

                public String getUrl() {
                    return url;
                }
            }
        }

        /**
         * Declares no fields, so each article entry parses into an object that carries nothing
         * readable through this class.
         */
        public static class ArticleListBean {
        }
    }
}
