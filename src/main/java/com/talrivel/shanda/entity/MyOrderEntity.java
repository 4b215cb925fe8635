/*
 * Describes a page of orders. Each list row is one order with its id, status, number and total
 * price, and it holds that order's lines, each with a price, a shop type and name, and a shop that
 * leads to the course cover. The line type and every type nested under it implement Serializable,
 * so a single line can be serialized on its own; the order rows and the reply itself do not
 * implement it. All fields are read through getters only.
 */
package com.talrivel.shanda.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A page of the user's orders (SUCCESS, INIT, REFUND or CANCEL) with their lines by shop type.
 */
public class MyOrderEntity {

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
            private String orderStatus;
            private String orderNo;
            /**
             * The order's total as a double; it is stored apart from the per-line prices and is
             * not summed from them here.
             */
            private double realPrice;
            /**
             * Null unless set; each element describes one bought item of this order.
             */
            private List<OrderDetailsListBean> orderDetailsList;

            public int getId() {
                return id;
            }

            public String getOrderStatus() {
                return orderStatus;
            }

            public String getOrderNo() {
                return orderNo;
            }

            public double getRealPrice() {
                return realPrice;
            }

            public List<OrderDetailsListBean> getOrderDetailsList() {
                return orderDetailsList;
            }

            /**
             * One line of an order: QA, COURSE, EXAM, ATTEND, MEMBER or ACCOUNT.
             */
            public static class OrderDetailsListBean implements Serializable {
                private double price;
                private String shopType;
                private String shopName;
                /**
                 * The cover path is shop, course, imageMap, mobileUrlMap, large; every step is a
                 * plain reference that stays null when unset, so each needs a null check before
                 * the next call.
                 */
                private ShopBean shop;

                public double getPrice() {
                    return price;
                }

                public String getShopType() {
                    return shopType;
                }

                public String getShopName() {
                    return shopName;
                }

                public ShopBean getShop() {
                    return shop;
                }

                /**
                 * The nested types must stay Serializable as well: serializing a line walks every
                 * field, and a non-null field of a non-serializable type makes it fail with
                 * NotSerializableException.
                 */
                public static class ShopBean implements Serializable {
                    private CourseBean course;

                    public CourseBean getCourse() {
                        return course;
                    }

                    public static class CourseBean implements Serializable {
                        private ImageMapBean imageMap;

                        public ImageMapBean getImageMap() {
                            return imageMap;
                        }

                        public static class ImageMapBean implements Serializable {
                            private MobileUrlMapBean mobileUrlMap;

                            public MobileUrlMapBean getMobileUrlMap() {
                                return mobileUrlMap;
                            }

                            public static class MobileUrlMapBean implements Serializable {
                                private String large;

                                public String getLarge() {
                                    return large;
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
