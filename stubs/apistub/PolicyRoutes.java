// Part of the API stand-in server (see ApiServer): routes for policy list and content, collections.
// Seed stubs/seed/policy.json: policies (policyId, fileType, title, ctime in seconds, HTML content),
// dynamicInfos (the collectable news items: id, infoName, corgName, ctime in ms, dynamicContent) and
// collections (memberId -> ids of dynamicInfos). Pages are 0-based, as the app counts them.
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class PolicyRoutes {

    static void register(ApiServer s) {
        s.route("/policylaw/api/policy/getList", req -> {
            String title = req.param("title");
            String fileType = req.param("fileType");
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject p : ApiServer.list(s.seed("policy").getAsJsonArray("policies"))) {
                boolean titleOk = title == null || p.get("title").getAsString().toLowerCase().contains(title.trim().toLowerCase());
                boolean typeOk = fileType == null || fileType.isEmpty() || p.get("fileType").getAsString().equals(fileType);
                if (titleOk && typeOk) {
                    JsonObject row = p.deepCopy();
                    row.remove("content");
                    found.add(row);
                }
            }
            found.sort(Comparator.comparingLong((JsonObject p) -> p.get("ctime").getAsLong()).reversed());
            return ApiServer.ok(pageOf(found, req.intParam("page", 0), req.intParam("pageSize", 10)));
        });
        s.route("/policylaw/api/policy/getContent", req -> {
            JsonObject p = find(s.seed("policy").getAsJsonArray("policies"), "policyId", req.param("policyId"));
            return p == null ? ApiServer.fail("该政策不存在") : ApiServer.ok(p);
        });
        s.route("/policylaw/api/policy/getCollectionList", req -> {
            JsonArray ids = s.seed("policy").getAsJsonObject("collections").getAsJsonArray(String.valueOf(req.param("userId")));
            if (ids == null || ids.size() == 0) {
                JsonObject none = ApiServer.ok(null);
                none.addProperty("msg", "暂无收藏");
                return none;
            }
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement id : ids) {
                JsonObject info = find(s.seed("policy").getAsJsonArray("dynamicInfos"), "id", id.getAsString());
                JsonObject item = new JsonObject();
                item.add("id", info.get("id"));
                item.add("title", info.get("infoName"));
                item.add("ctime", info.get("ctime"));
                items.add(item);
            }
            return ApiServer.ok(pageOf(items, req.intParam("page", 0), req.intParam("pageSize", req.intParam("limit", 10))));
        });
        s.prefix("/sc-web-manager/netpDynamicInfos/web/", req -> {
            JsonObject info = find(s.seed("policy").getAsJsonArray("dynamicInfos"), "id", req.rest());
            return info == null ? ApiServer.fail("该信息不存在") : ApiServer.ok(info);
        });
    }

    /** 0-based page `page` of `size`: rows and list, total, pageNum and lastPage (0-based too). */
    private static JsonObject pageOf(List<JsonObject> items, int page, int size) {
        int s = size > 0 ? size : 10;
        JsonObject o = ApiServer.page(items, Math.max(page, 0) + 1, s);
        o.addProperty("pageNum", Math.max(page, 0));
        o.addProperty("lastPage", Math.max((items.size() + s - 1) / s - 1, 0));
        return o;
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonObject o : ApiServer.list(array)) {
            if (o.get(key).getAsString().equals(value)) return o;
        }
        return null;
    }
}
