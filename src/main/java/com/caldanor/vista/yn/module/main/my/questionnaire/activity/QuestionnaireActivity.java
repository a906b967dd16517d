/*
 * Collects a feedback text, a category and up to three pictures, and sends them as feedback.
 * Picking pictures goes through a camera-permission check and the picture selector. The selector's
 * result in onActivityResult rebuilds the grid list and fills three name and size slots. On submit
 * the text is validated; with no pictures the feedback JSON is posted at once, otherwise each
 * picture gets an upload id from getUploadId, is uploaded by upLoadFile, and its returned path is
 * appended to filePathList. When filePathList holds one path per picture, mangerFeedBack posts the
 * feedback with them, and the progress dialog and disabled submit button last until a callback
 * ends the chain.
 */
package com.caldanor.vista.yn.module.main.my.questionnaire.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.core.http.OkGoUtils;
import com.caldanor.vista.yn.core.manager.UserInfoManager;
import com.caldanor.vista.yn.core.util.EmojiFilterUtils;
import com.caldanor.vista.yn.core.util.NetUtils;
import com.caldanor.vista.yn.core.util.PictureSelectorUtils;
import com.caldanor.vista.yn.core.util.TextUtil;
import com.caldanor.vista.yn.core.util.ToastUtils;
import com.caldanor.vista.yn.core.util.Utils;
import com.caldanor.vista.yn.core.view.dialog.ProgressDialog;
import com.caldanor.vista.yn.module.common.activity.BaseActivity;
import com.caldanor.vista.yn.module.common.activity.PermissionsActivity;
import com.caldanor.vista.yn.module.main.my.login.activity.ErrorBean;
import com.caldanor.vista.yn.module.main.my.questionnaire.adapter.QuestionnairePicAdapter;
import com.caldanor.vista.yn.module.main.my.questionnaire.bean.FeedBackBean;
import com.caldanor.vista.yn.module.main.my.questionnaire.bean.FeedBackBeanNew;
import com.caldanor.vista.yn.module.main.my.questionnaire.bean.PicBean;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.model.HttpHeaders;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuestionnaireActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.txt_feedbackrecord)
    TextView txt_feedbackrecord;
    @BindView(R.id.txt1)
    TextView txt1;
    @BindView(R.id.txt2)
    TextView txt2;
    @BindView(R.id.main_page)
    LinearLayout mainPage;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.radbut_yw)
    RadioButton radbut_yw;
    @BindView(R.id.radbut_cp)
    RadioButton radbut_cp;
    @BindView(R.id.radbut_qt)
    RadioButton radbut_qt;
    @BindView(R.id.ed_input)
    EditText edInput;
    @BindView(R.id.tv_count)
    TextView tvCount;
    /**
     * Backing list of the picture adapter: real pictures of type "pic" followed by the shared
     * placeholder tile, which the adapter shows for adding more.
     */
    private ArrayList<PicBean> files = new ArrayList<>();
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.radio_quest)
    RadioGroup radio_quest;
    /**
     * Single placeholder instance; handlers re-add this same object, so contains checks on files
     * can find it.
     */
    private PicBean normalPic;
    private QuestionnairePicAdapter picAdapter;
    /**
     * Request code for the picture selector, matched in onActivityResult together with RESULT_OK.
     */
    private final int REQUEST_HEADER = 1001;
    /**
     * Current selection from the picture selector, handed back to the album when it reopens and
     * trimmed when a picture is closed in the grid.
     */
    private List<LocalMedia> localMedias = new ArrayList<>();
    private RequestManager glide;
    private ProgressDialog dialog;
    /**
     * Set once in initView and sent only by feedBack; the submit chain sends questType instead.
     */
    private String type;
    /**
     * Category sent with the feedback, kept in step with the radio group; "1" until another button
     * is checked.
     */
    private String questType = "1";
    /**
     * Real pictures of the current submission, rebuilt on each submit; its size is the number of
     * uploads upLoadFile waits for.
     */
    private ArrayList<File> fileList;
    List<String> uploadIdList = new ArrayList<>();
    /**
     * Server paths returned by completed uploads of the current submission, collected until one
     * exists per picture.
     */
    List<String> filePathList = new ArrayList<>();
    private boolean hasJx;
    List<String> fileNameList;
    /**
     * Name slots paired by position with the pictures: the first picture in the grid uploads with
     * fileName1, the second with fileName2, and so on.
     */
    private String fileName1;
    private String fileName2;
    private String fileName3;
    /**
     * Size slots paired the same way as the name slots, filled from the selector result and sent
     * to getUploadId.
     */
    private int fileSize1;
    private int fileSize2;
    private int fileSize3;

    @Override
    public int initLayout() {
        return R.layout.activity_questionnaire;
    }

    /**
     * Wires up the screen: status bar, the type value, the picture grid with its placeholder tile,
     * the character counter and the category radio group.
     */
    @Override
    public void initView() {
        glide = Glide.with(this);
        dialog = new ProgressDialog(this);
        tvTitle.setText("意见反馈");
        immersionBar.reset().statusBarColor(R.color.blue_0070f9)
                .fitsSystemWindows(true).init();
        // type becomes "1" when Utils.isMilitary reports true and "2" otherwise.
        if (Utils.isMilitary(mContext))
            type = "1";
        else
            type = "2";

        // The placeholder is a PicBean of type "normal" with an empty file; every handler here
        // tells it apart from real pictures by that type alone.
        normalPic = new PicBean();
        normalPic.setType("normal");
        normalPic.setFile(new File(""));
        files.add(normalPic);
        picAdapter = new QuestionnairePicAdapter(R.layout.adapter_questionnaire_item, files, glide,this);
        // Three columns, so three pictures plus the placeholder wrap onto a second row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(picAdapter);
        picAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the placeholder reacts to a tap: without the camera permission it starts
                // PermissionsActivity, whose answer returns to onActivityResult under
                // permissionCode; with it, the album opens for up to three pictures with
                // localMedias as the current selection.
                PicBean picBean = files.get(position);
                if ("normal".equals(picBean.getType())) {
                    if (!hasBasePhoneAuth()) {
                        PermissionsActivity.startActivityForResult(QuestionnaireActivity.this, permissionCode, PERMISSIONS);
                    } else {
                        PictureSelectorUtils.getInstance().openAlbum(QuestionnaireActivity.this, 3, false, REQUEST_HEADER, localMedias);
                    }

                }
            }
        });
        picAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.pic_close:
                        // The closed picture leaves the adapter list; its path is kept to find the
                        // matching LocalMedia after the grid is refreshed.
                        PicBean picBean = files.get(position);
                        files.remove(picBean);

                        String path = picBean.getFile().getPath();
                        // Re-adds the placeholder when it is missing so another picture can be
                        // picked; the contains check keeps it from appearing twice.
                        if (!files.contains(normalPic))
                            files.add(normalPic);
                        picAdapter.notifyDataSetChanged();

                        // The name and size slots follow the pictures up, as submit pairs the
                        // n-th picture with fileNameN and fileSizeN.
                        if (position == 0) {
                            fileName1 = fileName2;
                            fileSize1 = fileSize2;
                        }
                        // Worked example with three pictures: closing the first moves slot 2 into
                        // slot 1 and slot 3 into slot 2, closing the second only moves slot 3 into
                        // slot 2, and closing the third leaves the slots unchanged.
                        if (position <= 1) {
                            fileName2 = fileName3;
                            fileSize2 = fileSize3;
                        }

                        // Drops the first LocalMedia with the closed picture's path, so reopening
                        // the album no longer shows it as selected; the return ends the handler
                        // right after that removal.
                        for (int i = 0; i < localMedias.size(); i++) {
                            if (localMedias.get(i).getPath().equals(path)) {
                                localMedias.remove(i);
                                return;
                            }
                        }


                        break;
                }
            }
        });


        edInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Turns the counter red only above 500 characters, the same limit submit applies,
                // although submit counts the text after removing newlines; typing 12 characters
                // shows "500/12".
                if (s.length() > 500) {
                    tvCount.setTextColor(getResources().getColor(R.color.redPrimary));
                } else {
                    tvCount.setTextColor(getResources().getColor(R.color.gray_666666));
                }
                tvCount.setText("500/" + s.length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        radio_quest.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Each of the three buttons maps to its category code; any other checked id leaves
                // questType as it was.
                switch (i) {
                    case R.id.radbut_yw:
                        questType = "1";
                        break;
                    case R.id.radbut_cp:
                        questType = "2";
                        break;
                    case R.id.radbut_qt:
                        questType = "3";
                        break;
                }
            }
        });

    }


    /**
     * Request code for PermissionsActivity, matched in onActivityResult.
     */
    private final int permissionCode = 6001;
    /**
     * Permissions required before the album opens; hasBasePhoneAuth demands that every entry be
     * granted.
     */
    final String[] PERMISSIONS = new String[]{
            Manifest.permission.CAMERA
    };

    /**
     * Returns false at the first entry not granted to this package and true only when all are
     * granted; with the single camera entry this is one check.
     */
    private boolean hasBasePhoneAuth() {
        PackageManager pm = this.getPackageManager();
        for (String permission : PERMISSIONS) {
            if (pm.checkPermission(permission, this.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @OnClick({R.id.iv_back, R.id.tv_submit,R.id.txt_feedbackrecord})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.txt_feedbackrecord:
                startAty(FeedBackRecordActivity.class);
                break;
            case R.id.tv_submit:
                // The network check comes first, so an offline tap shows a toast without opening
                // the dialog or locking the button.
                if (!NetUtils.isNetworkAvailable(mContext)) {
                    ToastUtils.getInstance().toast(getResources().getString(R.string.check_net_setting));
                    return;
                }

                // Newlines are removed before validation and this stripped text is what gets sent,
                // so they count towards neither the 10-character minimum nor the 500-character
                // maximum; nine letters split over two lines is still rejected.
                String input = edInput.getText().toString().replaceAll("\\n", "");

                if (TextUtil.isEmpty(input)) {
                    ToastUtils.getInstance().toast("请输入内容");
                    return;
                }
                if (input.length() < 10) {
                    ToastUtils.getInstance().toast("评价文字至少十个字");
                    return;
                }
                if (input.length() > 500) {
                    ToastUtils.getInstance().toast("评价文字超限");
                    return;
                }

                if (EmojiFilterUtils.hasEmoji(input)) {
                    ToastUtils.getInstance().toast("请不要输入表情符号");
                    return;
                }

                // From here the dialog is shown and the button is unclickable, which blocks a
                // second submission until a request callback dismisses the dialog and re-enables
                // the button.
                if (dialog == null)
                    dialog = new ProgressDialog(this);
                dialog.show(this, "", true, null);
                tvSubmit.setClickable(false);
                // paths from an earlier, failed attempt must not count towards this one
                filePathList.clear();
                // Collects only real pictures, skipping the placeholder, in grid order, so index n
                // of fileList lines up with name and size slot n+1.
                fileList = new ArrayList<>();
                for (int i = 0; i < files.size(); i++) {
                    PicBean picBean = files.get(i);
                    if (!"normal".equals(picBean.getType())) {
                        fileList.add(picBean.getFile());
                    }
                }
                // Without pictures the feedback is posted straight away with an empty image list
                // and no upload step.
                if (fileList.size() == 0) {

                    mangerFeedBack(questType, input, new ArrayList<String>());

                } else {

                    // Each picture is paired with the slot of its position, e.g. the second with
                    // fileName2 and fileSize2; the upload-id requests start together, and
                    // completion is counted later in upLoadFile.
                    if (fileList.size() == 1) {
                        //调用上传文件接口上传文件
                        getUploadId(fileList.get(0).getPath(), fileSize1, fileName1, input);
                    }
                    if (fileList.size() == 2) {
                        //调用上传文件接口上传文件
                        getUploadId(fileList.get(0).getPath(), fileSize1, fileName1, input);
                        getUploadId(fileList.get(1).getPath(), fileSize2, fileName2, input);
                    }
                    if (fileList.size() == 3) {
                        //调用上传文件接口上传文件
                        getUploadId(fileList.get(0).getPath(), fileSize1, fileName1, input);
                        getUploadId(fileList.get(1).getPath(), fileSize2, fileName2, input);
                        getUploadId(fileList.get(2).getPath(), fileSize3, fileName3, input);
                    }

                }


                break;
        }
    }

    /**
     * First step for one picture: asks the file service for an upload id from the file's size and
     * name, then passes the id with the local path to upLoadFile. A status of 0 counts as success;
     * any other status ends the submission with the message read from the same JSON as an
     * ErrorBean.
     */
    public void getUploadId(String path, int fileSize, String fileName,final String input) {
        Map<String, Object> pwdMap = new HashMap<>();
        pwdMap.put("clientId", "YOUR_CLIENT_ID");
        pwdMap.put("fileSize", fileSize);
        pwdMap.put("fileName", fileName);
        OkGoUtils.getInstance().UserPostJsonBoby("http://203.0.113.2/doc/fileApi/getUploadId", "GETUPLOADID", null, null, Utils.mapToJson(pwdMap), new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String json) {
                Log.e("dev", "测试图片id json--=----==" + json);
                QuestionUploadIdBean uploadIdBean = new Gson().fromJson(json, QuestionUploadIdBean.class);
                if (uploadIdBean != null && uploadIdBean.getStatus() == 0) {
                    String uploadId = uploadIdBean.getData();
                    upLoadFile(path,uploadId,input);
                } else {
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                    tvSubmit.setClickable(true);
                    ErrorBean errorBean = new Gson().fromJson(json, ErrorBean.class);
                    ToastUtils.getInstance().toast(errorBean.getMessage());
                }
            }


        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String errorMsg) {
                // An error in this request closes the screen after dismissing the dialog, rather
                // than re-enabling submit as the other failure branches do.
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                finishAty();
                Log.e("dev", "测试意见反馈bug-==---" + errorMsg);
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                // The isFinishing guards keep callbacks that arrive after the screen started
                // closing from touching its views.
                if (isFinishing())
                    return;
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                tvSubmit.setClickable(true);
                ToastUtils.getInstance().toast(getString(R.string.check_net_setting));
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing())
                    return;
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                tvSubmit.setClickable(true);
            }
        });
    }

    /**
     * Handles two results: the picture selector under REQUEST_HEADER with RESULT_OK, and the
     * permission screen under permissionCode.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 结果回调
        if (requestCode == REQUEST_HEADER && resultCode == RESULT_OK) {
            // The new selection replaces localMedias as a whole, since the album was given the
            // previous one; an empty result returns before the grid or any slot changes.
            localMedias = PictureSelector.obtainMultipleResult(data);
            if (localMedias == null || localMedias.size() == 0)
                return;

            Log.e("dev", "测试图片地址111-===--" + localMedias.get(0).getPath());
            fileNameList = new ArrayList<>();

            // Fills one name and size slot per picked item: the name is the text after the last
            // '/' of its path, so a path ending in "/a/b.jpg" gives "b.jpg", and the size is
            // FileSizeUtil's value for unit argument 1 rounded to the nearest int. Slots past the
            // number of items picked keep their earlier values.
            if (localMedias.size() == 1) {
                String[] strName1 = localMedias.get(0).getPath().split("/");
                fileName1 = strName1[strName1.length - 1].toString();
                fileSize1 = (int) Math.round(FileSizeUtil.getFileOrFilesSize(localMedias.get(0).getPath(), 1));
            }
            if (localMedias.size() == 2) {
                String[] strName1 = localMedias.get(0).getPath().split("/");
                fileName1 = strName1[strName1.length - 1].toString();
                fileSize1 = (int) Math.round(FileSizeUtil.getFileOrFilesSize(localMedias.get(0).getPath(), 1));
                String[] strName2 = localMedias.get(1).getPath().split("/");
                fileName2 = strName2[strName2.length - 1].toString();
                fileSize2 = (int) Math.round(FileSizeUtil.getFileOrFilesSize(localMedias.get(1).getPath(), 1));
            }
            if (localMedias.size() == 3) {
                String[] strName1 = localMedias.get(0).getPath().split("/");
                fileName1 = strName1[strName1.length - 1].toString();
                fileSize1 = (int) Math.round(FileSizeUtil.getFileOrFilesSize(localMedias.get(0).getPath(), 1));
                String[] strName2 = localMedias.get(1).getPath().split("/");
                fileName2 = strName2[strName2.length - 1].toString();
                fileSize2 = (int) Math.round(FileSizeUtil.getFileOrFilesSize(localMedias.get(1).getPath(), 1));
                String[] strName3 = localMedias.get(2).getPath().split("/");
                fileName3 = strName3[strName3.length - 1].toString();
                fileSize3 = (int) Math.round(FileSizeUtil.getFileOrFilesSize(localMedias.get(2).getPath(), 1));
            }

            // fileNameList receives all three slots in order, including any not refilled by this
            // selection.
            fileNameList.add(fileName1);
            fileNameList.add(fileName2);
            fileNameList.add(fileName3);
            // The grid list is rebuilt from the selection in selector order, so earlier pictures
            // missing from the new result leave the grid; the contains check skips only entries
            // PicBean's equals treats as equal.
            files.clear();
            for (int i = 0; i < localMedias.size(); i++) {
                String path = localMedias.get(i).getPath();
                File file = new File(path);
                PicBean picBean = new PicBean();
                picBean.setFile(file);
                picBean.setType("pic");
                if (!files.contains(picBean)) {
                    files.add(picBean);
                }
            }
            // The placeholder is appended unless the list already has six entries; three picked
            // pictures give four items with the placeholder last.
            if (files.size() != 6)
                files.add(normalPic);

            picAdapter.notifyDataSetChanged();

        }
        // The result code from PermissionsActivity decides what happens: 0 opens the album with up
        // to three pictures and no preselection, and 1 leaves the screen as it is.
        if (requestCode == permissionCode) {
            switch (resultCode) {
                case PermissionsActivity.PERMISSIONS_DENIED:
                    break;
                case PermissionsActivity.PERMISSIONS_GRANTED:
                    PictureSelectorUtils.getInstance().openAlbum(QuestionnaireActivity.this, 3, true, REQUEST_HEADER);
                    break;
            }
        }
    }


    /**
     * Posts the text, an image URL, the type field and the current region code as a form request;
     * success needs code "P00000" and non-null data, and then closes the screen with finish(). The
     * submit chain ends in mangerFeedBack, not here.
     */
    private void feedBack(String imageUrl, String input) {
        Map<String, Object> map = new HashMap<>();
        map.put("content", input);
        map.put("imageUrl", imageUrl);
        map.put("type", type);
        map.put("regionCode", UserInfoManager.getCurrentRegionCode(mContext));

        OkGoUtils.getInstance().POST("http://203.0.113.1:8001/tyjr-manager-api/manager/question/addInfo", "FEED_BACK", null, map, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String json) {
                if (isFinishing())
                    return;
                if (dialog != null)
                    dialog.dialogDismiss();
                tvSubmit.setClickable(true);
                FeedBackBean feedBackBean = null;
                // A body that fails to parse leaves feedBackBean null, which leads to the failure
                // toast.
                try {
                    feedBackBean = new Gson().fromJson(json, FeedBackBean.class);
                } catch (Exception e) {
                }

                if (feedBackBean != null && "P00000".equals(feedBackBean.getCode()) && feedBackBean.getData() != null) {
                    ToastUtils.getInstance().toast("反馈成功");
                    finish();
                } else {
                    ToastUtils.getInstance().toast("反馈失败");
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String errorMsg) {
                if (isFinishing())
                    return;
                if (dialog != null)
                    dialog.dialogDismiss();
                tvSubmit.setClickable(true);
                ToastUtils.getInstance().toast(mContext.getResources().getString(R.string.check_net_setting));
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing())
                    return;
                if (dialog != null)
                    dialog.dialogDismiss();
                tvSubmit.setClickable(true);
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing())
                    return;
                if (dialog != null)
                    dialog.dialogDismiss();
                tvSubmit.setClickable(true);
            }
        });

    }


    /**
     * Builds the body for mangerFeedBack: one replyImgList entry per path in list order, each with
     * empty fileType and fileName, so two paths give objects at indexes 0 and 1 and an empty list
     * gives an empty array. Apart from the text, the category passed as type and the user's name
     * from UserInfoManager, the fields are fixed values.
     */
    public String registerJson(String type, String input, final List<String> filePathList) {
        JSONArray replyImgArray = new JSONArray();
        if (filePathList.size() > 0) {
            for (int i = 0; i < filePathList.size(); i++) {
                JSONObject replyImg = new JSONObject();
                try {
                    replyImg.put("fileType", "");
                    replyImg.put("fileName", "");
                    replyImg.put("filePath", filePathList.get(i));
                    // Inserting at index i appends here, because the array grows by exactly one
                    // entry per pass.
                    replyImgArray.add(i, replyImg);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        }

        JSONObject feedbackJson = new JSONObject();
        try {
            feedbackJson.put("feedbackInfo", input);
            feedbackJson.put("replyState", "0");//审核状态
            feedbackJson.put("feedbackType", type);//反馈类型
            feedbackJson.put("isImage", "");
            feedbackJson.put("feedbackChannel", "1");//反馈渠道
            feedbackJson.put("feedbackName", UserInfoManager.getName(this));
            feedbackJson.put("identityType", "");
            feedbackJson.put("personDetailType", "");
            feedbackJson.put("idCardNum", "");
            feedbackJson.put("feedbackDate", "");
            feedbackJson.put("replyImgList", replyImgArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return feedbackJson.toString();
    }

    /**
     * Last step of a submission: posts registerJson's body with empty headers. Status 0 in
     * FeedBackBeanNew means success and closes the screen with finishAty; anything else, including
     * a body that fails to parse, shows the failure toast and keeps the screen open for another
     * try.
     */
    private void mangerFeedBack(String type, String input, final List<String> filePathList) {

        final HttpHeaders httpHeaders = new HttpHeaders();
        String Json = registerJson(type, input, filePathList);
        OkGoUtils.getInstance().UserPostJson("http://203.0.113.2/yn-web-manager/webFeedbacks/web/api", "MANAGER_MANAGER_QUESTION_FEEDBACK",
                httpHeaders, null, Json, new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {

                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String json) {
                        if (isFinishing())
                            return;
                        if (dialog != null)
                            dialog.dialogDismiss();
                        // The button is re-enabled before the result is judged, so after a failure
                        // the user can submit again right away.
                        tvSubmit.setClickable(true);

                        FeedBackBeanNew  feedBackBean = null;

                        try {
                            feedBackBean = new Gson().fromJson(json, FeedBackBeanNew.class);
                        } catch (Exception e) {
                        }
                        if (feedBackBean!=null&&feedBackBean.getStatus() == 0) {
                            ToastUtils.getInstance().toast("反馈成功");
                            finishAty();
                        } else {
                            ToastUtils.getInstance().toast("反馈失败");
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String errorMsg) {
                        if (isFinishing())
                            return;
                        if (dialog != null)
                            dialog.dialogDismiss();
                        ToastUtils.getInstance().toast(mContext.getResources().getString(R.string.check_net_setting));
                        tvSubmit.setClickable(true);
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (isFinishing())
                            return;
                        if (dialog != null)
                            dialog.dialogDismiss();
                        tvSubmit.setClickable(true);
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (isFinishing())
                            return;
                        if (dialog != null)
                            dialog.dialogDismiss();
                        tvSubmit.setClickable(true);
                    }
                });

    }


    /**
     * Second step for one picture: uploads the local file at fileName under the given upload id. A
     * status of 0 appends the returned data to filePathList, and once its size equals fileList's
     * size the feedback is posted; with three pictures the first two successes only append and the
     * third calls mangerFeedBack. Paths enter in the order responses arrive, which can differ from
     * grid order.
     */
    private void upLoadFile(String fileName,String uploadId,final String input) {

        Map<String, Object> map = new HashMap<>();
        map.put("clientId", "YOUR_CLIENT_ID");
        map.put("uploadId", uploadId);

        File strFile = new File(fileName);
        OkGoUtils.getInstance().UserPostJsonUpload("http://203.0.113.2/doc/fileApi/fileUpload", "FILEUPLOAD", null, map, strFile, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String json) {
                if (isFinishing())
                    return;
                Log.e("dev", "上穿文件json0=------====" + json);
                QuestionUploadIdBean uploadIdBean = null;
                try {
                    uploadIdBean = new Gson().fromJson(json, QuestionUploadIdBean.class);
                } catch (Exception e) {
                }
                if (uploadIdBean != null && uploadIdBean.getStatus() == 0) {
                    filePathList.add(uploadIdBean.getData());
                    // fileList and filePathList are both reset on each submit, so this count
                    // covers only the current attempt.
                    if (filePathList.size() == fileList.size()) {
                        //调用上传接口
                        mangerFeedBack(questType, input, filePathList);

                    }
                } else {
                    // A failed upload ends the submission with a toast; the paths already
                    // collected stay in filePathList until the next submit clears it.
                    if (dialog != null) {
                        dialog.dialogDismiss();
                    }
                    tvSubmit.setClickable(true);
                    ToastUtils.getInstance().toast("上传图片失败");
                }
            }


        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String errorMsg) {
                if (isFinishing())
                    return;
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                ToastUtils.getInstance().toast("上传失败");
                tvSubmit.setClickable(true);
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing())
                    return;
                if (dialog != null) {
                    dialog.dialogDismiss();
                }
                ToastUtils.getInstance().toast(mContext.getResources().getString(R.string.check_net_setting));
                tvSubmit.setClickable(true);
            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing())
                    return;
                if (dialog != null)
                    dialog.dialogDismiss();
                tvSubmit.setClickable(true);
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkGoUtils.getInstance().cancel("FEED_BACK");
        OkGoUtils.getInstance().cancel("GETUPLOADID");
        OkGoUtils.getInstance().cancel("FILEUPLOAD");
        OkGoUtils.getInstance().cancel("MANAGER_MANAGER_QUESTION_FEEDBACK");
    }

}
