/*
 * Part of the backend replacement (stubs/server): the news endpoints. Types are in
 * news_types.json, articles in news_articles.json; reading an article counts a view.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

final class NewsApi {

    static final int PAGE_SIZE = 5;

    static void register(StubServer server) {
        Store store = server.store;

        server.on("getInformationTypeList", form -> Reply.ok(store.table("news_types")));

        // 资讯列表: newest first, of one type ("0" for all)
        server.on("getInformationDataList", form -> {
            String typeId = form.getOrDefault("typeId", "0");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement element : store.table("news_articles")) {
                JsonObject article = element.getAsJsonObject();
                if ("0".equals(typeId) || article.get("typeId").getAsString().equals(typeId)) found.add(article);
            }
            return page(found, form.get("currentPage"));
        });

        // 搜索资讯: titles that hold the words, newest first
        server.on("getFindArticleListCourse", form -> {
            String title = form.getOrDefault("title", "").trim();
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement element : store.table("news_articles")) {
                JsonObject article = element.getAsJsonObject();
                if (article.get("title").getAsString().contains(title)) found.add(article);
            }
            return page(found, form.get("currentPage"));
        });

        // 资讯详情: counts the view; recommends the most read other articles of the same type
        server.on("getInformationList", form -> {
            JsonObject article = store.find("news_articles", "id", form.get("articleId"));
            if (article == null) return Reply.fail("资讯不存在");
            article.addProperty("clickNum", article.get("clickNum").getAsInt() + 1);
            JsonObject entity = row(article);
            entity.addProperty("briefIntroduction", article.get("briefIntroduction").getAsString());
            JsonObject context = new JsonObject();
            context.addProperty("context", article.get("context").getAsString());
            entity.add("articleContext", context);
            List<JsonObject> others = new ArrayList<>();
            for (JsonObject other : store.where("news_articles", "typeId", article.get("typeId").getAsString())) {
                if (other != article) others.add(other);
            }
            others.sort(Comparator.comparingInt((JsonObject a) -> a.get("clickNum").getAsInt()).reversed());
            JsonArray recommend = new JsonArray();
            for (JsonObject other : others.subList(0, Math.min(3, others.size()))) {
                recommend.add(row(other));
            }
            entity.add("recommendList", recommend);
            Map<String, Object> reply = Reply.ok(entity);
            reply.put("shareUrl", "{base}share/article/" + article.get("id").getAsInt());
            return reply;
        });
    }

    private static Object page(List<JsonObject> found, String currentPage) {
        found.sort(Comparator.comparing((JsonObject a) -> a.get("createTime").getAsString()).reversed());
        JsonArray list = new JsonArray();
        for (JsonObject article : Store.page(found, Integer.parseInt(currentPage), PAGE_SIZE)) {
            list.add(row(article));
        }
        JsonObject entity = new JsonObject();
        entity.add("list", list);
        return Reply.ok(entity);
    }

    private static JsonObject row(JsonObject article) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"id", "title", "createTime", "clickNum", "imageMap"}) {
            row.add(key, article.get(key));
        }
        return row;
    }
}
