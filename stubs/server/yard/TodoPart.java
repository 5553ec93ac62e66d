package yard;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Replacement server: to-dos, meeting rooms, the 人代会 agenda, the standing committee roster and payslips.
 * <ul>
 * <li>"todos" (one per user and item, linkid, isread, reminder) point at a notice ("notices", type 01), a meeting
 * ("meetings" of MeetPart, 02) or a car request ("carApplications" of CarPart, 03); title and dates come from
 * what they point at.</li>
 * <li>"rooms" and their "roomBookings"; the meetings of MeetPart held in a room (CALLADDRESS = ROOMNAME) book it too.
 * A day has 28 half-hour slots from 08:00.</li>
 * <li>"congressSessions" (届 jie, 次 ci, days), "agendas" (delegationcode "" = every delegation), the deputies'
 * lodging ("congressDelegations" by delegation, "congressSeats" by deputy), "agendaLeaves", "agendaReminds"
 * (per user) and "congressFiles".</li>
 * <li>"committee": the standing committee's members (deputies of PeoplePart) by position.</li>
 * <li>"payslips": one a user and month; the net pay is the sum of the items.</li>
 * </ul>
 */
class TodoPart {

    private static final String[] POSITIONS = {"director", "deputy", "secretary", "committee"};

    static void register(final YardServer server) {
        final TodoPart part = new TodoPart(server);
        for (Object o : server.records("notices")) {
            for (Object a : ((JSONObject) o).getJSONArray("attach")) {
                JSONObject attach = (JSONObject) a;
                server.files.put(attach.getString("filedir"), MeetPart.pdf(attach.getString("filename")));
            }
        }
        for (Object o : server.records("congressFiles")) {
            JSONObject file = (JSONObject) o;
            if (!server.files.containsKey(file.getString("url"))) {
                server.files.put(file.getString("url"), MeetPart.pdf(file.getString("name")));
            }
        }

        // 我的待办：date 为 ""（全部）、yyyy-MM（那个月）或 yyyy-MM-dd 00:00:00（那天）；keys 过滤标题
        server.endpoint("getMyTodo.json", request -> {
            String usercode = request.user().getString("usercode");
            String date = request.get("date");
            date = date.length() > 10 ? date.substring(0, 10) : date;
            JSONArray list = new JSONArray();
            for (JSONObject todo : part.todosOf(usercode)) {
                if (todo.getString("todotitle").contains(request.get("keys")) && overlaps(todo, date)) {
                    list.add(todo);
                }
            }
            return YardServer.body("list", list);
        });

        // 一个月里每天有没有待办：month = yyyy-MM
        server.endpoint("getMyMonthTodo.json", request -> {
            List<JSONObject> todos = part.todosOf(request.user().getString("usercode"));
            JSONArray list = new JSONArray();
            for (String day : daysOf(request.get("month"))) {
                boolean hastodo = false;
                for (JSONObject todo : todos) {
                    hastodo |= overlaps(todo, day);
                }
                JSONObject situation = new JSONObject(true);
                situation.put("day", day);
                situation.put("hastodo", hastodo ? "1" : "0");
                list.add(situation);
            }
            return YardServer.body("list", list);
        });

        // 未读待办数
        server.endpoint("getMyTodoCount.json", request -> {
            int total = 0;
            for (JSONObject todo : part.todosOf(request.user().getString("usercode"))) {
                if ("0".equals(todo.getString("isread"))) total++;
            }
            return YardServer.body("total", String.valueOf(total));
        });

        // 标记已读：linkid
        server.endpoint("markRead.json", request -> {
            part.todo(request.user(), request.get("linkid")).put("isread", "1");
            return null;
        });

        // 待办提醒：linkid，advminute 提前几分钟
        server.endpoint("setTodoReminder.json", request -> {
            JSONObject todo = part.todo(request.user(), request.get("linkid"));
            todo.put("remindstatus", "1");
            todo.put("remindtime", minus(part.item(todo).getString("tododate"), request.getInt("advminute", 0)));
            return null;
        });

        // 取消待办提醒：linkid
        server.endpoint("delTodoReminder.json", request -> {
            JSONObject todo = part.todo(request.user(), request.get("linkid"));
            todo.put("remindstatus", "0");
            todo.put("remindtime", "");
            return null;
        });

        // 通知详情：todokeyid 为通知编号
        server.endpoint("getTodoDetail.json", request -> {
            request.user();
            JSONObject notice = server.find("notices", "noticeid", request.get("todokeyid"));
            if (notice == null) {
                throw new YardServer.Refused("通知不存在");
            }
            JSONObject data = new JSONObject(true);
            data.put("todotitle", notice.getString("title"));
            data.put("todocontent", notice.getString("content"));
            data.put("releaseunit", notice.getString("releaseunit"));
            data.put("releasedate", notice.getString("releasedate"));
            data.put("attach", notice.getJSONArray("attach"));
            return YardServer.body("data", data);
        });

        // 会议室和时段内的会议数：beginTime、endTime（补零或不补零均可；endTime 为空时到今天），按天算
        server.endpoint("getMobileRoomInfo.json", request -> {
            String begin = day(request.get("beginTime"));
            String end = request.get("endTime").isEmpty() ? MeetPart.now().substring(0, 10) : day(request.get("endTime"));
            JSONArray data = new JSONArray();
            for (Object o : server.records("rooms")) {
                JSONObject room = (JSONObject) o;
                int count = 0;
                for (JSONObject booking : part.bookingsOf(room)) {
                    if (booking.getString("beginTime").substring(0, 10).compareTo(end) <= 0
                            && booking.getString("endTime").substring(0, 10).compareTo(begin) >= 0) {
                        count++;
                    }
                }
                JSONObject row = new JSONObject(true);
                for (String key : new String[]{"ROOMID", "ROOMNAME", "ROOMNU", "CONTENT"}) {
                    row.put(key, room.getString(key));
                }
                row.put("COT", String.valueOf(count));
                data.add(row);
            }
            return YardServer.body("data", data);
        });

        // 一个会议室 today 前一天起四天的会议，时段为 8:00 起的半小时格（1-28，可能越界，客户端截断）
        server.endpoint("getMobileRoomInfoDet.json", request -> {
            JSONObject room = server.find("rooms", "ROOMID", request.get("roomid"));
            if (room == null) {
                throw new YardServer.Refused("会议室不存在");
            }
            String today = day(request.get("today"));
            String first = addDays(today, -1);
            String last = addDays(today, 2);
            JSONArray data = new JSONArray();
            for (JSONObject booking : part.bookingsOf(room)) {
                if (booking.getString("beginTime").substring(0, 10).compareTo(last) <= 0
                        && booking.getString("endTime").substring(0, 10).compareTo(first) >= 0) {
                    JSONObject row = new JSONObject(true);
                    row.put("beginTime", booking.getString("beginTime"));
                    row.put("endTime", booking.getString("endTime"));
                    row.put("beginArea", String.valueOf(area(booking.getString("beginTime"), 0)));
                    row.put("endArea", String.valueOf(area(booking.getString("endTime"), 1)));
                    row.put("title", booking.getString("title"));
                    data.add(row);
                }
            }
            return YardServer.body("data", data);
        });

        // 代表的住宿信息：delid
        server.endpoint("getModationInfo.json", request -> {
            request.user();
            JSONObject deputy = PeoplePart.deputy(server, request.get("delid"));
            if (deputy == null) {
                throw new YardServer.Refused("未找到该代表");
            }
            JSONObject delegation = server.find("congressDelegations", "code", deputy.getString("delteamcode"));
            JSONObject seat = server.find("congressSeats", "delid", deputy.getString("delid"));
            JSONObject data = new JSONObject(true);
            data.put("delname", deputy.getString("delname"));
            data.put("delegationname", part.delegationName(deputy.getString("delteamcode")));
            data.put("delegationhotel", delegation == null ? "" : delegation.getString("hotel"));
            data.put("roomcode", seat == null ? "" : seat.getString("roomcode"));
            data.put("photoaddress", deputy.getString("photoaddress"));
            data.put("delegationcode", deputy.getString("delteamcode"));
            return YardServer.body("data", data);
        });

        // 人代会会期：新的一次在前，date 为各天用 / 连起来
        server.endpoint("getPcMtpDate.json", request -> {
            JSONArray data = new JSONArray();
            for (JSONObject session : part.sessionsNewestFirst()) {
                JSONObject row = new JSONObject(true);
                row.put("jie", session.getString("jie"));
                row.put("ci", session.getString("ci"));
                row.put("date", String.join("/", session.getJSONArray("dates").toJavaList(String.class)));
                data.add(row);
            }
            return YardServer.body("data", data);
        });

        // 当前届次
        server.endpoint("findMaxJieCi.json", request -> {
            request.user();
            JSONObject session = part.sessionsNewestFirst().get(0);
            JSONObject data = new JSONObject(true);
            data.put("jie", session.getString("jie"));
            data.put("ci", session.getString("ci"));
            return YardServer.body("data", data);
        });

        // 代表某天的日程：delid、time；code 代表团、jieNu/ciNu 届次（传了才过滤）；limit/offset 分页
        server.endpoint("getAgendaLeaveOfSeats.json", request -> {
            String usercode = request.user().getString("usercode");
            JSONObject deputy = PeoplePart.deputy(server, request.get("delid"));
            String code = request.get("code");
            List<JSONObject> found = new ArrayList<>();
            for (Object o : server.records("agendas")) {
                JSONObject agenda = (JSONObject) o;
                if (agenda.getString("date").equals(request.get("time"))
                        && NewsPart.matches(agenda, "jie", request.get("jieNu"))
                        && NewsPart.matches(agenda, "ci", request.get("ciNu"))
                        && (code.isEmpty() || agenda.getString("delegationcode").isEmpty()
                        || agenda.getString("delegationcode").equals(code))) {
                    found.add(agenda);
                }
            }
            found.sort((a, b) -> a.getString("begintime").compareTo(b.getString("begintime")));
            JSONArray data = new JSONArray();
            for (JSONObject agenda : NewsPart.page(request, found)) {
                data.add(part.agendaOf(agenda, deputy, usercode));
            }
            JSONObject body = new JSONObject(true);
            body.put("total", String.valueOf(found.size()));
            body.put("data", data);
            return body;
        });

        // 日程请假：leavername、leavereason、agendaid、agendatype、delegationid、delegationname
        server.endpoint("submitAgendaLeave.json", request -> {
            String usercode = request.user().getString("usercode");
            JSONObject agenda = part.agenda(request.get("agendaid"));
            JSONObject deputy = part.deputyNamed(request.get("leavername"), request.get("delegationid"));
            if (request.get("leavereason").trim().isEmpty()) {
                throw new YardServer.Refused("请填写请假事由");
            }
            if (part.leave(agenda.getString("agendaid"), deputy) != null) {
                throw new YardServer.Refused("已请过假");
            }
            JSONObject leave = new JSONObject(true);
            leave.put("agendaid", agenda.getString("agendaid"));
            leave.put("delid", deputy.getString("delid"));
            leave.put("leavername", request.get("leavername"));
            leave.put("leavereason", request.get("leavereason").trim());
            leave.put("delegationname", request.get("delegationname"));
            leave.put("usercode", usercode);
            leave.put("date", MeetPart.now());
            server.records("agendaLeaves").add(leave);
            return null;
        });

        // 日程提醒：agendaid、remindnumber（提前几分钟）、remindtime（日程开始时间）；同一日程再设就改掉原来的
        server.endpoint("setAgendaRemind.json", request -> {
            String usercode = request.user().getString("usercode");
            JSONObject agenda = part.agenda(request.get("agendaid"));
            int minutes = request.getInt("remindnumber", -1);
            if (minutes < 0) {
                throw new YardServer.Refused("请选择提醒时间");
            }
            String begin = request.get("remindtime").isEmpty() ? agenda.getString("begintime") : request.get("remindtime");
            JSONObject remind = part.remind(agenda.getString("agendaid"), usercode);
            if (remind == null) {
                remind = new JSONObject(true);
                remind.put("agendaid", agenda.getString("agendaid"));
                remind.put("usercode", usercode);
                server.records("agendaReminds").add(remind);
            }
            remind.put("remindnumber", String.valueOf(minutes));
            remind.put("remindtime", minus(begin, minutes));
            return YardServer.body("remindtime", remind.getString("remindtime"));
        });

        // 人代会文件材料：jie、ci、limit、offset
        server.endpoint("accommodationin.json", request -> {
            request.user();
            List<JSONObject> found = new ArrayList<>();
            for (Object o : server.records("congressFiles")) {
                JSONObject file = (JSONObject) o;
                if (file.getString("jie").equals(request.get("jie")) && file.getString("ci").equals(request.get("ci"))) {
                    found.add(file);
                }
            }
            JSONArray data = new JSONArray();
            for (JSONObject file : NewsPart.page(request, found)) {
                JSONObject row = new JSONObject(true);
                row.put("name", file.getString("name"));
                row.put("url", file.getString("url"));
                data.add(row);
            }
            JSONObject body = new JSONObject(true);
            body.put("total", String.valueOf(found.size()));
            body.put("data", data);
            return body;
        });

        // 常委会组成人员（ManagerMode）
        server.endpoint("findStandingCommittee.json", request -> {
            JSONArray sessions = server.records("sessions");
            JSONObject data = new JSONObject(true);
            data.put("title", "雅安市第" + sessions.getJSONObject(sessions.size() - 1).getString("jie")
                    + "届人民代表大会常务委员会组成人员");
            for (String position : POSITIONS) {
                JSONArray members = new JSONArray();
                for (Object o : server.records("committee")) {
                    JSONObject member = (JSONObject) o;
                    JSONObject deputy = PeoplePart.deputy(server, member.getString("delid"));
                    if (member.getString("position").equals(position) && deputy != null) {
                        JSONObject manager = new JSONObject(true);
                        manager.put("userid", member.getString("userid"));
                        manager.put("username", deputy.getString("delname"));
                        manager.put("delid", deputy.getString("delid"));
                        manager.put("headpicpath", deputy.getString("photoaddress"));
                        members.add(manager);
                    }
                }
                data.put(position, members);
            }
            return YardServer.body("data", data);
        });

        // 工资条：mdate = yyyy-MM；那个月没有就给空的 data
        server.endpoint("getPayinfoByUser.json", request -> {
            String usercode = request.user().getString("usercode");
            JSONObject data = new JSONObject(true);
            for (Object o : server.records("payslips")) {
                JSONObject payslip = (JSONObject) o;
                if (payslip.getString("usercode").equals(usercode) && payslip.getString("wagestime").equals(request.get("mdate"))) {
                    BigDecimal realPay = BigDecimal.ZERO;
                    for (Object d : payslip.getJSONArray("details")) {
                        realPay = realPay.add(new BigDecimal(((JSONObject) d).getString("value")));
                    }
                    data.put("wagestime", payslip.getString("wagestime"));
                    data.put("realPay", realPay.setScale(2).toPlainString());
                    data.put("details", payslip.getJSONArray("details"));
                }
            }
            return YardServer.body("data", data);
        });
    }

    private final YardServer server;

    private TodoPart(YardServer server) {
        this.server = server;
    }

    /** the user's to-dos as the app's ToDoThing, earliest first */
    List<JSONObject> todosOf(String usercode) throws YardServer.Refused {
        List<JSONObject> todos = new ArrayList<>();
        for (Object o : server.records("todos")) {
            JSONObject todo = (JSONObject) o;
            if (todo.getString("usercode").equals(usercode)) {
                todos.add(item(todo));
            }
        }
        todos.sort((a, b) -> a.getString("tododate").compareTo(b.getString("tododate")));
        return todos;
    }

    JSONObject todo(JSONObject user, String linkid) throws YardServer.Refused {
        JSONObject todo = server.find("todos", "linkid", linkid);
        if (todo == null || !todo.getString("usercode").equals(user.getString("usercode"))) {
            throw new YardServer.Refused("待办不存在");
        }
        return todo;
    }

    /** a to-do with the title, content and dates of the notice, meeting or car request it points at */
    JSONObject item(JSONObject todo) throws YardServer.Refused {
        String type = todo.getString("todotype");
        String key = todo.getString("todokeyid");
        String title, content, unit, begin, end, time;
        if ("01".equals(type)) {
            JSONObject notice = server.find("notices", "noticeid", key);
            title = notice.getString("title");
            content = notice.getString("content");
            unit = notice.getString("releaseunit");
            begin = notice.getString("releasedate");
            end = begin;
            time = begin.substring(11, 16);
        } else if ("02".equals(type)) {
            JSONObject meeting = server.find("meetings", "MEETID", key);
            title = meeting.getString("MEETNAME");
            content = meeting.getString("CALLADDRESS");
            unit = "会议通知";
            begin = meeting.getString("CALLDATE");
            end = meeting.getString("ENDDATE");
            time = "";
        } else {
            JSONObject app = server.find("carApplications", "applyid", key);
            title = "用车申请：" + app.getString("applycontent");
            content = app.getString("destination");
            unit = app.getString("proposer");
            begin = app.getString("begintime");
            end = app.getString("endtime");
            time = "";
        }
        JSONObject item = new JSONObject(true);
        item.put("todotype", type);
        item.put("todokeyid", key);
        item.put("linkid", todo.getString("linkid"));
        item.put("todotitle", title);
        item.put("todocontent", content);
        item.put("tododate", begin);
        item.put("todotime", time);
        item.put("enddate", end);
        item.put("isread", todo.getString("isread"));
        item.put("state", "1".equals(todo.getString("isread")) ? "已读" : "未读");
        item.put("remindstatus", todo.getString("remindstatus"));
        item.put("remindtime", todo.getString("remindtime"));
        item.put("releaseUnit", unit);
        return item;
    }

    /** a room's bookings: its own and the meetings held there */
    List<JSONObject> bookingsOf(JSONObject room) {
        List<JSONObject> bookings = new ArrayList<>();
        for (Object o : server.records("roomBookings")) {
            if (((JSONObject) o).getString("roomid").equals(room.getString("ROOMID"))) {
                bookings.add((JSONObject) o);
            }
        }
        for (Object o : server.records("meetings")) {
            JSONObject meeting = (JSONObject) o;
            if (meeting.getString("CALLADDRESS").equals(room.getString("ROOMNAME"))) {
                JSONObject booking = new JSONObject(true);
                booking.put("title", meeting.getString("MEETNAME"));
                booking.put("beginTime", meeting.getString("CALLDATE"));
                booking.put("endTime", meeting.getString("ENDDATE"));
                bookings.add(booking);
            }
        }
        bookings.sort((a, b) -> a.getString("beginTime").compareTo(b.getString("beginTime")));
        return bookings;
    }

    List<JSONObject> sessionsNewestFirst() {
        List<JSONObject> sessions = new ArrayList<>();
        for (Object o : server.records("congressSessions")) {
            sessions.add((JSONObject) o);
        }
        sessions.sort((a, b) -> Integer.parseInt(b.getString("jie")) != Integer.parseInt(a.getString("jie"))
                ? Integer.parseInt(b.getString("jie")) - Integer.parseInt(a.getString("jie"))
                : Integer.parseInt(b.getString("ci")) - Integer.parseInt(a.getString("ci")));
        return sessions;
    }

    /** the delegation's name without "代表团" (the app adds it) */
    String delegationName(String code) {
        JSONObject area = server.find("areas", "code", code);
        return area == null ? "" : area.getString("name").replace("代表团", "");
    }

    JSONObject agenda(String agendaid) throws YardServer.Refused {
        JSONObject agenda = server.find("agendas", "agendaid", agendaid);
        if (agenda == null) {
            throw new YardServer.Refused("日程不存在");
        }
        return agenda;
    }

    /** the deputy asking for leave, by name within the delegation */
    JSONObject deputyNamed(String delname, String delegationcode) throws YardServer.Refused {
        for (Object o : server.records("deputies")) {
            JSONObject deputy = (JSONObject) o;
            if (deputy.getString("delname").equals(delname) && deputy.getString("delteamcode").equals(delegationcode)) {
                return deputy;
            }
        }
        throw new YardServer.Refused("未找到请假的代表");
    }

    JSONObject leave(String agendaid, JSONObject deputy) {
        for (Object o : server.records("agendaLeaves")) {
            JSONObject leave = (JSONObject) o;
            if (deputy != null && leave.getString("agendaid").equals(agendaid) && leave.getString("delid").equals(deputy.getString("delid"))) {
                return leave;
            }
        }
        return null;
    }

    JSONObject remind(String agendaid, String usercode) {
        for (Object o : server.records("agendaReminds")) {
            JSONObject remind = (JSONObject) o;
            if (remind.getString("agendaid").equals(agendaid) && remind.getString("usercode").equals(usercode)) {
                return remind;
            }
        }
        return null;
    }

    /** an agenda item as the app's RenDaiMeet, for the deputy (may be null) and the user asking */
    JSONObject agendaOf(JSONObject agenda, JSONObject deputy, String usercode) {
        JSONObject seat = deputy == null ? null : server.find("congressSeats", "delid", deputy.getString("delid"));
        JSONObject delegation = deputy == null ? null : server.find("congressDelegations", "code", deputy.getString("delteamcode"));
        boolean bus = delegation != null && !agenda.getString("departtime").isEmpty();
        JSONObject remind = remind(agenda.getString("agendaid"), usercode);
        JSONObject row = new JSONObject(true);
        for (String key : new String[]{"agendaid", "agendatitle", "agendacontent", "meetaddr", "agendatype",
                "begintime", "endtime", "remark", "linkman", "lingmanphone"}) {
            row.put(key, agenda.getString(key));
        }
        row.put("time", agenda.getString("begintime").substring(11, 16) + "-" + agenda.getString("endtime").substring(11, 16));
        row.put("remindtime", remind == null ? "" : remind.getString("remindtime"));
        row.put("seatcode", seat != null && "01".equals(agenda.getString("agendatype")) ? seat.getString("seatcode") : "");
        row.put("leavestates", leave(agenda.getString("agendaid"), deputy) == null ? "0" : "1");
        row.put("vehiclenum", bus ? delegation.getString("vehiclenum") : "");
        row.put("vehiclecode", bus ? delegation.getString("vehiclecode") : "");
        row.put("departaddr", bus ? delegation.getString("hotel") : "");
        row.put("departtime", bus ? agenda.getString("departtime") : "");
        return row;
    }

    /** whether the to-do runs on that day (yyyy-MM-dd), in that month (yyyy-MM), or always ("") */
    static boolean overlaps(JSONObject todo, String date) {
        int n = date.length();
        return MeetPart.between(date, todo.getString("tododate").substring(0, n), todo.getString("enddate").substring(0, n));
    }

    /** the days of a month yyyy-MM */
    static List<String> daysOf(String month) throws YardServer.Refused {
        List<String> days = new ArrayList<>();
        try {
            Calendar day = Calendar.getInstance();
            day.setTime(new SimpleDateFormat("yyyy-MM").parse(month));
            int m = day.get(Calendar.MONTH);
            while (day.get(Calendar.MONTH) == m) {
                days.add(new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()));
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
        } catch (ParseException e) {
            throw new YardServer.Refused("月份格式不对");
        }
        return days;
    }

    /** yyyy-MM-dd of a date sent with or without zero padding ("2026-1-5 00:00:00") */
    static String day(String date) throws YardServer.Refused {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("yyyy-M-d").parse(date));
        } catch (ParseException e) {
            throw new YardServer.Refused("日期格式不对");
        }
    }

    static String addDays(String day, int days) throws YardServer.Refused {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(day));
            c.add(Calendar.DAY_OF_MONTH, days);
            return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
        } catch (ParseException e) {
            throw new YardServer.Refused("日期格式不对");
        }
    }

    /** yyyy-MM-dd HH:mm:ss some minutes earlier */
    static String minus(String time, int minutes) throws YardServer.Refused {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return format.format(new Date(format.parse(time).getTime() - minutes * 60000L));
        } catch (ParseException e) {
            throw new YardServer.Refused("时间格式不对");
        }
    }

    /**
     * the half-hour slot from 08:00 (1-28; earlier or later times fall outside) that holds the time; for an end
     * (endOffset 1) the slot of the minute before it
     */
    static int area(String time, int endOffset) {
        int minutes = Integer.parseInt(time.substring(11, 13)) * 60 + Integer.parseInt(time.substring(14, 16)) - endOffset;
        return Math.floorDiv(minutes - 8 * 60, 30) + 1;
    }
}
