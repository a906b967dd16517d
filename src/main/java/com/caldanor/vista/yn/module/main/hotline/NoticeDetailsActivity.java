/*
 * Shows one message's details and marks that message as read on the server. initView reads the
 * "id" extra, then starts two JSON POSTs through OkGoUtils that both carry it. getMsgCounts
 * fetches the message and fills the title, source, date and HTML content views from the first
 * returned row. getRead updates the message and, on success, posts a MessageSocket event on the
 * default EventBus. The two requests start back to back, and nothing in the code orders their
 * replies.
 */
package com.caldanor.vista.yn.module.main.hotline;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.bean.NewsEnum;
import com.caldanor.vista.yn.core.http.OkGoUtils;
import com.caldanor.vista.yn.core.util.ToastUtils;
import com.caldanor.vista.yn.core.util.Utils;
import com.caldanor.vista.yn.module.common.activity.BaseActivity;
import com.caldanor.vista.yn.module.main.my.font.MessageSocket;
import com.caldanor.vista.yn.module.main.my.login.activity.ErrorBean;
import com.caldanor.vista.yn.module.main.my.login.bean.ChangePasswordBean;
import com.zzhoujay.richtext.RichText;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NoticeDetailsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.txt_content)
    TextView txt_content;

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.txt_title)
    TextView txt_title;

    @BindView(R.id.txt_source)
    TextView txt_source;

    @BindView(R.id.txt_date)
    TextView txt_date;

    /**
     * Holds the message id from the launching intent. It is null when the intent has no "id"
     * extra.
     */
    private String id;

    @Override
    public int initLayout() {
        return R.layout.activity_noticedetails;
    }

    @Override
    public void initView() {
        // This must run before getMsgCounts and getRead, because both read this field when they
        // build their request body.
        id = getIntent().getStringExtra("id");
        getMsgCounts();
        getRead();
        immersionBar = ImmersionBar.with(this);
        immersionBar.reset().statusBarColor(R.color.blue_0070f9).fitsSystemWindows(true).init();
        iv_back.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
        }
    }

    /**
     * Posts a JSON body holding only the id. On status 0 it renders row 0 of the reply. On any
     * other status it parses the same reply again as ErrorBean and toasts that message.
     */
    private void getMsgCounts() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);

        OkGoUtils.getInstance()
                .UserPostJson("https://203.0.113.10/noUocScEmplentrepVeteran/manage/hlw/getMessageList",
                        "GETTAGLISTBYTYPE",
                        null,
                        null,
                        Utils.mapToJson(map),
                        new OkGoUtils.onLoadingPage() {
                            @Override
                            public void onLoading() {

                            }
                        },
                        new OkGoUtils.onSuccessResult() {
                            @Override
                            public void onSuccess(String json) {
                                // The reply can arrive after the user has left the screen.
                                // Returning here keeps the callback from touching the views of a
                                // finishing activity, and each callback below applies the same
                                // check.
                                if (isFinishing()) {
                                    return;
                                }
                                hidePageLayout();


                                // Gson returns null for empty input, which is why the result is
                                // null-checked before its status is read.
                                NewsTabListBean msgCountBean = new Gson().fromJson(json, NewsTabListBean.class);
                                if (msgCountBean != null) {
                                    if (msgCountBean.getStatus() == 0) {
                                        // No row (e.g. the message was deleted) is toasted. Otherwise
                                        // only row 0 is shown.
                                        if (msgCountBean.getData().getRows().isEmpty()) {
                                            ToastUtils.getInstance().toast("暂无相关数据");
                                            return;
                                        }
                                        // The title is the NewsEnum lookup of row 0's type. The
                                        // source and date get fixed label prefixes, and the date
                                        // is formatted from ctime by Utils.getTime.
                                        txt_title.setText(NewsEnum.getCode(msgCountBean.getData().getRows().get(0).getType()));
                                        txt_source.setText("发布来源：" + msgCountBean.getData().getRows().get(0).getSendName());
                                        txt_date.setText("时间：" + Utils.getTime(msgCountBean.getData().getRows().get(0).getCtime()));

                                        // Renders the content as HTML through RichText into the
                                        // text view. RichText.recycle in onDestroy is the
                                        // counterpart of this call.
                                        RichText.fromHtml(msgCountBean.getData().getRows().get(0).getContent()).into(txt_content);
                                    } else if (msgCountBean != null && msgCountBean.getStatus() != 0) {

                                        ErrorBean errorBean = new Gson().fromJson(json, ErrorBean.class);
                                        ToastUtils.getInstance().toast(errorBean.getMessage());
                                    }
                                }
                            }

                        },
                        new OkGoUtils.onErrorResult() {
                            @Override
                            public void onError(String json) {
                                // On a server error the page layout is hidden and no message is
                                // shown.
                                if (isFinishing()) {
                                    return;
                                }
                                hidePageLayout();

                            }

                        },
                        new OkGoUtils.onErrorNetResult() {
                            // Network and token failures only check isFinishing and leave the
                            // screen as it is.
                            @Override
                            public void onErrorNet() {
                                if (isFinishing()) {
                                    return;
                                }

                            }

                        },
                        new OkGoUtils.onErrorTokenResult() {
                            @Override
                            public void onErrorToken() {
                                if (isFinishing()) {
                                    return;
                                }

                            }

                        }
                );
    }

    /**
     * Posts the same id-only JSON body to the update endpoint. On status 0 it posts a
     * MessageSocket built with 113 and three nulls to the default EventBus for any registered
     * subscriber. On any other status it toasts the ErrorBean message.
     */
    private void getRead() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);


        OkGoUtils.getInstance()
                .UserPostJson("https://203.0.113.10/noUocScEmplentrepVeteran/manage/hlw/updateMessage",
                        "GETREADONE",
                        null,
                        null,
                        Utils.mapToJson(map),
                        new OkGoUtils.onLoadingPage() {
                            @Override
                            public void onLoading() {

                            }
                        },
                        new OkGoUtils.onSuccessResult() {
                            @Override
                            public void onSuccess(String json) {
                                if (isFinishing()) {
                                    return;
                                }
                                hidePageLayout();
                                // The reply is parsed as ChangePasswordBean, but only its status
                                // field is read.
                                ChangePasswordBean msgCountBean = new Gson().fromJson(json, ChangePasswordBean.class);

                                if (msgCountBean != null) {
                                    if (msgCountBean.getStatus() == 0) {
                                        EventBus.getDefault().post(new MessageSocket(113, null, null, null));

                                    } else if (msgCountBean != null && msgCountBean.getStatus() != 0) {
                                        ErrorBean errorBean = new Gson().fromJson(json, ErrorBean.class);
                                        ToastUtils.getInstance().toast(errorBean.getMessage());
                                    }
                                }
                            }

                        },
                        new OkGoUtils.onErrorResult() {
                            @Override
                            public void onError(String json) {
                                if (isFinishing()) {
                                    return;
                                }
                                hidePageLayout();

                            }

                        },
                        new OkGoUtils.onErrorNetResult() {
                            @Override
                            public void onErrorNet() {
                                if (isFinishing()) {
                                    return;
                                }

                            }

                        },
                        new OkGoUtils.onErrorTokenResult() {
                            @Override
                            public void onErrorToken() {
                                if (isFinishing()) {
                                    return;
                                }

                            }

                        }
                );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and releases RichText's state once this screen, its only user
        // in this code, is gone.
        RichText.recycle();
    }
}
