/*
 * Shows one search result in full. initView reads the id and title that the search list passes as
 * intent extras and calls getSearchById. That method requests the content by URL-encoded id and,
 * on status 0, fills the heading, the time and the HTML body, rendered into txt_content with
 * RichText. A non-zero status shows the server message as a toast, and the error callback only
 * logs and hides the page layout.
 */
package com.caldanor.vista.yn.module.main.main.search;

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
import java.util.HashMap;
import java.util.Map;

public class SearchDetailsActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.txt_infoname)
    TextView txt_infoname;
    @BindView(R.id.txt_date)
    TextView txt_date;
    @BindView(R.id.txt_corgname)
    TextView txt_corgname;
    @BindView(R.id.txt_content)
    TextView txt_content;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;

    /**
     * Both come from the extras set by the search list; strInfoname is shown as the heading in
     * place of any title in the reply.
     */
    private String searchId;
    private String strInfoname;

    @Override
    public int initLayout() {
        return R.layout.activity_searchdetails;
    }

    @Override
    public void initView() {
        tv_title.setText("资讯详情");
        immersionBar.reset().statusBarColor(R.color.blue_0070f9).fitsSystemWindows(true).init();
        searchId = getIntent().getStringExtra("searchId");
        strInfoname = getIntent().getStringExtra("strInfoname");
        getSearchById();
        iv_back.setOnClickListener(this);

    }


    private void getSearchById() {

        Map<String, Object> map = new HashMap<>();
        map.put("policyId", searchId);
        // The id is placed in the query string, so it is encoded first; a null id passes through
        // encodeQueryValue unchanged and becomes the text null in the URL.
        OkGoUtils.getInstance().Get("http://203.0.113.21/policylaw/api/policy/getContent?policyId=" + encodeQueryValue(searchId), "GETMAKE", null, null, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String success) {
                if (isFinishing()) return;

                Log.e("gao", "测试json数据id-==----" + success);
                hidePageLayout();
                SearchDetailsBean bean = new Gson().fromJson(success, SearchDetailsBean.class);
                // A null bean shows nothing, a non-zero status shows its message as a toast, and
                // only status 0 fills the views.
                if (bean != null && bean.getStatus() == 0) {
                    // 控件获取数据
                    txt_infoname.setText(strInfoname);
                    txt_date.setText(Utils.getTime(bean.getData().getCtime() * 1000));
                    RichText.fromHtml(bean.getData().getContent()).into(txt_content);

                } else if (bean != null) {

                    ToastUtils.getInstance().toast(bean.getMsg());
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String err) {
                if (isFinishing()) return;
                Log.e("gao", "测试资讯详情bug-===---" + err);
                hidePageLayout();


            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
                if (isFinishing()) return;

            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {
                if (isFinishing()) return;

            }
        });
    }

    /**
     * Encodes for a query string with UTF-8, so a space becomes + and other reserved characters
     * become %XX escapes; null is returned as null. UTF-8 is always supported by Java, so the
     * catch branch, which returns the raw value, is only a fallback.
     */
    private static String encodeQueryValue(String value) {
        if (value == null) {
            return null;
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finishAty();
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the resources RichText used to render the content, once the activity itself has
        // been destroyed.
        RichText.recycle();
    }
}
