package yard;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Replacement server: car dispatch (car_state). Applications ("carApplications"), the fleet ("cars"),
 * the drivers ("drivers", linked to their user by usercode) and the staff who may ride ("staff").
 * <p>
 * An application keeps its own state: pending, rejected, dispatched (with its cars, each car with a driver and
 * its own gooutstates 00 not departed / 01 departed / 02 returned) or cancelled. Its phase adds "departed"
 * (a car is out) and "returned" (all cars back). Each role reads the phase as its own applystate code:
 * applicant 0 待派车 1 不通过 2 已派车 3 已完成 4 取消申请; auditor 0 待处理 1 未发车 2 已发车 3 已完成 4 取消申请
 * (tab states "0" pending, "1" dispatched, "2" done); driver (per car) 0 待发车 1 已发车 2 已结束.
 */
class CarPart {
    private static int allotSeq = 5000;

    static void register(final YardServer server) {
        // 用车申请列表：status 1 申请人自己的，2 审核人（states 0 待派车 1 已派车 2 已完成），3 司机的出车记录
        server.endpoint("getNpcOutApply.json", request -> {
            JSONObject user = request.user();
            String status = request.get("status");
            String states = request.get("states");
            JSONObject driver = driverOf(server, user);
            if ("2".equals(status) && !hasPower(user, "21")) {
                throw new YardServer.Refused("没有派车审核权限");
            }
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject app : newestFirst(server)) {
                String code = null;
                if ("1".equals(status)) {
                    code = user.getString("usercode").equals(app.getString("usercode")) ? applicantCode(app) : null;
                } else if ("2".equals(status)) {
                    code = auditorCode(app);
                    if (code != null && !auditorTab(code).equals(states)) continue;
                } else if ("3".equals(status)) {
                    JSONObject car = driver == null ? null : carOfDriver(app, driver.getString("driverid"));
                    code = car == null ? null : driverCode(car);
                } else {
                    throw new YardServer.Refused("参数错误");
                }
                if (code == null || (!"2".equals(status) && !states.isEmpty() && !states.equals(code))) continue;
                JSONObject row = new JSONObject(true);
                row.put("applyid", app.getString("applyid"));
                row.put("allotid", app.getString("allotid"));
                row.put("usename", passengerNames(app));
                row.put("applystate", code);
                row.put("applycontent", app.getString("applycontent"));
                row.put("timeslot", timeslot(app));
                rows.add(row);
            }
            return page(rows, request);
        });

        // 一条申请的详情
        server.endpoint("getOutApplyDetails.json", request -> {
            request.user();
            JSONObject app = app(server, request.get("applyid"));
            JSONObject row = new JSONObject(true);
            row.put("proposer", app.getString("proposer"));
            row.put("begintime", app.getString("begintime"));
            row.put("endtime", app.getString("endtime"));
            row.put("destination", app.getString("destination"));
            row.put("numberpeople", app.getString("numberpeople"));
            row.put("usename", passengerNames(app));
            row.put("content", app.getString("contactname") + " " + app.getString("conttelephone"));
            row.put("applycontent", app.getString("applycontent"));
            row.put("allotid", app.getString("allotid"));
            row.put("remark", app.getString("remark"));
            row.put("platenumber", joinCars(app, "platenumber"));
            row.put("drivername", joinCars(app, "drivername"));
            row.put("drivercontact", joinCars(app, "dirvertel"));
            return YardServer.body("data", list(row));
        });

        // 审核时的申请信息
        server.endpoint("getApplyforMsg.json", request -> {
            JSONObject app = app(server, request.get("applyid"));
            JSONObject row = new JSONObject(true);
            row.put("proposer", app.getString("proposer"));
            row.put("begintime", app.getString("begintime"));
            row.put("endtime", app.getString("endtime"));
            row.put("destination", app.getString("destination"));
            row.put("passengernum", app.getString("numberpeople"));
            row.put("passenger", passengerNames(app));
            row.put("contact", app.getString("contactname") + " " + app.getString("conttelephone"));
            return YardServer.body("list", list(row));
        });

        // 车辆：states 0 该时段空闲的，1 该时段已派出的，"" 全部（当前状态）
        server.endpoint("getNpcVehicleBasicInfo.json", request -> {
            String states = request.get("states");
            String begin = request.get("begintime");
            String end = request.get("endtime").isEmpty() ? "9999" : request.get("endtime");
            JSONArray data = new JSONArray();
            for (Object o : server.records("cars")) {
                JSONObject car = (JSONObject) o;
                JSONObject[] trip = null;
                for (JSONObject[] t : activeTrips(server)) {
                    if (!t[1].getString("vehicleid").equals(car.getString("vehicleid"))) continue;
                    if (!states.isEmpty() && !overlaps(t[0], begin, end)) continue;
                    if (trip == null || "01".equals(t[1].getString("gooutstates"))) trip = t;
                }
                if ("0".equals(states) && trip != null || "1".equals(states) && trip == null) continue;
                JSONObject row = new JSONObject(true);
                row.put("vehicleid", car.getString("vehicleid"));
                row.put("vehiclename", car.getString("vehiclename"));
                String state = trip == null ? "0" : "01".equals(trip[1].getString("gooutstates")) ? "2" : "1";
                row.put("vehiclestates", state);
                row.put("vehistatename", "0".equals(state) ? "空闲" : "1".equals(state) ? "已派车" : "出车中");
                row.put("numberofpeople", car.getString("numberofpeople"));
                row.put("vehiclemodel", car.getString("vehiclemodel"));
                row.put("photoaddress", car.getString("photoaddress"));
                row.put("platenumber", car.getString("platenumber"));
                row.put("driverid", trip == null ? "" : trip[1].getString("driverid"));
                row.put("drivername", trip == null ? "" : trip[1].getString("drivername"));
                row.put("dirvertel", trip == null ? "" : trip[1].getString("dirvertel"));
                row.put("timeperiod", trip == null ? "" : timeslot(trip[0]));
                row.put("applycontent", trip == null ? "" : trip[0].getString("applycontent"));
                data.add(row);
            }
            return YardServer.body("data", data);
        });

        // 驾驶员，按拼音首字母分组；该时段已出车的和本次已安排给其他车辆的（driverid）不可选
        server.endpoint("getNpcDriverInfo.json", request -> {
            String name = request.get("name");
            String end = request.get("endtime").isEmpty() ? "9999" : request.get("endtime");
            List<String> taken = Arrays.asList(request.get("driverid").split(","));
            List<JSONObject> drivers = new ArrayList<>();
            for (Object o : server.records("drivers")) {
                JSONObject driver = (JSONObject) o;
                if (!driver.getString("drivername").contains(name)) continue;
                boolean busy = taken.contains(driver.getString("driverid"));
                for (JSONObject[] t : activeTrips(server)) {
                    busy |= t[1].getString("driverid").equals(driver.getString("driverid"))
                            && overlaps(t[0], request.get("begintime"), end);
                }
                JSONObject row = new JSONObject(true);
                row.put("driverid", driver.getString("driverid"));
                row.put("drivername", driver.getString("drivername"));
                row.put("dirvertel", driver.getString("dirvertel"));
                row.put("photoaddress", driver.getString("photoaddress"));
                row.put("isClickable", !busy);
                drivers.add(row);
            }
            return YardServer.body("data", byLetter(drivers, "drivername", "driverinfo"));
        });

        // 审核：auditStates 2 通过（json 为车辆及驾驶员），1 不同意（refuse 为原因）
        server.endpoint("toexamine.json", request -> {
            JSONObject user = request.user();
            if (!hasPower(user, "21")) throw new YardServer.Refused("没有派车审核权限");
            JSONObject app = app(server, request.get("applyid"));
            if (!"pending".equals(app.getString("state"))) throw new YardServer.Refused("该申请已处理");
            if ("1".equals(request.get("auditStates"))) {
                if (request.get("refuse").trim().isEmpty()) throw new YardServer.Refused("请填写拒绝原因");
                app.put("state", "rejected");
                app.put("refuse", request.get("refuse"));
                return null;
            }
            if (!"2".equals(request.get("auditStates"))) throw new YardServer.Refused("参数错误");
            JSONArray chosen;
            try {
                chosen = JSON.parseArray(request.get("json"));
            } catch (JSONException e) {
                chosen = null;
            }
            if (chosen == null || chosen.isEmpty()) throw new YardServer.Refused("请选择车辆");
            String begin = request.get("begintime").isEmpty() ? app.getString("begintime") : request.get("begintime");
            String end = request.get("endtime").isEmpty() ? app.getString("endtime") : request.get("endtime");
            if (begin.compareTo(end) >= 0) throw new YardServer.Refused("结束时间必须大于开始时间");
            JSONArray cars = new JSONArray();
            for (Object o : chosen) {
                JSONObject pick = (JSONObject) o;
                JSONObject car = server.find("cars", "vehicleid", pick.getString("vehicleid"));
                JSONObject driver = server.find("drivers", "driverid", pick.getString("driverid"));
                if (car == null || driver == null) throw new YardServer.Refused("车辆或驾驶员不存在");
                JSONObject row = new JSONObject(true);
                row.put("vehicleid", car.getString("vehicleid"));
                row.put("platenumber", car.getString("platenumber"));
                row.put("driverid", driver.getString("driverid"));
                row.put("drivername", driver.getString("drivername"));
                row.put("dirvertel", driver.getString("dirvertel"));
                row.put("gooutstates", "00");
                cars.add(row);
            }
            app.put("begintime", begin);
            app.put("endtime", end);
            app.put("cars", cars);
            app.put("allotid", "AL" + nextAllot());
            app.put("state", "dispatched");
            return null;
        });

        // 一辆车的使用记录
        server.endpoint("getUsageCondition.json", request -> {
            JSONObject car = server.find("cars", "vehicleid", request.get("vehicleid"));
            if (car == null) throw new YardServer.Refused("车辆不存在");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject app : newestFirst(server)) {
                if (!"dispatched".equals(app.getString("state"))) continue;
                for (Object o : app.getJSONArray("cars")) {
                    if (!car.getString("vehicleid").equals(((JSONObject) o).getString("vehicleid"))) continue;
                    JSONObject row = new JSONObject(true);
                    row.put("applyid", app.getString("applyid"));
                    row.put("usename", passengerNames(app));
                    row.put("vehicleid", car.getString("vehicleid"));
                    row.put("vehiclename", car.getString("vehiclename"));
                    row.put("photoaddress", car.getString("photoaddress"));
                    row.put("platenumber", car.getString("platenumber"));
                    row.put("timeperiod", timeslot(app));
                    row.put("applycontent", app.getString("applycontent"));
                    rows.add(row);
                }
            }
            return page(rows, request);
        });

        // 撤回：申请人撤回待派车的申请，审核人取消未发车的派车
        server.endpoint("withdraw.json", request -> {
            JSONObject user = request.user();
            JSONObject app = app(server, request.get("applyid"));
            String phase = phase(app);
            boolean own = user.getString("usercode").equals(app.getString("usercode"));
            if ("pending".equals(phase) && (own || hasPower(user, "21"))
                    || "dispatched".equals(phase) && hasPower(user, "21")) {
                app.put("state", "cancelled");
                return null;
            }
            throw new YardServer.Refused("该申请当前不能撤回");
        });

        // 退回：未发车的派车退回到待派车
        server.endpoint("returnOper.json", request -> {
            JSONObject user = request.user();
            if (!hasPower(user, "21")) throw new YardServer.Refused("没有派车审核权限");
            JSONObject app = app(server, request.get("applyid"));
            if (!"dispatched".equals(phase(app))) throw new YardServer.Refused("该申请当前不能退回");
            app.put("state", "pending");
            app.put("cars", new JSONArray());
            app.put("allotid", "");
            return null;
        });

        // 提交用车申请
        server.endpoint("submitApplication.json", request -> {
            JSONObject user = request.user();
            if (!hasPower(user, "23")) throw new YardServer.Refused("没有用车申请权限");
            for (String key : new String[]{"applycontent", "begintime", "endtime", "destination", "numberpeople"}) {
                if (request.get(key).trim().isEmpty()) throw new YardServer.Refused("请填写完整的申请信息");
            }
            if (request.get("begintime").compareTo(request.get("endtime")) >= 0) {
                throw new YardServer.Refused("结束时间必须大于开始时间");
            }
            if (request.getInt("numberpeople", 0) < 1) throw new YardServer.Refused("乘车人数不正确");
            JSONArray passengers = new JSONArray();
            if (!request.get("json").isEmpty()) {
                try {
                    for (Object o : JSON.parseArray(request.get("json"))) {
                        JSONObject p = (JSONObject) o;
                        JSONObject row = new JSONObject(true);
                        row.put("userid", p.getString("userid"));
                        row.put("username", p.getString("username"));
                        passengers.add(row);
                    }
                } catch (JSONException | ClassCastException e) {
                    throw new YardServer.Refused("乘车人员格式不正确");
                }
            }
            int max = 1000;
            for (Object o : server.records("carApplications")) {
                max = Math.max(max, Integer.parseInt(((JSONObject) o).getString("applyid").substring(1)));
            }
            JSONObject app = new JSONObject(true);
            app.put("applyid", "A" + (max + 1));
            app.put("usercode", user.getString("usercode"));
            app.put("proposer", user.getString("name"));
            app.put("mobile", request.get("mobile"));
            app.put("applycontent", request.get("applycontent"));
            app.put("begintime", request.get("begintime"));
            app.put("endtime", request.get("endtime"));
            app.put("destination", request.get("destination"));
            app.put("numberpeople", String.valueOf(request.getInt("numberpeople", 0)));
            app.put("passengers", passengers);
            app.put("outsiders", request.get("outsiders"));
            app.put("contactname", request.get("contactname"));
            app.put("conttelephone", request.get("conttelephone"));
            app.put("remark", request.get("remark"));
            app.put("state", "pending");
            app.put("refuse", "");
            app.put("allotid", "");
            app.put("cars", new JSONArray());
            server.records("carApplications").add(app);
            return YardServer.body("applyid", app.getString("applyid"));
        });

        // 可乘车的人员，按拼音首字母分组
        server.endpoint("rideUser.json", request -> {
            List<JSONObject> staff = new ArrayList<>();
            for (Object o : server.records("staff")) {
                JSONObject person = (JSONObject) o;
                if (!person.getString("username").contains(request.get("name"))) continue;
                JSONObject row = new JSONObject(true);
                row.put("userid", person.getString("userid"));
                row.put("username", person.getString("username"));
                row.put("headpicpath", person.getString("headpicpath"));
                staff.add(row);
            }
            return YardServer.body("data", byLetter(staff, "username", "rideuser"));
        });

        // 司机的订单：applyid 为空时是当前（最早的未归车）订单
        server.endpoint("getpassengermsg.json", request -> {
            JSONObject user = request.user();
            JSONObject driver = driverOf(server, user);
            JSONArray list = new JSONArray();
            if (driver == null) return YardServer.body("list", list);
            String driverid = driver.getString("driverid");
            JSONObject[] trip = null;
            if (request.get("applyid").isEmpty()) {
                for (JSONObject[] t : activeTrips(server)) {
                    if (t[1].getString("driverid").equals(driverid)
                            && (trip == null || t[0].getString("begintime").compareTo(trip[0].getString("begintime")) < 0)) {
                        trip = t;
                    }
                }
            } else {
                JSONObject app = server.find("carApplications", "applyid", request.get("applyid"));
                JSONObject car = app == null ? null : carOfDriver(app, driverid);
                trip = car == null ? null : new JSONObject[]{app, car};
            }
            if (trip != null) {
                JSONObject car = server.find("cars", "vehicleid", trip[1].getString("vehicleid"));
                JSONObject row = new JSONObject(true);
                row.put("proposer", trip[0].getString("proposer"));
                row.put("begintime", trip[0].getString("begintime"));
                row.put("endtime", trip[0].getString("endtime"));
                row.put("destination", trip[0].getString("destination"));
                row.put("passengernum", trip[0].getString("numberpeople"));
                row.put("passenger", passengerNames(trip[0]));
                row.put("contactname", trip[0].getString("contactname"));
                row.put("conttelephone", trip[0].getString("conttelephone"));
                row.put("platenumber", car.getString("platenumber"));
                row.put("vehiclemodel", car.getString("vehiclemodel"));
                row.put("vehicleid", car.getString("vehicleid"));
                row.put("gooutstates", trip[1].getString("gooutstates"));
                row.put("allotid", trip[0].getString("allotid"));
                list.add(row);
            }
            return YardServer.body("list", list);
        });

        // 司机出车（01）、归车（02）
        server.endpoint("updatestate.json", request -> {
            JSONObject user = request.user();
            JSONObject driver = driverOf(server, user);
            JSONObject app = request.get("allotid").isEmpty() ? null
                    : server.find("carApplications", "allotid", request.get("allotid"));
            JSONObject car = null;
            if (driver != null && app != null && "dispatched".equals(app.getString("state"))) {
                car = carOfDriver(app, driver.getString("driverid"));
            }
            if (car == null || !car.getString("vehicleid").equals(request.get("vehicleid"))) {
                throw new YardServer.Refused("派车信息不存在");
            }
            String next = request.get("states");
            String now = car.getString("gooutstates");
            if (!("01".equals(next) && "00".equals(now) || "02".equals(next) && "01".equals(now))) {
                throw new YardServer.Refused("车辆状态已改变，请刷新");
            }
            car.put("gooutstates", next);
            return null;
        });
    }

    // ---- records ----

    private static synchronized int nextAllot() {
        return ++allotSeq;
    }

    private static JSONObject app(YardServer server, String applyid) throws YardServer.Refused {
        JSONObject app = server.find("carApplications", "applyid", applyid);
        if (app == null) throw new YardServer.Refused("申请不存在");
        return app;
    }

    private static List<JSONObject> newestFirst(YardServer server) {
        List<JSONObject> apps = new ArrayList<>();
        for (Object o : server.records("carApplications")) apps.add(0, (JSONObject) o);
        return apps;
    }

    private static JSONObject driverOf(YardServer server, JSONObject user) {
        return server.find("drivers", "usercode", user.getString("usercode"));
    }

    private static boolean hasPower(JSONObject user, String power) {
        return Arrays.asList(user.getString("power").split(",")).contains(power);
    }

    private static JSONObject carOfDriver(JSONObject app, String driverid) {
        if (!"dispatched".equals(app.getString("state"))) return null;
        for (Object o : app.getJSONArray("cars")) {
            if (driverid.equals(((JSONObject) o).getString("driverid"))) return (JSONObject) o;
        }
        return null;
    }

    /** {application, car} of every car that is dispatched and not yet back */
    private static List<JSONObject[]> activeTrips(YardServer server) {
        List<JSONObject[]> trips = new ArrayList<>();
        for (Object o : server.records("carApplications")) {
            JSONObject app = (JSONObject) o;
            if (!"dispatched".equals(app.getString("state"))) continue;
            for (Object c : app.getJSONArray("cars")) {
                if (!"02".equals(((JSONObject) c).getString("gooutstates"))) {
                    trips.add(new JSONObject[]{app, (JSONObject) c});
                }
            }
        }
        return trips;
    }

    private static boolean overlaps(JSONObject app, String begin, String end) {
        return app.getString("begintime").compareTo(end) < 0 && begin.compareTo(app.getString("endtime")) < 0;
    }

    // ---- states ----

    /** pending, rejected, cancelled, dispatched (no car out yet), departed, returned (all cars back) */
    private static String phase(JSONObject app) {
        String state = app.getString("state");
        if (!"dispatched".equals(state)) return state;
        boolean allBack = true;
        boolean anyOut = false;
        for (Object o : app.getJSONArray("cars")) {
            String goout = ((JSONObject) o).getString("gooutstates");
            allBack &= "02".equals(goout);
            anyOut |= !"00".equals(goout);
        }
        return allBack ? "returned" : anyOut ? "departed" : "dispatched";
    }

    private static String applicantCode(JSONObject app) {
        switch (phase(app)) {
            case "pending": return "0";
            case "rejected": return "1";
            case "dispatched":
            case "departed": return "2";
            case "returned": return "3";
            default: return "4";
        }
    }

    /** null: not shown to the auditor (rejected) */
    private static String auditorCode(JSONObject app) {
        switch (phase(app)) {
            case "pending": return "0";
            case "dispatched": return "1";
            case "departed": return "2";
            case "returned": return "3";
            case "cancelled": return "4";
            default: return null;
        }
    }

    private static String auditorTab(String code) {
        return "0".equals(code) ? "0" : "1".equals(code) || "2".equals(code) ? "1" : "2";
    }

    private static String driverCode(JSONObject car) {
        String goout = car.getString("gooutstates");
        return "00".equals(goout) ? "0" : "01".equals(goout) ? "1" : "2";
    }

    // ---- answers ----

    private static String timeslot(JSONObject app) {
        return app.getString("begintime").substring(0, 16) + " 至 " + app.getString("endtime").substring(0, 16);
    }

    private static String passengerNames(JSONObject app) {
        StringBuilder names = new StringBuilder();
        for (Object o : app.getJSONArray("passengers")) {
            names.append(names.length() == 0 ? "" : ",").append(((JSONObject) o).getString("username"));
        }
        if (!app.getString("outsiders").isEmpty()) {
            names.append(names.length() == 0 ? "" : ",").append(app.getString("outsiders"));
        }
        return names.toString();
    }

    private static String joinCars(JSONObject app, String key) {
        StringBuilder joined = new StringBuilder();
        for (Object o : app.getJSONArray("cars")) {
            joined.append(joined.length() == 0 ? "" : ",").append(((JSONObject) o).getString(key));
        }
        return joined.toString();
    }

    private static JSONArray list(JSONObject row) {
        JSONArray array = new JSONArray();
        array.add(row);
        return array;
    }

    /** limit/offset paging: body.total and body.data */
    private static JSONObject page(List<JSONObject> rows, YardServer.Request request) {
        int limit = Math.max(1, request.getInt("limit", 10));
        JSONObject body = new JSONObject(true);
        body.put("total", String.valueOf(rows.size()));
        body.put("data", new JSONArray(new ArrayList<Object>(YardServer.page(rows, request.getInt("offset", 0), limit))));
        return body;
    }

    /** the first letter of the name's pinyin, "#" when it has none */
    static String letter(String name) {
        if (name.isEmpty()) return "#";
        char c = name.charAt(0);
        String[] spells = PinyinHelper.toHanyuPinyinStringArray(c);
        if (spells != null && spells.length > 0) return spells[0].substring(0, 1).toUpperCase();
        return Character.isLetter(c) && c < 128 ? String.valueOf(Character.toUpperCase(c)) : "#";
    }

    /** [{letter, listKey:[...]}] in letter order, "#" last */
    private static JSONArray byLetter(List<JSONObject> rows, String nameKey, String listKey) {
        Map<String, JSONArray> groups = new TreeMap<>((a, b) -> a.equals("#") ? (b.equals("#") ? 0 : 1)
                : b.equals("#") ? -1 : a.compareTo(b));
        for (JSONObject row : rows) {
            groups.computeIfAbsent(letter(row.getString(nameKey)), k -> new JSONArray()).add(row);
        }
        JSONArray data = new JSONArray();
        for (Map.Entry<String, JSONArray> group : groups.entrySet()) {
            JSONObject row = new JSONObject(true);
            row.put("letter", group.getKey());
            row.put(listKey, group.getValue());
            data.add(row);
        }
        return data;
    }
}
