// Part of the API stand-in server (see ApiServer): routes for app configs, home sections, banners and
// the employment/training intention, from seed home.json: appConfigs (appName, appType, appUrl,
// configIcon, showPlace, in display order), homeApps (homemid, preferential, and hot: the section
// groups, each with an optional regionCode that limits it to that region), banners (moduleCode and
// the regionBannerList fields) and workTrainIntentions (userId -> the intention filed, if any).
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class HomeRoutes {

    static void register(ApiServer s) {
        // The menu of one place (showPlace), optionally only the apps whose name contains appName.
        s.route("/yn-web-manager/api/netpAppConfigs/getList", req -> {
            String place = req.param("showPlace");
            String name = req.param("appName");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : ApiServer.list(s.seed("home").getAsJsonArray("appConfigs"))) {
                boolean placeOk = place == null || place.isEmpty() || place.equals(c.get("showPlace").getAsString());
                boolean nameOk = name == null || name.trim().isEmpty() || c.get("appName").getAsString().contains(name.trim());
                if (placeOk && nameOk) rows.add(c);
            }
            return ApiServer.ok(rows);
        });
        // The home sections: groups for every region plus those of the regionCode sent.
        s.route("/tyjr-app-api/application/home/getHomeAppList", req -> {
            String region = req.param("regionCode");
            JsonObject apps = s.seed("home").getAsJsonObject("homeApps");
            JsonArray hot = new JsonArray();
            for (JsonObject g : ApiServer.list(apps.getAsJsonArray("hot"))) {
                JsonElement r = g.get("regionCode");
                if (r == null || r.getAsString().isEmpty() || r.getAsString().equals(region)) hot.add(g);
            }
            JsonObject data = new JsonObject();
            data.add("homemid", apps.get("homemid"));
            data.add("hot", hot);
            data.add("preferential", apps.get("preferential"));
            return ApiServer.okCode(data);
        });
        // The banners of one page (moduleCode 1: home, 2: mine).
        s.route("/tyjr-app-api/application/index/selBannerList", req -> {
            String module = req.param("moduleCode");
            JsonArray list = new JsonArray();
            for (JsonObject b : ApiServer.list(s.seed("home").getAsJsonArray("banners"))) {
                if (b.get("moduleCode").getAsString().equals(module)) list.add(b);
            }
            JsonObject data = new JsonObject();
            data.add("regionBannerList", list);
            return ApiServer.okCode(data);
        });
        // The intention the user filed, or data null when there is none yet.
        s.route("/noUocScEmplentrepVeteran/manage/hlw/getWorkTrainIntention", req -> {
            String userId = req.param("userId");
            JsonObject filed = s.seed("home").getAsJsonObject("workTrainIntentions");
            return ApiServer.ok(userId == null ? null : filed.get(userId));
        });
    }
}
