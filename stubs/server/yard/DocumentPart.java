package yard;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static yard.SuggestPart.list;
import static yard.SuggestPart.text;

/**
 * Replacement server: official documents (公文管理), the user's favourites (我的收藏: meeting files of
 * MeetPart and documents in one list) and important work (重要工作).
 * Records: "documents" (doctype "2" 办件 to handle, "1" 阅件 to read; readers: usercode -> viewstatus
 * "0" unread / "1" read; flow: the handling steps; attach: attachments), "collections" (shared with
 * MeetPart: tabletype "01" meeting file, "02" document), "importantWorks" (flag "0" in progress, "1" done;
 * enclosure: attachments). Documents and attachments are served as small PDFs under /yard/.
 * delCollection.json and obtainVoteResult.json (MeetPart) serve the favourites of both kinds.
 */
class DocumentPart {

    static void register(final YardServer server) {
        final DocumentPart part = new DocumentPart(server);
        for (Object o : server.records("documents")) {
            JSONObject document = (JSONObject) o;
            server.files.put(document.getString("filepath"), MeetPart.pdf(document.getString("docname")));
            for (Object a : list(document, "attach")) {
                JSONObject attach = (JSONObject) a;
                server.files.put(attach.getString("filedir"), MeetPart.pdf(attach.getString("filename")));
            }
        }
        for (Object o : server.records("importantWorks")) {
            for (Object a : list((JSONObject) o, "enclosure")) {
                JSONObject file = (JSONObject) a;
                server.files.put(file.getString("filedir"), MeetPart.pdf(file.getString("filename")));
            }
        }

        // 我的公文：doctype "2" 办件、"1" 阅件，limit/offset 分页，新的在前
        server.endpoint("getOfficialDoc.json", request -> {
            String usercode = request.user().getString("usercode");
            List<JSONObject> documents = new ArrayList<>();
            for (JSONObject document : part.documentsOf(usercode)) {
                if (document.getString("doctype").equals(request.get("doctype"))) documents.add(document);
            }
            documents.sort((a, b) -> b.getString("releasetime").compareTo(a.getString("releasetime")));
            JSONArray data = new JSONArray();
            for (JSONObject document : YardServer.page(documents, request.getInt("offset", 0), request.getInt("limit", 10))) {
                JSONObject row = new JSONObject(true);
                for (String key : new String[]{"docid", "docname", "releasetime", "filepath", "flowstatus"}) {
                    row.put(key, document.getString(key));
                }
                row.put("viewstatus", document.getJSONObject("readers").getString(usercode));
                row.put("isco", part.meet.collection(usercode, document.getString("docid")) == null ? "0" : "1");
                row.put("isfinish", list(document, "attach").isEmpty() ? "0" : "1");
                data.add(row);
            }
            JSONObject body = new JSONObject(true);
            body.put("total", documents.size());
            body.put("data", data);
            return body;
        });

        // 收藏公文：fileid（docid）、url
        server.endpoint("saveCollectionWithOff.json", request -> {
            String usercode = request.user().getString("usercode");
            JSONObject document = part.document(usercode, request.get("fileid"));
            if (part.meet.collection(usercode, document.getString("docid")) != null) {
                throw new YardServer.Refused("该公文已收藏");
            }
            JSONObject collection = new JSONObject(true);
            collection.put("id", part.meet.nextId("collections", "id", "C"));
            collection.put("usercode", usercode);
            collection.put("tabletype", "02");
            collection.put("fileid", document.getString("docid"));
            collection.put("url", request.get("url"));
            collection.put("date", MeetPart.now());
            server.records("collections").add(collection);
            return null;
        });

        // 阅读公文：docid 对这个用户成为已读
        server.endpoint("setSetupRead.json", request -> {
            String usercode = request.user().getString("usercode");
            part.document(usercode, request.get("docid")).getJSONObject("readers").put(usercode, "1");
            return null;
        });

        // 公文的办理流程（最新的在前）和附件：docid
        server.endpoint("getDocumentTrans.json", request -> {
            JSONObject document = null;
            for (Object o : server.records("documents")) {
                if (((JSONObject) o).getString("docid").equals(request.get("docid"))) document = (JSONObject) o;
            }
            if (document == null) {
                throw new YardServer.Refused("公文不存在");
            }
            List<Object> flow = new ArrayList<>(list(document, "flow"));
            flow.sort((a, b) -> ((JSONObject) b).getString("transacttime").compareTo(((JSONObject) a).getString("transacttime")));
            JSONObject data = new JSONObject(true);
            data.put("flow", new JSONArray(flow));
            data.put("attach", list(document, "attach"));
            return YardServer.body("data", data);
        });

        // 未读公文数：app 打开时标为已读的阅件（doctype "1"）
        server.endpoint("getMyOfficialTotal.json", request -> {
            String usercode = request.user().getString("usercode");
            int total = 0;
            for (JSONObject document : part.documentsOf(usercode)) {
                if ("1".equals(document.getString("doctype"))
                        && "0".equals(document.getJSONObject("readers").getString(usercode))) total++;
            }
            return YardServer.body("total", String.valueOf(total));
        });

        // 我的收藏：tabletype "01" 会议文件、"02" 公文、空为全部；keys 过滤标题；Limit/Offset 分页，新收藏的在前
        server.endpoint("getUserCollection.json", request -> {
            String usercode = request.user().getString("usercode");
            String tabletype = request.get("tabletype");
            List<JSONObject> rows = new ArrayList<>();
            for (Object o : server.records("collections")) {
                JSONObject collection = (JSONObject) o;
                if (!collection.getString("usercode").equals(usercode)
                        || !(tabletype.isEmpty() || tabletype.equals(collection.getString("tabletype")))) {
                    continue;
                }
                JSONObject row = part.collectRow(usercode, collection);
                if (row.getString("TITLE").contains(request.get("keys"))) {
                    rows.add(0, row);
                }
            }
            JSONObject list = new JSONObject(true);
            list.put("total", rows.size());
            list.put("rows", new JSONArray(new ArrayList<Object>(YardServer.page(rows, request.getInt("Offset", 0), request.getInt("Limit", 10)))));
            return YardServer.body("list", list);
        });

        // 重要工作：flag "0" 进行中、"1" 已完成
        server.endpoint("findhandle.json", request -> {
            JSONArray data = new JSONArray();
            for (Object o : server.records("importantWorks")) {
                JSONObject work = (JSONObject) o;
                if (work.getString("flag").equals(request.get("flag"))) {
                    JSONObject row = new JSONObject(true);
                    row.put("workid", work.getString("workid"));
                    row.put("worktitle", work.getString("worktitle"));
                    data.add(row);
                }
            }
            return YardServer.body("data", data);
        });

        // 重要工作详情：workid
        server.endpoint("getImportantWorkDe.json", request -> {
            for (Object o : server.records("importantWorks")) {
                JSONObject work = (JSONObject) o;
                if (work.getString("workid").equals(request.get("workid"))) {
                    JSONObject data = new JSONObject(true);
                    for (String key : new String[]{"worktitle", "accountabilityunit", "worktime", "flag"}) {
                        data.put(key, work.getString(key));
                    }
                    data.put("enclosure", list(work, "enclosure"));
                    return YardServer.body("data", data);
                }
            }
            throw new YardServer.Refused("工作不存在");
        });
    }

    private final YardServer server;
    private final MeetPart meet;

    private DocumentPart(YardServer server) {
        this.server = server;
        this.meet = new MeetPart(server);
    }

    /** the documents the user receives */
    List<JSONObject> documentsOf(String usercode) {
        List<JSONObject> documents = new ArrayList<>();
        for (Object o : server.records("documents")) {
            JSONObject document = (JSONObject) o;
            if (document.getJSONObject("readers").containsKey(usercode)) documents.add(document);
        }
        return documents;
    }

    JSONObject document(String usercode, String docid) throws YardServer.Refused {
        for (JSONObject document : documentsOf(usercode)) {
            if (document.getString("docid").equals(docid)) return document;
        }
        throw new YardServer.Refused("公文不存在");
    }

    /** one favourite as the collect lists read it: a meeting file ("01") or a document ("02") */
    JSONObject collectRow(String usercode, JSONObject collection) throws YardServer.Refused {
        String fileid = collection.getString("fileid");
        JSONObject row = new JSONObject(true);
        row.put("ID", collection.getString("id"));
        row.put("FILEID", fileid);
        String title;
        String url;
        if ("01".equals(collection.getString("tabletype"))) {
            JSONObject file = meet.file(fileid);
            title = file.getString("title");
            url = file.getString("path");
            row.put("FILES_REFILE", meet.remark(usercode, fileid) == null ? "0" : "1");
            row.put("FILES_VOTE", meet.votesOf("fileid", fileid).isEmpty() ? "0" : "1");
        } else {
            JSONObject document = document(usercode, fileid);
            title = document.getString("docname");
            url = document.getString("filepath");
            row.put("FILES_REFILE", "0");
            row.put("FILES_VOTE", "0");
        }
        row.put("FILENAME", url.substring(url.lastIndexOf('/') + 1));
        row.put("TITLE", title);
        row.put("URL", url);
        row.put("TABLETYPE", collection.getString("tabletype"));
        return row;
    }
}
