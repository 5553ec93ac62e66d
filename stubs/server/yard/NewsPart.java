package yard;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Replacement server: news (home tabs, banners, topics, search), the 人大工作 columns, their article pages
 * and the 机构设置 page. Records: areas, columns, articles, banners, organizes.
 */
class NewsPart {

    static void register(final YardServer server) {
        // every image the records point at is served under /yard/
        for (Object o : server.records("articles")) {
            for (Object path : ((JSONObject) o).getJSONArray("img")) {
                image(server, (String) path);
            }
        }
        for (Object o : server.records("banners")) {
            image(server, ((JSONObject) o).getString("picPath"));
        }
        for (Object o : server.records("columns")) {
            image(server, ((JSONObject) o).getString("columnimgpath"));
        }

        // 首页新闻：delteamcode（代表团）或workcommittee（工作委员会），title，limit，offset
        server.endpoint("getArtListHome.json", request -> {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject art : articles(server, "xw")) {
                if (matches(art, "delteamcode", request.get("delteamcode"))
                        && matches(art, "workcommittee", request.get("workcommittee"))
                        && art.getString("title").contains(request.get("title"))) {
                    found.add(art);
                }
            }
            return newsList(request, found);
        });

        // 栏目文章：columncode，delteamcode，title，limit，offset
        server.endpoint("getArtList.json", request -> {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject art : articles(server, request.get("columncode"))) {
                if (matches(art, "delteamcode", request.get("delteamcode"))
                        && art.getString("title").contains(request.get("title"))) {
                    found.add(art);
                }
            }
            return newsList(request, found);
        });

        // 人大工作搜索：columncode为逗号分隔的栏目，title，limit，offset
        server.endpoint("getSearchArtList.json", request -> {
            List<JSONObject> found = new ArrayList<>();
            for (String code : request.get("columncode").split(",")) {
                for (JSONObject art : articles(server, code.trim())) {
                    if (matches(art, "delteamcode", request.get("delteamcode"))
                            && art.getString("title").contains(request.get("title"))) {
                        found.add(art);
                    }
                }
            }
            found.sort(NEWEST_FIRST);
            return newsList(request, found);
        });

        // 新闻标题搜索（不分页）：delteamcode，title
        server.endpoint("getNewsList.json", request -> {
            List<JSONObject> found = new ArrayList<>();
            for (JSONObject art : articles(server, "xw")) {
                if (matches(art, "delteamcode", request.get("delteamcode"))
                        && art.getString("title").contains(request.get("title"))) {
                    found.add(art);
                }
            }
            return newsList(request, found);
        });

        // 专题栏目的图片和介绍：columncode
        server.endpoint("getColumnPictures.json", request -> {
            JSONObject column = column(server, request.get("columncode"));
            if (column == null) {
                throw new YardServer.Refused("栏目不存在");
            }
            JSONObject data = new JSONObject(true);
            data.put("colname", column.getString("colname"));
            data.put("columncontent", column.getString("columncontent"));
            data.put("columnimgpath", column.getString("columnimgpath"));
            return YardServer.body("data", data);
        });

        // 轮播图：delteamcode（""为全部）
        server.endpoint("getCarouselPic.json", request -> {
            List<JSONObject> found = new ArrayList<>();
            for (Object o : server.records("banners")) {
                JSONObject banner = (JSONObject) o;
                if (matches(banner, "delteamcode", request.get("delteamcode"))) {
                    found.add(banner);
                }
            }
            found.sort(Comparator.comparing(b -> Integer.valueOf(b.getString("sortno"))));
            JSONArray data = new JSONArray();
            for (JSONObject banner : found) {
                JSONObject art = article(server, banner.getString("artid"));
                JSONObject item = new JSONObject(true);
                item.put("title", banner.getString("title"));
                item.put("picPath", request.base() + banner.getString("picPath"));
                // 客户端把json换成html后打开
                item.put("deAddress", request.base() + "article.json?artid=" + banner.getString("artid"));
                item.put("colid", banner.getString("colid"));
                item.put("sortno", banner.getString("sortno"));
                item.put("artid", banner.getString("artid"));
                item.put("tabloidid", "");
                item.put("modifydate", art == null ? "" : art.getString("newDate"));
                item.put("operdate", art == null ? "" : art.getString("newDate"));
                item.put("modifyuserid", "");
                item.put("operuserid", "");
                data.add(item);
            }
            return YardServer.body("data", data);
        });

        // 首页区域标签：代表团（other 0）和工作委员会（other 1）
        server.endpoint("getAreacodeList.json", request -> {
            JSONArray data = new JSONArray();
            for (Object o : server.records("areas")) {
                JSONObject area = (JSONObject) o;
                JSONObject item = new JSONObject(true);
                item.put("name", area.getString("name"));
                item.put("code", area.getString("code"));
                item.put("other", area.getString("other"));
                data.add(item);
            }
            return YardServer.body("data", data);
        });

        // 人大工作栏目标签
        server.endpoint("getNpcWorkColList.json", request -> {
            JSONArray list = new JSONArray();
            for (Object o : server.records("columns")) {
                JSONObject column = (JSONObject) o;
                if ("1".equals(column.getString("worktab"))) {
                    JSONObject item = new JSONObject(true);
                    item.put("colid", column.getString("colid"));
                    item.put("columncode", column.getString("columncode"));
                    item.put("colname", column.getString("colname"));
                    list.add(item);
                }
            }
            return YardServer.body("list", list);
        });

        // 文章页：artid
        server.page("article.html", request -> {
            JSONObject art = article(server, request.get("artid"));
            if (art == null) {
                throw new YardServer.Refused("文章不存在");
            }
            StringBuilder html = new StringBuilder();
            html.append("<h2>").append(escape(art.getString("title"))).append("</h2>");
            html.append("<p class=\"from\">").append(escape(art.getString("type"))).append("　")
                    .append(escape(art.getString("newDate"))).append("</p>");
            for (Object path : art.getJSONArray("img")) {
                html.append("<p><img src=\"").append(escape((String) path)).append("\" width=\"100%\"/></p>");
            }
            for (Object paragraph : art.getJSONArray("content")) {
                html.append("<p>").append(escape((String) paragraph)).append("</p>");
            }
            return html(art.getString("title"), html.toString());
        });

        // 机构设置页：各机构及职责
        server.page("mobileAction/mechanism.html", request -> {
            StringBuilder html = new StringBuilder("<h2>机构设置</h2>");
            for (Object o : server.records("organizes")) {
                JSONObject organize = (JSONObject) o;
                html.append("<h3>").append(escape(organize.getString("organizenm"))).append("</h3>");
                html.append("<p>").append(escape(organize.getString("duty"))).append("</p>");
            }
            return html("机构设置", html.toString());
        });
    }

    static final Comparator<JSONObject> NEWEST_FIRST =
            (a, b) -> b.getString("newDate").compareTo(a.getString("newDate"));

    /** the articles of a column, newest first */
    static List<JSONObject> articles(YardServer server, String columncode) {
        List<JSONObject> found = new ArrayList<>();
        for (Object o : server.records("articles")) {
            JSONObject art = (JSONObject) o;
            if (art.getString("columncode").equals(columncode)) {
                found.add(art);
            }
        }
        found.sort(NEWEST_FIRST);
        return found;
    }

    static JSONObject article(YardServer server, String artid) {
        return server.find("articles", "artid", artid);
    }

    static JSONObject column(YardServer server, String columncode) {
        return server.find("columns", "columncode", columncode);
    }

    /** a filter sent empty (or not sent) matches every record */
    static boolean matches(JSONObject record, String key, String wanted) {
        return wanted.isEmpty() || wanted.equals(record.getString(key));
    }

    /** body {total, list} of News, one page of it when limit/offset are sent */
    private static JSONObject newsList(YardServer.Request request, List<JSONObject> found) {
        JSONArray list = new JSONArray();
        for (JSONObject art : page(request, found)) {
            JSONObject news = new JSONObject(true);
            news.put("title", art.getString("title"));
            news.put("img", art.getJSONArray("img"));
            news.put("url", request.base() + "article.html?artid=" + art.getString("artid"));
            news.put("type", art.getString("type"));
            news.put("newDate", art.getString("newDate"));
            news.put("isSubject", art.getString("isSubject"));
            news.put("subjectcode", art.getString("subjectcode"));
            list.add(news);
        }
        JSONObject body = new JSONObject(true);
        body.put("total", found.size());
        body.put("list", list);
        return body;
    }

    /** the records from offset on, at most limit of them (all when limit is not sent) */
    static <T> List<T> page(YardServer.Request request, List<T> found) {
        return YardServer.page(found, request.getInt("offset", 0), request.getInt("limit", found.size()));
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static byte[] html(String title, String body) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"/>"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"/>"
                + "<title>" + escape(title) + "</title></head><body>" + body + "</body></html>")
                .getBytes(StandardCharsets.UTF_8);
    }

    /** serves a generated picture (a plain coloured PNG) under the given path below /yard/ */
    static void image(YardServer server, String path) {
        if (path == null || path.isEmpty() || server.files.containsKey(path)) return;
        server.files.put(path, png(120, 80, 0x404040 | (path.hashCode() & 0xBFBFBF)));
    }

    private static byte[] png(int width, int height, int rgb) {
        try {
            byte[] row = new byte[1 + width * 3];
            for (int x = 0; x < width; x++) {
                row[1 + x * 3] = (byte) (rgb >> 16);
                row[2 + x * 3] = (byte) (rgb >> 8);
                row[3 + x * 3] = (byte) rgb;
            }
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < height; y++) {
                raw.write(row);
            }
            Deflater deflater = new Deflater();
            deflater.setInput(raw.toByteArray());
            deflater.finish();
            byte[] buffer = new byte[raw.size() + 64];
            byte[] pixels = Arrays.copyOf(buffer, deflater.deflate(buffer));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(header);
            h.writeInt(width);
            h.writeInt(height);
            h.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", header.toByteArray());
            chunk(out, "IDAT", pixels);
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        d.writeInt(data.length);
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        d.write(name);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
