// Part of the API stand-in server (see ApiServer): routes for the user's messages (list, one by id,
// mark read, mark all read) and the service search over the apps.
// Seed stubs/seed/messages.json: messages (id, receiveId = the user's memberId, type 1 通知公告 /
// 2 服务资讯 / 3 其他, content, ctime in ms, status "01" unread / "02" read, sendName) and apps
// (id, name, url, icon, code: "msg" for news, else an app). Message pages are 0-based as the app
// counts them; search pages are 1-based.
package apistub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class MessageRoutes {

    private static final String HLW = "/noUocScEmplentrepVeteran/manage/hlw/";

    static void register(ApiServer s) {
        // {"id"}: that message alone; else {"receiveId","page","pageSize","status"}: a page of them.
        s.route(HLW + "getMessageList", req -> {
            String me = memberId(req);
            String id = req.param("id");
            if (id != null && !id.isEmpty()) {
                JsonObject m = mine(s, me, id);
                return m == null ? ApiServer.fail("消息不存在") : ApiServer.ok(page(List.of(m), 0, 10));
            }
            String receiveId = req.param("receiveId");
            if (receiveId != null && !receiveId.equals(me)) {
                return ApiServer.fail("无权查看该用户的消息");
            }
            String status = req.param("status");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject m : messages(s)) {
                if (m.get("receiveId").getAsString().equals(me)
                        && (status == null || status.isEmpty() || m.get("status").getAsString().equals(status))) {
                    found.add(m);
                }
            }
            found.sort(Comparator.comparingLong((JsonObject m) -> m.get("ctime").getAsLong()).reversed());
            return ApiServer.ok(page(found, req.intParam("page", 0), req.intParam("pageSize", 10)));
        });
        s.route(HLW + "updateMessage", req -> {
            JsonObject m = mine(s, memberId(req), req.param("id"));
            if (m == null) {
                return ApiServer.fail("消息不存在");
            }
            m.addProperty("status", "02");
            return ApiServer.ok(null);
        });
        s.route(HLW + "updateMessageAll", req -> {
            String me = memberId(req);
            if (!me.equals(req.param("receiveId"))) {
                return ApiServer.fail("无权操作该用户的消息");
            }
            for (JsonObject m : messages(s)) {
                if (m.get("receiveId").getAsString().equals(me)) {
                    m.addProperty("status", "02");
                }
            }
            return ApiServer.ok(null);
        });
        // ?param (words in the name), code, limit, page (1-based): totalPage and currPage besides the list.
        s.route("/tyjr-app-api/application/home/search", req -> {
            String param = req.param("param");
            String code = req.param("code");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject app : ApiServer.list(s.seed("messages").getAsJsonArray("apps"))) {
                if ((param == null || app.get("name").getAsString().contains(param.trim()))
                        && (code == null || code.isEmpty() || app.get("code").getAsString().equals(code))) {
                    found.add(app);
                }
            }
            int limit = req.intParam("limit", 10);
            int page = Math.max(req.intParam("page", 1), 1);
            JsonObject data = ApiServer.page(found, page, limit);
            data.addProperty("totalPage", (found.size() + limit - 1) / Math.max(limit, 1));
            data.addProperty("currPage", page);
            return ApiServer.okCode(data);
        });
    }

    /** The memberId of the request's user (HTTP 401 without a valid token). */
    private static String memberId(Req req) {
        return req.user().get("memberId").getAsString();
    }

    private static List<JsonObject> messages(ApiServer s) {
        return ApiServer.list(s.seed("messages").getAsJsonArray("messages"));
    }

    /** The message with this id when it is the user's; else null. */
    private static JsonObject mine(ApiServer s, String me, String id) {
        for (JsonObject m : messages(s)) {
            if (m.get("id").getAsString().equals(id) && m.get("receiveId").getAsString().equals(me)) {
                return m;
            }
        }
        return null;
    }

    /** 0-based page `page` of `size`, with "page" as the app sent it. */
    private static JsonObject page(List<JsonObject> items, int page, int size) {
        JsonObject o = ApiServer.page(items, Math.max(page, 0) + 1, size);
        o.addProperty("page", Math.max(page, 0));
        return o;
    }
}
