package yard;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.Iterator;
import java.util.UUID;

/**
 * Replacement server: representatives by delegation (deputies, areas, sessions; their duty records are in
 * DutyPart), the address book (organizes, mails) and the password reset by SMS code (smscodes; the code is
 * printed to the console in place of a text message).
 */
class PeoplePart {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(final YardServer server) {
        for (Object o : server.records("deputies")) {
            NewsPart.image(server, ((JSONObject) o).getString("photoaddress"));
        }

        // 代表名单：按代表团分组
        server.endpoint("findDelegation.json", request -> {
            JSONArray deletionin = new JSONArray();
            int total = 0;
            for (Object a : server.records("areas")) {
                JSONObject area = (JSONObject) a;
                JSONArray delenames = new JSONArray();
                for (Object d : server.records("deputies")) {
                    JSONObject deputy = (JSONObject) d;
                    if (deputy.getString("delteamcode").equals(area.getString("code"))) {
                        JSONObject item = new JSONObject(true);
                        item.put("delname", deputy.getString("delname"));
                        item.put("delid", deputy.getString("delid"));
                        item.put("photoaddress", deputy.getString("photoaddress"));
                        delenames.add(item);
                    }
                }
                if (delenames.isEmpty()) continue;
                JSONObject group = new JSONObject(true);
                group.put("areaname", area.getString("name"));
                group.put("people", String.valueOf(delenames.size()));
                group.put("delenames", delenames);
                deletionin.add(group);
                total += delenames.size();
            }
            JSONArray sessions = server.records("sessions");
            JSONObject body = new JSONObject(true);
            body.put("see", sessions.getJSONObject(sessions.size() - 1).getString("jie"));
            body.put("totalPeoPle", String.valueOf(total));
            body.put("deletionin", deletionin);
            return body;
        });

        // 代表详情：delid
        server.endpoint("findDelePositon.json", request -> {
            JSONObject deputy = deputy(server, request.get("delid"));
            if (deputy == null) {
                throw new YardServer.Refused("未找到该代表");
            }
            JSONObject data = new JSONObject(true);
            data.put("delname", deputy.getString("delname"));
            data.put("delsexName", deputy.getString("delsex"));
            data.put("nationsName", deputy.getString("nation"));
            data.put("partisanName", deputy.getString("partisan"));
            data.put("unitName", deputy.getString("unit"));
            data.put("photoaddress", deputy.getString("photoaddress"));
            return YardServer.body("data", data);
        });

        // 通讯录部门
        server.endpoint("getmailleaf.json", request -> {
            JSONArray data = new JSONArray();
            for (Object o : server.records("organizes")) {
                JSONObject organize = (JSONObject) o;
                JSONObject item = new JSONObject(true);
                item.put("organizeid", organize.getString("organizeid"));
                item.put("organizecd", organize.getString("organizecd"));
                item.put("organizenm", organize.getString("organizenm"));
                data.add(item);
            }
            return YardServer.body("data", data);
        });

        // 通讯录联系人：organizeid（""为全部），username（姓名包含）；不需登录
        server.endpoint("getmailinfo.json", request -> {
            JSONArray data = new JSONArray();
            for (Object o : server.records("mails")) {
                JSONObject mail = (JSONObject) o;
                if (NewsPart.matches(mail, "organizeid", request.get("organizeid"))
                        && mail.getString("mlname").contains(request.get("username"))) {
                    JSONObject item = new JSONObject(true);
                    item.put("mlname", mail.getString("mlname"));
                    item.put("position", mail.getString("position"));
                    item.put("mobile", mail.getString("mobile"));
                    item.put("tel", mail.getString("tel"));
                    data.add(item);
                }
            }
            return YardServer.body("data", data);
        });

        // 忘记密码：给账号的手机号发验证码（usercode为手机号）
        server.endpoint("sendModipassMess.json", request -> {
            String phone = request.get("usercode");
            if (userByPhone(server, phone) == null) {
                throw new YardServer.Refused("该手机号未注册");
            }
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            JSONArray smscodes = server.records("smscodes");
            smscodes.removeIf(s -> phone.equals(((JSONObject) s).getString("phone")));
            JSONObject sms = new JSONObject(true);
            sms.put("phone", phone);
            sms.put("code", code);
            sms.put("modipass", "");
            smscodes.add(sms);
            System.out.println("[短信] " + phone + " 的验证码：" + code);
            return null;
        });

        // 校验验证码，换成修改密码用的modipass
        server.endpoint("modipassMessVer.json", request -> {
            JSONObject sms = null;
            for (Object o : server.records("smscodes")) {
                JSONObject s = (JSONObject) o;
                if (s.getString("phone").equals(request.get("usercode"))
                        && s.getString("code").equals(request.get("code"))) {
                    sms = s;
                }
            }
            if (sms == null) {
                throw new YardServer.Refused("验证码错误");
            }
            String modipass = UUID.randomUUID().toString().replace("-", "");
            sms.put("modipass", modipass);
            return YardServer.body("data", modipass);
        });

        // 设置新密码：newpassword，modipass
        server.endpoint("modifyPassword.json", request -> {
            String modipass = request.get("modipass");
            for (Iterator<Object> it = server.records("smscodes").iterator(); it.hasNext(); ) {
                JSONObject sms = (JSONObject) it.next();
                if (!modipass.isEmpty() && modipass.equals(sms.getString("modipass"))) {
                    if (request.get("newpassword").isEmpty()) {
                        throw new YardServer.Refused("请输入新密码");
                    }
                    userByPhone(server, sms.getString("phone")).put("password", request.get("newpassword"));
                    it.remove();
                    return null;
                }
            }
            throw new YardServer.Refused("验证已失效，请重新获取验证码");
        });
    }

    static JSONObject deputy(YardServer server, String delid) {
        return server.find("deputies", "delid", delid);
    }

    private static JSONObject userByPhone(YardServer server, String phone) {
        return server.find("users", "phone", phone);
    }
}
