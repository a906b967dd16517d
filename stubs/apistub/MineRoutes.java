// Part of the API stand-in server (see ApiServer): routes of the mine page and the personal data
// screens: the logged-in user's info, score, nickname / avatar / email changes, the single-file
// upload (served back under /tyjrfs/view/) and log out. Users are UserRoutes' (seed users.json);
// seed mine.json holds scores (user id -> score total) and, while the server runs, uploads
// (file id -> {name, base64}). The mine banners (moduleCode 2) come from HomeRoutes.
package apistub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLConnection;
import java.util.Base64;

class MineRoutes {

    private static final String VIEW = "/tyjrfs/view/";

    static void register(ApiServer s) {
        s.route("/uoc/uac-boot/userManage/nature/getLoginInfo", req -> {
            JsonObject user = req.user();
            JsonObject data = new JsonObject();
            data.add("userName", user.get("loginName"));
            data.add("nickName", user.get("nickname"));
            data.add("phone", user.get("phone"));
            data.add("email", user.get("email"));
            data.add("headAvatar", user.get("headAvatar"));
            return ApiServer.ok(data);
        });
        s.route("/tyjr-app-api/application/sce/sum", req -> {
            JsonElement score = s.seed("mine").getAsJsonObject("scores").get(req.user().get("id").getAsString());
            return ApiServer.okCode(score == null ? 0 : score.getAsInt());
        });
        // nickName (query) and/or head_avatar (json: the file id after /tyjrfs/view/); answers both
        // the status and the code form, as the nickname and the avatar screens read one each.
        s.route("/uoc/uac-boot/nature/user/updateNickName", req -> {
            JsonObject user = req.user();
            String nickName = req.param("nickName");
            String avatar = req.param("head_avatar");
            if (nickName == null && avatar == null) return both(ApiServer.fail("没有要修改的内容"), "E00001");
            if (nickName != null) {
                if (nickName.trim().isEmpty()) return both(ApiServer.fail("昵称不能为空"), "E00001");
                if (nickName.length() > 20) return both(ApiServer.fail("昵称不能超过20个字"), "E00001");
                user.addProperty("nickname", nickName.trim());
            }
            if (avatar != null) {
                if (!uploads(s).has(avatar)) return both(ApiServer.fail("头像文件不存在"), "E00001");
                user.addProperty("headAvatar", s.url(VIEW + avatar));
            }
            return both(ApiServer.ok(null), "P00000");
        });
        // the email change (the app sends nickName along, but names change through updateNickName)
        s.route("/uoc/uac-boot/userManage/natureUpdate", req -> {
            JsonObject user = req.user();
            String email = req.param("email");
            if (email == null || !email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+")) return ApiServer.fail("邮箱格式不正确");
            user.addProperty("email", email);
            return ApiServer.ok(null);
        });
        s.route("/tyjr-oss/mongoGridFs/file/path", req -> {
            req.user();
            if (req.files().isEmpty() || req.files().get(0).bytes.length == 0) {
                JsonObject o = ApiServer.fail("未收到文件");
                o.addProperty("code", "500");
                return o;
            }
            Req.Part file = req.files().get(0);
            JsonObject uploads = uploads(s);
            String id = (uploads.size() + 1) + "-" + file.filename.replaceAll("[^A-Za-z0-9._-]", "_");
            JsonObject stored = new JsonObject();
            stored.addProperty("name", file.filename);
            stored.addProperty("base64", Base64.getEncoder().encodeToString(file.bytes));
            uploads.add(id, stored);
            JsonObject o = new JsonObject();
            o.addProperty("code", "200");
            o.addProperty("msg", "上传成功");
            o.addProperty("data", s.url(VIEW + id));
            return o;
        });
        s.prefix(VIEW, req -> {
            JsonObject stored = uploads(s).getAsJsonObject(req.rest());
            if (stored == null) return new ApiServer.Reply(404, ApiServer.fail("文件不存在"));
            return new ApiServer.Reply(200, Base64.getDecoder().decode(stored.get("base64").getAsString()),
                    URLConnection.guessContentTypeFromName(stored.get("name").getAsString()));
        });
        s.route("/tyjr-uac/api/v1/logoff", req -> {
            s.logout(req.token());
            return ApiServer.okCode(null);
        });
    }

    private static JsonObject uploads(ApiServer s) {
        JsonObject mine = s.seed("mine");
        if (!mine.has("uploads")) mine.add("uploads", new JsonObject());
        return mine.getAsJsonObject("uploads");
    }

    private static JsonObject both(JsonObject answer, String code) {
        answer.addProperty("code", code);
        return answer;
    }
}
