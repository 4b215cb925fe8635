/*
 * Holds the result of an exam-record request: a success flag, a message and the record bean. The
 * record bean nests the question types, the paper questions of each type, the question body with
 * its options or sub-questions, and the user's record for each question. Every nested bean is
 * Serializable because ExamContentFragment puts a paper question into its arguments with
 * putSerializable, and that takes the question, its options, sub-questions and record along with
 * it. Only setExamQuestionRecord and setAnswer change a bean once it is built; everything else is
 * read through getters.
 */
package com.talrivel.shanda.exam.entity;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * An exam record with its paper: the questions grouped by type, each with the user's answer record.
 * Before hand-in the record holds the saved answers; after it, the grading (isRight, score, rightNum,
 * accuracy 0-100, examTime in seconds) and the knowledge points of the paper.
 */
public class QuestionContentEntity implements Serializable {

    /**
     * Presenters branch on this flag: when true the bean goes to the view, when false only the
     * message is shown.
     */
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

    public static class EntityBean implements Serializable {
        private int id;
        private String examName;
        private int type;
        /**
         * Time limit in minutes; 0 means none.
         */
        private int answerTime;
        private int examTime;
        /**
         * 0 not handed in, 1 handed in, 2 self-evaluated.
         */
        private int status;
        private double userScore;
        private double accuracy;
        private int rightNum;
        /**
         * A LinkedHashMap keeps its entries in the order they were inserted, so a walk over the
         * knowledge points gets them back in the order they were added.
         */
        private LinkedHashMap<String, String> allPointMap;
        /**
         * One entry per question type; each entry holds its own list of paper questions, so a
         * paper is walked type by type and then question by question.
         */
        private List<ExamPaperQuestionTypeListBean> examPaperQuestionTypeList;

        public int getId() {
            return id;
        }

        public String getExamName() {
            return examName;
        }

        public int getType() {
            return type;
        }

        public int getAnswerTime() {
            return answerTime;
        }

        public int getExamTime() {
            return examTime;
        }

        public int getStatus() {
            return status;
        }

        public double getUserScore() {
            return userScore;
        }

        public double getAccuracy() {
            return accuracy;
        }

        public int getRightNum() {
            return rightNum;
        }

        public LinkedHashMap<String, String> getAllPointMap() {
            return allPointMap;
        }

        public List<ExamPaperQuestionTypeListBean> getExamPaperQuestionTypeList() {
            return examPaperQuestionTypeList;
        }

        /**
         * An option of a choice question: its letter and text.
         */
        public static class OptionBean implements Serializable {
            /**
             * The letter is the key of a selection: the fragment stores letters, compares them
             * with this value to colour an option, and joins them with commas into the posted
             * answer.
             */
            private String optOrder;
            private String optContent;

            public String getOptOrder() {
                return optOrder;
            }

            public String getOptContent() {
                return optContent;
            }
        }

        public static class ExamPaperQuestionTypeListBean implements Serializable {
            /**
             * 1 single choice, 2 multiple choice, 3 true/false, 4 fill-in, 5 composite, 6 subjective.
             */
            private int typeValue;
            private String typeName;
            private List<ExamPaperQuestionListBean> examPaperQuestionList;

            public int getTypeValue() {
                return typeValue;
            }

            public String getTypeName() {
                return typeName;
            }

            public List<ExamPaperQuestionListBean> getExamPaperQuestionList() {
                return examPaperQuestionList;
            }

            public static class ExamPaperQuestionListBean implements Serializable {
                private int id;
                /**
                 * The points this question is worth in the paper; the evaluation hint casts it to
                 * int, so 10.5 is shown as 10.
                 */
                private double score;
                private ExamQuestionBean examQuestion;
                /**
                 * Null when the user has no record for this question; the fragment then shows the
                 * question as unanswered and leaves the self-score box hidden.
                 */
                private ExamQuestionRecordBean examQuestionRecord;

                public int getId() {
                    return id;
                }

                public double getScore() {
                    return score;
                }

                public ExamQuestionBean getExamQuestion() {
                    return examQuestion;
                }

                public ExamQuestionRecordBean getExamQuestionRecord() {
                    return examQuestionRecord;
                }

                /**
                 * Lets a caller attach or replace the record, and with it the saved answer, that
                 * the fragment reads.
                 */
                public void setExamQuestionRecord(ExamQuestionRecordBean examQuestionRecord) {
                    this.examQuestionRecord = examQuestionRecord;
                }

                public static class ExamQuestionBean implements Serializable {
                    private int id;
                    /**
                     * Compared with the TYPE_ constants of ExamContentFragment, which use the same
                     * numbers as typeValue, to choose the input shown for the question.
                     */
                    private int qstType;
                    private String qstContent;
                    /**
                     * The right answer as shown: "A", "A,B", the blanks joined by "；", or the
                     * reference answer of a subjective question.
                     */
                    private String isAsr;
                    private String analysis;
                    private String pointName;
                    /**
                     * The fill-in adapter builds one input for each number from 1 to this count,
                     * so 0 gives no inputs.
                     */
                    private int blankCount;
                    /**
                     * When non-empty, tapping the question text opens the photo view with this
                     * list, starting at the first picture.
                     */
                    private List<String> imgList;
                    /**
                     * Read for choice questions, that is every type other than fill-in, composite
                     * and subjective.
                     */
                    private List<OptionBean> options;
                    /**
                     * Read only for composite questions, whose adapter takes its list of
                     * sub-questions from here.
                     */
                    private ExamQuestionContentBean examQuestionContent;

                    public int getId() {
                        return id;
                    }

                    public int getQstType() {
                        return qstType;
                    }

                    public String getQstContent() {
                        return qstContent;
                    }

                    public String getIsAsr() {
                        return isAsr;
                    }

                    public String getAnalysis() {
                        return analysis;
                    }

                    public String getPointName() {
                        return pointName;
                    }

                    public int getBlankCount() {
                        return blankCount;
                    }

                    public List<String> getImgList() {
                        return imgList;
                    }

                    public List<OptionBean> getOptions() {
                        return options;
                    }

                    public ExamQuestionContentBean getExamQuestionContent() {
                        return examQuestionContent;
                    }

                    /**
                     * The sub-questions of a composite question.
                     */
                    public static class ExamQuestionContentBean implements Serializable {
                        private List<SubTrunksBean> subTrunks;

                        public List<SubTrunksBean> getSubTrunks() {
                            return subTrunks;
                        }

                        public static class SubTrunksBean implements Serializable {
                            /**
                             * Turned into a string, this id is the key of the sub-question's
                             * chosen letter in the saved answer map and in the posted message.
                             */
                            private int id;
                            private String content;
                            private List<OptionBean> options;

                            public int getId() {
                                return id;
                            }

                            public String getContent() {
                                return content;
                            }

                            public List<OptionBean> getOptions() {
                                return options;
                            }
                        }
                    }
                }

                /**
                 * The user's answer to the question in this record; after hand-in also its grading.
                 */
                public static class ExamQuestionRecordBean implements Serializable {
                    private int id;
                    /**
                     * Decides the colour of the user's answer in the analysis; a missing record
                     * counts as not right.
                     */
                    private boolean isRight;
                    /**
                     * The analysis shows this text as the user's answer; when it is null or empty,
                     * a placeholder is shown instead.
                     */
                    private String userAnswer;
                    private ExamAnswerBean answer;
                    private int selfScore;

                    public int getId() {
                        return id;
                    }

                    public boolean isRight() {
                        return isRight;
                    }

                    public String getUserAnswer() {
                        return userAnswer;
                    }

                    public ExamAnswerBean getAnswer() {
                        return answer;
                    }

                    /**
                     * Replaces the saved answer that restoreAnswer reads to refill the chosen
                     * letters and the blanks or sub-answers.
                     */
                    public void setAnswer(ExamAnswerBean answer) {
                        this.answer = answer;
                    }

                    public int getSelfScore() {
                        return selfScore;
                    }
                }
            }
        }
    }
}
