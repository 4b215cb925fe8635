/*
 * Part of the backend replacement (stubs/server): the study endpoints (study tab, free lives, the
 * live calendar, live booking, check-in, last play). Tables: study_home (the ids of the study
 * tab's lists), study_banners, study_majors, study_advisory, study_lives, study_reservations,
 * study_checkins, study_play_history; courses, subjects and users are shared.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Registers the study endpoints on the server, each reading the Store's JSON tables and answering
 * through Reply. Handlers run while StubServer holds the store's lock, and bookings and check-ins
 * are appended to the in-memory tables only, so Store.reset drops them. Live lists share one path:
 * lives deep-copies every study_lives record, adds the caller's reservation flag, and sorts by
 * openTime text then id, so handlers filter copies rather than stored records. Paged lists go
 * through page, which hands currentPage to Store.page with five rows a page under a "list" key.
 */
final class StudyApi {

    static final int PAGE_SIZE = 5;

    static void register(StubServer server) {
        Store store = server.store;

        server.on("getBanner", form -> {
            List<JsonObject> banners = records(store.table("study_banners"));
            banners.sort(Comparator.comparingInt(b -> b.get("sort").getAsInt()));
            List<JsonObject> slides = new ArrayList<>();
            for (JsonObject banner : banners) {
                JsonObject slide = banner.deepCopy();
                JsonElement courseId = banner.get("courseId");
                JsonObject course = courseId == null || courseId.isJsonNull() ? null : store.find("courses", "id", courseId.getAsString());
                slide.add("courseMap", course);
                slides.add(slide);
            }
            return Reply.ok(slides);
        });

        server.on("getLiveCourseLive", form -> {
            JsonObject home = store.object("study_home");
            Map<String, Object> lists = new LinkedHashMap<>();
            lists.put("hotLiveCourseList", rows(store, home.getAsJsonArray("hotLive")));
            lists.put("hotCourseList", rows(store, home.getAsJsonArray("hotCourse")));
            lists.put("choiceCourseList", rows(store, home.getAsJsonArray("choice")));
            return Reply.ok(lists);
        });

        server.on("getMajorList", form -> {
            List<JsonObject> subjects = new ArrayList<>();
            for (JsonObject major : records(store.table("study_majors"))) {
                JsonObject subject = store.find("subjects", "id", major.get("subjectId").getAsString());
                if (subject != null) {
                    JsonObject tile = subject.deepCopy();
                    tile.add("imageMap", major.get("imageMap"));
                    subjects.add(tile);
                }
            }
            Map<String, Object> entity = new LinkedHashMap<>();
            entity.put("subjectList", subjects);
            entity.put("articleList", new ArrayList<>());
            return Reply.ok(entity);
        });

        server.on("getFreeLive", form -> {
            List<JsonObject> lives = new ArrayList<>();
            for (JsonObject live : lives(store, form.get("userId"))) {
                if (live.get("playStatus").getAsInt() != 3) {
                    lives.add(live);
                }
            }
            return Reply.ok(lives);
        });

        // type 2 正在直播 (play status 1), 3 即将直播 (2 upcoming, 4 starting soon), 4 往期回放 (3 ended)
        server.on("getFreeLiveList", form -> {
            String type = form.get("type");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject live : lives(store, form.get("userId"))) {
                int status = live.get("playStatus").getAsInt();
                if ("2".equals(type) && status == 1 || "3".equals(type) && (status == 2 || status == 4)
                        || "4".equals(type) && status == 3) {
                    found.add(live);
                }
            }
            return Reply.ok(page(found, form.get("currentPage")));
        });

        // the live calendar is opened by logged-in users only (the study tab sends guests to log in)
        server.on("getHistoryList", form -> {
            if (store.find("users", "id", form.get("userId")) == null) {
                return Reply.fail("请先登录");
            }
            LocalDate date;
            try {
                date = LocalDate.of(Integer.parseInt(form.get("year")), Integer.parseInt(form.get("month")),
                        Integer.parseInt(form.get("day")));
            } catch (RuntimeException e) {
                return Reply.fail("日期错误");
            }
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject live : lives(store, form.get("userId"))) {
                // LocalDate.toString gives yyyy-MM-dd, so a live matches only if its openTime is
                // stored as text beginning in that form.
                if (live.get("openTime").getAsString().startsWith(date.toString())) {
                    found.add(live);
                }
            }
            return Reply.ok(page(found, form.get("currentPage")));
        });

        server.on("saveCourseOpenBespeak", form -> {
            String userId = form.get("userId");
            if (store.find("users", "id", userId) == null) {
                return Reply.fail("请先登录");
            }
            JsonObject live = store.find("study_lives", "id", form.get("openId"));
            if (live == null) {
                return Reply.fail("直播不存在");
            }
            if (live.get("playStatus").getAsInt() != 2) {
                return Reply.fail("该直播不可预约");
            }
            if (reserved(store, userId, live)) {
                return Reply.fail("已报名，等待直播开始");
            }
            JsonObject reservation = new JsonObject();
            reservation.addProperty("userId", Integer.parseInt(userId));
            reservation.addProperty("liveId", live.get("id").getAsInt());
            store.table("study_reservations").add(reservation);
            return Reply.ok("预约成功", null);
        });

        server.on("getAdcisoryLink", form -> {
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("success", true);
            reply.put("message", "成功");
            JsonElement url = store.object("study_advisory").get("consultationUrl");
            reply.put("consultationUrl", url == null || url.isJsonNull() ? "" : url.getAsString());
            return reply;
        });

        server.on("getLastHistory", form -> {
            JsonObject last = null;
            for (JsonObject play : store.where("study_play_history", "userId", form.get("userId"))) {
                if (last == null || play.get("playTime").getAsString().compareTo(last.get("playTime").getAsString()) > 0) {
                    last = play;
                }
            }
            JsonObject course = last == null ? null : MeApi.course(store, last.get("courseId").getAsString());
            if (course == null) {
                return Reply.ok(null);
            }
            JsonObject catalog = new JsonObject();
            catalog.add("id", last.get("catalogId"));
            catalog.add("catalogName", last.get("catalogName"));
            JsonObject duration = new JsonObject();
            duration.add("h", last.get("h"));
            duration.add("m", last.get("m"));
            duration.add("s", last.get("s"));
            Map<String, Object> entity = new LinkedHashMap<>();
            entity.put("buyCourse", course);
            entity.put("courseCatalog", catalog);
            entity.put("durationMap", duration);
            return Reply.ok(entity);
        });

        server.on("getCheckInList", form -> {
            String userId = form.get("userId");
            if (store.find("users", "id", userId) == null) {
                return Reply.fail("请先登录");
            }
            List<JsonObject> days = new ArrayList<>();
            for (JsonObject day : store.where("study_checkins", "userId", userId)) {
                if (day.get("year").getAsString().equals(form.get("year")) && day.get("month").getAsString().equals(form.get("month"))) {
                    days.add(day);
                }
            }
            return Reply.ok(days);
        });

        server.on("saveCheckIn", form -> {
            String userId = form.get("userId");
            if (store.find("users", "id", userId) == null) {
                return Reply.fail("请先登录");
            }
            LocalDate today = LocalDate.now();
            for (JsonObject day : store.where("study_checkins", "userId", userId)) {
                if (day.get("year").getAsInt() == today.getYear() && day.get("month").getAsInt() == today.getMonthValue()
                        && day.get("day").getAsInt() == today.getDayOfMonth()) {
                    return Reply.fail("今天已签到");
                }
            }
            JsonObject record = new JsonObject();
            record.addProperty("userId", Integer.parseInt(userId));
            record.addProperty("year", today.getYear());
            record.addProperty("month", today.getMonthValue());
            record.addProperty("day", today.getDayOfMonth());
            store.table("study_checkins").add(record);
            return Reply.ok("签到成功", null);
        });
    }

    private static List<JsonObject> records(JsonArray table) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : table) {
            list.add(element.getAsJsonObject());
        }
        return list;
    }

    /**
     * The courses of these ids, each as a row {createTime, dataTypeMap}, with a plain-text summary
     * and, for a live course, the lesson to show.
     */
    private static List<JsonObject> rows(Store store, JsonArray ids) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement id : ids) {
            JsonObject course = store.find("courses", "id", id.getAsString());
            if (course == null) {
                continue;
            }
            JsonObject map = course.deepCopy();
            if (!map.has("summary") && map.has("depict")) {
                map.addProperty("summary", map.get("depict").getAsString().replaceAll("<[^>]*>", ""));
            }
            map.add("liveCourseCatalog", LiveApi.nextLesson(store, course.get("id").getAsInt()));
            JsonObject row = new JsonObject();
            row.add("createTime", course.get("createTime"));
            row.add("dataTypeMap", map);
            rows.add(row);
        }
        return rows;
    }

    /** Every free live by start time, with this user's booking flag. */
    private static List<JsonObject> lives(Store store, String userId) {
        List<JsonObject> lives = new ArrayList<>();
        for (JsonObject live : records(store.table("study_lives"))) {
            JsonObject copy = live.deepCopy();
            copy.addProperty("reservation", reserved(store, userId, live));
            lives.add(copy);
        }
        lives.sort(Comparator.comparing((JsonObject l) -> l.get("openTime").getAsString()).thenComparingInt(l -> l.get("id").getAsInt()));
        return lives;
    }

    private static boolean reserved(Store store, String userId, JsonObject live) {
        for (JsonObject reservation : store.where("study_reservations", "userId", userId)) {
            if (reservation.get("liveId").getAsInt() == live.get("id").getAsInt()) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, Object> page(List<JsonObject> all, String currentPage) {
        Map<String, Object> entity = new LinkedHashMap<>();
        // A missing or non-numeric currentPage makes parseInt throw, which serve turns into a 500
        // reply.
        entity.put("list", Store.page(all, Integer.parseInt(currentPage), PAGE_SIZE));
        return entity;
    }
}
