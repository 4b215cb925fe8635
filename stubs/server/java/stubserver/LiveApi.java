/*
 * Part of the backend replacement (stubs/server): the live course endpoints (course tab list and
 * search, live course detail, its lesson catalogue and the play data of a lesson). Live courses
 * are the LIVE records of courses.json; their lessons are in live_catalogs.json, and a lesson's
 * live state follows from its times and the clock. A course is bought with a SUCCESS order in
 * course_orders.json (the course endpoints make them).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class LiveApi {

    static final int PAGE_SIZE = 3;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static void register(StubServer server) {
        Store store = server.store;

        // 直播课列表 and 直播搜索: subject filter (a subject takes in its sub-subjects, "0" is the
        // root), name filter, sort 2 newest, 3 cheapest, 4 dearest, else by id; pages of PAGE_SIZE
        server.on("getLiveCourseList", form -> {
            Set<String> subjects = new HashSet<>();
            for (String id : form.getOrDefault("subjectIds", "").split(",")) {
                if (!id.trim().isEmpty()) subjects.add(id.trim());
            }
            String name = form.getOrDefault("courseName", "");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject course : store.where("courses", "courseTypeKey", "LIVE")) {
                if (!subjects.isEmpty() && !underAny(store, course.get("subjectId").getAsString(), subjects)) continue;
                if (!name.isEmpty() && !course.get("courseName").getAsString().contains(name)) continue;
                found.add(course);
            }
            Comparator<JsonObject> order;
            switch (form.getOrDefault("orderType", "0")) {
                case "2":
                    order = Comparator.comparing((JsonObject c) -> c.get("createTime").getAsString()).reversed();
                    break;
                case "3":
                    order = Comparator.comparingDouble(c -> c.get("realPrice").getAsDouble());
                    break;
                case "4":
                    order = Comparator.comparingDouble((JsonObject c) -> c.get("realPrice").getAsDouble()).reversed();
                    break;
                default:
                    order = Comparator.comparingInt(c -> c.get("id").getAsInt());
            }
            found.sort(order);
            JsonArray list = new JsonArray();
            for (JsonObject course : Store.page(found, Integer.parseInt(form.get("currentPage")), PAGE_SIZE)) {
                JsonObject item = course.deepCopy();
                item.add("liveCourseCatalog", nextLesson(store, course.get("id").getAsInt()));
                list.add(item);
            }
            JsonObject entity = new JsonObject();
            entity.add("list", list);
            return Reply.ok(entity);
        });

        // 直播详情: the course with its teachers, next lesson and the user's buy status
        server.on("getLiveDetailData", form -> {
            JsonObject course = liveCourse(store, form.get("courseId"));
            if (course == null) return Reply.fail("课程不存在");
            JsonObject entity = course.deepCopy();
            JsonArray teachers = new JsonArray();
            for (JsonElement t : course.getAsJsonArray("teacherList")) {
                JsonObject teacher = t.getAsJsonObject().deepCopy();
                teacher.addProperty("userNum", students(store, teacher.get("id").getAsInt()));
                teacher.addProperty("questionNum", store.where("course_questions", "teacherId", teacher.get("id").getAsString()).size());
                teachers.add(teacher);
            }
            entity.add("teacherList", teachers);
            entity.add("liveCourseCatalog", nextLesson(store, course.get("id").getAsInt()));
            JsonObject buyStatus = new JsonObject();
            buyStatus.addProperty("isBuy", bought(store, form.get("userId"), course.get("id").getAsInt()));
            entity.add("courseBuyStatus", buyStatus);
            entity.addProperty("summary", course.get("depict").getAsString());
            entity.addProperty("details", course.get("depict").getAsString());
            Map<String, Object> reply = Reply.ok(entity);
            reply.put("consultationUrl", store.object("course_settings").get("consultationUrl").getAsString());
            reply.put("shareUrl", store.object("course_settings").get("shareUrl").getAsString() + course.get("id").getAsInt());
            return reply;
        });

        // 直播目录: chapters in order, each with its lessons
        server.on("getLiveCourseCatalog", form -> {
            JsonObject course = liveCourse(store, form.get("courseId"));
            if (course == null) return Reply.fail("课程不存在");
            JsonArray chapters = new JsonArray();
            for (JsonObject chapter : sorted(store.where("live_catalogs", "courseId", course.get("id").getAsString()))) {
                if (chapter.get("parentId").getAsInt() != 0) continue;
                JsonObject item = lesson(chapter);
                JsonArray children = new JsonArray();
                for (JsonObject child : sorted(store.where("live_catalogs", "parentId", chapter.get("id").getAsString()))) {
                    children.add(lesson(child));
                }
                item.add("childCourseCatalogList", children);
                chapters.add(item);
            }
            return Reply.ok(chapters);
        });

        // 直播播放: the room code of a live lesson, or its replay, for a user who has the course
        server.on("getLiveVideoPlayCode", form -> {
            if (store.find("users", "id", form.get("userId")) == null) return Reply.fail("请先登录");
            JsonObject record = store.find("live_catalogs", "id", form.get("catalogId"));
            if (record == null || !record.get("courseId").getAsString().equals(form.get("courseId")) || !record.has("materialTypeKey")) {
                return Reply.fail("暂无可播放节点");
            }
            if (!bought(store, form.get("userId"), record.get("courseId").getAsInt())) return Reply.fail("请先报名购买");
            JsonObject entity = new JsonObject();
            entity.addProperty("id", record.get("id").getAsInt());
            entity.addProperty("courseId", record.get("courseId").getAsInt());
            entity.addProperty("catalogName", record.get("catalogName").getAsString());
            entity.addProperty("materialTypeKey", record.get("materialTypeKey").getAsString());
            entity.addProperty("livePlayState", state(record));
            entity.addProperty("replay", record.get("replay").getAsInt());
            entity.addProperty("backCode", record.has("backCode") ? record.get("backCode").getAsString() : null);
            JsonObject material = new JsonObject();
            material.addProperty("studentCode", record.get("studentCode").getAsString());
            entity.add("material", material);
            Map<String, Object> reply = Reply.ok(entity);
            reply.put("player", record.has("replayUrl") ? record.get("replayUrl").getAsString() : null);
            return reply;
        });

        // 加入班级: once per user and class
        server.on("addClass", form -> {
            if (store.find("users", "id", form.get("userId")) == null) return Reply.fail("请先登录");
            for (JsonObject member : store.where("live_class_members", "userId", form.get("userId"))) {
                if (member.get("classId").getAsString().equals(form.get("classId"))) return Reply.fail("已加入该班级");
            }
            JsonObject member = new JsonObject();
            member.addProperty("userId", Integer.parseInt(form.get("userId")));
            member.addProperty("classId", Integer.parseInt(form.get("classId")));
            store.table("live_class_members").add(member);
            return Reply.ok("加入成功", null);
        });
    }

    private static JsonObject liveCourse(Store store, String id) {
        JsonObject course = store.find("courses", "id", id);
        return course != null && "LIVE".equals(course.get("courseTypeKey").getAsString()) ? course : null;
    }

    /** Whether the subject is one of the ids or lies below one of them (0 is the root). */
    private static boolean underAny(Store store, String subjectId, Set<String> ids) {
        String id = subjectId;
        while (id != null) {
            if (ids.contains(id)) return true;
            if ("0".equals(id)) return false;
            JsonObject subject = store.find("subjects", "id", id);
            id = subject == null ? null : subject.get("parentId").getAsString();
        }
        return false;
    }

    private static List<JsonObject> sorted(List<JsonObject> records) {
        records.sort(Comparator.comparingInt(r -> r.get("sort").getAsInt()));
        return records;
    }

    /** 1 live now, 2 not started, 3 ended, 4 starting within half an hour. */
    static int state(JsonObject lesson) {
        LocalDateTime now = LocalDateTime.now();
        LocalDateTime start = LocalDateTime.parse(lesson.get("lessonStartTime").getAsString(), TIME);
        LocalDateTime end = LocalDateTime.parse(lesson.get("lessonEndTime").getAsString(), TIME);
        if (now.isAfter(end)) return 3;
        if (!now.isBefore(start)) return 1;
        return now.isBefore(start.minusMinutes(30)) ? 2 : 4;
    }

    /** A catalogue row as the app reads it; material only for a lesson that can be joined. */
    private static JsonObject lesson(JsonObject record) {
        JsonObject item = new JsonObject();
        for (String key : Arrays.asList("id", "courseId", "catalogName", "lessonStartTime", "lessonEndTime", "replay")) {
            item.add(key, record.get(key));
        }
        item.addProperty("livePlayState", state(record));
        if (record.has("materialTypeKey")) {
            JsonObject material = new JsonObject();
            material.addProperty("typeKey", record.get("materialTypeKey").getAsString());
            item.add("material", material);
        } else {
            item.add("material", JsonNull.INSTANCE);
        }
        return item;
    }

    /** The lesson to show on a course: live or starting now, else the next one, else the last. */
    static JsonElement nextLesson(Store store, int courseId) {
        List<JsonObject> lessons = new ArrayList<>();
        for (JsonObject record : store.where("live_catalogs", "courseId", String.valueOf(courseId))) {
            if (record.has("materialTypeKey")) lessons.add(record);
        }
        if (lessons.isEmpty()) return JsonNull.INSTANCE;
        lessons.sort(Comparator.comparing(r -> r.get("lessonStartTime").getAsString()));
        JsonObject pick = null;
        for (JsonObject record : lessons) {
            int state = state(record);
            if (state == 1 || state == 4) {
                pick = record;
                break;
            }
            if (state == 2 && pick == null) pick = record;
        }
        if (pick == null) pick = lessons.get(lessons.size() - 1);
        JsonObject item = lesson(pick);
        item.remove("material");
        return item;
    }

    /** Students of a teacher: the buyers of the courses that the teacher gives. */
    private static int students(Store store, int teacherId) {
        int count = 0;
        for (JsonElement element : store.table("courses")) {
            JsonObject course = element.getAsJsonObject();
            for (JsonElement t : course.getAsJsonArray("teacherList")) {
                if (t.getAsJsonObject().get("id").getAsInt() == teacherId) {
                    count += course.getAsJsonObject("courseProfile").get("buyCount").getAsInt() + course.get("initBuyNum").getAsInt();
                }
            }
        }
        return count;
    }

    /** Whether the user holds a paid (or free) order for the course. */
    static boolean bought(Store store, String userId, int courseId) {
        for (JsonObject order : store.where("course_orders", "userId", userId)) {
            if (!"SUCCESS".equals(order.get("orderStatus").getAsString())) continue;
            for (JsonElement d : order.getAsJsonArray("orderDetailsList")) {
                JsonObject detail = d.getAsJsonObject();
                if ("COURSE".equals(detail.get("shopType").getAsString()) && detail.get("shopId").getAsInt() == courseId) return true;
            }
        }
        return false;
    }
}
