/*
 * Part of the backend replacement (stubs/server): the promotion endpoints (apply to be an agent,
 * the promotion centre, the income, the payout accounts and the settlements of an agent).
 * Tables: users, courses, course_settings (shared); me_agents, me_incomes (commissions; buyerId is
 * the client), me_promoted_users (users who came by the agent's invitation), me_agent_accounts
 * (payout accounts: 1 WeChat, 2 Alipay), me_settlements. Every endpoint but the application
 * serves only the caller's own approved agent account (MeApi.approvedAgent).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class PromotionApi {

    static void register(StubServer server) {
        Store store = server.store;

        // 申请成为推广员: a pending (status 1) agent account; approval is the back office's
        server.on("applyAgent", form -> {
            JsonObject user = store.find("users", "id", form.get("userId"));
            if (user == null) {
                return Reply.fail("请先登录");
            }
            if (store.find("me_agents", "userId", form.get("userId")) != null) {
                return Reply.fail("您已提交过推广员申请");
            }
            JsonObject agent = new JsonObject();
            agent.addProperty("id", store.nextId("me_agents"));
            agent.add("userId", user.get("id"));
            agent.addProperty("status", 1);
            agent.add("agentName", user.get("nickname"));
            store.table("me_agents").add(agent);
            user.addProperty("agentUser", true);
            return Reply.ok("申请已提交,请等待审核", 1);
        });

        // 推广中心: the figures, the invited users and the courses on sale, each with its promotion link
        server.on("getPromotionCenter", form -> {
            JsonObject agent = MeApi.approvedAgent(store, form.get("userId"));
            if (agent == null) {
                return Reply.fail("您还不是推广员");
            }
            String agentId = agent.get("id").getAsString();
            List<JsonObject> incomes = store.where("me_incomes", "agentId", agentId);
            Set<String> clients = new HashSet<>();
            for (JsonObject income : incomes) {
                clients.add(income.get("buyerId").getAsString());
            }
            List<Map<String, Object>> users = new ArrayList<>();
            for (JsonObject promoted : store.where("me_promoted_users", "agentId", agentId)) {
                JsonObject user = store.find("users", "id", promoted.get("userId").getAsString());
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("id", user.get("id").getAsInt());
                bean.put("nickname", user.get("nickname").getAsString());
                String mobile = user.get("mobile").getAsString();
                bean.put("mobile", mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile);
                users.add(bean);
            }
            String shareUrl = store.object("course_settings").get("shareUrl").getAsString();
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement element : store.table("courses")) {
                JsonObject course = element.getAsJsonObject();
                if (course.get("realPrice").getAsDouble() <= 0) {
                    continue;
                }
                Map<String, Object> bean = new LinkedHashMap<>();
                bean.put("id", course.get("id").getAsInt());
                bean.put("courseName", course.get("courseName").getAsString());
                bean.put("realPrice", course.get("realPrice").getAsDouble());
                bean.put("buyCount", course.getAsJsonObject("courseProfile").get("buyCount").getAsInt());
                bean.put("imageMap", course.get("imageMap"));
                bean.put("teacherList", course.get("teacherList"));
                bean.put("shareUrl", shareUrl + course.get("id").getAsInt() + "?agentId=" + agentId);
                list.add(bean);
            }
            Map<String, Object> entity = new LinkedHashMap<>();
            entity.put("totalIncome", sum(incomes));
            entity.put("clientNum", clients.size());
            entity.put("orderNum", incomes.size());
            entity.put("userNum", users.size());
            entity.put("userList", users);
            entity.put("inviteUrl", "{base}share/invite/" + agentId);
            entity.put("list", list);
            return Reply.ok(entity);
        });

        // 总收益: all commissions, newest first, with the total and the part not settled yet
        server.on("getIncomeList", form -> {
            JsonObject agent = MeApi.approvedAgent(store, form.get("userId"));
            if (agent == null) {
                return Reply.fail("您还不是推广员");
            }
            List<JsonObject> incomes = MeApi.newestFirst(store.where("me_incomes", "agentId", agent.get("id").getAsString()));
            Map<String, Object> entity = new LinkedHashMap<>();
            entity.put("totalIncome", sum(incomes));
            entity.put("availableIncome", sum(MeApi.unsettled(store, agent)));
            entity.put("list", incomes);
            return Reply.ok(entity);
        });

        // 结算账户: the agent's payout accounts
        server.on("getSettlementAccounts", form -> {
            JsonObject agent = MeApi.approvedAgent(store, form.get("userId"));
            if (agent == null) {
                return Reply.fail("您还不是推广员");
            }
            return Reply.ok(store.where("me_agent_accounts", "agentId", agent.get("id").getAsString()));
        });

        // 结算中心: the settlements of the caller's own agent account, the last request first
        server.on("getSettlementList", form -> {
            JsonObject agent = MeApi.approvedAgent(store, form.get("userId"));
            if (agent == null || !agent.get("id").getAsString().equals(form.get("agentId"))) {
                return Reply.fail("您还不是推广员");
            }
            List<JsonObject> settlements = store.where("me_settlements", "agentId", form.get("agentId"));
            settlements.sort(Comparator.comparingInt((JsonObject settlement) -> settlement.get("id").getAsInt()).reversed());
            return Reply.ok(settlements);
        });
    }

    static double sum(List<JsonObject> incomes) {
        double sum = 0;
        for (JsonObject income : incomes) {
            sum += income.get("amount").getAsDouble();
        }
        return Math.round(sum * 100) / 100.0;
    }
}
