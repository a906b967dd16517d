/*
 * Shows and edits the signed-in user's profile. initView fills the screen from values cached in
 * UserInfoManager and masks the ID number and phone. Taps on the nickname, email and avatar rows
 * open editor screens or the album picker for a result. onActivityResult routes those results:
 * edited text updates the screen, an email edit makes getUserInfo refetch and re-cache the email,
 * and a cropped picture goes to upLoadFile. A successful upload stores the returned address in
 * headAvatar_input and goes straight to changeMyInfo. Each request carries a tag, and onDestroy
 * cancels all three tags.
 */
package com.caldanor.vista.yn.module.main.my.userinfo;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.core.http.OkGoUtils;
import com.caldanor.vista.yn.core.manager.UserInfoManager;
import com.caldanor.vista.yn.core.util.GlideShowUtils;
import com.caldanor.vista.yn.core.util.KeyBoardUtils;
import com.caldanor.vista.yn.core.util.PictureSelectorUtils;
import com.caldanor.vista.yn.core.util.TextUtil;
import com.caldanor.vista.yn.core.util.ToastUtils;
import com.caldanor.vista.yn.core.util.Utils;
import com.caldanor.vista.yn.core.view.CircleImageView;
import com.caldanor.vista.yn.core.view.dialog.ProgressDialog;
import com.caldanor.vista.yn.module.common.activity.BaseActivity;
import com.caldanor.vista.yn.module.common.activity.PermissionsActivity;
import com.caldanor.vista.yn.module.common.bean.UpLoadFileSingleBean;
import com.caldanor.vista.yn.module.main.my.login.bean.UserDataBean;
import com.caldanor.vista.yn.module.main.my.real.NickNameEditActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.HttpHeaders;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//个人资料
public class UserPersonalDataActivity extends BaseActivity {
    @BindView(R.id.tv_cid)
    TextView tv_cid;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.iv_header)
    CircleImageView iv_header;
    /**
     * Request code given to the album picker, and the code onActivityResult matches for editor
     * replies; the permission screen uses the separate permissionCode.
     */
    private final int REQUEST_HEADER = 1001;
    @BindView(R.id.tv_emil)
    TextView tv_emil;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.rl_emil)
    RelativeLayout rl_emil;

    private UserDataBean userDataBean;
    private RequestManager glide;
    /**
     * Set to true whenever a nickname, email or avatar edit comes back.
     */
    private boolean change = false;
    private ProgressDialog dialog;

    private String putJson = "";
    /**
     * Holds the parsed reply of the latest changeMyInfo call; its code decides whether the new
     * values are cached.
     */
    private ChangePersonDataBean changePersonDataBean;
    /**
     * Avatar address returned by the upload service. changeMyInfo sends only the part after the
     * view marker, and the full value is cached once the save succeeds.
     */
    private String headAvatar_input;
    /**
     * Working copy of the nickname: seeded from the cache, replaced by the editor's reply, and
     * written back to the cache only when changeMyInfo succeeds.
     */
    private String nickname_input;

    @Override
    public int initLayout() {
        return R.layout.activity_user_personal_data;
    }

    @Override
    public void initView() {
        // The save button starts hidden. The result handlers later recolour and enable it but
        // never change its visibility.
        tv_save.setVisibility(View.GONE);
        tv_title.setText(R.string.personal_data);
        glide = Glide.with(this);
        // Work certification counts as done only when the cached flag is exactly "1"; any other
        // value, null included, shows the not-certified label.
        if ("1".equals(UserInfoManager.getWorkCertification(mContext))) {
            tv_state.setText("已认证");
        }  else {
            tv_state.setText("未认证");
        }
        // Seeded even when empty, so the nickname editor always receives the current value as its
        // starting text.
        nickname_input = UserInfoManager.getNickName(mContext);
        if (!TextUtil.isEmpty(UserInfoManager.getNickName(mContext))) {
            tv_nickname.setText(UserInfoManager.getNickName(mContext));
        }
        GlideShowUtils.GlidePicture(glide, UserInfoManager.getHeadAvatar(mContext), iv_header, R.drawable.icon_default_header_my, true);
        // The email row reads the value cached through getCantCode, the same entry that
        // getUserInfo writes after an email edit.
        if (!TextUtil.isEmpty(UserInfoManager.getCantCode(mContext))) {
            tv_emil.setText(UserInfoManager.getCantCode(mContext));
        }
        // Masks indices 6 to 12 inclusive, which is seven characters. For example,
        // "ABCDEFGHIJKLMNOPQR" shows as "ABCDEF*******NOPQR", and a value of six characters or
        // fewer shows unchanged.
        if (!TextUtil.isEmpty(UserInfoManager.getCardNum(mContext))) {
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(UserInfoManager.getCardNum(mContext))) {
                for (int i = 0; i < UserInfoManager.getCardNum(mContext).length(); i++) {
                    char c = UserInfoManager.getCardNum(mContext).charAt(i);
                    if (i >= 6 && i <= 12) {
                        sb.append('*');
                    } else {
                        sb.append(c);
                    }
                }
            }
            tv_cid.setText(sb.toString());
        }
        // Masks indices 3 to 6, so "12345678901" shows as "123****8901". When no phone is cached,
        // the label keeps its layout text.
        StringBuilder sb = new StringBuilder();
        if (!TextUtil.isEmpty(UserInfoManager.getUserPhone(mContext))) {
            for (int i = 0; i < UserInfoManager.getUserPhone(mContext).length(); i++) {
                char c = UserInfoManager.getUserPhone(mContext).charAt(i);
                if (i >= 3 && i <= 6) {
                    sb.append('*');
                } else {
                    sb.append(c);
                }
            }
            tv_phone.setText(sb.toString());
        }


    }


    @OnClick({R.id.iv_back, R.id.rl_nick_name, R.id.tv_save, R.id.iv_header,R.id.rl_emil})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The email editor gets the literal title "邮箱" (mailbox), and onActivityResult
            // compares the returned title with it to recognise the email reply.
            case R.id.rl_emil:
                Map<String, Object> map = new HashMap<>();
                map.put("title", "邮箱");
                map.put("inputStr", UserInfoManager.getCantCode(mContext));
                startAtyForResult(EmailEditActivity.class, map);
                break;
            case R.id.iv_back:
                finishAty();
                break;
            // The title is the nickname string resource, which the result handler compares against
            // the same resource. inputStr carries the current working nickname, not the cached
            // one.
            case R.id.rl_nick_name:
                Map<String, Object> param = new HashMap<>();
                param.put("title", getString(R.string.nickname));
                param.put("tag", 0);
                param.put("inputStr", nickname_input);
                startAtyForResult(NickNameEditActivity.class, param);
                break;
            case R.id.iv_header:
                // Without camera permission, the permission screen starts with permissionCode.
                // onActivityResult reopens the album only when that screen reports
                // PERMISSIONS_GRANTED.
                if (hasBasePhoneAuth()) {
                    PictureSelectorUtils.getInstance().openAlbum(this, 1, true, REQUEST_HEADER);
                } else {
                    PermissionsActivity.startActivityForResult(this, permissionCode, PERMISSIONS);
                }
                break;

            default:
                break;
        }
    }

    private final int permissionCode = 6001;

    /**
     * Returns true only when every entry of PERMISSIONS is granted to this package; the array
     * holds just the camera permission.
     */
    private boolean hasBasePhoneAuth() {
        PackageManager pm = this.getPackageManager();
        for (String auth : PERMISSIONS) {
            if (pm.checkPermission(auth, this.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }


    /**
     * Declared below its first use, but instance initialisers run during construction, so it is
     * set before any click or result can arrive.
     */
    final String[] PERMISSIONS = new String[]{Manifest.permission.CAMERA};

    /**
     * Posts the update as JSON, with the cached token as the Authorization header. The body holds
     * only head_avatar, and only when headAvatar_input contains the view marker. nickname_input
     * reaches only the local cache, on success.
     */
    private void changeMyInfo() {
        HttpHeaders httpHeaders = new HttpHeaders();
        httpHeaders.put("Authorization", UserInfoManager.getUserToken(mContext));
        httpHeaders.put("Content-Type", "application/json");

        Map<String, Object> map = new HashMap<>();
        if (!TextUtil.isEmpty(headAvatar_input) && headAvatar_input.contains("tyjrfs/view/")) {
            // Keeps everything after the first "tyjrfs/view/", so "x/tyjrfs/view/abc.png" sends
            // "abc.png". Without the marker the map stays empty, and an empty map is still posted.
            String avatarPath = headAvatar_input.substring(headAvatar_input.indexOf("tyjrfs/view/") + "tyjrfs/view/".length());
            map.put("head_avatar", avatarPath);
        }
        OkGoUtils.getInstance().UserPostJson("https://203.0.113.10/uoc/uac-boot/nature/user/updateNickName", "CHANGE_MY_INFO", httpHeaders, null, Utils.mapToJson(map),
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String json) {
                        // Callbacks can arrive while the screen is closing, so this handler
                        // returns at once and touches no views.
                        if (isFinishing()) return;

                        changePersonDataBean = new Gson().fromJson(json, ChangePersonDataBean.class);
                        // Success needs a parsed body whose code is "P00000". Only then are
                        // nickname_input and headAvatar_input cached, so a failed save leaves the
                        // old cached values.
                        if (changePersonDataBean != null && "P00000".equals(changePersonDataBean.getCode())) {
                            UserInfoManager.setNickName(mContext, nickname_input);
                            UserInfoManager.setHeadAvatar(mContext, headAvatar_input);
                            ToastUtils.getInstance().toast("保存成功");
                            Intent intent = new Intent();
                            // Sends the "my_refresh" action with type "nickName", so any
                            // registered receiver can reload its profile display.
                            intent.putExtra("type", "nickName");
                            intent.setAction("my_refresh");
                            sendBroadcast(intent);
                        } else {
                            ToastUtils.getInstance().toast("保存失败");
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String errorMsg) {
                        if (isFinishing()) return;
                        ToastUtils.getInstance().toast("保存失败");
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (isFinishing()) return;
                        ToastUtils
                                .getInstance().toast(getString(R.string.check_net_setting));
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (isFinishing()) return;
                        // A token error sends the same request again, and each further token error
                        // repeats it.
                        changeMyInfo();
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Editor replies are matched first by request code and then by the returned title extra.
        // The nickname branch updates the label and the working copy directly.
        if (requestCode == REQUEST_HEADER && data != null) {
            String title = data.getStringExtra("title");
            String input_str = data.getStringExtra("input");
            if (!TextUtil.isEmpty(title)) {
                if (getString(R.string.nickname).equals(title)) {
                    nickname_input = input_str;
                    tv_nickname.setText(input_str);
                    change = true;
                    tv_save.setTextColor(getResources().getColor(R.color.black_353535));
                    tv_save.setClickable(true);
                    tv_save.setEnabled(true);
                }
                // The email editor's input extra is not read here. getUserInfo loads the saved
                // email from the server and caches it instead.
                if ("邮箱".equals(title)){
                    getUserInfo();
                    change = true;
                    tv_save.setTextColor(getResources().getColor(R.color.black_353535));
                    tv_save.setClickable(true);
                    tv_save.setEnabled(true);
                }
            }

        }
        if (resultCode == RESULT_OK) {
            List<String> filelist = new ArrayList<>();
            String dataFileTempDir = Utils.getZipPath();
            // The cropped file is taken as the first entry listed in the Utils.getZipPath folder,
            // not from the LocalMedia entry. Nothing is uploaded when the first selected image is
            // not cropped.
            List<String> list = Utils.getFiles(dataFileTempDir, filelist);
            List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
            if (images.get(0).isCut()) {
                String path = list.get(0);
                File file = new File(path);
                List<File> fileList = new ArrayList<>();
                fileList.add(file);
                upLoadFile(fileList, path);
            }
        }
        if (requestCode == permissionCode) {
            // A denial does nothing and leaves the avatar unchanged. A grant opens the album
            // directly with REQUEST_HEADER.
            if (resultCode == PermissionsActivity.PERMISSIONS_DENIED) {
            } else if (resultCode == PermissionsActivity.PERMISSIONS_GRANTED) {
                PictureSelectorUtils.getInstance().openAlbum(this, 1, true, REQUEST_HEADER);
            }
        }
    }


    /**
     * 获取信息
     */
    private void getUserInfo() {

        // Refetches the login profile after an email edit. Only the email field is used: it is
        // shown in the row and cached after TextUtil.isEmptyConvert.
        OkGoUtils.getInstance().GetUserInfo(this, "http://203.0.113.10:80/uoc/uac-boot/userManage/nature/getLoginInfo", "GET_MY_CERTIFICATION",
                null, null,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String json) {
                        Log.e("gao", "cesh登录info-==---" + json);
                        UserInfoBeanNew myCertificationBean = new Gson().fromJson(json, UserInfoBeanNew.class);
                        // Success means status 0 with a data object. A parsed body with any other
                        // status shows its msg as a toast, and a null parse shows nothing.
                        if (myCertificationBean != null && myCertificationBean.getStatus() == 0
                                && myCertificationBean.getData() != null) {
                            UserInfoBeanNew.DataBean data = myCertificationBean.getData();
                            tv_emil.setText(data.getEmail());
                            UserInfoManager.setCantCode(UserPersonalDataActivity.this,TextUtil.isEmptyConvert(data.getEmail()));
                            //关闭软键盘
                            KeyBoardUtils.hideSoftKeyBoard(UserPersonalDataActivity.this);
                        } else if (myCertificationBean != null) {
                            ToastUtils.getInstance().toast(myCertificationBean.getMsg());
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String errorMsg) {
                        ToastUtils
                                .getInstance().toastLong("账号数据异常，请联系管理员");
                        Log.e("gao", "测试infobug-==----" + errorMsg);
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        ToastUtils
                                .getInstance().toast(getString(R.string.net_error));
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        ToastUtils.getInstance().toast("获取用户信息失败");
                    }
                });
    }

    private void upLoadFile(List<File> fileList, final String path) {
        // Shows a progress dialog, then uploads the files as the multipart field "file" under the
        // tag POST_FILE_SINGLE. Each handler that passes the finishing check dismisses the dialog.
        dialog = new ProgressDialog(mContext);
        dialog.show(mContext, "上传图片中..", true, null);

        OkGoUtils.getInstance().UPLOAD("http://203.0.113.20:8001/tyjr-oss/mongoGridFs/file/path", "POST_FILE_SINGLE",
                "file", fileList, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String json) {
                        if (isFinishing()) return;
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        // Parse exceptions on a malformed body are swallowed, so the null check
                        // below reports them as an upload failure.
                        UpLoadFileSingleBean upLoadFileBean = null;
                        try {
                            upLoadFileBean = new Gson().fromJson(json, UpLoadFileSingleBean.class);
                        } catch (Exception e) {
                        }
                        if (upLoadFileBean != null && "200".equals(upLoadFileBean.getCode())
                                && upLoadFileBean.getData() != null) {
                            // Glide shows the local path rather than the returned address, so the
                            // new avatar appears without another download. changeMyInfo then runs
                            // at once, so the avatar is saved without pressing save.
                            GlideShowUtils.GlidePicture(glide, path, iv_header, R.drawable.icon_default_header_my, true);
                            headAvatar_input = TextUtil.isEmptyConvert(upLoadFileBean.getData());
                            change = true;
                            tv_save.setTextColor(getResources().getColor(R.color.black_353535));
                            tv_save.setClickable(true);
                            tv_save.setEnabled(true);
                            //保存头像
                            changeMyInfo();
                        } else {
                            ToastUtils.getInstance().toast("上传图片失败");
                        }

                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String errorMsg) {
                        if (isFinishing()) return;
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        ToastUtils.getInstance().toast("上传图片失败");
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (isFinishing()) return;
                        // A network error only dismisses the dialog and shows no toast.
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (isFinishing()) return;
                        if (dialog != null) {
                            dialog.dialogDismiss();
                        }
                        // A token error dismisses the current dialog and restarts the upload,
                        // which shows a new dialog.
                        upLoadFile(fileList, path);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling by tag stops late callbacks from all three requests after the screen is
        // destroyed, alongside the isFinishing checks in the handlers.
        OkGoUtils.getInstance().cancel("GET_MY_CERTIFICATION");
        OkGoUtils.getInstance().cancel("CHANGE_MY_INFO");
        OkGoUtils.getInstance().cancel("POST_FILE_SINGLE");
    }
}
