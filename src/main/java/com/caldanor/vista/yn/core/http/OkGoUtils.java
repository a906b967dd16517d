package com.caldanor.vista.yn.core.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.caldanor.vista.yn.core.manager.UserInfoManager;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's requests. Every form sends through OkGo's shared client, tagged with its tag (cancel(tag)
 * and OkGo.cancelTag stop it), to the address passed through ApiHost.resolve, with the caller's
 * headers and, when a user is logged in, "Authorization: Bearer <token>" (unless the caller set
 * Authorization). The callbacks run on the main thread: onLoading before sending; onSuccess(body)
 * for HTTP 2xx; for HTTP 401 with a token sent the session has expired: the login state is cleared
 * and onErrorToken fires (callers send the request again, now without a token); a 401 without a
 * token, and every other status, give onError(body); no answer (IOException) gives onErrorNet.
 * A cancelled request calls nothing. The Application hands its context to init(Context).
 */
public class OkGoUtils {

    private static final OkGoUtils INSTANCE = new OkGoUtils();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static Context appContext;

    public interface onLoadingPage {
        void onLoading();
    }

    public interface onSuccessResult {
        void onSuccess(String json);
    }

    public interface onErrorResult {
        void onError(String json);
    }

    public interface onErrorNetResult {
        void onErrorNet();
    }

    public interface onErrorTokenResult {
        void onErrorToken();
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static OkGoUtils getInstance() {
        return INSTANCE;
    }

    /** GET with params as query parameters. */
    public void Get(String url, String tag, HttpHeaders headers, Map<String, Object> params, onLoadingPage loading,
                    onSuccessResult success, onErrorResult error, onErrorNetResult errorNet, onErrorTokenResult errorToken) {
        send(new Request.Builder().url(url(url, params)).get(), tag, headers, loading, success, error, errorNet, errorToken);
    }

    /** GET of the logged-in user's data, with the session of the given context. */
    public void GetUserInfo(Context context, String url, String tag, HttpHeaders headers, Map<String, Object> params,
                            onLoadingPage loading, onSuccessResult success, onErrorResult error,
                            onErrorNetResult errorNet, onErrorTokenResult errorToken) {
        if (context != null) init(context);
        Get(url, tag, headers, params, loading, success, error, errorNet, errorToken);
    }

    /** POST of params as a form. */
    public void POST(String url, String tag, HttpHeaders headers, Map<String, Object> params, onLoadingPage loading,
                     onSuccessResult success, onErrorResult error, onErrorNetResult errorNet, onErrorTokenResult errorToken) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) form.add(e.getKey(), text(e.getValue()));
        }
        send(new Request.Builder().url(url(url, null)).post(form.build()), tag, headers, loading, success, error, errorNet, errorToken);
    }

    /** POST of json as the body ("{}" when null); params go as query parameters. */
    public void UserPostJson(String url, String tag, HttpHeaders headers, Map<String, Object> params, String json,
                             onLoadingPage loading, onSuccessResult success, onErrorResult error,
                             onErrorNetResult errorNet, onErrorTokenResult errorToken) {
        RequestBody body = RequestBody.create(JSON, json == null ? "{}" : json);
        send(new Request.Builder().url(url(url, params)).post(body), tag, headers, loading, success, error, errorNet, errorToken);
    }

    public void UserPostJsonSC(String url, String tag, HttpHeaders headers, Map<String, Object> params, String json,
                               onLoadingPage loading, onSuccessResult success, onErrorResult error,
                               onErrorNetResult errorNet, onErrorTokenResult errorToken) {
        UserPostJson(url, tag, headers, params, json, loading, success, error, errorNet, errorToken);
    }

    public void UserPostJsonBoby(String url, String tag, HttpHeaders headers, Map<String, Object> params, String json,
                                 onLoadingPage loading, onSuccessResult success, onErrorResult error,
                                 onErrorNetResult errorNet, onErrorTokenResult errorToken) {
        UserPostJson(url, tag, headers, params, json, loading, success, error, errorNet, errorToken);
    }

    /** Multipart POST: params as fields and the file as part "file". */
    public void UserPostJsonUpload(String url, String tag, HttpHeaders headers, Map<String, Object> params, File file,
                                   onLoadingPage loading, onSuccessResult success, onErrorResult error,
                                   onErrorNetResult errorNet, onErrorTokenResult errorToken) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) body.addFormDataPart(e.getKey(), text(e.getValue()));
        }
        if (file != null) body.addFormDataPart("file", file.getName(), RequestBody.create(null, file));
        send(new Request.Builder().url(url(url, null)).post(body.build()), tag, headers, loading, success, error, errorNet, errorToken);
    }

    /** Multipart POST of every file as a part named key. */
    public void UPLOAD(String url, String tag, String key, List<File> files, onLoadingPage loading,
                       onSuccessResult success, onErrorResult error, onErrorNetResult errorNet, onErrorTokenResult errorToken) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (files != null) {
            for (File f : files) body.addFormDataPart(key, f.getName(), RequestBody.create(null, f));
        }
        if (files == null || files.isEmpty()) body.addFormDataPart(key, "");
        send(new Request.Builder().url(url(url, null)).post(body.build()), tag, null, loading, success, error, errorNet, errorToken);
    }

    public void cancel(String tag) {
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), tag);
    }

    /** Logs out: clears the session values that login and the user-info load keep. */
    public void clearLoginState() {
        Context c = appContext;
        if (c == null) return;
        UserInfoManager.setUserToken(c, "");
        UserInfoManager.setRefreshToken(c, "");
        UserInfoManager.setUserSession(c, "");
        UserInfoManager.setUserId(c, 0);
        UserInfoManager.setUserMemberId(c, 0);
        UserInfoManager.setUserPhone(c, "");
        UserInfoManager.setLoginName(c, "");
        UserInfoManager.setNickName(c, "");
        UserInfoManager.setCantCode(c, "");
        UserInfoManager.setName(c, "");
        UserInfoManager.setLoginState(c, false);
    }

    private static HttpUrl url(String url, Map<String, Object> params) {
        HttpUrl.Builder b = HttpUrl.get(ApiHost.resolve(url)).newBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) b.addQueryParameter(e.getKey(), text(e.getValue()));
        }
        return b.build();
    }

    private static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    private void send(Request.Builder request, String tag, HttpHeaders headers, final onLoadingPage loading,
                      final onSuccessResult success, final onErrorResult error, final onErrorNetResult errorNet,
                      final onErrorTokenResult errorToken) {
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.headersMap.entrySet()) request.header(e.getKey(), e.getValue());
        }
        String token = appContext == null ? "" : UserInfoManager.getUserToken(appContext);
        final boolean tokenSent = !token.isEmpty();
        if (tokenSent && (headers == null || !headers.headersMap.containsKey("Authorization"))) {
            request.header("Authorization", "Bearer " + token);
        }
        post(loading::onLoading);
        OkGo.getInstance().getOkHttpClient().newCall(request.tag(tag).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) post(errorNet::onErrorNet);
            }

            @Override
            public void onResponse(Call call, Response response) {
                final String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                if (call.isCanceled()) return;
                final int code = response.code();
                post(() -> {
                    if (code >= 200 && code < 300) {
                        success.onSuccess(body);
                    } else if (code == 401 && tokenSent) {
                        clearLoginState();
                        errorToken.onErrorToken();
                    } else {
                        error.onError(body);
                    }
                });
            }
        });
    }

    private void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
