/*
 * Serves a user's meetings from in-memory records over JSON endpoints: register first stores a
 * generated one-page PDF for every meeting file in server.files under that file's path, then
 * installs handlers that read and change the shared "meetings", "meetingFiles", "votes",
 * "collections", "remarks" and "searchHistory" arrays held by YardServer. The handlers build their
 * answers from lookups such as meetingsOf (newest CALLDATE first), filesOf (by meetid and
 * parentid), votesOf, collection and remark, and page lists with YardServer.page. Dates are kept
 * as "yyyy-MM-dd HH:mm:ss" strings, so between and overlaps compare them as text, cut to the
 * length of the requested day or month. New ids are the prefix plus one more than the largest
 * number already used, and an unknown meeting or file id ends the request with YardServer.Refused.
 */
package yard;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Replacement server: meetings (会议管理) — a user's meetings, their participants, files (as small PDFs
 * served under /yard/), votes, the user's collected files, annotations and recent searches.
 * Records: "meetings" (members: usercode -> ISLEAVE; subs: the sub-meetings with their participants),
 * "meetingFiles" (parentid "" = a file of the meeting, else the file it belongs to), "votes",
 * "collections" (usercode, tabletype "01" = meeting file, "02" = document of DocumentPart), "remarks" (one annotation per user and file),
 * "searchHistory".
 */
class MeetPart {

    static void register(final YardServer server) {
        final MeetPart part = new MeetPart(server);
        for (Object o : server.records("meetingFiles")) {
            JSONObject file = (JSONObject) o;
            server.files.put(file.getString("path"), pdf(file.getString("title")));
        }

        // 我的会议：keys、Limit（或 limit）、offset，mdate 为 yyyy-MM-dd 或 yyyy-MM 时只要那天/那月的
        server.endpoint("findMyMeetingInfoList.json", request -> {
            String usercode = request.user().getString("usercode");
            String keys = request.get("keys");
            String mdate = request.get("mdate");
            List<JSONObject> meetings = new ArrayList<>();
            for (JSONObject meeting : part.meetingsOf(usercode)) {
                if (meeting.getString("MEETNAME").contains(keys) && (mdate.isEmpty() || overlaps(meeting, mdate))) {
                    meetings.add(meeting);
                }
            }
            int limit = request.getInt("Limit", request.getInt("limit", 10));
            int offset = request.getInt("offset", 0);
            JSONArray rows = new JSONArray();
            String now = now();
            int i = offset;
            for (JSONObject meeting : YardServer.page(meetings, offset, limit)) {
                JSONObject row = new JSONObject(true);
                row.put("ROWNUM_", String.valueOf(++i));
                row.put("MEETID", meeting.getString("MEETID"));
                row.put("MEETNAME", meeting.getString("MEETNAME"));
                row.put("CADATE", meeting.getString("CALLDATE").substring(0, 16));
                row.put("CALLADDRESS", meeting.getString("CALLADDRESS"));
                row.put("CALLDATE", meeting.getString("CALLDATE"));
                row.put("ENDDATE", meeting.getString("ENDDATE"));
                row.put("ISCURRENTMEET", between(now, meeting.getString("CALLDATE"), meeting.getString("ENDDATE")) ? "1" : "0");
                row.put("ISLEAVE", meeting.getJSONObject("members").getString(usercode));
                row.put("MEETTIMES", meeting.getString("MEETTIMES"));
                row.put("MEETSESSION", meeting.getString("MEETSESSION"));
                row.put("MEETTYPE", meeting.getString("MEETTYPE"));
                row.put("SUBSORT", meeting.getString("SUBSORT"));
                rows.add(row);
            }
            JSONObject data = new JSONObject(true);
            data.put("total", meetings.size());
            data.put("rows", rows);
            return YardServer.body("data", data);
        });

        // 某月每天有几个会：month = yyyy-MM，只列有会的日子
        server.endpoint("mobileDayCount.json", request -> {
            String usercode = request.user().getString("usercode");
            JSONArray days = new JSONArray();
            try {
                Calendar day = Calendar.getInstance();
                day.setTime(new SimpleDateFormat("yyyy-MM").parse(request.get("month")));
                int month = day.get(Calendar.MONTH);
                while (day.get(Calendar.MONTH) == month) {
                    String date = new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
                    int quantity = 0;
                    for (JSONObject meeting : part.meetingsOf(usercode)) {
                        if (overlaps(meeting, date)) quantity++;
                    }
                    if (quantity > 0) {
                        JSONObject situation = new JSONObject(true);
                        situation.put("EVERYDAY", date);
                        situation.put("QUANTITY", String.valueOf(quantity));
                        days.add(situation);
                    }
                    day.add(Calendar.DAY_OF_MONTH, 1);
                }
            } catch (java.text.ParseException e) {
                throw new YardServer.Refused("月份格式不对");
            }
            return YardServer.body("data", days);
        });

        // 参会人员：每个子会议一项
        server.endpoint("conferenceUserInfo.json", request -> {
            request.user();
            JSONObject meeting = part.meeting(request.get("meetingid"));
            JSONArray information = new JSONArray();
            String today = now().substring(0, 10);
            for (Object o : meeting.getJSONArray("subs")) {
                JSONObject sub = (JSONObject) o;
                JSONObject info = new JSONObject(true);
                info.put("conference_name", sub.getString("conference_name"));
                info.put("address", sub.getString("address"));
                info.put("stime", sub.getString("stime"));
                info.put("etime", sub.getString("etime"));
                info.put("iscrrdate", between(today, sub.getString("stime").substring(0, 10),
                        sub.getString("etime").substring(0, 10)) ? "1" : "0");
                info.put("frequency", sub.getJSONArray("frequency"));
                information.add(info);
            }
            return YardServer.body("information", information);
        });

        // 会议详情：头部和按文件类型分组的文件（两级）
        server.endpoint("conferenceBaseInfoAndFile.json", request -> {
            String usercode = request.user().getString("usercode");
            JSONObject meeting = part.meeting(request.get("meetingid"));
            JSONObject banner = new JSONObject(true);
            banner.put("title", meeting.getString("MEETNAME"));
            banner.put("date", meeting.getString("CALLDATE").substring(0, 16) + " 至 " + meeting.getString("ENDDATE").substring(0, 16));
            Map<String, JSONArray> types = new LinkedHashMap<>();
            for (JSONObject file : part.filesOf(meeting.getString("MEETID"), "")) {
                JSONObject doc = new JSONObject(true);
                doc.put("doc_id", file.getString("fileid"));
                doc.put("doc_type", file.getString("filetype"));
                doc.put("doc_title", file.getString("title"));
                doc.put("doc_url", file.getString("path"));
                doc.put("doc_vote", part.votesOf("fileid", file.getString("fileid")).isEmpty() ? "0" : "1");
                doc.put("doc_refile", part.remark(usercode, file.getString("fileid")) == null ? "0" : "1");
                doc.put("doc_coll", part.collection(usercode, file.getString("fileid")) == null ? "0" : "1");
                JSONArray children = new JSONArray();
                for (JSONObject child : part.filesOf(meeting.getString("MEETID"), file.getString("fileid"))) {
                    JSONObject childFile = new JSONObject(true);
                    childFile.put("files_id", child.getString("fileid"));
                    childFile.put("files_type", child.getString("filetype"));
                    childFile.put("files_title", child.getString("title"));
                    childFile.put("files_url", child.getString("path"));
                    childFile.put("files_vote", part.votesOf("fileid", child.getString("fileid")).isEmpty() ? "0" : "1");
                    childFile.put("files_refile", part.remark(usercode, child.getString("fileid")) == null ? "0" : "1");
                    childFile.put("files_coll", part.collection(usercode, child.getString("fileid")) == null ? "0" : "1");
                    children.add(childFile);
                }
                doc.put("files", children);
                if (!types.containsKey(file.getString("filetype"))) {
                    types.put(file.getString("filetype"), new JSONArray());
                }
                types.get(file.getString("filetype")).add(doc);
            }
            JSONArray filetype = new JSONArray();
            for (Map.Entry<String, JSONArray> type : types.entrySet()) {
                JSONObject fileType = new JSONObject(true);
                fileType.put("filetypename", type.getKey());
                fileType.put("doc", type.getValue());
                filetype.add(fileType);
            }
            JSONObject body = new JSONObject(true);
            body.put("banner", banner);
            body.put("filetype", filetype);
            return body;
        });

        // 会议的表决结果（meetid）
        server.endpoint("obtainMeetVoteResult.json", request -> {
            request.user();
            return YardServer.body("data", part.voteResults(part.votesOf("meetid", request.get("meetid"))));
        });

        // 一个文件的表决结果（filedirectoryid）；收藏的公文没有表决，得到空的 data
        server.endpoint("obtainVoteResult.json", request -> {
            request.user();
            return YardServer.body("data", part.voteResults(part.votesOf("fileid", request.get("filedirectoryid"))));
        });

        // 收藏会议文件：fileid、meetid
        server.endpoint("saveCollection.json", request -> {
            String usercode = request.user().getString("usercode");
            JSONObject file = part.file(request.get("fileid"));
            if (part.collection(usercode, file.getString("fileid")) != null) {
                throw new YardServer.Refused("该文件已收藏");
            }
            JSONObject collection = new JSONObject(true);
            collection.put("id", part.nextId("collections", "id", "C"));
            collection.put("usercode", usercode);
            collection.put("tabletype", "01");
            collection.put("fileid", file.getString("fileid"));
            collection.put("meetid", request.get("meetid"));
            collection.put("date", now());
            server.records("collections").add(collection);
            return null;
        });

        // 取消收藏：fileid（会议文件和公文都走这里）
        server.endpoint("delCollection.json", request -> {
            String usercode = request.user().getString("usercode");
            JSONObject collection = part.collection(usercode, request.get("fileid"));
            if (collection == null) {
                throw new YardServer.Refused("该文件未收藏");
            }
            server.records("collections").remove(collection);
            return null;
        });

        // 我参加的会议（文件页切换会议用）
        server.endpoint("findMeettinginfos.json", request -> {
            JSONArray data = new JSONArray();
            for (JSONObject meeting : part.meetingsOf(request.user().getString("usercode"))) {
                JSONObject type = new JSONObject(true);
                type.put("meetID", meeting.getString("MEETID"));
                type.put("meetName", meeting.getString("MEETNAME"));
                data.add(type);
            }
            return YardServer.body("data", data);
        });

        // 一个会议的文件：文件类型 → 文件 → 子文件（fileName 过滤文件名）
        server.endpoint("findFiles.json", request -> {
            String usercode = request.user().getString("usercode");
            JSONObject meeting = part.meeting(request.get("meetid"));
            Map<String, JSONArray> types = new LinkedHashMap<>();
            for (JSONObject file : part.filesOf(meeting.getString("MEETID"), "")) {
                if (!file.getString("title").contains(request.get("fileName"))) continue;
                JSONObject fileChild = new JSONObject(true);
                fileChild.put("fileID", file.getString("fileid"));
                fileChild.put("fileName", file.getString("title"));
                fileChild.put("filePath", file.getString("path"));
                fileChild.put("fileRefile", part.remark(usercode, file.getString("fileid")) == null ? "0" : "1");
                fileChild.put("fileVoteId", part.voteId(file.getString("fileid")));
                fileChild.put("fileCollectionId", part.collectionId(usercode, file.getString("fileid")));
                fileChild.put("meetID", meeting.getString("MEETID"));
                JSONArray childFiles = new JSONArray();
                for (JSONObject child : part.filesOf(meeting.getString("MEETID"), file.getString("fileid"))) {
                    JSONObject fileChild2 = new JSONObject(true);
                    fileChild2.put("childFileID", child.getString("fileid"));
                    fileChild2.put("childFileName", child.getString("title"));
                    fileChild2.put("childFilePath", child.getString("path"));
                    fileChild2.put("childFileRefile", part.remark(usercode, child.getString("fileid")) == null ? "0" : "1");
                    fileChild2.put("childFileVoteId", part.voteId(child.getString("fileid")));
                    fileChild2.put("childFileCollectionId", part.collectionId(usercode, child.getString("fileid")));
                    childFiles.add(fileChild2);
                }
                fileChild.put("childFiles", childFiles);
                if (!types.containsKey(file.getString("filetype"))) {
                    types.put(file.getString("filetype"), new JSONArray());
                }
                types.get(file.getString("filetype")).add(fileChild);
            }
            JSONArray data = new JSONArray();
            for (Map.Entry<String, JSONArray> type : types.entrySet()) {
                JSONObject document = new JSONObject(true);
                document.put("filetype", type.getKey());
                document.put("files", type.getValue());
                data.add(document);
            }
            return YardServer.body("data", data);
        });

        // 我的批注：批注过的文件，keys 过滤标题，limit/offset 分页，新的在前
        server.endpoint("getMyPadMeetingrefileList.json", request -> {
            String usercode = request.user().getString("usercode");
            List<JSONObject> remarks = new ArrayList<>();
            for (Object o : server.records("remarks")) {
                JSONObject remark = (JSONObject) o;
                if (remark.getString("usercode").equals(usercode)
                        && part.file(remark.getString("fileid")).getString("title").contains(request.get("keys"))) {
                    remarks.add(0, remark);
                }
            }
            int limit = request.getInt("limit", request.getInt("Limit", 10));
            JSONArray rows = new JSONArray();
            for (JSONObject remark : YardServer.page(remarks, request.getInt("offset", 0), limit)) {
                JSONObject file = part.file(remark.getString("fileid"));
                JSONObject row = new JSONObject(true);
                row.put("id", file.getString("fileid"));
                row.put("title", file.getString("title"));
                row.put("url", file.getString("path"));
                row.put("iscollect", part.collection(usercode, file.getString("fileid")) == null ? "0" : "1");
                row.put("isvote", part.votesOf("fileid", file.getString("fileid")).isEmpty() ? "0" : "1");
                row.put("meetid", file.getString("meetid"));
                rows.add(row);
            }
            JSONObject data = new JSONObject(true);
            data.put("total", remarks.size());
            data.put("rows", rows);
            return YardServer.body("data", data);
        });

        // 最近的搜索：numb 条，新的在前
        server.endpoint("getHistorySel.json", request -> {
            String usercode = request.user().getString("usercode");
            int numb = request.getInt("numb", 5);
            JSONArray historylist = new JSONArray();
            JSONArray history = server.records("searchHistory");
            for (int i = history.size() - 1; i >= 0 && historylist.size() < numb; i--) {
                JSONObject search = history.getJSONObject(i);
                if (search.getString("usercode").equals(usercode)) {
                    JSONObject tag = new JSONObject(true);
                    tag.put("SERACHFILELD", search.getString("SERACHFILELD"));
                    tag.put("FIELDID", search.getString("FIELDID"));
                    historylist.add(tag);
                }
            }
            return YardServer.body("historylist", historylist);
        });

        // 搜索会议和文件：seletStr，type "1" 会议和文件，"3" 只要文件；搜过的字记进最近的搜索
        server.endpoint("SmeetAndFile.json", request -> {
            String usercode = request.user().getString("usercode");
            String text = request.get("seletStr").trim();
            JSONArray meetinfo = new JSONArray();
            JSONArray fileinfo = new JSONArray();
            if (!text.isEmpty()) {
                part.remember(usercode, text);
                for (JSONObject meeting : part.meetingsOf(usercode)) {
                    if (meeting.getString("MEETNAME").contains(text)) {
                        JSONObject meet = new JSONObject(true);
                        meet.put("MEETID", meeting.getString("MEETID"));
                        meet.put("MEETNAME", meeting.getString("MEETNAME"));
                        meet.put("MEETTIMES", meeting.getString("MEETTIMES"));
                        meet.put("MEETSESSION", meeting.getString("MEETSESSION"));
                        meet.put("MEETTYPE", meeting.getString("MEETTYPE"));
                        meet.put("SUBMEETID", "");
                        meetinfo.add(meet);
                    }
                    for (Object o : server.records("meetingFiles")) {
                        JSONObject file = (JSONObject) o;
                        if (file.getString("meetid").equals(meeting.getString("MEETID")) && file.getString("title").contains(text)) {
                            JSONObject found = new JSONObject(true);
                            found.put("FILENAME", file.getString("title"));
                            found.put("FILEDIRECTORYID", file.getString("fileid"));
                            found.put("FILEPATHWORD", file.getString("path"));
                            fileinfo.add(found);
                        }
                    }
                }
            }
            JSONObject body = new JSONObject(true);
            if ("1".equals(request.get("type"))) {
                body.put("meetinfo", meetinfo);
            }
            body.put("fileinfo", fileinfo);
            return body;
        });

        // 我对一个文件的批注：fileId
        server.endpoint("LoadRemark.json", request -> {
            JSONObject remark = part.remark(request.user().getString("usercode"), request.get("fileId"));
            JSONObject body = new JSONObject(true);
            body.put("refileid", remark == null ? "" : remark.getString("refileid"));
            body.put("remark", remark == null ? "" : remark.getString("remark"));
            return body;
        });

        // 保存批注：refileid（新批注为空）、filedirectoryid、remark；remark 为空就删掉这条批注
        server.endpoint("savePadMeetingrefile.json", request -> {
            String usercode = request.user().getString("usercode");
            JSONObject file = part.file(request.get("filedirectoryid"));
            JSONObject remark = part.remark(usercode, file.getString("fileid"));
            if (request.get("remark").isEmpty()) {
                if (remark != null) {
                    server.records("remarks").remove(remark);
                }
                return null;
            }
            if (remark == null) {
                remark = new JSONObject(true);
                remark.put("refileid", part.nextId("remarks", "refileid", "R"));
                remark.put("usercode", usercode);
                remark.put("fileid", file.getString("fileid"));
                server.records("remarks").add(remark);
            }
            remark.put("remark", request.get("remark"));
            remark.put("date", now());
            return null;
        });
    }

    private final YardServer server;

    MeetPart(YardServer server) {
        this.server = server;
    }

    /** the user's meetings, the latest first */
    List<JSONObject> meetingsOf(String usercode) {
        List<JSONObject> meetings = new ArrayList<>();
        for (Object o : server.records("meetings")) {
            JSONObject meeting = (JSONObject) o;
            if (meeting.getJSONObject("members").containsKey(usercode)) {
                meetings.add(meeting);
            }
        }
        meetings.sort((a, b) -> b.getString("CALLDATE").compareTo(a.getString("CALLDATE")));
        return meetings;
    }

    JSONObject meeting(String meetid) throws YardServer.Refused {
        JSONObject meeting = server.find("meetings", "MEETID", meetid);
        if (meeting == null) throw new YardServer.Refused("会议不存在");
        return meeting;
    }

    JSONObject file(String fileid) throws YardServer.Refused {
        JSONObject file = server.find("meetingFiles", "fileid", fileid);
        if (file == null) throw new YardServer.Refused("文件不存在");
        return file;
    }

    /** a meeting's files under parentid ("" = the meeting's own files) */
    List<JSONObject> filesOf(String meetid, String parentid) {
        List<JSONObject> files = new ArrayList<>();
        for (Object o : server.records("meetingFiles")) {
            JSONObject file = (JSONObject) o;
            if (file.getString("meetid").equals(meetid) && file.getString("parentid").equals(parentid)) {
                files.add(file);
            }
        }
        return files;
    }

    List<JSONObject> votesOf(String key, String value) {
        List<JSONObject> votes = new ArrayList<>();
        for (Object o : server.records("votes")) {
            if (((JSONObject) o).getString(key).equals(value)) votes.add((JSONObject) o);
        }
        return votes;
    }

    String voteId(String fileid) {
        List<JSONObject> votes = votesOf("fileid", fileid);
        return votes.isEmpty() ? "" : votes.get(0).getString("voteid");
    }

    JSONArray voteResults(List<JSONObject> votes) throws YardServer.Refused {
        JSONArray data = new JSONArray();
        for (JSONObject vote : votes) {
            JSONObject result = new JSONObject(true);
            for (String key : new String[]{"votecontent", "affirmativevotes", "dissentingvotes", "votesabstention",
                    "notvoting", "peopletobe", "peoplenu", "remark", "votetype"}) {
                result.put(key, vote.getString(key));
            }
            result.put("filedirectoryid", vote.getString("fileid"));
            result.put("filename", file(vote.getString("fileid")).getString("title"));
            data.add(result);
        }
        return data;
    }

    JSONObject collection(String usercode, String fileid) {
        for (Object o : server.records("collections")) {
            JSONObject collection = (JSONObject) o;
            if (collection.getString("usercode").equals(usercode) && collection.getString("fileid").equals(fileid)) {
                return collection;
            }
        }
        return null;
    }

    String collectionId(String usercode, String fileid) {
        JSONObject collection = collection(usercode, fileid);
        return collection == null ? "" : collection.getString("id");
    }

    JSONObject remark(String usercode, String fileid) {
        for (Object o : server.records("remarks")) {
            JSONObject remark = (JSONObject) o;
            if (remark.getString("usercode").equals(usercode) && remark.getString("fileid").equals(fileid)) {
                return remark;
            }
        }
        return null;
    }

    /** records a search; the same text, or what was typed on the way to it, is not kept twice */
    void remember(String usercode, String text) {
        JSONArray history = server.records("searchHistory");
        for (int i = history.size() - 1; i >= 0; i--) {
            JSONObject search = history.getJSONObject(i);
            if (search.getString("usercode").equals(usercode) && text.startsWith(search.getString("SERACHFILELD"))) {
                history.remove(i);
            }
        }
        JSONObject search = new JSONObject(true);
        search.put("FIELDID", nextId("searchHistory", "FIELDID", "S"));
        search.put("usercode", usercode);
        search.put("SERACHFILELD", text);
        history.add(search);
    }

    /** prefix + one more than the largest number used so far */
    String nextId(String records, String key, String prefix) {
        int max = 0;
        for (Object o : server.records(records)) {
            String id = ((JSONObject) o).getString(key);
            max = Math.max(max, Integer.parseInt(id.substring(prefix.length())));
        }
        return prefix + (max + 1);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static boolean between(String value, String start, String end) {
        return start.compareTo(value) <= 0 && value.compareTo(end) <= 0;
    }

    /** whether the meeting runs on that day (yyyy-MM-dd) or in that month (yyyy-MM) */
    static boolean overlaps(JSONObject meeting, String date) {
        int n = Math.min(date.length(), 10);
        return between(date.substring(0, n), meeting.getString("CALLDATE").substring(0, n),
                meeting.getString("ENDDATE").substring(0, n));
    }

    /** a one-page PDF showing the title (Adobe's STSong-Light, which readers supply themselves) */
    static byte[] pdf(String title) {
        StringBuilder text = new StringBuilder("BT /F1 18 Tf 24 TL 60 770 Td\n");
        for (int i = 0; i < title.length(); i += 28) {
            StringBuilder hex = new StringBuilder();
            for (char c : title.substring(i, Math.min(title.length(), i + 28)).toCharArray()) {
                hex.append(String.format("%04X", (int) c));
            }
            text.append('<').append(hex).append("> Tj T*\n");
        }
        text.append("ET\n");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 7 0 R >>",
                "<< /Type /Font /Subtype /Type0 /BaseFont /STSong-Light /Encoding /UniGB-UCS2-H /DescendantFonts [5 0 R] >>",
                "<< /Type /Font /Subtype /CIDFontType0 /BaseFont /STSong-Light"
                        + " /CIDSystemInfo << /Registry (Adobe) /Ordering (GB1) /Supplement 2 >> /FontDescriptor 6 0 R >>",
                "<< /Type /FontDescriptor /FontName /STSong-Light /Flags 6 /FontBBox [-25 -254 1000 880]"
                        + " /ItalicAngle 0 /Ascent 880 /Descent -120 /CapHeight 880 /StemV 93 >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "endstream"};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", out.size()));
            write(out, (i + 1) + " 0 obj\n" + objects[i] + "\nendobj\n");
        }
        int start = out.size();
        write(out, xref + "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n" + start + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String s) {
        byte[] bytes = s.getBytes(StandardCharsets.US_ASCII);
        out.write(bytes, 0, bytes.length);
    }
}
