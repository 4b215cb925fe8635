/*
 * Carries one article's reply: success, message, a top-level shareUrl and an EntityBean with the
 * text fields, the body wrapped in ArticleContextBean and a list of RecommendListBean items.
 * Covers use InformationDataListEntity.ImageMapBean, the same type as the article list, so code
 * that reads covers from the list works unchanged here. Reaching the body takes
 * getEntity().getArticleContext().getContext(), and any step may return null.
 */
package com.talrivel.shanda.entity;

import java.util.List;

/**
 * One news article: title, views, date, HTML body, share data and the recommended articles.
 */
public class InformationListEntity {

    private boolean success;
    private String message;
    /**
     * shareUrl sits beside success and message, not inside entity, so it can still be read when
     * entity is null.
     */
    private String shareUrl;
    private EntityBean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public EntityBean getEntity() {
        return entity;
    }

    public static class EntityBean {
        private String title;
        private int clickNum;
        private String createTime;
        private String briefIntroduction;
        /**
         * The body sits one level deeper than the other text fields, inside ArticleContextBean.
         */
        private ArticleContextBean articleContext;
        private InformationDataListEntity.ImageMapBean imageMap;
        private List<RecommendListBean> recommendList;

        public String getTitle() {
            return title;
        }

        public int getClickNum() {
            return clickNum;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getBriefIntroduction() {
            return briefIntroduction;
        }

        public ArticleContextBean getArticleContext() {
            return articleContext;
        }

        public InformationDataListEntity.ImageMapBean getImageMap() {
            return imageMap;
        }

        public List<RecommendListBean> getRecommendList() {
            return recommendList;
        }

        public static class ArticleContextBean {
            /**
             * context holds the whole body as one String; nothing here strips or parses markup.
             */
            private String context;

            public String getContext() {
                return context;
            }
        }

        /**
         * RecommendListBean mirrors InformationDataListEntity.EntityBean.ListBean field for field
         * but is a separate type, so a list of it cannot be passed where a list of that type is
         * expected.
         */
        public static class RecommendListBean {
            private int id;
            private String title;
            private String createTime;
            private int clickNum;
            private InformationDataListEntity.ImageMapBean imageMap;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getClickNum() {
                return clickNum;
            }

            public InformationDataListEntity.ImageMapBean getImageMap() {
                return imageMap;
            }
        }
    }
}
