/*
 * Shows the full text of one notice. initView reads the title and policy id extras that
 * MarqueeDataListActivity sets, then getSearchById fetches the content by that id. The title shown
 * comes from the intent; only the date and the HTML body come from the response. RichText renders
 * the body into txt_content, and onDestroy recycles RichText.
 */
package com.caldanor.vista.yn.module.main.main.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.core.http.OkGoUtils;
import com.caldanor.vista.yn.core.util.ToastUtils;
import com.caldanor.vista.yn.core.util.Utils;
import com.caldanor.vista.yn.module.common.activity.BaseActivity;
import com.caldanor.vista.yn.module.main.main.search.bean.SearchDetailsBean;
import com.zzhoujay.richtext.RichText;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class MarqueeDetailsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.txt_content)
    TextView txt_content;
    @BindView(R.id.txt_infoname)
    TextView txt_infoname;
    @BindView(R.id.txt_corgname)
    TextView txt_corgname;
    @BindView(R.id.txt_date)
    TextView txt_date;

    /**
     * Policy id read from the intent; if the extra is absent it is null, and encodeQueryValue then
     * sends the text "null", because String.valueOf turns a null reference into that string.
     */
    private String searchId;
    private String strInfoname;

    @Override
    public int initLayout() {
        return R.layout.activity_searchdetails;
    }

    @Override
    public void initView() {
        tv_title.setText("通知详情");
        immersionBar
                .reset()
                .statusBarColor(R.color.blue_0070f9)
                .fitsSystemWindows(true)
                .init();
        // These keys must match the ones MarqueeDataListActivity puts into its map when a row is
        // tapped.
        searchId = getIntent().getStringExtra("searchId");
        strInfoname = getIntent().getStringExtra("strInfoname");
        Log.e("devlog","我问问VR公告-==="+searchId);
        getSearchById();
        iv_back.setOnClickListener(this);
    }

    private void getSearchById(){
        // The id is URL-encoded before it is appended, so a value such as "a b&c" goes out as
        // "a+b%26c" and cannot add another query parameter.
        OkGoUtils.getInstance().Get("http://203.0.113.21/policylaw/api/policy/getContent?policyId="+encodeQueryValue(searchId),"GETMAKE",null,null,
                new OkGoUtils.onLoadingPage() {
                    @Override
                    public void onLoading() {
                    }
                },
                new OkGoUtils.onSuccessResult() {
                    @Override
                    public void onSuccess(String result) {
                        if (isFinishing()) {
                            return;
                        }
                        Log.e("devlog","测试json数据id-==----"+result);
                        hidePageLayout();
                        SearchDetailsBean searchDetailsBean = new Gson().fromJson(result, SearchDetailsBean.class);
                        if(searchDetailsBean == null){
                            return;
                        }
                        // On status 0 the title from the intent, the creation time converted from
                        // seconds to milliseconds and the rendered HTML fill the views; any other
                        // status shows the server's msg as a toast.
                        if (searchDetailsBean.getStatus() == 0) {
                            txt_infoname.setText(strInfoname);
                            txt_date.setText(Utils.getTime(searchDetailsBean.getData().getCtime()*1000L));
                            RichText.fromHtml(searchDetailsBean.getData().getContent()).into(txt_content);

                        }else {
                            ToastUtils.getInstance().toast(searchDetailsBean.getMsg());
                        }

                    }
                },
                new OkGoUtils.onErrorResult() {
                    @Override
                    public void onError(String result) {
                        if (isFinishing()) {
                            return;
                        }
                        // A server error only hides the page layout; the text views keep whatever
                        // the layout gave them.
                        hidePageLayout();
                    }
                },
                new OkGoUtils.onErrorNetResult() {
                    @Override
                    public void onErrorNet() {
                        // A network error or token error does nothing beyond the finishing check,
                        // so no retry is offered here.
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
                });
    }

    /**
     * UTF-8 is a charset every Java platform must support, so the catch branch, which would return
     * an empty string, is not reached in practice.
     */
    private static String encodeQueryValue(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_back:
                finishAty();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and pairs with the RichText.fromHtml call above, releasing
        // what RichText holds once this screen is gone.
        RichText.recycle();
    }
}
