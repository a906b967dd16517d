/*
 * Shows a single feedback record and its reply. initView reads the record id from the intent's
 * "id" extra, then getQuestionInfo fetches that record and fills in the times, the feedback and
 * reply text, the feedback type label and two rows of images. Each image row is hidden when its
 * list is null or empty. Otherwise getImageView or getImageViewReply loads the images into three
 * fixed ImageViews through one Glide RequestManager.
 */
package com.caldanor.vista.yn.module.main.my.questionnaire.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.google.gson.Gson;
import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.bean.FeedBackEnum;
import com.caldanor.vista.yn.core.http.OkGoUtils;
import com.caldanor.vista.yn.core.util.GlideShowUtils;
import com.caldanor.vista.yn.core.util.Utils;
import com.caldanor.vista.yn.module.common.activity.BaseActivity;
import com.caldanor.vista.yn.module.main.my.questionnaire.bean.FeedBackRecordDetailsBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedBackRecordDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.txt_feedbacktime)
    TextView txt_feedbacktime;
    @BindView(R.id.txt_reply_time)
    TextView txt_reply_time;
    @BindView(R.id.txt_feedbackcontent)
    TextView txt_feedbackcontent;
    @BindView(R.id.txt_reply_content)
    TextView txt_reply_content;
    @BindView(R.id.txt_advice)
    TextView txt_advice;
    @BindView(R.id.iv_feedback01)
    ImageView iv_feedback01;
    @BindView(R.id.iv_feedback02)
    ImageView iv_feedback02;
    @BindView(R.id.iv_feedback03)
    ImageView iv_feedback03;
    @BindView(R.id.iv_reply01)
    ImageView iv_reply01;
    @BindView(R.id.iv_reply02)
    ImageView iv_reply02;
    @BindView(R.id.iv_reply03)
    ImageView iv_reply03;
    @BindView(R.id.txt_isflag_false)
    TextView txt_isflag_false;

    @BindView(R.id.lin_image)
    LinearLayout lin_image;
    @BindView(R.id.lin_image_reply)
    LinearLayout lin_image_reply;

    /**
     * Record id taken from the launching intent; 0 when the extra is absent.
     */
    private long id;
    /**
     * Created with Glide.with(this), so image loads follow this activity's lifecycle.
     */
    private RequestManager glide;

    @Override
    public int initLayout() {
        return R.layout.activity_feedbackrecorddetails;
    }

    @Override
    public void initView() {
        glide = Glide.with(this);
        // Must be read before getQuestionInfo, because the request path is built from it.
        id = getIntent().getLongExtra("id", 0);

        tv_title.setText("意见反馈详情");
        this.immersionBar
                .reset()                          //重置所有flag和view的系统UI设置
                .statusBarColor(R.color.blue_0070f9) //状态栏颜色
                .fitsSystemWindows(true)
                .init();
        getQuestionInfo();
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishAty();
            }
        });
    }


    //意见反馈记录详情页面
    private void getQuestionInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // The id is the last path segment and no query parameters are sent; for example, id 42
        // makes the path end in /42.
        OkGoUtils.getInstance().Get("http://203.0.113.10/yn-web-manager/webFeedbacks/web/" + id, "GETQUESTIONINFO", null, null,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                }, new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String json) {
                        if (isFinishing()) {
                            return;
                        }
                        hidePageLayout();
                        Log.e("dev", "测试反馈详情页-==--"  + json);
                        FeedBackRecordDetailsBean bannerBean = new Gson().fromJson(json, FeedBackRecordDetailsBean.class);
                        // Only status 0 with non-null data fills the views. Any other response
                        // leaves the layout as inflated, with no message.
                        if (bannerBean != null && 0 == bannerBean.getStatus()) {
                            if (bannerBean.getData() != null ) {
                                // Both timestamps are formatted by Utils.getTime before display.
                                txt_feedbacktime.setText(Utils.getTime(bannerBean.getData().getFeedbackDate()));
                                txt_reply_time.setText(Utils.getTime(bannerBean.getData().getReplyTime()));
                                txt_feedbackcontent.setText(bannerBean.getData().getFeedbackInfo());
                                txt_reply_content.setText(bannerBean.getData().getFeedbackReply());
                                // feedbackType arrives as a string. It is parsed to an int and
                                // mapped through FeedBackEnum.getCode to the text shown.
                                txt_advice.setText(FeedBackEnum.getCode(Integer.parseInt(bannerBean.getData().getFeedbackType())));
                                // A null or empty list hides the feedback image row; otherwise the
                                // row is shown before its images load.
                                if (bannerBean.getData().getImgFileList() == null || bannerBean.getData().getImgFileList().isEmpty() ){
                                    lin_image.setVisibility(View.GONE);
                                }else {
                                    lin_image.setVisibility(View.VISIBLE);
                                    getImageView(bannerBean.getData().getImgFileList());
                                }
                                // The reply image row follows the same rule, using the reply image
                                // list.
                                if (bannerBean.getData().getReplyImgList() == null || bannerBean.getData().getReplyImgList().isEmpty() ){
                                    lin_image_reply.setVisibility(View.GONE);
                                }else {
                                    lin_image_reply.setVisibility(View.VISIBLE);
                                    getImageViewReply(bannerBean.getData().getReplyImgList());
                                }
                            }
                        }
                    }
                }, new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String errorMsg) {
                        if (isFinishing()) {
                            return;
                        }
                        // A server error only clears the loading layout; the network and token
                        // handlers below return without changing any view.
                        hidePageLayout();
                    }
                }, new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        if (isFinishing()) {
                            return;
                        }
                    }
                }, new OkGoUtils.onErrorTokenResult() {
                    @Override
                    public void onErrorToken() {
                        if (isFinishing()) {
                            return;
                        }
                    }
                });
    }


    /**
     * The list size picks how many of the three fixed views are filled, in list order, each with
     * news_more_default as its placeholder. For example, two entries fill iv_feedback01 and
     * iv_feedback02 and leave iv_feedback03 unchanged. Only lists of one to three entries are
     * loaded.
     */
    public void getImageView(List<FeedBackRecordDetailsBean.DataBean.ImgFileListBean> imageList) {
        if (imageList.size() == 1) {
            GlideShowUtils.GlidePicture(glide, imageList.get(0).getFilePath(), iv_feedback01, R.drawable.news_more_default, true);
        }
        if (imageList.size() == 2) {
            GlideShowUtils.GlidePicture(glide, imageList.get(0).getFilePath(), iv_feedback01, R.drawable.news_more_default, true);
            GlideShowUtils.GlidePicture(glide, imageList.get(1).getFilePath(), iv_feedback02, R.drawable.news_more_default, true);
        }
        if (imageList.size() == 3) {
            GlideShowUtils.GlidePicture(glide, imageList.get(0).getFilePath(), iv_feedback01, R.drawable.news_more_default, true);
            GlideShowUtils.GlidePicture(glide, imageList.get(1).getFilePath(), iv_feedback02, R.drawable.news_more_default, true);
            GlideShowUtils.GlidePicture(glide, imageList.get(2).getFilePath(), iv_feedback03, R.drawable.news_more_default, true);
        }
    }


    /**
     * Works the same way as getImageView, but fills iv_reply01 to iv_reply03 from the reply image
     * list.
     */
    public void getImageViewReply(List<FeedBackRecordDetailsBean.DataBean.ReplyImgListBean> replyImgList) {
        if (replyImgList.size() == 1) {
            GlideShowUtils.GlidePicture(glide, replyImgList.get(0).getFilePath(), iv_reply01, R.drawable.news_more_default, true);

        }
        if (replyImgList.size() == 2) {
            GlideShowUtils.GlidePicture(glide, replyImgList.get(0).getFilePath(), iv_reply01, R.drawable.news_more_default, true);
            GlideShowUtils.GlidePicture(glide, replyImgList.get(1).getFilePath(), iv_reply02, R.drawable.news_more_default, true);
        }
        if (replyImgList.size() == 3) {
            GlideShowUtils.GlidePicture(glide, replyImgList.get(0).getFilePath(), iv_reply01, R.drawable.news_more_default, true);
            GlideShowUtils.GlidePicture(glide, replyImgList.get(1).getFilePath(), iv_reply02, R.drawable.news_more_default, true);
            GlideShowUtils.GlidePicture(glide, replyImgList.get(2).getFilePath(), iv_reply03, R.drawable.news_more_default, true);
        }
    }
}
