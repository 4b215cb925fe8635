package com.talrivel.shanda.exam.entity;

/**
 * The exam home's statistics of the user: questions done, accuracy (0-100), papers done, average
 * score, rank, and the last saved free-paper rules ("custom" JSON, empty when none).
 */
public class ExamMainEntity {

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
        private int totalCount;
        private double accuracy;
        private int examCount;
        private double avgScore;
        private int rank;
        private String custom;

        public int getTotalCount() {
            return totalCount;
        }

        public double getAccuracy() {
            return accuracy;
        }

        public int getExamCount() {
            return examCount;
        }

        public double getAvgScore() {
            return avgScore;
        }

        public int getRank() {
            return rank;
        }

        public String getCustom() {
            return custom;
        }
    }
}
