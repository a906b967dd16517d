// Part of the API stand-in server (see ApiServer): the administrative divisions (cant) the city
// picker lists, from seed city.json.
package apistub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class CityRoutes {
    static void register(ApiServer s) {
        // The divisions directly under the code sent as cant (53: the cities of the province).
        s.route("/yn-web-manager/netpAppStarts/web/cant/tree", req -> {
            String cant = req.param("cant");
            if (cant == null || cant.isEmpty()) return ApiServer.fail("缺少区划代码");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject c : ApiServer.list(s.seed("city").getAsJsonArray("cants"))) {
                if (cant.equals(c.get("parentCode").getAsString())) {
                    JsonObject row = new JsonObject();
                    row.add("cantCode", c.get("cantCode"));
                    row.add("cantName", c.get("cantName"));
                    rows.add(row);
                }
            }
            return ApiServer.ok(rows);
        });
    }
}
