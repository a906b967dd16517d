// Part of the API stand-in server (see ApiServer): routes for appointments.
package apistub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class MakeRoutes {

    static void register(ApiServer s) {
        // 我的预约: the appointments of the card number sent, newest first, paged by page/limit.
        s.route("/onestopservice/api/getExpertAppointment", req -> {
            String card = req.param("idCardNum");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject a : ApiServer.list(s.seed("make").getAsJsonArray("appointments"))) {
                if (a.get("idCardNum").getAsString().equals(card)) mine.add(a);
            }
            mine.sort((a, b) -> Long.compare(b.get("ctime").getAsLong(), a.get("ctime").getAsLong()));
            return ApiServer.ok(ApiServer.page(mine, req.intParam("page", 1), req.intParam("limit", 10)));
        });
    }
}
