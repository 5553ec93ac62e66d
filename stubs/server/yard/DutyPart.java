package yard;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Replacement server: representatives' duty records (代表履职; duties, dutiestypes): the lists with their
 * filters, create / edit / delete, the record's photos (multipart upload, served back under /yard/), the
 * statistics computed from the records, the poverty-relief households bound to a representative (poors),
 * and the two pages (a record's detail, the statistics period picker calling back window.android).
 * Admin rule: power 11..18 administers the delegation 0201..0208, 19 all of them.
 */
class DutyPart {

    static void register(final YardServer server) {
        for (Object o : server.records("duties")) {
            for (Object img : ((JSONObject) o).getJSONArray("imgs")) {
                NewsPart.image(server, ((JSONObject) img).getString("path"));
            }
        }
        for (Object o : server.records("poors")) {
            for (String path : ((JSONObject) o).getString("poorimgpath").split(",")) {
                NewsPart.image(server, path);
            }
        }

        // 履职列表：delid、dutiesType、areacode（""为不限），sdate/edate，areapower（只看这些权限管理的代表团），
        // limit/offset分页。不带token只看公开的；带token时还能看到自己的和自己管理的代表团的不公开履职
        server.endpoint("dutieslist.json", request -> {
            String own = null;
            Set<String> admin = new HashSet<>();
            if (request.params.containsKey("token")) {
                JSONObject user = request.user();
                own = user.getString("delid");
                admin = adminAreas(user.getString("power"));
            }
            Set<String> allowed = request.params.containsKey("areapower") ? adminAreas(request.get("areapower")) : null;
            List<JSONObject> found = new ArrayList<>();
            for (Object o : server.records("duties")) {
                JSONObject duty = (JSONObject) o;
                String area = areaOf(server, duty);
                boolean visible = "1".equals(duty.getString("ispub")) || duty.getString("delid").equals(own)
                        || covers(admin, area);
                if (visible && NewsPart.matches(duty, "delid", request.get("delid"))
                        && NewsPart.matches(duty, "dutiestype", request.get("dutiesType"))
                        && (request.get("areacode").isEmpty() || request.get("areacode").equals(area))
                        && inPeriod(duty, request.get("sdate"), request.get("edate"))
                        && (allowed == null || covers(allowed, area))) {
                    found.add(duty);
                }
            }
            found.sort((a, b) -> b.getString("dutiestime").compareTo(a.getString("dutiestime")));
            JSONArray data = new JSONArray();
            for (JSONObject duty : NewsPart.page(request, found)) {
                data.add(resume(server, request, duty));
            }
            JSONObject body = new JSONObject(true);
            body.put("total", found.size());
            body.put("data", data);
            return body;
        });

        // 履职类型：title为"1"（列表筛选）时第一项是"全部"
        server.endpoint("dutiestypedrop.json", request -> {
            request.user();
            JSONArray data = new JSONArray();
            if ("1".equals(request.get("title"))) {
                data.add(type("", "全部"));
            }
            for (Object o : server.records("dutiestypes")) {
                data.add(type(((JSONObject) o).getString("code"), ((JSONObject) o).getString("name")));
            }
            return YardServer.body("data", data);
        });

        // 新建履职：token、dutiestype、title、content（时间、公开范围和图片随后用updateDuties和adddutiesimg保存）
        server.endpoint("saveDuties", request -> {
            JSONObject user = request.user();
            JSONObject deputy = PeoplePart.deputy(server, user.getString("delid"));
            if (deputy == null) {
                throw new YardServer.Refused("您目前不是代表，没有代表权限");
            }
            checkFields(server, request);
            JSONObject duty = new JSONObject(true);
            duty.put("dutiesid", nextId(server));
            duty.put("delid", deputy.getString("delid"));
            duty.put("username", deputy.getString("delname"));
            duty.put("dutiestype", request.get("dutiestype"));
            duty.put("title", request.get("title"));
            duty.put("dutiestime", MeetPart.now());
            duty.put("ispub", "1");
            duty.put("moreconn", "0");
            duty.put("remark", "");
            duty.put("mupoperation", "");
            duty.put("content", request.get("content"));
            duty.put("imgs", new JSONArray());
            server.records("duties").add(duty);
            return YardServer.body("dutiesid", duty.getString("dutiesid"));
        });

        // 修改履职：token、dutiesid、dutiestype、title、content、dutiestime（yyyy-M-d HH:mm:ss）、ispub
        server.endpoint("updateDuties.json", request -> {
            JSONObject duty = ownDuty(server, request, request.get("dutiesid"));
            checkFields(server, request);
            String time;
            try {
                SimpleDateFormat in = new SimpleDateFormat("yyyy-M-d HH:mm:ss");
                in.setLenient(false);
                time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(in.parse(request.get("dutiestime")));
            } catch (ParseException e) {
                throw new YardServer.Refused("请选择时间");
            }
            duty.put("dutiestype", request.get("dutiestype"));
            duty.put("title", request.get("title"));
            duty.put("content", request.get("content"));
            duty.put("dutiestime", time);
            duty.put("ispub", "0".equals(request.get("ispub")) ? "0" : "1");
            return null;
        });

        // 删除履职：dutiesID
        server.endpoint("deldutiesbykey.json", request -> {
            JSONObject duty = duty(server, request.get("dutiesID"));
            for (Object img : duty.getJSONArray("imgs")) {
                server.files.remove(((JSONObject) img).getString("path"));
            }
            server.records("duties").remove(duty);
            return null;
        });

        // 上传履职图片：multipart，token、dutiesid和若干file
        server.endpoint("adddutiesimg.json", request -> {
            List<byte[]> files = multipart(request);
            JSONObject duty = ownDuty(server, request, request.get("dutiesid"));
            JSONArray imgs = duty.getJSONArray("imgs");
            for (byte[] file : files) {
                int n = 0;
                for (Object o : imgs) {
                    String imgid = ((JSONObject) o).getString("imgid");
                    n = Math.max(n, Integer.parseInt(imgid.substring(imgid.lastIndexOf('_') + 1)));
                }
                JSONObject img = new JSONObject(true);
                img.put("imgid", duty.getString("dutiesid") + "_" + (n + 1));
                img.put("path", "upload/duties/" + img.getString("imgid") + ".jpg");
                server.files.put(img.getString("path"), file);
                imgs.add(img);
            }
            return YardServer.body("count", String.valueOf(files.size()));
        });

        // 删除履职图片：token、fileid（图片的imgid）
        server.endpoint("deldutiesimg.json", request -> {
            request.user();
            for (Object o : server.records("duties")) {
                JSONObject duty = (JSONObject) o;
                for (Iterator<Object> it = duty.getJSONArray("imgs").iterator(); it.hasNext(); ) {
                    JSONObject img = (JSONObject) it.next();
                    if (img.getString("imgid").equals(request.get("fileid"))) {
                        ownDuty(server, request, duty.getString("dutiesid"));
                        it.remove();
                        server.files.remove(img.getString("path"));
                        return null;
                    }
                }
            }
            throw new YardServer.Refused("该图片不存在");
        });

        // 按类别统计：startdate、enddate（""为不限）；带code（权限）时统计所管理的代表团，
        // 否则统计一位代表（delid，不传时为本人）并给出其排名
        server.endpoint("getCategoryStatistics.json", request -> {
            JSONObject user = request.user();
            String start = request.get("startdate");
            String end = request.get("enddate");
            List<JSONObject> duties = new ArrayList<>();
            String ranking = "";
            if (request.params.containsKey("code")) {
                Set<String> areas = statisticAreas(request);
                for (Object o : server.records("duties")) {
                    if (covers(areas, areaOf(server, (JSONObject) o)) && inPeriod((JSONObject) o, start, end)) {
                        duties.add((JSONObject) o);
                    }
                }
            } else {
                String delid = request.get("delid").isEmpty() ? user.getString("delid") : request.get("delid");
                JSONObject deputy = PeoplePart.deputy(server, delid);
                if (deputy == null) {
                    throw new YardServer.Refused("您目前不是代表，暂无履职统计");
                }
                int rank = 1;
                int count = count(server, delid, start, end);
                for (Object o : server.records("deputies")) {
                    if (count(server, ((JSONObject) o).getString("delid"), start, end) > count) rank++;
                }
                for (Object o : server.records("duties")) {
                    if (((JSONObject) o).getString("delid").equals(delid) && inPeriod((JSONObject) o, start, end)) {
                        duties.add((JSONObject) o);
                    }
                }
                ranking = deputy.getString("delname") + "共履职" + count + "次，在"
                        + server.records("deputies").size() + "名代表中排第" + rank + "名";
            }
            JSONArray data = new JSONArray();
            for (Object o : server.records("dutiestypes")) {
                JSONObject type = (JSONObject) o;
                int n = 0;
                for (JSONObject duty : duties) {
                    if (duty.getString("dutiestype").equals(type.getString("code"))) n++;
                }
                JSONObject row = new JSONObject(true);
                row.put("code", type.getString("code"));
                row.put("name", type.getString("name"));
                row.put("delcount", String.valueOf(n));
                data.add(row);
            }
            JSONObject body = new JSONObject(true);
            body.put("ranking", ranking);
            body.put("data", data);
            return body;
        });

        // 按代表团统计：startdate、enddate
        server.endpoint("getAreaStatistics.json", request -> {
            JSONArray data = new JSONArray();
            for (JSONObject area : delegations(server)) {
                int n = 0;
                for (Object o : server.records("duties")) {
                    if (area.getString("code").equals(areaOf(server, (JSONObject) o))
                            && inPeriod((JSONObject) o, request.get("startdate"), request.get("enddate"))) n++;
                }
                JSONObject row = new JSONObject(true);
                row.put("areacode", area.getString("code"));
                row.put("areaname", area.getString("name"));
                row.put("delcount", String.valueOf(n));
                data.add(row);
            }
            return YardServer.body("data", data);
        });

        // 代表履职排名：code（权限）决定范围，delegationscode（""为全部）筛选代表团；按次数从多到少，分页
        server.endpoint("getDegationStatistics.json", request -> {
            Set<String> areas = statisticAreas(request);
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : server.records("deputies")) {
                JSONObject deputy = (JSONObject) o;
                String area = deputy.getString("delteamcode");
                if (!covers(areas, area) || !NewsPart.matches(deputy, "delteamcode", request.get("delegationscode"))) {
                    continue;
                }
                JSONObject row = new JSONObject(true);
                row.put("delid", deputy.getString("delid"));
                row.put("delname", deputy.getString("delname"));
                row.put("delegationname", areaName(server, area));
                row.put("delcount", String.valueOf(count(server, deputy.getString("delid"),
                        request.get("startdate"), request.get("enddate"))));
                row.put("photoaddress", deputy.getString("photoaddress"));
                rows.add(row);
            }
            rows.sort((a, b) -> b.getIntValue("delcount") - a.getIntValue("delcount"));
            JSONObject body = new JSONObject(true);
            body.put("total", rows.size());
            body.put("data", new JSONArray(new ArrayList<>(NewsPart.page(request, rows))));
            return body;
        });

        // 履职总数：code（权限）、startdate、enddate
        server.endpoint("getPerformDutiesCount.json", request -> {
            Set<String> areas = statisticAreas(request);
            int n = 0;
            for (Object o : server.records("duties")) {
                if (covers(areas, areaOf(server, (JSONObject) o))
                        && inPeriod((JSONObject) o, request.get("startdate"), request.get("enddate"))) n++;
            }
            return YardServer.body("data", YardServer.body("dutiescount", String.valueOf(n)));
        });

        // 代表团列表
        server.endpoint("getarea.json", request -> {
            JSONArray data = new JSONArray();
            for (JSONObject area : delegations(server)) {
                JSONObject row = new JSONObject(true);
                row.put("areacode", area.getString("code"));
                row.put("areaname", area.getString("name"));
                data.add(row);
            }
            return YardServer.body("data", data);
        });

        // 代表结对帮扶的贫困户：token、delid
        server.endpoint("getbindpoor.json", request -> {
            request.user();
            JSONArray data = new JSONArray();
            for (Object o : server.records("poors")) {
                JSONObject poor = (JSONObject) o;
                if (poor.getString("delid").equals(request.get("delid"))) {
                    JSONObject row = new JSONObject(true);
                    row.putAll(poor);
                    row.remove("delid");
                    data.add(row);
                }
            }
            return YardServer.body("data", data);
        });

        // 履职详情页：dutiesid
        server.page("mobileAction/getDutieDetails.html", request -> {
            JSONObject duty;
            try {
                duty = duty(server, request.get("dutiesid"));
            } catch (YardServer.Refused refused) {
                return NewsPart.html("履职详情", "<p>" + refused.getMessage() + "</p>");
            }
            StringBuilder html = new StringBuilder();
            html.append("<h3>").append(NewsPart.escape(duty.getString("title"))).append("</h3>");
            html.append("<p>").append(NewsPart.escape(duty.getString("username"))).append(" · ")
                    .append(NewsPart.escape(typeName(server, duty.getString("dutiestype")))).append(" · ")
                    .append(duty.getString("dutiestime").substring(0, 10)).append("</p>");
            html.append("<p>").append(NewsPart.escape(duty.getString("content"))).append("</p>");
            for (Object o : duty.getJSONArray("imgs")) {
                html.append("<p><img style=\"max-width:100%\" src=\"").append(request.base())
                        .append(((JSONObject) o).getString("path")).append("\"/></p>");
            }
            return NewsPart.html(duty.getString("title"), html.toString());
        });

        // 按时间统计页：code（权限，不传为全部）、year；点月份回调window.android.jsWay(年, 月)，点全年回调getYear(年)
        server.page("mobileAction/getPeopleMap.html", request -> {
            Set<String> areas = request.params.containsKey("code") ? adminAreas(request.get("code")) : null;
            String year = request.get("year").isEmpty()
                    ? String.valueOf(Calendar.getInstance().get(Calendar.YEAR)) : request.get("year");
            Set<String> years = new TreeSet<>(Arrays.asList(String.valueOf(Calendar.getInstance().get(Calendar.YEAR))));
            int[] months = new int[12];
            for (Object o : server.records("duties")) {
                JSONObject duty = (JSONObject) o;
                if (!covers(areas, areaOf(server, duty))) continue;
                String time = duty.getString("dutiestime");
                years.add(time.substring(0, 4));
                if (time.startsWith(year + "-")) months[Integer.parseInt(time.substring(5, 7)) - 1]++;
            }
            StringBuilder html = new StringBuilder("<p>");
            for (String y : years) {
                html.append("<a style=\"margin-right:12px\" href=\"getPeopleMap.html?code=")
                        .append(NewsPart.escape(request.get("code"))).append("&amp;year=").append(y).append("\">")
                        .append(y).append("年</a>");
            }
            html.append("</p><h3>").append(year).append("年履职统计</h3>");
            html.append("<p><button onclick=\"pickYear()\">全年</button></p><table>");
            for (int m = 1; m <= 12; m++) {
                html.append("<tr><td><a href=\"javascript:pickMonth(").append(m).append(")\">").append(m)
                        .append("月</a></td><td>").append(months[m - 1]).append("次</td></tr>");
            }
            html.append("</table><script>");
            html.append("function pickMonth(m){if(window.android){window.android.jsWay('").append(year)
                    .append("',String(m));}}");
            html.append("function pickYear(){if(window.android){window.android.getYear('").append(year)
                    .append("');}}");
            html.append("</script>");
            return NewsPart.html(year + "年履职统计", html.toString());
        });
    }

    /** the delegations that the power administers: all (null) for 19, 0201..0208 for 11..18 */
    static Set<String> adminAreas(String power) {
        Set<String> areas = new HashSet<>();
        for (String code : power.split(",")) {
            if (code.equals("19")) return null;
            if (code.matches("1[1-8]")) areas.add("020" + (code.charAt(1) - '0'));
        }
        return areas;
    }

    private static boolean covers(Set<String> areas, String area) {
        return areas == null || areas.contains(area);
    }

    /** the delegations within the statistics' scope (code = power); none is refused */
    private static Set<String> statisticAreas(YardServer.Request request) throws YardServer.Refused {
        Set<String> areas = adminAreas(request.get("code"));
        if (areas != null && areas.isEmpty()) {
            throw new YardServer.Refused("您暂无统计权限");
        }
        return areas;
    }

    private static String areaOf(YardServer server, JSONObject duty) {
        JSONObject deputy = PeoplePart.deputy(server, duty.getString("delid"));
        return deputy == null ? "" : deputy.getString("delteamcode");
    }

    private static String areaName(YardServer server, String code) {
        for (Object o : server.records("areas")) {
            if (((JSONObject) o).getString("code").equals(code)) return ((JSONObject) o).getString("name");
        }
        return "";
    }

    /** the delegations (areas that are not committees) */
    private static List<JSONObject> delegations(YardServer server) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : server.records("areas")) {
            if ("0".equals(((JSONObject) o).getString("other"))) list.add((JSONObject) o);
        }
        return list;
    }

    /** whether the record's day lies in [start, end]; an empty bound is open */
    private static boolean inPeriod(JSONObject duty, String start, String end) {
        String day = duty.getString("dutiestime").substring(0, 10);
        return (start.isEmpty() || start.compareTo(day) <= 0) && (end.isEmpty() || day.compareTo(end) <= 0);
    }

    private static int count(YardServer server, String delid, String start, String end) {
        int n = 0;
        for (Object o : server.records("duties")) {
            if (((JSONObject) o).getString("delid").equals(delid) && inPeriod((JSONObject) o, start, end)) n++;
        }
        return n;
    }

    private static JSONObject type(String code, String name) {
        JSONObject type = new JSONObject(true);
        type.put("CODE", code);
        type.put("NAME", name);
        return type;
    }

    private static String typeName(YardServer server, String code) {
        for (Object o : server.records("dutiestypes")) {
            if (((JSONObject) o).getString("code").equals(code)) return ((JSONObject) o).getString("name");
        }
        return "";
    }

    private static void checkFields(YardServer server, YardServer.Request request) throws YardServer.Refused {
        if (typeName(server, request.get("dutiestype")).isEmpty()) {
            throw new YardServer.Refused("请选择履职类型");
        }
        if (request.get("title").trim().isEmpty()) {
            throw new YardServer.Refused("请输入标题");
        }
        if (request.get("content").trim().isEmpty()) {
            throw new YardServer.Refused("请输入工作情况");
        }
    }

    private static JSONObject duty(YardServer server, String dutiesid) throws YardServer.Refused {
        JSONObject duty = server.find("duties", "dutiesid", dutiesid);
        if (duty == null) throw new YardServer.Refused("该履职不存在");
        return duty;
    }

    /** the record, when it belongs to the token's representative */
    private static JSONObject ownDuty(YardServer server, YardServer.Request request, String dutiesid)
            throws YardServer.Refused {
        JSONObject user = request.user();
        JSONObject duty = duty(server, dutiesid);
        if (!duty.getString("delid").equals(user.getString("delid"))) {
            throw new YardServer.Refused("您暂无修改权限");
        }
        return duty;
    }

    private static synchronized String nextId(YardServer server) {
        int max = 0;
        for (Object o : server.records("duties")) {
            max = Math.max(max, Integer.parseInt(((JSONObject) o).getString("dutiesid").substring(2)));
        }
        return String.format("DU%03d", max + 1);
    }

    /**
     * The parts of a multipart/form-data body: text fields go into request.params, the non-empty file parts
     * are returned.
     */
    private static List<byte[]> multipart(YardServer.Request request) {
        List<byte[]> files = new ArrayList<>();
        int at = request.contentType.indexOf("boundary=");
        if (at < 0) return files;
        byte[] delimiter = ("--" + request.contentType.substring(at + "boundary=".length()).trim())
                .getBytes(StandardCharsets.ISO_8859_1);
        byte[] raw = request.raw;
        int start = indexOf(raw, delimiter, 0);
        while (start >= 0) {
            int from = start + delimiter.length;
            int next = indexOf(raw, delimiter, from);
            if (next < 0) break;
            // 去掉分隔行末和内容末的CRLF
            if (from + 1 < raw.length && raw[from] == '\r' && raw[from + 1] == '\n') from += 2;
            int to = next;
            if (to - 2 >= from && raw[to - 2] == '\r' && raw[to - 1] == '\n') to -= 2;
            int headerEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), from);
            if (headerEnd >= 0 && headerEnd <= to) {
                String headers = new String(raw, from, headerEnd - from, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(raw, Math.min(headerEnd + 4, to), to);
                String name = attribute(headers, "name");
                if (headers.contains("filename=")) {
                    if (content.length > 0) files.add(content);
                } else if (name != null) {
                    request.params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            start = next;
        }
        return files;
    }

    private static String attribute(String headers, String key) {
        int at = headers.indexOf(" " + key + "=\"");
        if (at < 0) at = headers.indexOf(";" + key + "=\"");
        if (at < 0) return null;
        int from = at + key.length() + 3;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** one duty record with the keys of the app's Resume; image urls absolute */
    static JSONObject resume(YardServer server, YardServer.Request request, JSONObject duty) {
        JSONObject resume = new JSONObject(true);
        for (String key : new String[]{"dutiesid", "delid", "dutiestype"}) {
            resume.put(key, duty.getString(key));
        }
        resume.put("dutiestypename", typeName(server, duty.getString("dutiestype")));
        for (String key : new String[]{"title", "content", "dutiestime", "ispub", "moreconn", "remark",
                "mupoperation", "username"}) {
            resume.put(key, duty.getString(key));
        }
        JSONArray imgurl = new JSONArray();
        for (Object o : duty.getJSONArray("imgs")) {
            JSONObject img = (JSONObject) o;
            JSONObject item = new JSONObject(true);
            item.put("url", request.base() + img.getString("path"));
            item.put("imgid", img.getString("imgid"));
            imgurl.add(item);
        }
        resume.put("imgurl", imgurl);
        return resume;
    }
}
