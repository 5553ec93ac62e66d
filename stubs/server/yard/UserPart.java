package yard;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Replacement server: login, the user's session, the version check and the user agreement texts.
 */
class UserPart {

    static void register(final YardServer server) {
        // 登录：usercode、password、macstr
        server.endpoint("userLogin.json", request -> {
            JSONObject user = server.findUser(request.get("usercode"));
            if (user == null || !user.getString("password").equals(request.get("password"))) {
                throw new YardServer.Refused("账号或密码错误");
            }
            JSONObject body = new JSONObject(true);
            body.put("token", server.newToken(user.getString("usercode")));
            body.put("name", user.getString("name"));
            body.put("phone", user.getString("phone"));
            body.put("position", user.getString("position"));
            body.put("delid", user.getString("delid"));
            body.put("power", user.getString("power"));
            body.put("isPC", user.getString("isPC"));
            return body;
        });

        // 验证登录是否仍有效：token、macstr
        server.endpoint("validateMac.json", request -> {
            request.user();
            return null;
        });

        // 退出登录：token作废
        server.endpoint("logout", request -> {
            request.user();
            server.tokens.remove(request.get("token"));
            return null;
        });

        // 检查更新：nversion为当前版本
        server.endpoint("obtainApkver.json", request -> {
            JSONObject apk = server.data.getJSONObject("apk");
            JSONObject body = new JSONObject(true);
            body.put("version", apk.getString("version"));
            body.put("update", apk.getString("version").equals(request.get("nversion")) ? "0" : "1");
            return body;
        });

        // 用户协议、隐私政策
        for (final String name : new String[]{"userAgreement", "privacyPolicy"}) {
            server.page("mobileAction/" + name + ".html", request -> {
                JSONObject text = server.data.getJSONObject("texts").getJSONObject(name);
                return ("<html><head><meta charset=\"utf-8\"><title>" + text.getString("title") + "</title></head><body><h2>"
                        + text.getString("title") + "</h2><p>" + text.getString("content") + "</p></body></html>")
                        .getBytes(StandardCharsets.UTF_8);
            });
        }
    }
}
