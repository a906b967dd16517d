// Part of the API stand-in server (see ApiServer): routes for login, SMS codes, register, passwords, user info, certification.
// Users live in seed "users" ({"users":[...]}); other routes get the caller with req.user() and any
// user with UserRoutes.find(s, field, value).
package apistub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class UserRoutes {

    /** The app's AesEncryptUtil key and IV. */
    private static final String AES_KEY = "CaldanorVistaYn1";
    private static final String AES_IV = "CaldanorVistaIv1";

    static void register(ApiServer s) {
        // login: grant_type password (username = login name or phone) or sms_code (phone + code)
        s.route("/tyjr-uac/oauth/token", req -> {
            JsonObject user;
            if ("sms_code".equals(req.param("grant_type"))) {
                user = find(s, "phone", req.param("phone"));
                if (user == null || !s.checkSms(req.param("phone"), req.param("code"))) {
                    return ApiServer.failCode("验证码错误或已失效");
                }
            } else {
                user = find(s, "loginName", req.param("username"));
                if (user == null) user = find(s, "phone", req.param("username"));
                if (user == null || !user.get("password").getAsString().equals(req.param("password"))) {
                    return ApiServer.failCode("用户名或密码错误");
                }
            }
            JsonObject token = new JsonObject();
            token.addProperty("access_token", s.login(user));
            token.addProperty("token_type", "bearer");
            token.addProperty("refresh_token", s.login(user));
            token.addProperty("userId", user.get("id").getAsInt());
            token.addProperty("memberId", user.get("memberId").getAsInt());
            return ApiServer.okCode(token);
        });
        s.route("/tyjr-uac/api/v1/loginSms", req -> {
            if (find(s, "phone", req.param("phone")) == null) return ApiServer.failCode("该手机号未注册");
            s.sendSms(req.param("phone"));
            return ApiServer.okCode(null);
        });
        s.route("/tyjr-uac/api/v1/sms", req -> {
            s.sendSms(req.param("phone"));
            return ApiServer.okCode(null);
        });
        s.route("/uac-boot/nature/user/regist", req -> {
            String phone = req.param("loginPhone");
            if (find(s, "phone", phone) != null) return ApiServer.fail("该手机号已注册");
            if (!s.checkSms(phone, req.param("code"))) return ApiServer.fail("验证码错误或已失效");
            JsonArray users = users(s);
            int id = 0;
            int memberId = 0;
            for (JsonElement e : users) {
                id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
                memberId = Math.max(memberId, e.getAsJsonObject().get("memberId").getAsInt());
            }
            JsonObject user = new JsonObject();
            user.addProperty("id", id + 1);
            user.addProperty("memberId", memberId + 1);
            user.addProperty("loginName", phone);
            user.addProperty("password", req.param("password"));
            user.addProperty("phone", phone);
            user.addProperty("nickname", "用户" + phone.substring(phone.length() - 4));
            user.addProperty("roleIds", "1");
            user.addProperty("roleNames", "注册用户");
            user.addProperty("nameFlag", 0);
            user.addProperty("imageFlag", 0);
            user.addProperty("celebrityLevel", "");
            users.add(user);
            return ApiServer.ok(null);
        });
        s.route("/uac-boot/userManage/pwdForget", req -> {
            JsonObject user = find(s, "phone", req.param("loginPhone"));
            if (user == null) return ApiServer.fail("该手机号未注册");
            user.addProperty("password", req.param("newpwd"));
            return ApiServer.ok(null);
        });
        s.route("/tyjr-uac/api/v1/user_info/my_info/password/forget", req -> {
            String phone = req.param("phone");
            JsonObject user = find(s, "phone", phone);
            if (user == null) return ApiServer.failCode("该手机号未注册");
            if (!s.checkSms(phone, req.param("verification_code"))) return ApiServer.failCode("验证码错误或已失效");
            String password = req.param("password");
            user.addProperty("password", "true".equals(req.param("isEncode")) ? decrypt(password) : password);
            return ApiServer.okCode(null);
        });
        s.route("/uoc/uac-boot/nature/user/updatepwd", req -> {
            JsonObject user = req.user();
            if (!user.get("password").getAsString().equals(req.param("oldpwd"))) return ApiServer.fail("原密码错误");
            user.addProperty("password", req.param("newpwd"));
            return ApiServer.ok(null);
        });
        // real-name certification: sets the 实名 bit (2) of celebrityLevel
        s.route("/tyjr-uac/api/v1/user_info/my_info/real_auth", req -> {
            JsonObject user = req.user();
            String certNo = req.param("certNo");
            if (certNo == null || !certNo.matches("\\d{15}|\\d{17}[\\dXx]")) return ApiServer.failCode("身份证号格式不正确");
            String level = user.has("celebrityLevel") ? user.get("celebrityLevel").getAsString() : "";
            user.addProperty("name", req.param("name"));
            user.addProperty("certNo", certNo);
            user.addProperty("nameFlag", 1);
            user.addProperty("celebrityLevel", String.valueOf((level.isEmpty() ? 0 : Integer.parseInt(level)) | 2));
            return ApiServer.okCode(null);
        });
        s.route("/tyjr-uac/api/v1/userInfo", req -> {
            JsonObject user = find(s, "id", req.param("userId"));
            if (user == null) return ApiServer.failCode("用户不存在");
            JsonObject info = user.deepCopy();
            info.remove("password");
            return ApiServer.okCode(info);
        });
    }

    static JsonArray users(ApiServer s) {
        return s.seed("users").getAsJsonArray("users");
    }

    /** The user whose field has the given value (as text), or null. */
    static JsonObject find(ApiServer s, String field, String value) {
        for (JsonElement e : users(s)) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    private static String decrypt(String base64) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(AES_IV.getBytes(StandardCharsets.UTF_8)));
        return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
    }
}
