/*
 * Part of the backend replacement (stubs/server): the course endpoints. Recorded courses with their
 * chapters and lessons, who may play a lesson, study records, comments, the chapter quizzes,
 * teachers and questions, and the orders: goods priced with offers and coupons, orders created
 * unpaid, free and member enrolment, package activation and membership plans. Nothing here pays an
 * order: an order created by the app stays INIT, since no payment provider ever reports to this
 * server.
 *
 * Tables: courses (shared), course_packages (package courses, same shape, plus childCourseIds),
 * course_details (per-course extras), course_settings, course_teachers, course_catalogs,
 * course_materials, course_study_records, course_comments, course_exam_questions, course_orders,
 * course_coupons, course_activities, course_member_plans, course_members, course_questions,
 * course_replies, course_play_signs (made at run time); a past paper is priced from the exam
 * area's exam_papers, bought when claimed in its exam_orders or paid here. A saved study record
 * also moves the lesson to the top of the user's study_play_history.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

final class CourseApi {

    private static final int PAGE_SIZE = 10;

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static int num(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return otherwise;
        }
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static int integer(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsInt() : 0;
    }

    private static double dbl(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsDouble() : 0;
    }

    private static double money(double value) {
        return Math.round(value * 100) / 100.0;
    }

    static void register(StubServer server) {
        Store store = server.store;

        // ---- course detail, directory and playing ----

        // 课程详情: the course with the user's buy state, record and member state
        server.on("getCourseDetail", form -> {
            JsonObject course = course(store, num(form.get("courseId"), 0));
            if (course == null) return Reply.fail("课程不存在");
            int userId = num(form.get("userId"), -1);
            JsonObject entity = course.deepCopy();
            JsonObject extra = extra(store, integer(course, "id"));
            for (String key : extra.keySet()) if (!key.equals("courseId")) entity.add(key, extra.get(key));
            JsonObject image = course.getAsJsonObject("imageMap").getAsJsonObject("mobileUrlMap").deepCopy();
            if (!image.has("small")) image.add("small", image.get("large"));
            JsonObject imageMap = new JsonObject();
            imageMap.add("mobileUrlMap", image);
            entity.add("imageMap", imageMap);
            JsonArray teachers = new JsonArray();
            for (JsonElement t : course.getAsJsonArray("teacherList")) {
                JsonObject teacher = store.find("course_teachers", "id", t.getAsJsonObject().get("id").getAsString());
                teachers.add(teacher != null ? teacher : t);
            }
            entity.add("teacherList", teachers);
            JsonObject record = record(store, userId, integer(course, "id"));
            JsonArray children = course.getAsJsonArray("childCourseIds");
            entity.addProperty("courseNum", children == null ? 0 : children.size());
            entity.addProperty("useNum", record == null || !record.has("activatedCourseIds") ? 0 : record.getAsJsonArray("activatedCourseIds").size());
            JsonObject buyStatus = new JsonObject();
            buyStatus.addProperty("isFree", dbl(course, "realPrice") <= 0);
            buyStatus.addProperty("isBuy", record != null);
            buyStatus.addProperty("isMember", isMember(store, userId));
            if (record != null) {
                JsonObject r = new JsonObject();
                r.add("id", record.get("id"));
                r.add("orderNo", record.get("orderNo"));
                r.add("status", record.get("status"));
                buyStatus.add("record", r);
            } else {
                buyStatus.add("record", JsonNull.INSTANCE);
            }
            entity.add("courseBuyStatus", buyStatus);
            JsonObject settings = store.object("course_settings");
            Map<String, Object> reply = Reply.ok(entity);
            reply.put("consultationUrl", str(settings, "consultationUrl"));
            reply.put("shareUrl", str(settings, "shareUrl") + course.get("id").getAsString());
            reply.put("sealSwitch", integer(settings, "sealSwitch"));
            return reply;
        });

        // 课程目录: one entry per course of a package, or the course itself, with its chapters and lessons
        server.on("getCourseDirectory", form -> {
            JsonObject course = course(store, num(form.get("courseId"), 0));
            if (course == null) return Reply.fail("课程不存在");
            List<JsonObject> courses = new ArrayList<>();
            if (course.has("childCourseIds")) {
                for (JsonElement id : course.getAsJsonArray("childCourseIds")) courses.add(course(store, id.getAsInt()));
            } else {
                courses.add(course);
            }
            JsonArray entity = new JsonArray();
            for (JsonObject c : courses) {
                JsonArray catalogList = catalogs(store, integer(c, "id"));
                if (catalogList.size() == 0) continue;
                JsonObject bean = new JsonObject();
                bean.addProperty("id", integer(c, "id"));
                bean.addProperty("courseName", str(c, "courseName"));
                bean.add("catalogList", catalogList);
                JsonObject entry = new JsonObject();
                entry.add("course", bean);
                entity.add(entry);
            }
            if (entity.size() == 0) return Reply.fail("暂无目录课程");
            return Reply.ok(entity);
        });

        // 播放校验: a lesson plays when the course is bought (a package's course once activated), or
        // when the lesson is a free audition; in a course learnt in order the previous lesson must be
        // finished first. Only what is not bought needs buying.
        server.on("checkPlay", form -> {
            int userId = num(form.get("userId"), -1);
            int courseId = num(form.get("courseId"), 0);
            int packCourseId = num(form.get("packCourseId"), 0);
            JsonObject catalog = store.find("course_catalogs", "id", form.get("catalogId"));
            if (catalog == null || (integer(catalog, "courseId") != packCourseId && integer(catalog, "courseId") != courseId)) {
                return Reply.fail("课程目录不存在");
            }
            JsonObject record = record(store, userId, courseId);
            boolean bought = record != null;
            boolean activated = bought && (record.has("activatedCourseIds")
                    ? record.getAsJsonArray("activatedCourseIds").contains(catalog.get("courseId")) : integer(record, "status") == 1);
            boolean audition = integer(catalog, "audition") == 2;
            int prev = num(form.get("prevCatalogId"), 0);
            boolean inOrder = integer(extra(store, integer(catalog, "courseId")), "orderStudy") == 1;
            boolean play = activated && (!inOrder || prev == 0 || finished(store, userId, prev));
            JsonObject entity = new JsonObject();
            entity.addProperty("play", play);
            entity.addProperty("audition", audition);
            entity.addProperty("needBuy", !bought && !audition);
            String sign = "";
            if (play || audition) {
                sign = UUID.randomUUID().toString().replace("-", "");
                JsonObject grant = new JsonObject();
                grant.addProperty("sign", sign);
                grant.addProperty("userId", userId);
                grant.add("catalogId", catalog.get("id"));
                store.table("course_play_signs").add(grant);
            }
            entity.addProperty("sign", sign);
            return Reply.ok(entity);
        });

        // 播放地址: the lesson's material for a sign that checkPlay gave out
        server.on("getCoursePlayCode", form -> {
            JsonObject grant = store.find("course_play_signs", "sign", form.get("playSign"));
            if (grant == null) return Reply.fail("无效的播放签名");
            JsonObject catalog = store.find("course_catalogs", "id", grant.get("catalogId").getAsString());
            JsonObject material = store.find("course_materials", "id", catalog.get("materialId").getAsString());
            if (material == null) return Reply.fail("该小节没有上传内容!");
            JsonObject entity = new JsonObject();
            entity.add("id", catalog.get("id"));
            entity.add("courseId", catalog.get("courseId"));
            entity.add("catalogName", catalog.get("catalogName"));
            entity.add("materialTypeKey", material.get("materialTypeKey"));
            entity.addProperty("studyNum", store.where("course_study_records", "catalogId", catalog.get("id").getAsString()).size());
            entity.add("material", material);
            return Reply.ok(entity);
        });

        // 学习记录: one record per user and lesson (a lesson that exists), kept finished once finished
        server.on("saveStudyRecord", form -> {
            int userId = num(form.get("userId"), -1);
            if (store.find("users", "id", String.valueOf(userId)) == null) return Reply.fail("请先登录");
            JsonObject catalog = store.find("course_catalogs", "id", form.get("catalogId"));
            if (catalog == null) return Reply.fail("课程目录不存在");
            JsonObject record = null;
            for (JsonObject r : store.where("course_study_records", "userId", String.valueOf(userId))) {
                if (r.get("catalogId").getAsString().equals(form.get("catalogId"))) record = r;
            }
            if (record == null) {
                record = new JsonObject();
                record.addProperty("id", store.nextId("course_study_records"));
                record.addProperty("userId", userId);
                record.addProperty("catalogId", num(form.get("catalogId"), 0));
                record.addProperty("finish", 0);
                store.table("course_study_records").add(record);
            }
            record.addProperty("courseId", num(form.get("courseId"), 0));
            record.addProperty("packCourseId", num(form.get("packCourseId"), 0));
            record.addProperty("orderNo", form.get("orderNo"));
            record.addProperty("totalTime", num(form.get("totalTime"), 0));
            if ("1".equals(form.get("finish"))) record.addProperty("finish", 1);
            record.addProperty("updateTime", now());
            // 播放记录 (Me > 播放记录, the study tab's last lesson): the lesson's row moves to this play
            JsonObject play = new JsonObject();
            play.addProperty("userId", userId);
            play.add("courseId", record.get("courseId"));
            play.add("catalogId", record.get("catalogId"));
            play.add("catalogName", catalog.get("catalogName"));
            int seconds = integer(record, "totalTime");
            play.addProperty("h", String.valueOf(seconds / 3600));
            play.addProperty("m", String.valueOf(seconds / 60 % 60));
            play.addProperty("s", String.valueOf(seconds % 60));
            play.add("playTime", record.get("updateTime"));
            for (JsonObject p : store.where("study_play_history", "catalogId", form.get("catalogId"))) {
                if (integer(p, "userId") == userId) store.table("study_play_history").remove(p);
            }
            store.table("study_play_history").add(play);
            return Reply.ok("保存成功", null);
        });

        // ---- comments ----

        // 课程评价列表: newest first, of the course or of one lesson, paged
        server.on("getCourseComment", form -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject c : store.where("course_comments", "courseId", form.get("courseId"))) {
                if (form.get("catalogId") == null || form.get("catalogId").equals(str(c, "catalogId"))) all.add(c);
            }
            all.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
            List<JsonObject> page = Store.page(all, num(form.get("currentPage"), 1), PAGE_SIZE);
            if (page.isEmpty() && num(form.get("currentPage"), 1) > 1) return Reply.fail("没有更多评价了");
            JsonArray list = new JsonArray();
            for (JsonObject c : page) {
                JsonObject item = c.deepCopy();
                JsonObject user = store.find("users", "id", c.get("userId").getAsString());
                JsonObject u = new JsonObject();
                u.add("avatar", user.get("avatar"));
                u.add("nickname", user.get("nickname"));
                item.add("user", u);
                list.add(item);
            }
            JsonObject entity = new JsonObject();
            entity.add("list", list);
            entity.addProperty("size", all.size());
            return Reply.ok(entity);
        });

        // 评价课程: three ratings of 0..5 and a comment; the overall rating is their mean
        server.on("addCourseAssess", form -> {
            int userId = num(form.get("userId"), -1);
            if (store.find("users", "id", String.valueOf(userId)) == null) return Reply.fail("请先登录");
            if (course(store, num(form.get("courseId"), 0)) == null) return Reply.fail("课程不存在");
            String comment = form.get("comment") == null ? "" : form.get("comment").trim();
            if (comment.isEmpty()) return Reply.fail("请输入评价内容");
            int quality = num(form.get("quality"), 0), teach = num(form.get("teach"), 0), feel = num(form.get("feel"), 0);
            for (int rate : new int[]{quality, teach, feel}) if (rate < 0 || rate > 5) return Reply.fail("评分无效");
            JsonObject c = new JsonObject();
            c.addProperty("id", store.nextId("course_comments"));
            c.addProperty("courseId", num(form.get("courseId"), 0));
            int catalogId = num(form.get("catalogId"), 0);
            if (catalogId != 0) c.addProperty("catalogId", catalogId);
            c.addProperty("userId", userId);
            c.addProperty("quality", quality);
            c.addProperty("teach", teach);
            c.addProperty("feel", feel);
            c.addProperty("multiple", Math.round((quality + teach + feel) / 3.0f));
            c.addProperty("comment", comment);
            c.addProperty("createTime", now());
            store.table("course_comments").add(c);
            return Reply.ok("评价成功", null);
        });

        // 子回复: the replies under one reply, oldest first, paged
        server.on("getChildReplyListByReplyId", form -> {
            List<JsonObject> all = store.where("course_replies", "parentReplyId", form.get("parentReplyId"));
            JsonObject entity = new JsonObject();
            JsonArray list = new JsonArray();
            for (JsonObject r : Store.page(all, num(form.get("currentPage"), 1), PAGE_SIZE)) list.add(r);
            entity.add("list", list);
            return Reply.ok(entity);
        });

        // ---- chapter quiz ----

        // 章节练习: the lesson's questions, without their answers
        server.on("getCourseExam", form -> {
            JsonObject catalog = store.find("course_catalogs", "id", form.get("catalogId"));
            if (catalog == null || str(catalog, "questionIds") == null) return Reply.fail("该章节没有练习题");
            JsonArray list = new JsonArray();
            for (String id : str(catalog, "questionIds").split(",")) {
                JsonObject q = store.find("course_exam_questions", "id", id.trim());
                if (q == null) continue;
                JsonObject item = q.deepCopy();
                item.remove("answer");
                list.add(item);
            }
            return Reply.ok(list);
        });

        // 提交练习: "id:option,..." scored against the stored answers
        server.on("submitCourseExam", form -> {
            JsonObject catalog = store.find("course_catalogs", "id", form.get("catalogId"));
            if (catalog == null || str(catalog, "questionIds") == null) return Reply.fail("该章节没有练习题");
            Map<String, String> answers = new LinkedHashMap<>();
            for (String pair : (form.get("answers") == null ? "" : form.get("answers")).split(",")) {
                String[] kv = pair.split(":");
                if (kv.length == 2) answers.put(kv[0].trim(), kv[1].trim());
            }
            String[] ids = str(catalog, "questionIds").split(",");
            int right = 0;
            for (String id : ids) {
                JsonObject q = store.find("course_exam_questions", "id", id.trim());
                if (q != null && str(q, "answer").equals(answers.get(id.trim()))) right++;
            }
            return Reply.ok("答对" + right + "题,共" + ids.length + "题", null);
        });

        // ---- teachers and questions ----

        // 业内名师: the teachers, paged
        server.on("getExperListData", form -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement t : store.table("course_teachers")) all.add(t.getAsJsonObject());
            List<JsonObject> page = Store.page(all, num(form.get("currentPage"), 1), PAGE_SIZE);
            if (page.isEmpty()) return Reply.fail("没有更多老师了");
            JsonArray list = new JsonArray();
            for (JsonObject t : page) list.add(t);
            JsonObject entity = new JsonObject();
            entity.add("list", list);
            entity.addProperty("totalPage", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            return Reply.ok(entity);
        });

        // 提问分类: the question type that the teacher answers
        server.on("getQuestionClassification", form -> {
            JsonObject teacher = store.find("course_teachers", "id", form.get("teacherId"));
            if (teacher == null || integer(teacher, "isQuestion") == 0) return Reply.fail("该老师暂不接受提问");
            JsonObject entity = new JsonObject();
            entity.add("id", teacher.get("typeId"));
            entity.add("typeName", teacher.get("typeName"));
            return Reply.ok(entity);
        });

        // 提问: a question to a paid teacher waits unpublished (status 0) for its QA order to be
        // paid; to a free teacher it is published at once (status 1)
        server.on("putQuestion", form -> {
            int userId = num(form.get("userId"), -1);
            if (store.find("users", "id", String.valueOf(userId)) == null) return Reply.fail("请先登录");
            JsonObject teacher = store.find("course_teachers", "id", form.get("teacherId"));
            if (teacher == null || integer(teacher, "isQuestion") == 0) return Reply.fail("该老师暂不接受提问");
            String content = form.get("content") == null ? "" : form.get("content").trim();
            if (content.isEmpty()) return Reply.fail("请输入问题描述");
            JsonObject q = new JsonObject();
            q.addProperty("id", store.nextId("course_questions"));
            q.addProperty("userId", userId);
            q.add("teacherId", teacher.get("id"));
            q.addProperty("typeId", num(form.get("typeId"), 0));
            q.addProperty("content", content);
            q.addProperty("imgs", form.get("imgs"));
            q.addProperty("isPrivate", "1".equals(form.get("isPrivate")) ? 1 : 0);
            q.addProperty("price", dbl(teacher, "questionPrice"));
            q.addProperty("status", dbl(teacher, "questionPrice") > 0 ? 0 : 1);
            q.addProperty("createTime", now());
            store.table("course_questions").add(q);
            JsonObject entity = new JsonObject();
            entity.add("id", q.get("id"));
            entity.add("status", q.get("status"));
            return Reply.ok(entity);
        });

        // ---- orders ----

        // 订单信息: the goods, their offers and the user's coupons usable on them
        server.on("getOrderData", form -> {
            int userId = num(form.get("userId"), -1);
            if (store.find("users", "id", String.valueOf(userId)) == null) return Reply.fail("请先登录");
            Shop shop = shop(store, userId, form.get("shopData"));
            if (shop.error != null) return Reply.fail(shop.error);
            JsonObject entity = new JsonObject();
            entity.addProperty("shopName", shop.name);
            entity.addProperty("sumPrice", shop.price);
            entity.addProperty("sumRealPrice", money(shop.price - activityDiscount(store, shop)));
            entity.add("activityList", activities(store, shop));
            JsonArray coupons = new JsonArray();
            for (JsonObject c : store.where("course_coupons", "userId", String.valueOf(userId))) {
                if (couponError(store, c, shop) == null) coupons.add(couponBean(c));
            }
            entity.add("couponCodeList", coupons);
            return Reply.ok(entity);
        });

        // 用券价格: the price after offers and the coupon
        server.on("getCommodityPrice", form -> {
            int userId = num(form.get("userId"), -1);
            if (store.find("users", "id", String.valueOf(userId)) == null) return Reply.fail("请先登录");
            Shop shop = shop(store, userId, form.get("shopData"));
            if (shop.error != null) return Reply.fail(shop.error);
            Price price = price(store, userId, shop, form.get("couponCode"));
            if (price.error != null) return Reply.fail(price.error);
            JsonObject entity = new JsonObject();
            entity.addProperty("sumDiscountPrice", money(shop.price - price.real));
            entity.addProperty("sumRealPrice", price.real);
            return Reply.ok(entity);
        });

        // 创建订单: always unpaid (INIT); the price is the server's own
        server.on("createAppOrder", form -> {
            int userId = num(form.get("userId"), -1);
            if (store.find("users", "id", String.valueOf(userId)) == null) return Reply.fail("请先登录");
            String payType = form.get("payType");
            if (!"ALIPAY".equals(payType) && !"WEIXIN".equals(payType)) return Reply.fail("请选择支付方式");
            Shop shop = shop(store, userId, form.get("shopData"));
            if (shop.error != null) return Reply.fail(shop.error);
            Price price = price(store, userId, shop, form.get("couponCode"));
            if (price.error != null) return Reply.fail(price.error);
            JsonObject order = order(store, userId, shop, price.real, payType, "INIT");
            order.addProperty("couponCode", form.get("couponCode"));
            order.addProperty("accountPay", form.get("accountPay"));
            JsonObject entity = new JsonObject();
            entity.add("orderNo", order.get("orderNo"));
            entity.add("realPrice", order.get("realPrice"));
            return Reply.ok(entity);
        });

        // 重新支付: the user's own unpaid order, with the pay type chosen now
        server.on("payAgain", form -> {
            JsonObject order = store.find("course_orders", "id", form.get("orderId"));
            String error = unpaidOrderError(order, num(form.get("userId"), -1));
            if (error != null) return Reply.fail(error);
            if (!"ALIPAY".equals(form.get("payType")) && !"WEIXIN".equals(form.get("payType"))) return Reply.fail("请选择支付方式");
            order.addProperty("payType", form.get("payType"));
            JsonObject entity = new JsonObject();
            entity.add("orderNo", order.get("orderNo"));
            entity.add("realPrice", order.get("realPrice"));
            return Reply.ok(entity);
        });

        // 去支付: what the pay SDK needs; the order stays INIT until a payment is reported, which
        // never happens here
        server.on("goToPay", form -> {
            JsonObject order = store.find("course_orders", "orderNo", form.get("orderNo"));
            String error = unpaidOrderError(order, num(form.get("userId"), -1));
            if (error != null) return Reply.fail(error);
            String payType = form.get("payType");
            if (!"ALIPAY".equals(payType) && !"WEIXIN".equals(payType)) return Reply.fail("请选择支付方式");
            JsonObject entity = new JsonObject();
            entity.add("orderNo", order.get("orderNo"));
            entity.addProperty("payType", payType);
            if ("ALIPAY".equals(payType)) {
                // An order string for the Alipay app SDK is built and signed on the server, with
                // the app id and the order as biz_content. This one holds only the order number,
                // the amount and the subject, and no signature.
                entity.addProperty("orderInfo", "out_trade_no=" + str(order, "orderNo") + "&total_amount=" + dbl(order, "realPrice")
                        + "&subject=" + order.getAsJsonArray("orderDetailsList").get(0).getAsJsonObject().get("shopName").getAsString());
            } else {
                entity.addProperty("appId", "wx-shanda");
                entity.addProperty("partnerId", "shanda");
                entity.addProperty("prepayId", "wx" + str(order, "orderNo"));
                entity.addProperty("nonceStr", UUID.randomUUID().toString().replace("-", ""));
                entity.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
                entity.addProperty("packageValue", "Sign=WXPay");
                // WeChat Pay expects this sign to be computed over the request fields with the
                // merchant key. Here it is only the hex of the String.hashCode of prepayId, and
                // appId and partnerId are fixed strings.
                entity.addProperty("sign", Integer.toHexString(entity.get("prepayId").getAsString().hashCode()));
            }
            return Reply.ok(entity);
        });

        // 支付结果: the order's state as this server knows it
        server.on("checkPaySuccess", form -> {
            JsonObject order = store.find("course_orders", "orderNo", form.get("orderNo"));
            if (order == null || integer(order, "userId") != num(form.get("userId"), -1)) return Reply.fail("订单不存在");
            JsonObject entity = new JsonObject();
            entity.add("orderNo", order.get("orderNo"));
            entity.add("orderStatus", order.get("orderStatus"));
            return Reply.ok(entity);
        });

        // 免费报名: FREE only for a course priced 0, MEMBER only for a member course and a member (past
        // papers are claimed by the exam endpoint, which hands the rest on here)
        server.on("createFreeOrder", form -> {
            int userId = num(form.get("userId"), -1);
            if (store.find("users", "id", String.valueOf(userId)) == null) return Reply.fail("请先登录");
            String[] parts = form.get("shopData") == null ? new String[0] : form.get("shopData").split("-");
            if (parts.length != 3 || !"COURSE".equals(parts[1])) return Reply.fail("该商品不能免费报名");
            Shop shop = shop(store, userId, form.get("shopData"));
            if (shop.error != null) return Reply.fail(shop.error);
            if ("FREE".equals(form.get("payType"))) {
                if (shop.price > 0) return Reply.fail("该课程不是免费课程");
            } else if ("MEMBER".equals(form.get("payType"))) {
                if (integer(extra(store, shop.id), "memberCourse") != 1) return Reply.fail("该课程不是会员课程");
                if (!isMember(store, userId)) return Reply.fail("您还不是会员");
            } else {
                return Reply.fail("支付方式无效");
            }
            order(store, userId, shop, 0, form.get("payType"), "SUCCESS");
            return Reply.ok("报名成功", null);
        });

        // 会员套餐: the membership plans on sale
        server.on("queryUserMemberList", form -> Reply.ok(store.table("course_member_plans")));

        // ---- package activation ----

        // 激活列表: the courses of a bought package and which of them are activated
        server.on("getActivationList", form -> {
            JsonObject record = packageRecord(store, num(form.get("userId"), -1), form.get("recordId"));
            if (record == null) return Reply.fail("订单不存在");
            return Reply.ok(activation(store, record));
        });

        // 激活: activates the chosen courses of the package, at most as many as it holds
        server.on("activationComb", form -> {
            JsonObject record = packageRecord(store, num(form.get("userId"), -1), form.get("recordId"));
            if (record == null) return Reply.fail("订单不存在");
            JsonObject course = course(store, integer(record, "shopId"));
            JsonArray activated = record.has("activatedCourseIds") ? record.getAsJsonArray("activatedCourseIds") : new JsonArray();
            String ids = form.get("courseIds") == null ? "" : form.get("courseIds");
            for (String id : ids.split(",")) {
                if (id.trim().isEmpty()) continue;
                if (!course.getAsJsonArray("childCourseIds").contains(new com.google.gson.JsonPrimitive(num(id.trim(), 0)))) {
                    return Reply.fail("该课程不在套餐内");
                }
                if (!activated.contains(new com.google.gson.JsonPrimitive(num(id.trim(), 0)))) activated.add(num(id.trim(), 0));
            }
            if (activated.size() == 0) return Reply.fail("请选择要激活的课程");
            if (activated.size() > course.getAsJsonArray("childCourseIds").size()) return Reply.fail("超出套餐可激活数量");
            record.add("activatedCourseIds", activated);
            record.addProperty("status", 1);
            return Reply.ok("激活成功", activation(store, record));
        });
    }

    // ---- helpers ----

    /** A course of courses.json or a package course. */
    private static JsonObject course(Store store, int id) {
        JsonObject course = store.find("courses", "id", String.valueOf(id));
        return course != null ? course : store.find("course_packages", "id", String.valueOf(id));
    }

    private static JsonObject extra(Store store, int courseId) {
        JsonObject extra = store.find("course_details", "courseId", String.valueOf(courseId));
        return extra != null ? extra : new JsonObject();
    }

    private static boolean isMember(Store store, int userId) {
        String now = now();
        for (JsonObject m : store.where("course_members", "userId", String.valueOf(userId))) {
            if (str(m, "beginTime").compareTo(now) <= 0 && str(m, "endTime").compareTo(now) >= 0) return true;
        }
        return false;
    }

    private static boolean finished(Store store, int userId, int catalogId) {
        for (JsonObject r : store.where("course_study_records", "userId", String.valueOf(userId))) {
            if (integer(r, "catalogId") == catalogId && integer(r, "finish") == 1) return true;
        }
        return false;
    }

    /** The user's purchase of the course (a line of a paid order) with its orderNo, or null. */
    private static JsonObject record(Store store, int userId, int courseId) {
        return record(store, userId, "COURSE", courseId);
    }

    private static JsonObject record(Store store, int userId, String shopType, int shopId) {
        for (JsonObject order : store.where("course_orders", "userId", String.valueOf(userId))) {
            if (!"SUCCESS".equals(str(order, "orderStatus"))) continue;
            for (JsonElement d : order.getAsJsonArray("orderDetailsList")) {
                JsonObject detail = d.getAsJsonObject();
                if (shopType.equals(str(detail, "shopType")) && integer(detail, "shopId") == shopId) {
                    detail.add("orderNo", order.get("orderNo"));
                    return detail;
                }
            }
        }
        return null;
    }

    private static boolean examBought(Store store, int userId, String examId) {
        for (JsonObject order : store.where("exam_orders", "userId", String.valueOf(userId))) {
            if (examId.equals(str(order, "examId")) && "SUCCESS".equals(str(order, "status"))) return true;
        }
        return record(store, userId, "EXAM", Integer.parseInt(examId)) != null;
    }

    private static JsonObject packageRecord(Store store, int userId, String recordId) {
        for (JsonObject order : store.where("course_orders", "userId", String.valueOf(userId))) {
            if (!"SUCCESS".equals(str(order, "orderStatus"))) continue;
            for (JsonElement d : order.getAsJsonArray("orderDetailsList")) {
                JsonObject detail = d.getAsJsonObject();
                if (detail.get("id").getAsString().equals(recordId) && course(store, integer(detail, "shopId")).has("childCourseIds")) return detail;
            }
        }
        return null;
    }

    private static JsonObject activation(Store store, JsonObject record) {
        JsonObject course = course(store, integer(record, "shopId"));
        JsonArray activated = record.has("activatedCourseIds") ? record.getAsJsonArray("activatedCourseIds") : new JsonArray();
        JsonArray list = new JsonArray();
        for (JsonElement id : course.getAsJsonArray("childCourseIds")) {
            JsonObject child = course(store, id.getAsInt());
            JsonObject item = new JsonObject();
            item.add("id", child.get("id"));
            item.add("courseName", child.get("courseName"));
            item.addProperty("activated", activated.contains(id));
            list.add(item);
        }
        JsonObject entity = new JsonObject();
        entity.add("list", list);
        entity.add("status", record.get("status"));
        return entity;
    }

    /** The chapters of a course with their lessons, as the directory shows them. */
    private static JsonArray catalogs(Store store, int courseId) {
        List<JsonObject> all = store.where("course_catalogs", "courseId", String.valueOf(courseId));
        all.sort((a, b) -> integer(a, "sort") - integer(b, "sort"));
        JsonArray chapters = new JsonArray();
        for (JsonObject c : all) {
            if (integer(c, "parentId") != 0) continue;
            JsonObject chapter = catalogBean(store, c);
            chapter.addProperty("catalogIndex", chapters.size());
            JsonArray subs = new JsonArray();
            for (JsonObject s : all) {
                if (integer(s, "parentId") != integer(c, "id")) continue;
                JsonObject sub = catalogBean(store, s);
                sub.addProperty("parentCatalogIndex", chapters.size());
                sub.addProperty("catalogIndex", subs.size());
                subs.add(sub);
            }
            if (subs.size() > 0) chapter.add("subCatalogList", subs);
            chapters.add(chapter);
        }
        return chapters;
    }

    private static JsonObject catalogBean(Store store, JsonObject c) {
        JsonObject bean = new JsonObject();
        for (String key : new String[]{"id", "catalogName", "materialId", "audition", "questionIds"}) {
            if (c.has(key)) bean.add(key, c.get(key));
        }
        JsonObject material = store.find("course_materials", "id", String.valueOf(integer(c, "materialId")));
        if (material != null) bean.add("materialTypeKey", material.get("materialTypeKey"));
        return bean;
    }

    /** The goods of a shopData "id-TYPE-n". */
    private static final class Shop {
        int id;
        String type;
        String name;
        double price;
        String error;
    }

    private static Shop shop(Store store, int userId, String shopData) {
        Shop shop = new Shop();
        String[] parts = shopData == null ? new String[0] : shopData.split("-");
        if (parts.length != 3) {
            shop.error = "商品信息有误";
            return shop;
        }
        shop.id = num(parts[0], -1);
        shop.type = parts[1];
        switch (shop.type) {
            case "COURSE": {
                JsonObject course = course(store, shop.id);
                if (course == null) {
                    shop.error = "课程不存在";
                } else if (record(store, userId, shop.id) != null) {
                    shop.error = "您已购买该课程";
                } else {
                    shop.name = str(course, "courseName");
                    shop.price = dbl(course, "realPrice");
                }
                break;
            }
            case "EXAM": {
                // past papers of the exam area (exam_papers); a bought one has a SUCCESS exam_orders row
                JsonObject paper = store.find("exam_papers", "id", parts[0]);
                if (paper == null) {
                    shop.error = "试卷不存在";
                } else if (examBought(store, userId, parts[0])) {
                    shop.error = "您已购买该试卷";
                } else {
                    shop.name = str(paper, "examName");
                    shop.price = dbl(paper, "price");
                }
                break;
            }
            case "QA": {
                JsonObject q = store.find("course_questions", "id", parts[0]);
                if (q == null || integer(q, "userId") != userId) {
                    shop.error = "问题不存在";
                } else if (integer(q, "status") != 0) {
                    shop.error = "该问题无需支付";
                } else {
                    shop.name = "提问: " + str(q, "content");
                    shop.price = dbl(q, "price");
                }
                break;
            }
            case "MEMBER": {
                JsonObject plan = store.find("course_member_plans", "id", parts[0]);
                if (plan == null) {
                    shop.error = "会员套餐不存在";
                } else {
                    shop.name = str(plan, "memberName");
                    shop.price = dbl(plan, "price");
                }
                break;
            }
            case "ACCOUNT": {
                try {
                    shop.price = money(Double.parseDouble(parts[2]));
                } catch (NumberFormatException e) {
                    shop.price = 0;
                }
                if (shop.price <= 0) shop.error = "充值金额无效";
                shop.name = "账户充值";
                break;
            }
            default:
                shop.error = "不支持的商品类型";
        }
        return shop;
    }

    private static JsonArray activities(Store store, Shop shop) {
        JsonArray list = new JsonArray();
        for (JsonElement a : store.table("course_activities")) {
            JsonObject activity = a.getAsJsonObject();
            if (shop.type.equals(str(activity, "shopType")) && shop.price >= dbl(activity, "askAmount")) list.add(activity);
        }
        return list;
    }

    /** The largest 满减 that the price reaches. */
    private static double activityDiscount(Store store, Shop shop) {
        double best = 0;
        for (JsonElement a : activities(store, shop)) {
            JsonObject activity = a.getAsJsonObject();
            if ("1".equals(str(activity, "activityType"))) best = Math.max(best, dbl(activity, "subAmount"));
        }
        return best;
    }

    /** Why the coupon cannot be used on these goods, or null. */
    private static String couponError(Store store, JsonObject c, Shop shop) {
        JsonObject coupon = c.getAsJsonObject("coupon");
        if (integer(c, "status") != 1) return "优惠券已使用或已失效";
        if (integer(coupon, "timeType") == 1 && str(coupon, "endTime").compareTo(now()) < 0) return "优惠券已过期";
        if (integer(coupon, "timeType") == 1 && str(coupon, "beginTime") != null && str(coupon, "beginTime").compareTo(now()) > 0) return "优惠券尚未生效";
        if (shop.price < dbl(coupon, "minAmount")) return "未达到优惠券使用金额";
        if (coupon.has("subjectMap") && coupon.get("subjectMap").isJsonObject() && !inScope(store, coupon.getAsJsonObject("subjectMap"), shop)) return "该优惠券不适用于此商品";
        return null;
    }

    /**
     * Whether the goods are a course whose subject lies under the coupon's subject path (subjectMap,
     * then each subChildmap), matched by name from the top subject down.
     */
    private static boolean inScope(Store store, JsonObject scope, Shop shop) {
        if (!"COURSE".equals(shop.type)) return false;
        List<String> path = new ArrayList<>();
        for (JsonObject s = store.find("subjects", "id", str(course(store, shop.id), "subjectId")); s != null; s = store.find("subjects", "id", str(s, "parentId"))) {
            path.add(0, str(s, "subjectName"));
        }
        int depth = 0;
        for (JsonElement s = scope; s != null && s.isJsonObject(); s = s.getAsJsonObject().get("subChildmap"), depth++) {
            if (depth >= path.size() || !path.get(depth).equals(str(s.getAsJsonObject(), "subjectName"))) return false;
        }
        return true;
    }

    private static JsonObject couponBean(JsonObject c) {
        JsonObject bean = c.deepCopy();
        JsonObject coupon = bean.getAsJsonObject("coupon");
        if (integer(coupon, "timeType") == 1) {
            try {
                long end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str(coupon, "endTime")).getTime();
                coupon.addProperty("endDayNum", String.valueOf((end - System.currentTimeMillis()) / 86400000L));
            } catch (Exception e) {
                coupon.addProperty("endDayNum", "0");
            }
        }
        return bean;
    }

    private static final class Price {
        double real;
        String error;
    }

    /** The price after the best 满减 and the coupon (a 现金券 takes off its value, a 折扣券 its rate). */
    private static Price price(Store store, int userId, Shop shop, String couponCode) {
        Price price = new Price();
        double real = shop.price - activityDiscount(store, shop);
        if (couponCode != null && !couponCode.isEmpty()) {
            JsonObject c = store.find("course_coupons", "couponCode", couponCode);
            if (c == null || integer(c, "userId") != userId) {
                price.error = "优惠券不存在";
                return price;
            }
            price.error = couponError(store, c, shop);
            if (price.error != null) return price;
            double value = dbl(c.getAsJsonObject("coupon"), "limitAtion");
            real = integer(c, "type") == 1 ? real * value / 10 : real - value;
        }
        price.real = money(Math.max(0, real));
        return price;
    }

    private static String unpaidOrderError(JsonObject order, int userId) {
        if (order == null || integer(order, "userId") != userId) return "订单不存在";
        if (!"INIT".equals(str(order, "orderStatus"))) return "该订单不能支付";
        return null;
    }

    /** A new order of one line; a package line waits for activation (status 0). */
    private static JsonObject order(Store store, int userId, Shop shop, double realPrice, String payType, String status) {
        JsonObject order = new JsonObject();
        int id = store.nextId("course_orders");
        order.addProperty("id", id);
        order.addProperty("orderNo", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", id));
        order.addProperty("userId", userId);
        order.addProperty("orderStatus", status);
        order.addProperty("payType", payType);
        order.addProperty("orderForm", "APP");
        order.addProperty("sumPrice", shop.price);
        order.addProperty("realPrice", realPrice);
        order.addProperty("createTime", now());
        JsonObject detail = new JsonObject();
        int detailId = id * 100 + 1;
        detail.addProperty("id", detailId);
        detail.addProperty("shopId", shop.id);
        detail.addProperty("shopType", shop.type);
        detail.addProperty("shopName", shop.name);
        detail.addProperty("price", shop.price);
        detail.addProperty("num", 1);
        JsonObject course = "COURSE".equals(shop.type) ? course(store, shop.id) : null;
        detail.addProperty("status", course != null && course.has("childCourseIds") ? 0 : 1);
        JsonArray details = new JsonArray();
        details.add(detail);
        order.add("orderDetailsList", details);
        store.table("course_orders").add(order);
        return order;
    }
}
