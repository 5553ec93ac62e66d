package yard;

import com.alibaba.fastjson.JSONObject;

/**
 * Replacement server: login and the user's session.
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
    }
}
