// Part of the API stand-in server (see ApiServer): routes for feedback and uploads.
// Seed feedback.json: {"feedbacks":[{id, userId, feedbackInfo, feedbackType (1 业务 2 产品 3 其他),
// feedbackChannel, feedbackName, replyState ("0" not replied, "1" replied), feedbackDate, replyTime
// (epoch ms), feedbackReply, imgFileList, replyImgList}]}; while the server runs it also holds
// "uploadIds" (upload id -> {fileName, fileSize}) handed out by getUploadId and used up by fileUpload,
// which stores the file under that fileName.
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

class FeedbackRoutes {

    private static final String WEB = "/yn-web-manager/webFeedbacks/web/";

    static void register(ApiServer s) {
        s.route("/doc/fileApi/getUploadId", req -> {
            req.user();
            String fileName = req.param("fileName");
            if (fileName == null || fileName.isEmpty()) return ApiServer.fail("文件名不能为空");
            String id = UUID.randomUUID().toString();
            JsonObject upload = new JsonObject();
            upload.addProperty("fileName", fileName);
            upload.addProperty("fileSize", req.intParam("fileSize", 0));
            uploadIds(s).add(id, upload);
            return ApiServer.ok(id);
        });
        s.route("/doc/fileApi/fileUpload", req -> {
            req.user();
            String id = req.param("uploadId");
            if (id == null || !uploadIds(s).has(id)) return ApiServer.fail("上传id无效");
            if (req.files().isEmpty()) return ApiServer.fail("没有上传文件");
            // the file is stored under the name given to getUploadId
            JsonObject upload = uploadIds(s).remove(id).getAsJsonObject();
            return ApiServer.ok(s.url(s.saveFile(req.files().get(0).bytes, upload.get("fileName").getAsString())));
        });
        s.route(WEB + "api", req -> {
            JsonObject user = req.user();
            String info = req.param("feedbackInfo");
            String type = req.param("feedbackType");
            if (info == null || info.length() < 10 || info.length() > 500) return ApiServer.fail("反馈内容须为10至500字");
            if (type == null || !type.matches("[123]")) return ApiServer.fail("反馈类型不正确");
            JsonArray all = feedbacks(s);
            long id = 0;
            for (JsonElement e : all) id = Math.max(id, e.getAsJsonObject().get("id").getAsLong());
            JsonArray images = new JsonArray();
            JsonElement sent = req.json.get("replyImgList");
            if (sent != null && sent.isJsonArray()) {
                for (JsonElement e : sent.getAsJsonArray()) {
                    JsonObject image = new JsonObject();
                    image.add("filePath", e.getAsJsonObject().get("filePath"));
                    images.add(image);
                }
            }
            JsonObject f = new JsonObject();
            f.addProperty("id", id + 1);
            f.add("userId", user.get("id"));
            f.addProperty("feedbackInfo", info);
            f.addProperty("feedbackType", type);
            f.addProperty("feedbackChannel", req.param("feedbackChannel"));
            f.addProperty("feedbackName", req.param("feedbackName"));
            f.addProperty("replyState", "0");
            f.addProperty("feedbackDate", System.currentTimeMillis());
            f.addProperty("replyTime", 0);
            f.addProperty("feedbackReply", "");
            f.add("imgFileList", images);
            f.add("replyImgList", new JsonArray());
            all.add(f);
            return ApiServer.ok(id + 1);
        });
        // the caller's feedbacks, newest first, filtered by replyState / feedbackType (when sent)
        // and by feedbackInfo (contained, when sent); page and limit as the app sends them
        s.route(WEB + "getPage", req -> {
            String userId = req.user().get("id").getAsString();
            String state = req.param("replyState");
            String type = req.param("feedbackType");
            String info = req.param("feedbackInfo");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject f : ApiServer.list(feedbacks(s))) {
                if (!f.get("userId").getAsString().equals(userId)) continue;
                if (state != null && !state.isEmpty() && !state.equals(f.get("replyState").getAsString())) continue;
                if (type != null && !type.isEmpty() && !type.equals(f.get("feedbackType").getAsString())) continue;
                if (info != null && !info.isEmpty() && !f.get("feedbackInfo").getAsString().contains(info)) continue;
                mine.add(f);
            }
            mine.sort(Comparator.comparingLong((JsonObject f) -> f.get("feedbackDate").getAsLong())
                    .thenComparingLong(f -> f.get("id").getAsLong()).reversed());
            int size = req.intParam("limit", 10);
            JsonObject page = ApiServer.page(mine, req.intParam("page", 1), size);
            page.add("pageNum", page.get("page"));
            page.addProperty("lastPage", Math.max(1, (mine.size() + page.get("pageSize").getAsInt() - 1) / page.get("pageSize").getAsInt()));
            return ApiServer.ok(page);
        });
        s.prefix(WEB, req -> {
            String userId = req.user().get("id").getAsString();
            for (JsonObject f : ApiServer.list(feedbacks(s))) {
                if (f.get("id").getAsString().equals(req.rest()) && f.get("userId").getAsString().equals(userId)) {
                    return ApiServer.ok(f);
                }
            }
            return ApiServer.fail("反馈不存在");
        });
    }

    private static JsonArray feedbacks(ApiServer s) {
        JsonObject seed = s.seed("feedback");
        if (!seed.has("feedbacks")) seed.add("feedbacks", new JsonArray());
        return seed.getAsJsonArray("feedbacks");
    }

    private static JsonObject uploadIds(ApiServer s) {
        JsonObject seed = s.seed("feedback");
        if (!seed.has("uploadIds")) seed.add("uploadIds", new JsonObject());
        return seed.getAsJsonObject("uploadIds");
    }
}
