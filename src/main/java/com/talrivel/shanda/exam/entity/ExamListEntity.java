/*
 * Holds a page of past papers as nested beans: the page, its papers, and for each paper the flags
 * that decide which actions ExamRealTestAdapter shows. The fields have getters only, so nothing in
 * the shown code sets them.
 */
package com.talrivel.shanda.exam.entity;

import java.util.List;

/**
 * One page of past papers, each with what the user may do with it (examBuyStatus).
 */
public class ExamListEntity {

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

        /**
         * One paper row; ExamRealTestAdapter displays its values as given.
         */
        public static class ListBean {
            private int id;
            private String examName;
            /**
             * A string, shown as is before "年".
             */
            private String year;
            /**
             * 0 is shown as 免费; any other value is shown after "¥".
             */
            private double price;
            private int questionCount;
            /**
             * Shown with "分钟", so the value is in minutes.
             */
            private int answerTime;
            /**
             * Read by ExamRealTestAdapter without a null check.
             */
            private ExamBuyStatusBean examBuyStatus;

            public int getId() {
                return id;
            }

            public String getExamName() {
                return examName;
            }

            public String getYear() {
                return year;
            }

            public double getPrice() {
                return price;
            }

            public int getQuestionCount() {
                return questionCount;
            }

            public int getAnswerTime() {
                return answerTime;
            }

            public ExamBuyStatusBean getExamBuyStatus() {
                return examBuyStatus;
            }

            /**
             * buy: the user may take the paper; freeBuyBut: free to claim (payType of the claim);
             * buyBut / memberBut: the paper is paid and may be bought or opened by membership.
             */
            public static class ExamBuyStatusBean {
                /**
                 * Shows the enter-exam button.
                 */
                private boolean buy;
                private boolean freeBuyBut;
                /**
                 * buyBut and memberBut each show their own button, so both can show at once.
                 */
                private boolean buyBut;
                private boolean memberBut;
                private String payType;

                public boolean isBuy() {
                    return buy;
                }

                public boolean isFreeBuyBut() {
                    return freeBuyBut;
                }

                public boolean isBuyBut() {
                    return buyBut;
                }

                public boolean isMemberBut() {
                    return memberBut;
                }

                public String getPayType() {
                    return payType;
                }
            }
        }
    }
}
