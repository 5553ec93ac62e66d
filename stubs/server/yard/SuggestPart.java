package yard;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement server: delegates' suggestions (意见建议) — the suggestions a delegate leads (type "1") or
 * seconds (type "2"), their detail, each handling unit's reply and the delegate's satisfaction feedback.
 * Records: "adviceStatuses" (code, name), "advices" (delid = the leading delegate, seconders = delids,
 * files, units = one reply per handling unit with its dostatus and, once given, the feedback).
 * Attachments are served as small PDFs under /yard/.
 */
class SuggestPart {

    /** the feedback form's keys, kept on the unit's reply */
    private static final String[] FEEDBACK = {"isconsensus", "connectcount", "connectway", "ismannerok", "isresultok", "resultcontent"};

    static void register(final YardServer server) {
        final SuggestPart part = new SuggestPart(server);
        for (Object o : server.records("advices")) {
            JSONObject advice = (JSONObject) o;
            part.serve(list(advice, "files"));
            for (Object u : list(advice, "units")) {
                part.serve(list((JSONObject) u, "files"));
            }
        }

        // 建议的状态："全部"（code 为空）在前
        server.endpoint("getAdviceStatus.json", request -> {
            request.user();
            JSONArray data = new JSONArray();
            data.add(state("", "全部"));
            for (Object o : server.records("adviceStatuses")) {
                JSONObject status = (JSONObject) o;
                data.add(state(status.getString("code"), status.getString("name")));
            }
            return YardServer.body("data", data);
        });

        // 建议列表：type "1" 我领衔的，"2" 我附议的；status 为空是全部；str 过滤标题；limit/offset 分页，新的在前
        server.endpoint("getAdviceMobileList.json", request -> {
            String delid = request.user().getString("delid");
            String type = request.get("type");
            String status = request.get("status");
            List<JSONObject> advices = new ArrayList<>();
            for (Object o : server.records("advices")) {
                JSONObject advice = (JSONObject) o;
                boolean mine = "2".equals(type) ? list(advice, "seconders").contains(delid) : text(advice, "delid").equals(delid);
                if (mine && (status.isEmpty() || status.equals(text(advice, "status")))
                        && text(advice, "title").contains(request.get("str"))) {
                    advices.add(advice);
                }
            }
            advices.sort((a, b) -> text(b, "commitdate").compareTo(text(a, "commitdate")));
            JSONArray params = new JSONArray();
            for (JSONObject advice : YardServer.page(advices, request.getInt("offset", 0), request.getInt("limit", 10))) {
                JSONObject deputy = part.deputy(text(advice, "delid"));
                JSONObject row = new JSONObject(true);
                row.put("id", advice.getString("id"));
                row.put("title", text(advice, "title"));
                row.put("time", text(advice, "commitdate"));
                row.put("status", text(advice, "status"));
                row.put("statusname", part.statusName(text(advice, "status")));
                row.put("photoaddress", text(deputy, "photoaddress"));
                row.put("delname", text(deputy, "delname"));
                params.add(row);
            }
            JSONObject data = new JSONObject(true);
            data.put("total", advices.size());
            data.put("params", params);
            return YardServer.body("data", data);
        });

        // 建议详情：adviceid
        server.endpoint("getAdviceMobileDetil.json", request -> {
            request.user();
            JSONObject advice = part.advice(request.get("adviceid"));
            JSONObject deputy = part.deputy(text(advice, "delid"));
            JSONObject data = new JSONObject(true);
            for (String key : new String[]{"title", "content", "backreason", "businessbigname", "businessname",
                    "sponsor", "jointly", "commitdate", "status"}) {
                data.put(key, text(advice, key));
            }
            List<String> seconders = new ArrayList<>();
            for (Object delid : list(advice, "seconders")) {
                seconders.add(text(part.deputy((String) delid), "delname"));
            }
            data.put("resolutioner", String.join("、", seconders));
            data.put("delname", text(deputy, "delname"));
            data.put("photoaddress", text(deputy, "photoaddress"));
            data.put("files", list(advice, "files"));
            return YardServer.body("data", data);
        });

        // 各办理单位的答复和反馈：adviceid，每个单位一项
        server.endpoint("getDoidMobileDetil.json", request -> {
            request.user();
            JSONObject advice = part.advice(request.get("adviceid"));
            JSONArray data = new JSONArray();
            for (Object o : list(advice, "units")) {
                JSONObject unit = (JSONObject) o;
                JSONObject maindata = new JSONObject(true);
                maindata.put("title", text(advice, "title"));
                maindata.put("status", text(advice, "status"));
                for (String key : new String[]{"unitname", "conid", "operdate", "transactresulttype", "backcontent", "dostatus"}) {
                    maindata.put(key, text(unit, key));
                }
                for (String key : FEEDBACK) {
                    maindata.put(key, text(unit, key));
                }
                maindata.put("files", list(unit, "files"));
                JSONObject item = new JSONObject(true);
                item.put("unitid", text(unit, "unitid"));
                item.put("unitname", text(unit, "unitname"));
                item.put("maindata", maindata);
                data.add(item);
            }
            return YardServer.body("data", data);
        });

        // 满意度反馈：adviceid、conid 和表单；答复成为已反馈（5）。有一项不满意，建议回到办理中（3）；
        // 各单位都已反馈就办结（5）
        server.endpoint("saveFeedBack", request -> {
            request.user();
            JSONObject advice = part.advice(request.get("adviceid"));
            JSONObject unit = null;
            for (Object o : list(advice, "units")) {
                if (text((JSONObject) o, "conid").equals(request.get("conid"))) unit = (JSONObject) o;
            }
            if (unit == null) {
                throw new YardServer.Refused("答复不存在");
            }
            if (!"4".equals(text(unit, "dostatus"))) {
                throw new YardServer.Refused("该答复不在待反馈状态");
            }
            for (String key : FEEDBACK) {
                unit.put(key, request.get(key));
            }
            unit.put("dostatus", "5");
            if ("3".equals(request.get("ismannerok")) || "3".equals(request.get("isresultok"))) {
                advice.put("status", "3");
            } else {
                boolean all = true;
                for (Object o : list(advice, "units")) {
                    String dostatus = text((JSONObject) o, "dostatus");
                    all &= dostatus.equals("5") || dostatus.equals("6");
                }
                if (all) {
                    advice.put("status", "5");
                }
            }
            return null;
        });
    }

    private final YardServer server;

    private SuggestPart(YardServer server) {
        this.server = server;
    }

    JSONObject advice(String id) throws YardServer.Refused {
        JSONObject advice = server.find("advices", "id", id);
        if (advice == null) throw new YardServer.Refused("建议不存在");
        return advice;
    }

    JSONObject deputy(String delid) {
        JSONObject deputy = PeoplePart.deputy(server, delid);
        return deputy == null ? new JSONObject() : deputy;
    }

    String statusName(String code) {
        for (Object o : server.records("adviceStatuses")) {
            if (((JSONObject) o).getString("code").equals(code)) return ((JSONObject) o).getString("name");
        }
        return "";
    }

    /** serves the attachments ({name, url}) as PDFs */
    void serve(JSONArray files) {
        for (Object o : files) {
            JSONObject file = (JSONObject) o;
            server.files.put(file.getString("url"), MeetPart.pdf(file.getString("name")));
        }
    }

    private static JSONObject state(String code, String name) {
        JSONObject state = new JSONObject(true);
        state.put("code", code);
        state.put("name", name);
        return state;
    }

    /** a record's value, "" when it has none */
    static String text(JSONObject record, String key) {
        String value = record.getString(key);
        return value == null ? "" : value;
    }

    /** a record's list, empty when it has none */
    static JSONArray list(JSONObject record, String key) {
        JSONArray value = record.getJSONArray(key);
        return value == null ? new JSONArray() : value;
    }
}
