/*
 * Holds a page of exam records: the reply wraps a PageBean whose list holds one EntityBean per
 * record, and ExamHistoricalAdapter binds each of them.
 */
package com.talrivel.shanda.exam.entity;

import java.util.List;

/**
 * One page of the user's exam records. status: 0 not handed in, 1 handed in, 2 self-evaluated;
 * subjective: the paper has questions that the user scores himself.
 */
public class ExamMyHistoryEntity {

    private boolean success;
    private String message;
    private PageBean entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public PageBean getEntity() {
        return entity;
    }

    public static class PageBean {
        private List<EntityBean> list;

        public List<EntityBean> getList() {
            return list;
        }
    }

    public static class EntityBean {
        private int id;
        /**
         * A number whose label is typeName; the adapter shows only typeName.
         */
        private int type;
        private String typeName;
        private String examName;
        private String createTime;
        private int questionCount;
        /**
         * userScore and accuracy are shown only once status is not 0, and accuracy is printed with
         * a percent sign.
         */
        private double userScore;
        private double accuracy;
        /**
         * The adapter treats every non-zero value as handed in and only 1 as open for evaluation.
         */
        private int status;
        /**
         * Matters only with status 1, where it shows the evaluation button.
         */
        private boolean subjective;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getExamName() {
            return examName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getQuestionCount() {
            return questionCount;
        }

        public double getUserScore() {
            return userScore;
        }

        public double getAccuracy() {
            return accuracy;
        }

        public int getStatus() {
            return status;
        }

        public boolean isSubjective() {
            return subjective;
        }
    }
}
