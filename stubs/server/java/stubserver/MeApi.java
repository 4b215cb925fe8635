/*
 * Part of the backend replacement (stubs/server): the me endpoints (profile, agent status,
 * balance, membership, messages, orders, my courses, recommendations, play history, questions,
 * coupons, topics, feedback).
 * Tables: users, courses (shared); the course area's course_orders (orders; a paid COURSE line
 * is a bought course), course_members, course_packages, course_catalogs, course_study_records,
 * course_questions, course_coupons; study_play_history; me_account_history, me_messages,
 * me_agents, me_incomes (commissions by cycle), me_settlements, me_agent_accounts (payout
 * accounts), me_gift_cards, me_question_comments, me_question_likes, me_topics, me_feedback.
 * Lists are paged by 10, newest first.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class MeApi {

    static final int PAGE_SIZE = 10;

    static void register(StubServer server) {
        Store store = server.store;

        // 用户资料: the profile without the password
        server.on("getUserInfo", form -> {
            JsonObject user = store.find("users", "id", form.get("userId"));
            if (user == null) {
                return Reply.fail("用户不存在");
            }
            JsonObject profile = user.deepCopy();
            profile.remove("password");
            return Reply.ok(profile);
        });

        // 推广员状态: 2 = approved; a non-agent gets 0 and a message
        server.on("checkAgentUser", form -> {
            JsonObject user = store.find("users", "id", form.get("userId"));
            if (user == null) {
                return Reply.fail("用户不存在");
            }
            JsonObject agent = store.find("me_agents", "userId", form.get("userId"));
            if (agent == null || !user.get("agentUser").getAsBoolean()) {
                return Reply.ok("您还不是推广员,请先申请", 0);
            }
            int status = agent.get("status").getAsInt();
            return Reply.ok(status == 2 ? "已通过审核" : "您的推广员申请正在审核中", status);
        });

        // 账户余额
        server.on("getMyAccount", form -> {
            JsonObject user = store.find("users", "id", form.get("userId"));
            if (user == null) {
                return Reply.fail("用户不存在");
            }
            Map<String, Object> entity = new LinkedHashMap<>();
            entity.put("balance", user.get("balance").getAsDouble());
            return Reply.ok(entity);
        });

        // 余额变动记录, with the number of pages
        server.on("getMyAccountHistory", form -> {
            if (store.find("users", "id", form.get("userId")) == null) {
                return Reply.fail("用户不存在");
            }
            List<JsonObject> all = newestFirst(store.where("me_account_history", "userId", form.get("userId")));
            Map<String, Object> entity = new LinkedHashMap<>();
            entity.put("list", Store.page(all, page(form), PAGE_SIZE));
            entity.put("pages", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            return Reply.ok(entity);
        });

        // 我的会员: the membership that ends last; none -> "record_null"
        server.on("queryMyMember", form -> {
            List<JsonObject> members = store.where("course_members", "userId", form.get("userId"));
            if (members.isEmpty()) {
                return Reply.fail("record_null");
            }
            members.sort(Comparator.comparing(m -> m.get("endTime").getAsString()));
            return Reply.ok(members.get(members.size() - 1));
        });

        // 我的消息: past the last page the entity is null
        server.on("getMsgList", form -> {
            List<JsonObject> all = newestFirst(store.where("me_messages", "userId", form.get("userId")));
            return pageReply(all, page(form));
        });

        // 标记已读 (status 2)
        server.on("changeMsgStatus", form -> {
            JsonObject msg = store.find("me_messages", "id", form.get("id"));
            if (msg == null) {
                return Reply.fail("消息不存在");
            }
            msg.addProperty("status", 2);
            return Reply.ok(null);
        });

        // 删除消息: one id or several joined by ","
        server.on("removeMsg", form -> {
            List<String> ids = Arrays.asList(form.getOrDefault("id", "").split(","));
            JsonArray table = store.table("me_messages");
            int before = table.size();
            for (int i = table.size() - 1; i >= 0; i--) {
                if (ids.contains(table.get(i).getAsJsonObject().get("id").getAsString())) {
                    table.remove(i);
                }
            }
            return table.size() < before ? Reply.ok(null) : Reply.fail("消息不存在");
        });

        // 我的订单, course lines carry their course
        server.on("getMyOrderList", form -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject order : newestFirst(store.where("course_orders", "userId", form.get("userId")))) {
                JsonObject copy = order.deepCopy();
                for (JsonElement line : copy.getAsJsonArray("orderDetailsList")) {
                    JsonObject detail = line.getAsJsonObject();
                    if ("COURSE".equals(detail.get("shopType").getAsString())) {
                        JsonObject shop = new JsonObject();
                        shop.add("course", course(store, detail.get("shopId").getAsString()));
                        detail.add("shop", shop);
                    }
                }
                all.add(copy);
            }
            return pageReply(all, page(form));
        });

        // 我的课程: the COURSE lines of the user's paid orders, with the share of lessons finished;
        // a course no longer on sale comes as null
        server.on("getMyCourseList", form -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject order : newestFirst(store.where("course_orders", "userId", form.get("userId")))) {
                if (!"SUCCESS".equals(order.get("orderStatus").getAsString())) {
                    continue;
                }
                for (JsonElement line : order.getAsJsonArray("orderDetailsList")) {
                    JsonObject detail = line.getAsJsonObject();
                    if (!"COURSE".equals(detail.get("shopType").getAsString())) {
                        continue;
                    }
                    JsonObject course = course(store, detail.get("shopId").getAsString());
                    JsonObject row = new JsonObject();
                    row.add("course", course);
                    row.add("orderNo", order.get("orderNo"));
                    row.add("courseTypeKey", course == null ? null : course.get("courseTypeKey"));
                    row.addProperty("studySpeed", studySpeed(store, form.get("userId"), detail.get("shopId").getAsString()));
                    all.add(row);
                }
            }
            return pageReply(all, page(form));
        });

        // 推荐课程: courses of the user's subjects, else the most bought (guest: userId 0)
        server.on("getRecommendList", form -> {
            JsonObject user = store.find("users", "id", form.get("userId"));
            List<String> subjects = user == null ? new ArrayList<>() : Arrays.asList(user.get("subjectIds").getAsString().split(","));
            List<JsonObject> custom = new ArrayList<>();
            List<JsonObject> groom = new ArrayList<>();
            for (JsonElement element : store.table("courses")) {
                JsonObject course = element.getAsJsonObject();
                groom.add(course);
                if (subjects.contains(course.get("subjectId").getAsString())) {
                    custom.add(course);
                }
            }
            groom.sort(Comparator.comparingInt((JsonObject c) -> c.getAsJsonObject("courseProfile").get("buyCount").getAsInt()).reversed());
            Map<String, Object> entity = new LinkedHashMap<>();
            if (!custom.isEmpty()) {
                entity.put("courseMapList", custom);
            } else {
                entity.put("groomCourseList", groom);
            }
            return Reply.ok(entity);
        });

        // 结算明细: the commission records of one settlement; an empty page past the end
        server.on("settlementInfoList", form -> {
            if (store.find("me_settlements", "id", form.get("settlementId")) == null) {
                return Reply.fail("结算记录不存在");
            }
            Map<String, Object> entity = new LinkedHashMap<>();
            entity.put("list", Store.page(newestFirst(store.where("me_incomes", "settlementId", form.get("settlementId"))), page(form), PAGE_SIZE));
            return Reply.ok(entity);
        });

        // 结算记录
        server.on("findSettlementById", form -> {
            JsonObject settlement = store.find("me_settlements", "id", form.get("settlementId"));
            return settlement == null ? Reply.fail("结算记录不存在") : Reply.ok(settlement);
        });

        // 可结算收益: the unsettled commissions of the caller's own approved agent account
        server.on("countAvailableIncome", form -> {
            JsonObject agent = approvedAgent(store, form.get("userId"));
            if (agent == null || !agent.get("id").getAsString().equals(form.get("agentId"))) {
                return Reply.fail("您还不是推广员");
            }
            double sum = 0;
            for (JsonObject income : unsettled(store, agent)) {
                sum += income.get("amount").getAsDouble();
            }
            return Reply.ok(Math.round(sum * 100) / 100.0);
        });

        // 申请结算: the unsettled cycles become one settlement request to the agent's account of the
        // chosen type (1 WeChat, 2 Alipay), to be paid out by the back office; no money moves here
        server.on("settlementIncomeInfo", form -> {
            JsonObject agent = approvedAgent(store, form.get("userId"));
            if (agent == null) {
                return Reply.fail("您还不是推广员");
            }
            JsonObject account = null;
            for (JsonObject candidate : store.where("me_agent_accounts", "agentId", agent.get("id").getAsString())) {
                if (candidate.get("accountType").getAsString().equals(form.get("accountType"))) {
                    account = candidate;
                }
            }
            if (account == null) {
                return Reply.fail("请选择结算账户");
            }
            List<JsonObject> incomes = unsettled(store, agent);
            if (incomes.isEmpty()) {
                return Reply.fail("没有可结算的收益");
            }
            int id = store.nextId("me_settlements");
            Map<Integer, Double> cycles = new java.util.TreeMap<>();
            double sum = 0;
            for (JsonObject income : incomes) {
                income.addProperty("settlementId", id);
                cycles.merge(income.get("cycleNum").getAsInt(), income.get("amount").getAsDouble(), Double::sum);
                sum += income.get("amount").getAsDouble();
            }
            JsonObject settlement = new JsonObject();
            settlement.addProperty("id", id);
            settlement.add("agentId", agent.get("id"));
            settlement.addProperty("accountType", Integer.parseInt(form.get("accountType")));
            settlement.add("accountId", account.get("id"));
            settlement.addProperty("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            settlement.addProperty("amount", Math.round(sum * 100) / 100.0);
            settlement.addProperty("status", 1);
            store.table("me_settlements").add(settlement);
            List<Map<String, Object>> entity = new ArrayList<>();
            for (Map.Entry<Integer, Double> cycle : cycles.entrySet()) {
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("cycleNum", cycle.getKey());
                bean.put("amount", cycle.getValue());
                entity.add(bean);
            }
            return Reply.ok(entity);
        });

        // 礼品卡: the user's cards
        server.on("getGiftCardList", form -> pageReply(newestFirst(store.where("me_gift_cards", "userId", form.get("userId"))), page(form)));

        // 激活礼品卡: number and password must match a card not activated yet (and the listed card,
        // when an id is sent); its value goes to the balance once, as a 充值卡 movement
        server.on("activationCard", form -> {
            JsonObject user = store.find("users", "id", form.get("userId"));
            if (user == null) {
                return Reply.fail("请先登录");
            }
            JsonObject card = store.find("me_gift_cards", "code", form.get("code"));
            if (card == null || !card.get("codePwd").getAsString().equals(form.get("codePwd"))
                    || (form.get("id") != null && !card.get("id").getAsString().equals(form.get("id")))) {
                return Reply.fail("卡号或密码错误");
            }
            if (card.get("status").getAsInt() != 1) {
                return Reply.fail("该礼品卡已激活");
            }
            if (card.has("userId") && !card.get("userId").isJsonNull() && !card.get("userId").getAsString().equals(form.get("userId"))) {
                return Reply.fail("该礼品卡不属于您");
            }
            card.addProperty("status", 2);
            card.addProperty("userId", user.get("id").getAsInt());
            double price = card.get("price").getAsDouble();
            user.addProperty("balance", Math.round((user.get("balance").getAsDouble() + price) * 100) / 100.0);
            JsonObject movement = new JsonObject();
            movement.addProperty("id", store.nextId("me_account_history"));
            movement.add("userId", user.get("id"));
            movement.addProperty("actHistoryType", "VMLOAD");
            movement.addProperty("trxAmount", price);
            movement.addProperty("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            store.table("me_account_history").add(movement);
            return Reply.ok("激活成功", null);
        });

        // ---- my questions, coupons, play history, feedback: also reads the course area's
        // course_questions, course_coupons and course_orders and the study area's study_play_history;
        // writes me_question_comments, me_question_likes, me_feedback ----

        // 播放记录: the user's plays (study_play_history), newest first; the first play of each day
        // carries the day (timeAxis)
        server.on("getPlayHistory", form -> {
            List<JsonObject> plays = store.where("study_play_history", "userId", form.get("userId"));
            plays.sort(Comparator.comparing((JsonObject p) -> p.get("playTime").getAsString()).reversed());
            List<JsonObject> all = new ArrayList<>();
            String day = null;
            for (JsonObject play : plays) {
                JsonObject row = new JsonObject();
                String time = play.get("playTime").getAsString();
                if (!time.startsWith(String.valueOf(day))) {
                    day = time.substring(0, 10);
                    row.addProperty("timeAxis", day);
                }
                row.add("buyCourse", course(store, play.get("courseId").getAsString()));
                JsonObject catalog = new JsonObject();
                catalog.add("id", play.get("catalogId"));
                catalog.add("catalogName", play.get("catalogName"));
                row.add("courseCatalog", catalog);
                row.addProperty("updateTime", time);
                all.add(row);
            }
            return pageReply(all, page(form));
        });

        // 我的问答: the user's questions (the course area's course_questions), newest first
        server.on("getMyQuestionList", form -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject q : newestFirst(store.where("course_questions", "userId", form.get("userId")))) {
                all.add(questionBean(store, q));
            }
            return pageReply(all, page(form));
        });

        // 问答详情: the question, whether the user likes it, its answers and comments oldest first
        server.on("getQuestionDetail", form -> {
            JsonObject q = visibleQuestion(store, form);
            if (q == null) {
                return Reply.fail("该问题不存在");
            }
            List<JsonObject> comments = store.where("me_question_comments", "questionId", q.get("id").getAsString());
            comments.sort(Comparator.comparing(c -> c.get("createTime").getAsString()));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : Store.page(comments, page(form), PAGE_SIZE)) {
                JsonObject row = new JsonObject();
                row.add("id", c.get("id"));
                row.add("user", c.has("teacherId") ? teacherBean(store.find("course_teachers", "id", c.get("teacherId").getAsString()))
                        : userBean(store.find("users", "id", c.get("userId").getAsString())));
                row.add("createTime", c.get("createTime"));
                row.add("context", c.get("content"));
                row.addProperty("isFree", 1);
                rows.add(row);
            }
            Map<String, Object> entity = new LinkedHashMap<>();
            entity.put("question", questionBean(store, q));
            entity.put("isLike", like(store, form) != null ? 1 : 0);
            entity.put("commentNum", comments.size());
            entity.put("list", rows);
            return Reply.ok(entity);
        });

        // 评论问题
        server.on("addQuestionComment", form -> {
            JsonObject q = visibleQuestion(store, form);
            String content = form.getOrDefault("content", "").trim();
            if (q == null || store.find("users", "id", form.get("userId")) == null) {
                return Reply.fail("该问题不存在");
            }
            if (content.isEmpty()) {
                return Reply.fail("请输入评论内容");
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", store.nextId("me_question_comments"));
            c.add("questionId", q.get("id"));
            c.addProperty("userId", Integer.parseInt(form.get("userId")));
            c.addProperty("content", content);
            c.addProperty("createTime", now());
            store.table("me_question_comments").add(c);
            return Reply.ok("评论成功", null);
        });

        // 点赞 / 取消点赞 a question
        server.on("questionThumb", form -> {
            JsonObject q = visibleQuestion(store, form);
            if (q == null || store.find("users", "id", form.get("userId")) == null) {
                return Reply.fail("该问题不存在");
            }
            JsonObject mine = like(store, form);
            if (mine != null) {
                store.table("me_question_likes").remove(mine);
                return Reply.ok("已取消点赞", null);
            }
            mine = new JsonObject();
            mine.add("questionId", q.get("id"));
            mine.addProperty("userId", Integer.parseInt(form.get("userId")));
            store.table("me_question_likes").add(mine);
            return Reply.ok("点赞成功", null);
        });

        // 我的优惠券: the user's coupons (the course area's course_coupons), usable ones first, with
        // the subject path they apply to and the days left until their end time
        server.on("getMyCouponList", form -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject c : store.where("course_coupons", "userId", form.get("userId"))) {
                JsonObject coupon = c.getAsJsonObject("coupon").deepCopy();
                JsonArray subjects = new JsonArray();
                for (JsonElement s = coupon.get("subjectMap"); s != null && s.isJsonObject(); s = s.getAsJsonObject().get("subChildmap")) {
                    JsonObject subject = new JsonObject();
                    subject.add("subjectName", s.getAsJsonObject().get("subjectName"));
                    subjects.add(subject);
                }
                coupon.add("subjectList", subjects);
                if (coupon.has("endTime")) {
                    java.time.LocalDate end = java.time.LocalDate.parse(coupon.get("endTime").getAsString().substring(0, 10));
                    coupon.addProperty("endDayNum", String.valueOf(java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(), end)));
                }
                JsonObject row = new JsonObject();
                row.add("status", c.get("status"));
                row.add("type", c.get("type"));
                row.add("timeType", coupon.get("timeType"));
                row.add("limitAtion", coupon.get("limitAtion"));
                row.add("coupon", coupon);
                all.add(row);
            }
            all.sort(Comparator.comparingInt(r -> r.get("status").getAsInt()));
            return pageReply(all, page(form));
        });

        // 意见反馈: kept in me_feedback
        server.on("addFeedback", form -> {
            String content = form.getOrDefault("content", "").trim();
            if (store.find("users", "id", form.get("userId")) == null) {
                return Reply.fail("请先登录");
            }
            if (content.isEmpty()) {
                return Reply.fail("请输入反馈内容");
            }
            JsonObject feedback = new JsonObject();
            feedback.addProperty("id", store.nextId("me_feedback"));
            feedback.addProperty("userId", Integer.parseInt(form.get("userId")));
            feedback.addProperty("content", content);
            feedback.addProperty("createTime", now());
            store.table("me_feedback").add(feedback);
            return Reply.ok("感谢您的反馈", null);
        });

        // 我的话题: the user's community posts (me_topics), newest first
        server.on("getMyTopicList", form -> pageReply(newestFirst(store.where("me_topics", "userId", form.get("userId"))), page(form)));
    }

    /** The approved (status 2) agent account of a user who is an agent, or null. */
    static JsonObject approvedAgent(Store store, String userId) {
        JsonObject user = store.find("users", "id", userId);
        JsonObject agent = store.find("me_agents", "userId", userId);
        boolean approved = user != null && user.get("agentUser").getAsBoolean() && agent != null && agent.get("status").getAsInt() == 2;
        return approved ? agent : null;
    }

    static List<JsonObject> unsettled(Store store, JsonObject agent) {
        List<JsonObject> incomes = new ArrayList<>();
        for (JsonObject income : store.where("me_incomes", "agentId", agent.get("id").getAsString())) {
            if (!income.has("settlementId") || income.get("settlementId").isJsonNull()) {
                incomes.add(income);
            }
        }
        return incomes;
    }

    /** A course of courses.json or a package course, or null. */
    static JsonObject course(Store store, String id) {
        JsonObject course = store.find("courses", "id", id);
        return course != null ? course : store.find("course_packages", "id", id);
    }

    /** Percent of the course's lessons (catalogs with material) that the user finished. */
    static double studySpeed(Store store, String userId, String courseId) {
        int lessons = 0;
        int finished = 0;
        for (JsonObject catalog : store.where("course_catalogs", "courseId", courseId)) {
            if (!catalog.has("materialId") || catalog.get("materialId").getAsInt() == 0) {
                continue;
            }
            lessons++;
            for (JsonObject record : store.where("course_study_records", "catalogId", catalog.get("id").getAsString())) {
                if (record.get("userId").getAsString().equals(userId) && record.get("finish").getAsInt() == 1) {
                    finished++;
                    break;
                }
            }
        }
        return lessons == 0 ? 0 : Math.round(finished * 1000.0 / lessons) / 10.0;
    }

    static int page(Map<String, String> form) {
        return Integer.parseInt(form.getOrDefault("currentPage", "1"));
    }

    /** Records by descending createTime (or id when there is none). */
    static List<JsonObject> newestFirst(List<JsonObject> records) {
        records.sort(Comparator.comparing((JsonObject r) -> r.has("createTime") ? r.get("createTime").getAsString() : "")
                .thenComparingInt(r -> r.get("id").getAsInt()).reversed());
        return records;
    }

    /** A page as {list}; an empty page past the first gets a null entity (the end of the list). */
    static Map<String, Object> pageReply(List<JsonObject> all, int page) {
        List<JsonObject> rows = Store.page(all, page, PAGE_SIZE);
        if (rows.isEmpty() && page > 1) {
            return Reply.ok(null);
        }
        Map<String, Object> entity = new LinkedHashMap<>();
        entity.put("list", rows);
        return Reply.ok(entity);
    }

    /**
     * A question (course_questions) as a row of MyQuestionEntity: isFree 1 when it has no price,
     * thumbNum its likes, attendNum the paid 围观 (ATTEND) orders on it.
     */
    static JsonObject questionBean(Store store, JsonObject q) {
        JsonObject bean = new JsonObject();
        bean.add("id", q.get("id"));
        bean.add("user", userBean(store.find("users", "id", q.get("userId").getAsString())));
        bean.add("createTime", q.get("createTime"));
        bean.add("context", q.get("content"));
        bean.addProperty("isFree", q.get("price").getAsDouble() > 0 ? 0 : 1);
        bean.add("price", q.get("price"));
        bean.addProperty("thumbNum", store.where("me_question_likes", "questionId", q.get("id").getAsString()).size());
        int attend = 0;
        for (JsonElement order : store.table("course_orders")) {
            for (JsonElement line : order.getAsJsonObject().getAsJsonArray("orderDetailsList")) {
                JsonObject detail = line.getAsJsonObject();
                if ("SUCCESS".equals(order.getAsJsonObject().get("orderStatus").getAsString()) && "ATTEND".equals(detail.get("shopType").getAsString())
                        && detail.get("shopId").getAsString().equals(q.get("id").getAsString())) {
                    attend++;
                }
            }
        }
        bean.addProperty("attendNum", attend);
        return bean;
    }

    static JsonObject userBean(JsonObject user) {
        JsonObject bean = new JsonObject();
        bean.add("avatar", user.get("avatar"));
        bean.add("nickname", user.get("nickname"));
        bean.add("mobile", user.get("mobile"));
        return bean;
    }

    static JsonObject teacherBean(JsonObject teacher) {
        JsonObject bean = new JsonObject();
        bean.add("avatar", teacher.getAsJsonObject("imageMap").getAsJsonObject("mobileUrlMap").get("large"));
        bean.add("nickname", teacher.get("teacherName"));
        return bean;
    }

    /** The question of the form; one not published (unpaid) or private only for its asker. */
    static JsonObject visibleQuestion(Store store, Map<String, String> form) {
        JsonObject q = store.find("course_questions", "id", form.get("questionId"));
        boolean open = q != null && q.get("status").getAsInt() == 1 && q.get("isPrivate").getAsInt() == 0;
        return q != null && (open || q.get("userId").getAsString().equals(form.get("userId"))) ? q : null;
    }

    /** The user's like of the form's question, or null. */
    static JsonObject like(Store store, Map<String, String> form) {
        for (JsonObject like : store.where("me_question_likes", "questionId", form.get("questionId"))) {
            if (like.get("userId").getAsString().equals(form.get("userId"))) {
                return like;
            }
        }
        return null;
    }

    static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }
}
