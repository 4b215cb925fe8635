/*
 * Part of the backend replacement (stubs/server): the account endpoints. Users are data/users.json;
 * a login or sign-up gives the user a session id, which names the user while the login is not
 * finished (the app sends it as "userId" then). SMS and email codes are kept in the account_codes
 * table (nothing is sent); QQ/WeChat identities in account_thirds (an unlinked one carries the
 * userKeyWord that completes it).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

final class AccountApi {

    private static final Random RANDOM = new Random();

    static void register(StubServer server) {
        Store store = server.store;

        // 登录: by phone or email and password
        server.on("login", form -> {
            String account = form.getOrDefault("account", "");
            JsonObject user = store.find("users", "mobile", account);
            if (user == null && !account.isEmpty()) {
                user = store.find("users", "email", account);
            }
            if (user == null) {
                return Reply.fail("账号不存在");
            }
            if (!str(user, "password").equals(form.get("password"))) {
                return Reply.fail("密码错误");
            }
            return loginReply(user, "登录成功");
        });

        // 第三方登录: a linked identity logs its user in; a new one gets a userKeyWord to complete
        server.on("thirdLogin", form -> {
            JsonObject third = findThird(store, form.get("thirdType"), form.get("openId"));
            if (third != null && third.has("userId")) {
                return loginReply(store.find("users", "id", third.get("userId").getAsString()), "登录成功");
            }
            if (third == null) {
                third = new JsonObject();
                third.addProperty("thirdType", form.get("thirdType"));
                third.addProperty("openId", form.get("openId"));
                third.addProperty("name", form.get("nickname"));
                third.addProperty("userKeyWord", UUID.randomUUID().toString());
                store.table("account_thirds").add(third);
            }
            Map<String, Object> entity = new LinkedHashMap<>();
            entity.put("userKeyWord", str(third, "userKeyWord"));
            entity.put("userStatus", form.get("thirdType"));
            return Reply.ok("请完善信息", entity);
        });

        // 完善信息: binds a new identity to the account of a phone (made when there is none)
        server.on("loginBinding", form -> {
            JsonObject third = store.find("account_thirds", "userKeyWord", form.get("userKeyWord"));
            if (third == null || third.has("userId")) {
                return Reply.fail("授权信息已失效,请重新登录");
            }
            String mobile = form.get("mobile");
            if (!codeOk(store, mobile, form.get("verifyCode"))) {
                return Reply.fail("验证码错误");
            }
            JsonObject user = store.find("users", "mobile", mobile);
            if (user == null) {
                if (form.getOrDefault("password", "").length() < 6) {
                    return Reply.fail("请输入6-16位密码");
                }
                user = newUser(store, mobile, form.get("password"), str(third, "name"));
            } else if (!str(user, "password").equals(form.get("password"))) {
                return Reply.fail("密码错误");
            } else if (linkOf(store, user, str(third, "thirdType")) != null) {
                return Reply.fail("该手机号已绑定其他" + thirdName(str(third, "thirdType")) + "账号");
            }
            third.addProperty("userId", user.get("id").getAsInt());
            third.remove("userKeyWord");
            useCode(store, mobile);
            return loginReply(user, "绑定成功");
        });

        // 绑定第三方账号 for the logged-in user
        server.on("bindingThird", form -> {
            JsonObject user = user(store, form);
            if (user == null) {
                return Reply.fail("用户不存在");
            }
            String thirdType = form.get("thirdType");
            JsonObject third = findThird(store, thirdType, form.get("openId"));
            if (third != null && third.has("userId")) {
                return Reply.fail("该" + thirdName(thirdType) + "账号已绑定其他用户");
            }
            if (linkOf(store, user, thirdType) != null) {
                return Reply.fail("您已绑定" + thirdName(thirdType) + "账号");
            }
            if (third == null) {
                third = new JsonObject();
                third.addProperty("thirdType", thirdType);
                third.addProperty("openId", form.get("openId"));
                store.table("account_thirds").add(third);
            }
            third.addProperty("name", form.get("nickname"));
            third.remove("userKeyWord");
            third.addProperty("userId", user.get("id").getAsInt());
            return Reply.ok("绑定成功", null);
        });

        // 解除绑定: the user's link of that platform (of that id, when one is given)
        server.on("unbinding", form -> {
            JsonObject user = user(store, form);
            JsonObject link = user == null ? null : linkOf(store, user, form.get("thirdType"));
            if (link == null || (form.containsKey("thirdPartyId") && !form.get("thirdPartyId").equals(str(link, "openId")))) {
                return Reply.fail("您没有绑定该账号");
            }
            store.table("account_thirds").remove(link);
            return Reply.ok("解除绑定成功", null);
        });

        // 查询绑定: the QQ and WeChat names, null when not linked
        server.on("queryUserBundling", form -> {
            JsonObject user = user(store, form);
            if (user == null) {
                return Reply.fail("用户不存在");
            }
            Map<String, Object> entity = new LinkedHashMap<>();
            for (String type : new String[]{"QQ", "WEIXIN"}) {
                JsonObject link = linkOf(store, user, type);
                entity.put(type, link == null ? null : nameOf(link));
            }
            return Reply.ok(entity);
        });

        // 注册验证码: only for a phone that has no account
        server.on("sendRegisterCode", form -> {
            String mobile = form.getOrDefault("mobile", "");
            if (!mobile.matches("1\\d{10}")) {
                return Reply.fail("请输入正确的手机号");
            }
            if (store.find("users", "mobile", mobile) != null) {
                return Reply.fail("该手机号已注册");
            }
            return sendCode(store, mobile, "验证码已发送");
        });

        // 注册: the account of a free phone with the code sent to it; the subjects come next
        server.on("register", form -> {
            String mobile = form.getOrDefault("mobile", "");
            if (store.find("users", "mobile", mobile) != null) {
                return Reply.fail("该手机号已注册");
            }
            if (!codeOk(store, mobile, form.get("verifyCode"))) {
                return Reply.fail("验证码错误");
            }
            if (form.getOrDefault("password", "").length() < 6) {
                return Reply.fail("请输入6-16位密码");
            }
            JsonObject user = newUser(store, mobile, form.get("password"), "用户" + mobile.substring(mobile.length() - 4));
            useCode(store, mobile);
            Map<String, Object> reply = Reply.ok("注册成功", null);
            reply.put("sessionId", newSession(user));
            reply.put("status", status(user));
            return reply;
        });

        // 用户协议 (HTML)
        server.on("getProtocol", form -> Reply.ok(str(store.object("account_protocol"), "content")));

        // 找回密码: code to a registered phone, its check, the new password
        server.on("sendForgetCode", form -> {
            String mobile = form.getOrDefault("mobile", "");
            if (store.find("users", "mobile", mobile) == null) {
                return Reply.fail("该手机号未注册");
            }
            return sendCode(store, mobile, "验证码已发送");
        });
        server.on("checkForgetCode", form -> codeOk(store, form.get("mobile"), form.get("verifyCode"))
                ? Reply.ok("验证成功", null) : Reply.fail("验证码错误"));
        server.on("resetPwd", form -> {
            String mobile = form.get("mobile");
            JsonObject user = store.find("users", "mobile", mobile);
            if (user == null || !codeOk(store, mobile, form.get("verifyCode"))) {
                return Reply.fail("验证码错误");
            }
            if (form.getOrDefault("password", "").length() < 6) {
                return Reply.fail("请输入6-16位新密码");
            }
            user.addProperty("password", form.get("password"));
            useCode(store, mobile);
            return Reply.ok("密码修改成功", null);
        });

        // 科目: the top-level subjects with their children
        server.on("getAllSubject", form -> {
            List<Map<String, Object>> entity = new ArrayList<>();
            for (JsonObject top : store.where("subjects", "parentId", "0")) {
                Map<String, Object> subject = subject(top);
                List<Map<String, Object>> children = new ArrayList<>();
                for (JsonObject child : store.where("subjects", "parentId", top.get("id").getAsString())) {
                    children.add(subject(child));
                }
                subject.put("childSubjectList", children);
                entity.add(subject);
            }
            return Reply.ok(entity);
        });

        // 科目树: the subjects under each parent id ("0" for the top level)
        server.on("getVocationDataText", form -> {
            Map<String, List<Map<String, Object>>> entity = new LinkedHashMap<>();
            for (JsonElement element : store.table("subjects")) {
                JsonObject subject = element.getAsJsonObject();
                entity.computeIfAbsent(subject.get("parentId").getAsString(), k -> new ArrayList<>()).add(subject(subject));
            }
            return Reply.ok(entity);
        });

        // 保存学习科目: adds the chosen subjects to the user's
        server.on("saveUserSubject", form -> {
            JsonObject user = user(store, form);
            if (user == null) {
                return Reply.fail("用户不存在");
            }
            Set<String> ids = new LinkedHashSet<>();
            for (String id : str(user, "subjectIds").split(",")) {
                if (!id.isEmpty()) ids.add(id);
            }
            for (String id : form.getOrDefault("subjectIds", "").split(",")) {
                if (store.find("subjects", "id", id) == null) {
                    return Reply.fail("科目不存在");
                }
                ids.add(id);
            }
            user.addProperty("subjectIds", String.join(",", ids));
            return Reply.ok("保存成功", null);
        });

        // 手机验证码 for binding
        server.on("sendMobileCode", form -> {
            String mobile = form.getOrDefault("mobile", "");
            if (!mobile.matches("1\\d{10}")) {
                return Reply.fail("请输入正确的手机号");
            }
            return sendCode(store, mobile, "验证码已发送");
        });
        server.on("checkBindingPhoneNumUser", form -> checkFree(store, form, "mobile", "手机号"));
        server.on("checkBindingPhoneNum", form -> checkFree(store, form, "mobile", "手机号"));
        server.on("bindingPhoneNum", form -> bind(store, form, "mobile", "手机号", false));
        server.on("bindingPhoneNumNew", form -> bind(store, form, "mobile", "手机号", true));

        // 邮箱验证码
        server.on("checkBinding", form -> {
            String email = form.getOrDefault("email", "");
            if (!email.matches("[\\w.-]+@[\\w-]+(\\.[\\w-]+)+")) {
                return Reply.fail("请输入正确的邮箱");
            }
            return sendCode(store, email, "验证码已发送至邮箱");
        });
        server.on("checkBindingEmailNum", form -> checkFree(store, form, "email", "邮箱"));
        server.on("bindingEmailNum", form -> bind(store, form, "email", "邮箱", true));

        // 修改个人信息: the fields sent; a field not sent stays
        server.on("updateUserInfo", form -> {
            JsonObject user = user(store, form);
            if (user == null) {
                return Reply.fail("用户不存在");
            }
            if (form.containsKey("sex") && !Arrays.asList("0", "1", "2").contains(form.get("sex"))) {
                return Reply.fail("性别不正确");
            }
            if (form.containsKey("nickname") && form.get("nickname").trim().isEmpty()) {
                return Reply.fail("昵称不能为空");
            }
            for (String field : new String[]{"nickname", "trueName", "birthday", "userInfo"}) {
                if (form.containsKey(field)) {
                    user.addProperty(field, form.get(field));
                }
            }
            if (form.containsKey("sex")) {
                user.addProperty("sex", Integer.parseInt(form.get("sex")));
            }
            return Reply.ok("修改成功", profile(user));
        });

        // 修改密码
        server.on("updateUserPwd", form -> {
            JsonObject user = user(store, form);
            if (user == null) {
                return Reply.fail("用户不存在");
            }
            if (!str(user, "password").equals(form.get("oldPwd"))) {
                return Reply.fail("原密码错误");
            }
            if (form.getOrDefault("newPwd", "").length() < 6) {
                return Reply.fail("请输入6-16位新密码");
            }
            user.addProperty("password", form.get("newPwd"));
            return Reply.ok("密码修改成功", null);
        });
    }

    /** The user named by "userId": a user id, or the session of a login not yet finished. */
    static JsonObject user(Store store, Map<String, String> form) {
        String id = form.get("userId");
        if (id == null) {
            return null;
        }
        JsonObject user = store.find("users", "id", id);
        return user != null ? user : store.find("users", "sessionId", id);
    }

    private static String str(JsonObject record, String field) {
        return record.has(field) && !record.get(field).isJsonNull() ? record.get(field).getAsString() : "";
    }

    private static JsonObject newUser(Store store, String mobile, String password, String nickname) {
        JsonObject user = new JsonObject();
        user.addProperty("id", store.nextId("users"));
        user.addProperty("mobile", mobile);
        user.addProperty("password", password);
        user.addProperty("nickname", nickname);
        user.addProperty("avatar", "");
        user.addProperty("sex", 0);
        user.addProperty("email", "");
        user.addProperty("agentUser", false);
        user.addProperty("subjectIds", "");
        user.addProperty("balance", 0);
        store.table("users").add(user);
        return user;
    }

    private static String newSession(JsonObject user) {
        String session = UUID.randomUUID().toString();
        user.addProperty("sessionId", session);
        return session;
    }

    /** What the account still lacks: a phone, then subjects; null when complete. */
    private static String status(JsonObject user) {
        if (str(user, "mobile").isEmpty()) {
            return "MOBILE";
        }
        return str(user, "subjectIds").isEmpty() ? "SUBJECT" : null;
    }

    private static Map<String, Object> loginReply(JsonObject user, String message) {
        Map<String, Object> reply = Reply.ok(message, profile(user));
        reply.put("sessionId", newSession(user));
        reply.put("status", status(user));
        return reply;
    }

    private static JsonObject profile(JsonObject user) {
        JsonObject profile = user.deepCopy();
        profile.remove("password");
        profile.remove("sessionId");
        return profile;
    }

    private static Map<String, Object> subject(JsonObject subject) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("id", subject.get("id").getAsInt());
        bean.put("subjectName", str(subject, "subjectName"));
        return bean;
    }

    private static Map<String, Object> sendCode(Store store, String target, String message) {
        useCode(store, target);
        JsonObject code = new JsonObject();
        code.addProperty("target", target);
        code.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
        store.table("account_codes").add(code);
        return Reply.ok(message, null);
    }

    private static boolean codeOk(Store store, String target, String code) {
        JsonObject sent = target == null ? null : store.find("account_codes", "target", target);
        return sent != null && str(sent, "code").equals(code);
    }

    private static void useCode(Store store, String target) {
        JsonArray codes = store.table("account_codes");
        for (JsonObject sent : store.where("account_codes", "target", target)) {
            codes.remove(sent);
        }
    }

    private static JsonObject findThird(Store store, String thirdType, String openId) {
        for (JsonObject third : store.where("account_thirds", "openId", openId == null ? "" : openId)) {
            if (str(third, "thirdType").equals(thirdType)) {
                return third;
            }
        }
        return null;
    }

    private static JsonObject linkOf(Store store, JsonObject user, String thirdType) {
        for (JsonObject third : store.where("account_thirds", "userId", user.get("id").getAsString())) {
            if (str(third, "thirdType").equals(thirdType)) {
                return third;
            }
        }
        return null;
    }

    private static Map<String, Object> nameOf(JsonObject link) {
        Map<String, Object> bean = new LinkedHashMap<>();
        bean.put("name", str(link, "name"));
        return bean;
    }

    private static String thirdName(String thirdType) {
        return "QQ".equals(thirdType) ? "QQ" : "微信";
    }

    /** A phone or email that no other user has. */
    private static Map<String, Object> checkFree(Store store, Map<String, String> form, String field, String name) {
        String value = form.getOrDefault(field, "");
        JsonObject owner = store.find("users", field, value);
        JsonObject user = user(store, form);
        if (owner != null && owner != user) {
            return Reply.fail("该" + name + "已被其他账号绑定");
        }
        return Reply.ok("该" + name + "可以使用", value);
    }

    /** Sets the user's phone or email, after the password (when asked) and the code sent to it. */
    private static Map<String, Object> bind(Store store, Map<String, String> form, String field, String name, boolean withPassword) {
        JsonObject user = user(store, form);
        if (user == null) {
            return Reply.fail("用户不存在");
        }
        if (withPassword && !str(user, "password").equals(form.get("password"))) {
            return Reply.fail("密码错误");
        }
        String value = form.getOrDefault(field, "");
        if (!codeOk(store, value, form.get("verifyCode"))) {
            return Reply.fail("验证码错误");
        }
        JsonObject owner = store.find("users", field, value);
        if (owner != null && owner != user) {
            return Reply.fail("该" + name + "已被其他账号绑定");
        }
        user.addProperty(field, value);
        useCode(store, value);
        return Reply.ok("绑定成功", null);
    }
}
