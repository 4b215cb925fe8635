/*
 * Part of the backend replacement (stubs/server): the exam endpoints.
 *
 * Tables: exam_subjects (the courses under a major), exam_lore (knowledge-point trees of a major),
 * exam_questions (with their keys), exam_papers (past papers), exam_orders (claimed papers),
 * exam_records (an exam of a user: its questions, saved answers, self scores, status 0 in progress,
 * 1 handed in, 2 self-evaluated), exam_customs (saved free-paper rules), exam_errors (error
 * reports). Majors are the subjects of subjects.json; the user's majors are users.subjectIds, the
 * first one current. A record is graded against the key whenever it is read, so a self score or an
 * answer counts as soon as it is stored.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

final class ExamApi {

    private static final int PAGE_SIZE = 10;
    /**
     * Questions in a practice batch.
     */
    private static final int BATCH = 15;
    private static final String[] TYPE_NAMES = {"", "单选题", "多选题", "判断题", "填空题", "材料题", "简答题"};
    private static final String[] EXAM_TYPE_NAMES = {"", "历年真题", "知识点练习", "错题练习", "自由组卷"};
    private static final Gson GSON = new Gson();

    private ExamApi() {
    }

    static void register(StubServer server) {
        Store store = server.store;

        // ---- home, majors, knowledge points ----
        server.on("getExamData", form -> stats(store, form.get("userId")));
        server.on("getMajorTv", form -> {
            JsonArray majors = new JsonArray();
            for (String id : majorIds(store, form.get("userId"))) {
                JsonObject subject = store.find("subjects", "id", id);
                if (subject != null) majors.add(subject);
            }
            return Reply.ok(majors);
        });
        server.on("getExamLore", form -> {
            String major = currentMajor(store, form.get("userId"));
            JsonArray lore = new JsonArray();
            if (major != null) {
                for (JsonObject set : store.where("exam_lore", "subjectId", major)) {
                    lore.add(loreset(store, set));
                }
            }
            return Reply.ok(lore.size() == 0 ? null : lore);
        });
        server.on("getTestSite", form -> {
            JsonArray points = new JsonArray();
            for (String major : split(form.get("subjectIds"))) {
                for (JsonObject set : store.where("exam_lore", "subjectId", major)) {
                    points.addAll(loreset(store, set).getAsJsonArray("loresetPointList"));
                }
            }
            return Reply.ok(points);
        });
        server.on("getExamSubject", form -> {
            JsonArray tops = new JsonArray();
            for (JsonObject top : store.where("subjects", "parentId", "0")) {
                JsonObject copy = top.deepCopy();
                JsonArray children = new JsonArray();
                for (JsonObject child : store.where("subjects", "parentId", str(top, "id"))) children.add(child);
                copy.add("childSubjectList", children);
                tops.add(copy);
            }
            return Reply.ok(tops);
        });
        server.on("setSubject", form -> {
            JsonObject user = user(store, form.get("userId"));
            if (user == null) return Reply.fail("请先登录");
            List<String> ids = split(form.get("subjectIds"));
            if (ids.isEmpty()) return Reply.fail("请选择专业");
            for (String id : ids) {
                JsonObject subject = store.find("subjects", "id", id);
                if (subject == null || subject.get("parentId").getAsInt() == 0) return Reply.fail("专业不存在");
            }
            user.addProperty("subjectIds", String.join(",", ids));
            return Reply.ok(null);
        });
        server.on("getSubjectChildrenList", form -> {
            JsonArray children = new JsonArray();
            for (JsonObject course : store.where("exam_subjects", "parentId", form.get("subjectId"))) children.add(course);
            return Reply.ok(children);
        });

        // ---- practices ----
        server.on("startPointExam", form -> {
            JsonObject user = user(store, form.get("userId"));
            if (user == null) return Reply.fail("请先登录");
            boolean loreset = "0".equals(form.get("isPoint"));
            Set<String> pointIds = new LinkedHashSet<>();
            String name = null;
            for (JsonElement e : store.table("exam_lore")) {
                JsonObject set = e.getAsJsonObject();
                if (loreset && str(set, "id").equals(form.get("pointId"))) {
                    name = str(set, "loresetName");
                    collectPoints(set.getAsJsonArray("points"), pointIds, null);
                } else if (!loreset) {
                    String found = collectPoints(set.getAsJsonArray("points"), pointIds, form.get("pointId"));
                    if (found != null) name = found;
                }
            }
            if (name == null) return Reply.fail("知识点不存在");
            List<Integer> questions = new ArrayList<>();
            for (JsonElement e : store.table("exam_questions")) {
                if (pointIds.contains(str(e.getAsJsonObject(), "pointId")) && questions.size() < BATCH) questions.add(e.getAsJsonObject().get("id").getAsInt());
            }
            if (questions.isEmpty()) return Reply.fail("该知识点下暂无试题");
            JsonObject source = new JsonObject();
            source.addProperty("isPoint", form.get("isPoint"));
            source.addProperty("pointId", form.get("pointId"));
            return practice(newRecord(store, user, 2, name + "练习", currentMajor(store, str(user, "id")), questions, 0, source));
        });
        server.on("startErrorExam", form -> {
            JsonObject user = user(store, form.get("userId"));
            if (user == null) return Reply.fail("请先登录");
            int count = parseInt(form.get("examNum"), BATCH);
            List<Integer> wrong = wrongQuestions(store, form.get("userId"), form.get("subjectId"));
            if (wrong.isEmpty()) return Reply.fail("暂无错题,继续加油!");
            List<Integer> questions = new ArrayList<>(wrong.subList(0, Math.min(count, wrong.size())));
            return practice(newRecord(store, user, 3, "错题练习", form.get("subjectId"), questions, 0, null));
        });
        server.on("startAgainExam", form -> {
            JsonObject record = ownRecord(store, form);
            if (record == null) return Reply.fail("考试记录不存在");
            JsonObject again = newRecord(store, user(store, form.get("userId")), record.get("type").getAsInt(), str(record, "examName"),
                    str(record, "subjectId"), ids(record.getAsJsonArray("questionIds")), record.get("answerTime").getAsInt(),
                    record.has("source") ? record.get("source") : null);
            if (record.has("paperId")) again.add("paperId", record.get("paperId"));
            return practice(again);
        });
        server.on("startNumAgainExam", form -> {
            JsonObject record = ownRecord(store, form);
            if (record == null) return Reply.fail("考试记录不存在");
            int type = record.get("type").getAsInt();
            List<Integer> pool = new ArrayList<>();
            if (type == 2) {
                JsonObject source = record.getAsJsonObject("source");
                Set<String> pointIds = new LinkedHashSet<>();
                for (JsonElement e : store.table("exam_lore")) {
                    JsonObject set = e.getAsJsonObject();
                    if ("0".equals(str(source, "isPoint"))) {
                        if (str(set, "id").equals(str(source, "pointId"))) collectPoints(set.getAsJsonArray("points"), pointIds, null);
                    } else {
                        collectPoints(set.getAsJsonArray("points"), pointIds, str(source, "pointId"));
                    }
                }
                for (JsonElement e : store.table("exam_questions")) {
                    if (pointIds.contains(str(e.getAsJsonObject(), "pointId"))) pool.add(e.getAsJsonObject().get("id").getAsInt());
                }
            } else if (type == 3) {
                pool = wrongQuestions(store, form.get("userId"), str(record, "subjectId"));
            } else {
                return Reply.fail("该类型的考试不能换一批");
            }
            // a new batch: the questions not in this record first, then the rest
            List<Integer> done = ids(record.getAsJsonArray("questionIds"));
            List<Integer> batch = new ArrayList<>();
            for (Integer id : pool) if (!done.contains(id) && batch.size() < BATCH) batch.add(id);
            for (Integer id : pool) if (done.contains(id) && batch.size() < BATCH) batch.add(id);
            if (batch.isEmpty()) return Reply.fail("暂无可练习的试题");
            return practice(newRecord(store, user(store, form.get("userId")), type, str(record, "examName"), str(record, "subjectId"), batch, 0,
                    record.has("source") ? record.get("source") : null));
        });

        // ---- past papers ----
        server.on("getExamListData", form -> {
            List<String> subjects = split(form.get("subjectIds"));
            boolean all = subjects.isEmpty() || subjects.equals(Arrays.asList("0"));
            List<JsonObject> papers = new ArrayList<>();
            for (JsonElement e : store.table("exam_papers")) {
                JsonObject paper = e.getAsJsonObject();
                JsonObject course = store.find("exam_subjects", "id", str(paper, "subjectId"));
                boolean subjectOk = all || subjects.contains(str(paper, "subjectId")) || (course != null && subjects.contains(str(course, "parentId")));
                boolean yearOk = form.get("year") == null || form.get("year").equals(str(paper, "year"));
                if (subjectOk && yearOk) papers.add(paper);
            }
            String order = form.get("order");
            if ("time".equals(order)) {
                papers.sort(Comparator.comparing((JsonObject p) -> str(p, "createTime")).reversed());
            } else if ("price".equals(order)) {
                papers.sort(Comparator.comparingDouble(p -> p.get("price").getAsDouble()));
            } else {
                papers.sort(Comparator.comparing((JsonObject p) -> str(p, "year")).reversed().thenComparing(p -> p.get("id").getAsInt()));
            }
            JsonArray list = new JsonArray();
            for (JsonObject paper : Store.page(papers, parseInt(form.get("currentPage"), 1), PAGE_SIZE)) {
                JsonObject item = new JsonObject();
                item.add("id", paper.get("id"));
                item.add("examName", paper.get("examName"));
                item.add("year", paper.get("year"));
                item.add("price", paper.get("price"));
                item.add("answerTime", paper.get("answerTime"));
                item.addProperty("questionCount", paper.getAsJsonArray("questionIds").size());
                boolean bought = bought(store, form.get("userId"), str(paper, "id"));
                boolean free = paper.get("price").getAsDouble() == 0;
                boolean member = member(store, form.get("userId"));
                JsonObject status = new JsonObject();
                status.addProperty("buy", bought);
                status.addProperty("freeBuyBut", !bought && (free || member));
                status.addProperty("buyBut", !bought && !free && !member);
                status.addProperty("memberBut", !bought && !free && !member);
                status.addProperty("payType", free ? "FREE" : "MEMBER");
                item.add("examBuyStatus", status);
                list.add(item);
            }
            JsonObject page = new JsonObject();
            page.add("list", list);
            return Reply.ok(page);
        });
        // free orders of every kind share the method: papers are claimed here, the rest goes to the
        // endpoint registered before (the course area's)
        StubServer.Handler otherFreeOrders = registered(server, "createFreeOrder");
        server.on("createFreeOrder", form -> {
            String[] shop = String.valueOf(form.get("shopData")).split("-");
            if (shop.length != 3 || !"EXAM".equals(shop[1])) {
                return otherFreeOrders == null ? Reply.fail("不支持的订单") : otherFreeOrders.handle(form);
            }
            if (user(store, form.get("userId")) == null) return Reply.fail("请先登录");
            JsonObject paper = store.find("exam_papers", "id", shop[0]);
            if (paper == null) return Reply.fail("试卷不存在");
            boolean free = paper.get("price").getAsDouble() == 0;
            if ("MEMBER".equals(form.get("payType"))) {
                if (!member(store, form.get("userId"))) return Reply.fail("您还不是会员");
            } else if (!"FREE".equals(form.get("payType")) || !free) {
                return Reply.fail("该试卷需要购买");
            }
            if (!bought(store, form.get("userId"), shop[0])) {
                JsonObject order = new JsonObject();
                order.addProperty("id", store.nextId("exam_orders"));
                order.addProperty("userId", Integer.parseInt(form.get("userId")));
                order.addProperty("examId", Integer.parseInt(shop[0]));
                order.addProperty("payType", form.get("payType"));
                order.addProperty("orderForm", form.get("orderForm"));
                order.addProperty("price", 0);
                order.addProperty("status", "SUCCESS");
                order.addProperty("createTime", now());
                store.table("exam_orders").add(order);
            }
            return Reply.ok(null);
        });
        server.on("startTrueExam", form -> {
            JsonObject user = user(store, form.get("userId"));
            if (user == null) return Reply.fail("请先登录");
            JsonObject paper = store.find("exam_papers", "id", form.get("examId"));
            if (paper == null) return Reply.fail("试卷不存在");
            if (!bought(store, form.get("userId"), form.get("examId"))) return Reply.fail("请先购买该试卷");
            JsonObject course = store.find("exam_subjects", "id", str(paper, "subjectId"));
            JsonObject record = newRecord(store, user, 1, str(paper, "examName"), course == null ? "" : str(course, "parentId"),
                    ids(paper.getAsJsonArray("questionIds")), paper.get("answerTime").getAsInt(), null);
            record.add("paperId", paper.get("id"));
            return practice(record);
        });

        // ---- free papers ----
        server.on("getGroupExamRecord", form -> Reply.ok(store.find("exam_customs", "userId", form.get("userId")) != null));
        server.on("getExamFreeCustomSubject", form -> {
            JsonArray courses = new JsonArray();
            String major = currentMajor(store, form.get("userId"));
            if (major != null) for (JsonObject course : store.where("exam_subjects", "parentId", major)) courses.add(course);
            return Reply.ok(courses);
        });
        server.on("getExamQuestionType", form -> {
            int[] counts = new int[TYPE_NAMES.length];
            for (JsonObject question : store.where("exam_questions", "subjectId", form.get("subjectId"))) counts[question.get("qstType").getAsInt()]++;
            JsonArray types = new JsonArray();
            for (int type = 1; type < counts.length; type++) {
                if (counts[type] == 0) continue;
                JsonObject item = new JsonObject();
                item.addProperty("typeValue", type);
                item.addProperty("typeName", TYPE_NAMES[type]);
                item.addProperty("questionCount", counts[type]);
                types.add(item);
            }
            return Reply.ok(types);
        });
        server.on("startExamFreeCustom", form -> {
            JsonObject user = user(store, form.get("userId"));
            if (user == null) return Reply.fail("请先登录");
            JsonObject custom;
            try {
                custom = JsonParser.parseString(form.get("custom")).getAsJsonObject();
            } catch (RuntimeException e) {
                return Reply.fail("组卷规则有误");
            }
            String major = currentMajor(store, form.get("userId"));
            Set<String> courses = new LinkedHashSet<>();
            if (custom.has("subject")) {
                courses.add(str(custom, "subject"));
            } else if (major != null) {
                for (JsonObject course : store.where("exam_subjects", "parentId", major)) courses.add(str(course, "id"));
            }
            String source = str(custom, "source");
            List<Integer> wrong = wrongQuestions(store, form.get("userId"), null);
            Set<Integer> done = answeredQuestions(store, form.get("userId"));
            List<JsonObject> candidates = new ArrayList<>();
            for (JsonElement e : store.table("exam_questions")) {
                JsonObject question = e.getAsJsonObject();
                int id = question.get("id").getAsInt();
                if (!courses.contains(str(question, "subjectId"))) continue;
                if ("1".equals(source) && !wrong.contains(id)) continue;
                if ("2".equals(source) && done.contains(id)) continue;
                candidates.add(question);
            }
            JsonObject compose = custom.getAsJsonObject("compose");
            String value = compose == null ? "3" : str(compose, "value");
            List<Integer> questions = new ArrayList<>();
            if ("1".equals(value)) {
                for (JsonElement t : compose.getAsJsonArray("type")) {
                    String type = str(t.getAsJsonObject(), "typeValue");
                    int number = parseInt(str(t.getAsJsonObject(), "number"), 0);
                    for (JsonObject question : candidates) {
                        if (number > 0 && str(question, "qstType").equals(type)) {
                            questions.add(question.get("id").getAsInt());
                            number--;
                        }
                    }
                }
            } else {
                int number = "2".equals(value) ? parseInt(str(compose, "number"), 0) : candidates.size();
                for (JsonObject question : candidates) if (questions.size() < number) questions.add(question.get("id").getAsInt());
            }
            if (questions.isEmpty()) return Reply.fail("没有符合条件的试题");
            if ("1".equals(str(custom, "remember"))) {
                JsonObject saved = store.find("exam_customs", "userId", form.get("userId"));
                if (saved == null) {
                    saved = new JsonObject();
                    saved.addProperty("userId", Integer.parseInt(form.get("userId")));
                    store.table("exam_customs").add(saved);
                }
                saved.addProperty("custom", form.get("custom"));
            }
            String name = custom.has("examName") ? str(custom, "examName") : "自由组卷";
            return practice(newRecord(store, user, 4, name, major, questions, parseInt(str(custom, "answerTime"), 0), null));
        });

        // ---- taking an exam ----
        server.on("startExam", form -> {
            JsonObject record = ownRecord(store, form);
            if (record == null) return Reply.fail("考试记录不存在");
            if (record.get("status").getAsInt() != 0) return Reply.fail("该试卷已交卷");
            return Reply.ok(content(store, record, false));
        });
        server.on("saveQuestionRecord", form -> {
            JsonObject record = ownRecord(store, form);
            if (record == null) return Reply.fail("考试记录不存在");
            if (record.get("status").getAsInt() != 0) return Reply.fail("该试卷已交卷");
            if (!ids(record.getAsJsonArray("questionIds")).contains(parseInt(form.get("questionId"), -1))) return Reply.fail("试题不在该试卷中");
            JsonObject answers = record.getAsJsonObject("answers");
            String answer = form.get("answer");
            if (answer == null || answer.isEmpty()) {
                answers.remove(form.get("questionId"));
            } else {
                answers.add(form.get("questionId"), JsonParser.parseString(answer));
            }
            return Reply.ok(null);
        });
        server.on("saveQuestionNoExamRecord", form -> {
            if (user(store, form.get("userId")) == null) return Reply.fail("请先登录");
            if (store.find("exam_questions", "id", form.get("questionId")) == null) return Reply.fail("试题不存在");
            JsonObject answer = new JsonObject();
            answer.addProperty("userId", Integer.parseInt(form.get("userId")));
            answer.addProperty("questionId", Integer.parseInt(form.get("questionId")));
            answer.addProperty("type", form.get("type"));
            answer.add("answer", JsonParser.parseString(form.get("answer")));
            store.table("exam_practice_answers").add(answer);
            return Reply.ok(null);
        });
        server.on("saveExamRecord", form -> {
            JsonObject record = ownRecord(store, form);
            if (record == null) return Reply.fail("考试记录不存在");
            if (record.get("status").getAsInt() != 0) return Reply.fail("该试卷已交卷");
            JsonObject answers;
            try {
                answers = JsonParser.parseString(form.get("answerJson")).getAsJsonObject();
            } catch (RuntimeException e) {
                return Reply.fail("答案格式有误");
            }
            record.add("answers", answers);
            record.addProperty("examTime", parseInt(form.get("answerTime"), 0));
            record.addProperty("status", 1);
            return Reply.ok(null);
        });
        server.on("getExamReport", form -> {
            JsonObject record = ownRecord(store, form);
            if (record == null) return Reply.fail("考试记录不存在");
            if (record.get("status").getAsInt() == 0) return Reply.fail("该试卷尚未交卷");
            return Reply.ok(content(store, record, true));
        });
        server.on("examMarkScore", form -> {
            int id = parseInt(form.get("id"), -1);
            JsonObject record = store.find("exam_records", "id", String.valueOf(id / 1000));
            JsonObject question = store.find("exam_questions", "id", String.valueOf(id % 1000));
            if (record == null || !str(record, "userId").equals(form.get("userId")) || question == null
                    || !ids(record.getAsJsonArray("questionIds")).contains(id % 1000)) return Reply.fail("试题不存在");
            if (question.get("qstType").getAsInt() != 6) return Reply.fail("该题不需要自评");
            if (record.get("status").getAsInt() == 0) return Reply.fail("该试卷尚未交卷");
            int score = Math.max(0, Math.min(parseInt(form.get("score"), 0), question.get("score").getAsInt()));
            record.getAsJsonObject("selfScores").addProperty(String.valueOf(id % 1000), score);
            return Reply.ok(null);
        });
        server.on("examMark", form -> {
            JsonObject record = ownRecord(store, form);
            if (record == null) return Reply.fail("考试记录不存在");
            if (record.get("status").getAsInt() == 0) return Reply.fail("该试卷尚未交卷");
            record.addProperty("status", 2);
            return Reply.ok(null);
        });

        // ---- records ----
        server.on("getExamHistory", form -> {
            int type = parseInt(form.get("type"), 0);
            List<JsonObject> records = new ArrayList<>();
            for (JsonObject record : store.where("exam_records", "userId", form.get("userId"))) {
                if (str(record, "subjectId").equals(form.get("subjectId")) && (type == 0 || record.get("type").getAsInt() == type)) records.add(record);
            }
            Map<JsonObject, Double> scores = new LinkedHashMap<>();
            for (JsonObject record : records) scores.put(record, grade(store, record).userScore);
            switch (parseInt(form.get("order"), 0)) {
                case 1:
                    records.sort(Comparator.comparing((JsonObject r) -> str(r, "createTime")).reversed());
                    break;
                case 2:
                    records.sort(Comparator.comparing(r -> str(r, "createTime")));
                    break;
                case 3:
                    records.sort(Comparator.comparingDouble((JsonObject r) -> scores.get(r)).reversed());
                    break;
                case 4:
                    records.sort(Comparator.comparingDouble(r -> scores.get(r)));
                    break;
                default:
                    records.sort(Comparator.comparingInt((JsonObject r) -> r.get("id").getAsInt()).reversed());
            }
            JsonArray list = new JsonArray();
            for (JsonObject record : Store.page(records, parseInt(form.get("currentPage"), 1), PAGE_SIZE)) {
                Grade grade = grade(store, record);
                JsonObject item = new JsonObject();
                item.add("id", record.get("id"));
                item.add("type", record.get("type"));
                item.addProperty("typeName", EXAM_TYPE_NAMES[record.get("type").getAsInt()]);
                item.add("examName", record.get("examName"));
                item.add("createTime", record.get("createTime"));
                item.addProperty("questionCount", record.getAsJsonArray("questionIds").size());
                item.addProperty("userScore", grade.userScore);
                item.addProperty("accuracy", grade.accuracy);
                item.add("status", record.get("status"));
                item.addProperty("subjective", grade.subjective);
                list.add(item);
            }
            JsonObject page = new JsonObject();
            page.add("list", list);
            return Reply.ok(page);
        });

        // ---- error reports ----
        server.on("errorCurrection", form -> {
            if (user(store, form.get("userId")) == null) return Reply.fail("请先登录");
            if (store.find("exam_questions", "id", form.get("questionId")) == null) return Reply.fail("试题不存在");
            if (form.get("content") == null || form.get("content").trim().isEmpty()) return Reply.fail("请填写纠错内容");
            JsonObject report = new JsonObject();
            report.addProperty("id", store.nextId("exam_errors"));
            report.addProperty("userId", Integer.parseInt(form.get("userId")));
            report.addProperty("questionId", Integer.parseInt(form.get("questionId")));
            report.addProperty("type", form.get("type"));
            report.addProperty("content", form.get("content"));
            report.addProperty("createTime", now());
            store.table("exam_errors").add(report);
            return Reply.ok(null);
        });
    }

    // ---- statistics ----

    private static Object stats(Store store, String userId) {
        int examCount = 0;
        int done = 0;
        int right = 0;
        double scoreSum = 0;
        for (JsonObject record : store.where("exam_records", "userId", userId)) {
            if (record.get("status").getAsInt() == 0) continue;
            Grade grade = grade(store, record);
            examCount++;
            done += grade.answered;
            right += grade.rightNum;
            scoreSum += grade.userScore;
        }
        double avg = examCount == 0 ? 0 : round1(scoreSum / examCount);
        // rank: 1 + the users whose average score is higher
        int rank = 1;
        for (JsonElement e : store.table("users")) {
            String other = str(e.getAsJsonObject(), "id");
            if (!other.equals(userId) && averageScore(store, other) > avg) rank++;
        }
        JsonObject entity = new JsonObject();
        entity.addProperty("totalCount", done);
        entity.addProperty("accuracy", done == 0 ? 0 : round1(right * 100.0 / done));
        entity.addProperty("examCount", examCount);
        entity.addProperty("avgScore", avg);
        entity.addProperty("rank", rank);
        JsonObject custom = store.find("exam_customs", "userId", userId);
        entity.addProperty("custom", custom == null ? "" : str(custom, "custom"));
        return Reply.ok(entity);
    }

    private static double averageScore(Store store, String userId) {
        int count = 0;
        double sum = 0;
        for (JsonObject record : store.where("exam_records", "userId", userId)) {
            if (record.get("status").getAsInt() == 0) continue;
            count++;
            sum += grade(store, record).userScore;
        }
        return count == 0 ? -1 : round1(sum / count);
    }

    // ---- grading ----

    private static final class Grade {
        final Map<Integer, Boolean> right = new LinkedHashMap<>();
        final Map<Integer, String> shown = new LinkedHashMap<>();
        int rightNum;
        int answered;
        double userScore;
        double accuracy;
        boolean subjective;
    }

    /**
     * Grades the record's saved answers against the key: single and true/false by the letter, multiple
     * choice by the set of letters, fill-in blank by blank, composite sub-question by sub-question,
     * subjective by the self score (right with full marks).
     */
    private static Grade grade(Store store, JsonObject record) {
        Grade grade = new Grade();
        JsonObject answers = record.getAsJsonObject("answers");
        JsonObject selfScores = record.getAsJsonObject("selfScores");
        List<Integer> questionIds = ids(record.getAsJsonArray("questionIds"));
        for (Integer id : questionIds) {
            JsonObject question = store.find("exam_questions", "id", String.valueOf(id));
            JsonObject answer = answers.has(String.valueOf(id)) ? answers.getAsJsonObject(String.valueOf(id)) : null;
            int type = question.get("qstType").getAsInt();
            double full = question.get("score").getAsDouble();
            boolean right = false;
            String shown = "";
            if (type == 6) {
                grade.subjective = true;
                int self = selfScores.has(String.valueOf(id)) ? selfScores.get(String.valueOf(id)).getAsInt() : 0;
                grade.userScore += self;
                right = self >= full;
                shown = answer == null ? "" : str(answer, "answer");
            } else if (answer != null) {
                if (type == 4) {
                    JsonArray blanks = question.getAsJsonArray("blanks");
                    JsonObject sub = answer.has("sub") && answer.get("sub").isJsonObject() ? answer.getAsJsonObject("sub") : new JsonObject();
                    right = true;
                    List<String> typed = new ArrayList<>();
                    for (int i = 0; i < blanks.size(); i++) {
                        String text = sub.has(String.valueOf(i + 1)) ? sub.get(String.valueOf(i + 1)).getAsString().trim() : "";
                        typed.add(text);
                        right &= text.equals(blanks.get(i).getAsString());
                    }
                    shown = String.join("；", typed);
                } else if (type == 5) {
                    JsonObject sub = answer.has("sub") && answer.get("sub").isJsonObject() ? answer.getAsJsonObject("sub") : new JsonObject();
                    right = true;
                    List<String> typed = new ArrayList<>();
                    JsonArray subs = question.getAsJsonArray("subTrunks");
                    for (int i = 0; i < subs.size(); i++) {
                        JsonObject trunk = subs.get(i).getAsJsonObject();
                        String chosen = sub.has(str(trunk, "id")) ? sub.get(str(trunk, "id")).getAsString() : "";
                        typed.add("(" + (i + 1) + ")" + chosen);
                        right &= chosen.equals(str(trunk, "answer"));
                    }
                    shown = String.join(" ", typed);
                } else {
                    shown = letters(str(answer, "answer"));
                    right = shown.equals(letters(str(question, "answer")));
                }
                if (right) grade.userScore += full;
            }
            if (answer != null) grade.answered++;
            if (right) grade.rightNum++;
            grade.right.put(id, right);
            grade.shown.put(id, shown);
        }
        grade.userScore = round1(grade.userScore);
        grade.accuracy = questionIds.isEmpty() ? 0 : round1(grade.rightNum * 100.0 / questionIds.size());
        return grade;
    }

    /**
     * "C,A" and "A, C" both become "A,C".
     */
    private static String letters(String answer) {
        TreeSet<String> set = new TreeSet<>();
        for (String letter : String.valueOf(answer).split(",")) if (!letter.trim().isEmpty() && !"null".equals(letter)) set.add(letter.trim());
        return String.join(",", set);
    }

    /**
     * The record as QuestionContentEntity.entity: questions grouped by type in the order of their first
     * appearance, each with the saved answer; graded (and with the key) only after hand-in.
     */
    private static JsonObject content(Store store, JsonObject record, boolean graded) {
        Grade grade = grade(store, record);
        int recordId = record.get("id").getAsInt();
        Map<Integer, JsonArray> byType = new LinkedHashMap<>();
        LinkedHashMap<String, String> points = new LinkedHashMap<>();
        for (Integer id : ids(record.getAsJsonArray("questionIds"))) {
            JsonObject question = store.find("exam_questions", "id", String.valueOf(id));
            int type = question.get("qstType").getAsInt();
            String pointName = pointName(store, str(question, "pointId"));
            points.put(str(question, "pointId"), pointName);
            JsonObject examQuestion = new JsonObject();
            examQuestion.add("id", question.get("id"));
            examQuestion.add("qstType", question.get("qstType"));
            examQuestion.add("qstContent", question.get("qstContent"));
            examQuestion.addProperty("pointName", pointName);
            examQuestion.add("options", question.has("options") ? question.get("options") : new JsonArray());
            examQuestion.add("imgList", question.has("imgList") ? question.get("imgList") : new JsonArray());
            examQuestion.addProperty("blankCount", question.has("blanks") ? question.getAsJsonArray("blanks").size() : 0);
            if (question.has("subTrunks")) {
                JsonArray trunks = new JsonArray();
                for (JsonElement t : question.getAsJsonArray("subTrunks")) {
                    JsonObject trunk = t.getAsJsonObject().deepCopy();
                    if (!graded) trunk.remove("answer");
                    trunks.add(trunk);
                }
                JsonObject contentBean = new JsonObject();
                contentBean.add("subTrunks", trunks);
                examQuestion.add("examQuestionContent", contentBean);
            }
            if (graded) {
                examQuestion.addProperty("isAsr", keyShown(question));
                examQuestion.add("analysis", question.get("analysis"));
            }
            JsonObject questionRecord = new JsonObject();
            questionRecord.addProperty("id", recordId * 1000 + id);
            JsonElement answer = record.getAsJsonObject("answers").get(String.valueOf(id));
            questionRecord.add("answer", answer == null ? JsonNull.INSTANCE : answer);
            if (graded) {
                questionRecord.addProperty("isRight", grade.right.get(id));
                questionRecord.addProperty("userAnswer", grade.shown.get(id));
                JsonElement self = record.getAsJsonObject("selfScores").get(String.valueOf(id));
                questionRecord.addProperty("selfScore", self == null ? 0 : self.getAsInt());
            }
            JsonObject paperQuestion = new JsonObject();
            paperQuestion.add("id", question.get("id"));
            paperQuestion.add("score", question.get("score"));
            paperQuestion.add("examQuestion", examQuestion);
            paperQuestion.add("examQuestionRecord", questionRecord);
            byType.computeIfAbsent(type, t -> new JsonArray()).add(paperQuestion);
        }
        JsonArray typeList = new JsonArray();
        for (Map.Entry<Integer, JsonArray> entry : byType.entrySet()) {
            JsonObject type = new JsonObject();
            type.addProperty("typeValue", entry.getKey());
            type.addProperty("typeName", TYPE_NAMES[entry.getKey()]);
            type.add("examPaperQuestionList", entry.getValue());
            typeList.add(type);
        }
        JsonObject entity = new JsonObject();
        entity.add("id", record.get("id"));
        entity.add("examName", record.get("examName"));
        entity.add("type", record.get("type"));
        entity.add("answerTime", record.get("answerTime"));
        entity.add("examTime", record.get("examTime"));
        entity.add("status", record.get("status"));
        if (graded) {
            entity.addProperty("userScore", grade.userScore);
            entity.addProperty("accuracy", grade.accuracy);
            entity.addProperty("rightNum", grade.rightNum);
            entity.add("allPointMap", GSON.toJsonTree(points));
        }
        entity.add("examPaperQuestionTypeList", typeList);
        return entity;
    }

    private static String keyShown(JsonObject question) {
        if (question.has("blanks")) {
            List<String> blanks = new ArrayList<>();
            for (JsonElement b : question.getAsJsonArray("blanks")) blanks.add(b.getAsString());
            return String.join("；", blanks);
        }
        if (question.has("subTrunks")) {
            List<String> keys = new ArrayList<>();
            JsonArray subs = question.getAsJsonArray("subTrunks");
            for (int i = 0; i < subs.size(); i++) keys.add("(" + (i + 1) + ")" + str(subs.get(i).getAsJsonObject(), "answer"));
            return String.join(" ", keys);
        }
        return str(question, "answer");
    }

    /**
     * The questions answered wrong in the user's handed-in records (of a major, or of all with null),
     * self-evaluated subjective answers below full marks included.
     */
    private static List<Integer> wrongQuestions(Store store, String userId, String major) {
        Set<Integer> wrong = new LinkedHashSet<>();
        for (JsonObject record : store.where("exam_records", "userId", userId)) {
            if (record.get("status").getAsInt() == 0 || (major != null && !str(record, "subjectId").equals(major))) continue;
            Grade grade = grade(store, record);
            for (Map.Entry<Integer, Boolean> entry : grade.right.entrySet()) {
                boolean answered = record.getAsJsonObject("answers").has(String.valueOf(entry.getKey()));
                if (answered && !entry.getValue()) wrong.add(entry.getKey());
            }
        }
        return new ArrayList<>(wrong);
    }

    private static Set<Integer> answeredQuestions(Store store, String userId) {
        Set<Integer> done = new TreeSet<>();
        for (JsonObject record : store.where("exam_records", "userId", userId)) {
            for (String id : record.getAsJsonObject("answers").keySet()) done.add(Integer.parseInt(id));
        }
        return done;
    }

    // ---- records ----

    private static JsonObject newRecord(Store store, JsonObject user, int type, String name, String major, List<Integer> questions, int answerTime, JsonElement source) {
        JsonObject record = new JsonObject();
        record.addProperty("id", store.nextId("exam_records"));
        record.add("userId", user.get("id"));
        record.addProperty("type", type);
        record.addProperty("examName", name);
        record.addProperty("subjectId", major == null ? "" : major);
        if (source != null) record.add("source", source);
        JsonArray ids = new JsonArray();
        for (Integer id : questions) ids.add(id);
        record.add("questionIds", ids);
        record.addProperty("answerTime", answerTime);
        record.addProperty("examTime", 0);
        record.addProperty("status", 0);
        record.addProperty("createTime", now());
        record.add("answers", new JsonObject());
        record.add("selfScores", new JsonObject());
        store.table("exam_records").add(record);
        return record;
    }

    private static Object practice(JsonObject record) {
        Map<String, Object> reply = Reply.ok(null);
        reply.put("examRecordId", record.get("id").getAsInt());
        return reply;
    }

    private static JsonObject ownRecord(Store store, Map<String, String> form) {
        JsonObject record = store.find("exam_records", "id", form.get("examRecordId"));
        return record != null && str(record, "userId").equals(form.get("userId")) ? record : null;
    }

    /**
     * Claimed free (or by membership) in exam_orders, or bought and paid in course_orders.
     */
    private static boolean bought(Store store, String userId, String examId) {
        for (JsonObject order : store.where("exam_orders", "userId", userId)) {
            if (str(order, "examId").equals(examId) && "SUCCESS".equals(str(order, "status"))) return true;
        }
        for (JsonObject order : store.where("course_orders", "userId", userId)) {
            if (!"SUCCESS".equals(str(order, "orderStatus")) || !order.has("orderDetailsList")) continue;
            for (JsonElement d : order.getAsJsonArray("orderDetailsList")) {
                if ("EXAM".equals(str(d.getAsJsonObject(), "shopType")) && examId.equals(str(d.getAsJsonObject(), "shopId"))) return true;
            }
        }
        return false;
    }

    /**
     * A membership (course_members) whose time span holds now.
     */
    private static boolean member(Store store, String userId) {
        String now = now();
        for (JsonObject m : store.where("course_members", "userId", userId)) {
            if (str(m, "beginTime").compareTo(now) <= 0 && str(m, "endTime").compareTo(now) >= 0) return true;
        }
        return false;
    }

    private static StubServer.Handler registered(StubServer server, String method) {
        return server.handler(method);
    }

    // ---- majors and knowledge points ----

    private static JsonObject user(Store store, String userId) {
        return userId == null ? null : store.find("users", "id", userId);
    }

    private static List<String> majorIds(Store store, String userId) {
        JsonObject user = user(store, userId);
        return user == null || !user.has("subjectIds") ? new ArrayList<>() : split(str(user, "subjectIds"));
    }

    private static String currentMajor(Store store, String userId) {
        List<String> majors = majorIds(store, userId);
        return majors.isEmpty() ? null : majors.get(0);
    }

    /**
     * A loreset as ExamLoreEntity.EntityBean, each point with the questions of its subtree.
     */
    private static JsonObject loreset(Store store, JsonObject set) {
        JsonObject bean = new JsonObject();
        bean.add("id", set.get("id"));
        bean.add("loresetName", set.get("loresetName"));
        JsonArray points = new JsonArray();
        for (JsonElement p : set.getAsJsonArray("points")) {
            JsonObject point = p.getAsJsonObject();
            JsonArray children = new JsonArray();
            for (JsonElement c : point.getAsJsonArray("children")) {
                JsonObject child = c.getAsJsonObject();
                JsonObject childBean = new JsonObject();
                childBean.add("id", child.get("id"));
                childBean.add("pointName", child.get("pointName"));
                childBean.addProperty("questionCount", questionCount(store, Arrays.asList(str(child, "id"))));
                children.add(childBean);
            }
            Set<String> subtree = new LinkedHashSet<>();
            subtree.add(str(point, "id"));
            for (JsonElement c : point.getAsJsonArray("children")) subtree.add(str(c.getAsJsonObject(), "id"));
            JsonObject pointBean = new JsonObject();
            pointBean.add("id", point.get("id"));
            pointBean.add("pointName", point.get("pointName"));
            pointBean.add("loresetId", set.get("id"));
            pointBean.addProperty("questionCount", questionCount(store, new ArrayList<>(subtree)));
            pointBean.add("childLoresetPointList", children);
            points.add(pointBean);
        }
        bean.add("loresetPointList", points);
        return bean;
    }

    private static int questionCount(Store store, List<String> pointIds) {
        int count = 0;
        for (JsonElement e : store.table("exam_questions")) if (pointIds.contains(str(e.getAsJsonObject(), "pointId"))) count++;
        return count;
    }

    /**
     * Adds the ids of the points (with their children) to out: all of them when pointId is null,
     * else only the subtree of that point. Returns the point's name when it was found.
     */
    private static String collectPoints(JsonArray points, Set<String> out, String pointId) {
        String found = null;
        for (JsonElement p : points) {
            JsonObject point = p.getAsJsonObject();
            if (pointId == null || str(point, "id").equals(pointId)) {
                out.add(str(point, "id"));
                for (JsonElement c : point.getAsJsonArray("children")) out.add(str(c.getAsJsonObject(), "id"));
                if (pointId != null) found = str(point, "pointName");
            } else {
                for (JsonElement c : point.getAsJsonArray("children")) {
                    if (str(c.getAsJsonObject(), "id").equals(pointId)) {
                        out.add(pointId);
                        found = str(c.getAsJsonObject(), "pointName");
                    }
                }
            }
        }
        return found;
    }

    private static String pointName(Store store, String pointId) {
        for (JsonElement e : store.table("exam_lore")) {
            String name = collectPoints(e.getAsJsonObject().getAsJsonArray("points"), new LinkedHashSet<>(), pointId);
            if (name != null) return name;
        }
        return "";
    }

    // ---- helpers ----

    private static String str(JsonObject object, String field) {
        return object == null || !object.has(field) || object.get(field).isJsonNull() ? "" : object.get(field).getAsString();
    }

    private static List<String> split(String ids) {
        List<String> list = new ArrayList<>();
        if (ids != null) for (String id : ids.split(",")) if (!id.trim().isEmpty()) list.add(id.trim());
        return list;
    }

    private static List<Integer> ids(JsonArray array) {
        List<Integer> list = new ArrayList<>();
        for (JsonElement e : array) list.add(e.getAsInt());
        return list;
    }

    private static int parseInt(String value, int fallback) {
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static double round1(double value) {
        return Math.round(value * 10) / 10.0;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
