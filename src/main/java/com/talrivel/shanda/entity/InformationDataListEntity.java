/*
 * Wraps a page of articles as success, message and an EntityBean with one list of ListBean rows.
 * ImageMapBean sits at the top level of this class, not inside ListBean, and InformationListEntity
 * reuses it for an article's cover and for its recommended articles.
 */
package com.talrivel.shanda.entity;

import java.util.List;

/**
 * A page of news articles: title, cover, date and views of each.
 */
public class InformationDataListEntity {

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
            private int id;
            private String title;
            private String createTime;
            /**
             * clickNum is an int kept as received; this class never increments it.
             */
            private int clickNum;
            private ImageMapBean imageMap;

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

            public ImageMapBean getImageMap() {
                return imageMap;
            }
        }
    }

    /**
     * This cover holder is shared, so changing its fields also changes the shape
     * InformationListEntity expects.
     */
    public static class ImageMapBean {
        private MobileUrlMapBean mobileUrlMap;

        public MobileUrlMapBean getMobileUrlMap() {
            return mobileUrlMap;
        }

        public static class MobileUrlMapBean {
            private String large;

            public String getLarge() {
                return large;
            }
        }
    }
}
