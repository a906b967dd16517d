/*
 * Shows one saved news item. initView reads an integer id from the launching intent, fills the
 * headline, date and body with fixed text for ids 1 to 5, and then requests that item by id from a
 * server. A success response with status 0 overwrites the views with the server's name,
 * organisation, formatted time and HTML body; any other parsed status shows the server message as
 * a toast. The back icon finishes the screen, and onDestroy calls RichText.recycle.
 */
package com.caldanor.vista.yn.module.main.my.collection;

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
import com.zzhoujay.richtext.RichText;

public class MyCollectionDetailsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.txt_infoname)
    TextView txt_infoname;
    @BindView(R.id.txt_corgname)
    TextView txt_corgname;
    @BindView(R.id.txt_time)
    TextView txt_time;
    @BindView(R.id.txt_content)
    TextView txt_content;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    /**
     * Item id from the intent extra "collectionId", defaulting to 0 when absent. Ids 0 or above 5
     * match no fixed text, so the views keep their layout defaults, but the id is still appended
     * to the request path (id 3 requests the path ending in "/3").
     */
    private int collectionId;
    @Override
    public int initLayout() {
        return R.layout.activity_mycollectiondetails;
    }

    @Override
    public void initView() {
        tv_title.setText("收藏详情");
        // Resets the status bar, colours it, and uses fitsSystemWindows so the content is laid out
        // below it rather than under it.
        immersionBar.reset().statusBarColor(R.color.blue_0070f9).fitsSystemWindows(true).init();
        // Must be read before the branch below and before getCollectionDetails(), since both use
        // it.
        collectionId =  getIntent().getIntExtra("collectionId",0);
        iv_back.setOnClickListener(this);
        // Fixed content chosen by the passed id shows until getCollectionDetails() answers
        if (collectionId == 1){
            txt_infoname.setText("吉宏龙佳到云南省退役军人综合服务大厅调研指导工作");
            txt_time.setText("2022-09-14");
            txt_content.setText("9月14日，省退役军人厅党组书记、厅长吉宏龙佳到云南省退役军人综合服务大厅调研退役军人、其他优抚对象优待证申领发放及服务对象来访接待等工作。");
        }else if (collectionId == 2){
            txt_infoname.setText("云南省开展省级烈士纪念设施评审工作");
            txt_time.setText("2022-09-08");
            txt_content.setText("为切实加强烈士纪念设施管理保护，充分发挥烈士纪念设施的红色资源宣教作用，近日，省退役军人厅会同省委宣传部、省委党史研究室、省财政厅等部门，抽调部分州（市）、县（市、区）退役军人事务局和烈士陵园保护单位人员，聘请专家，组成3个工作组分别赴11个州（市）开展省级烈士纪念设施评审工作。");
        }else if (collectionId == 3){
            txt_infoname.setText("我省就业创业工作在全国退役军人就业创业骨干培训班作经验交流");
            txt_time.setText("2022-09-06");
            txt_content.setText("9月5日至9日，全国退役军人就业创业骨干培训班在宁夏银川举办。北京市、云南省在此次培训中，就紧贴退役军人就业创业工作实际，提高退役军人就业创业系统工作人员政治素养、履职能力和工作水平，推动退役军人就业创业工作高质量发展作经验交流。各省（区、市）、副省级城市和新疆生产建设兵团退役军人事务厅（局）就业创业工作相关负责同志，共约70余人参加培训。");
        }else if (collectionId == 4){
            txt_infoname.setText("【工作动态】临沧市开展退役士兵政策宣讲活动");
            txt_time.setText("2022-09-16");
            txt_content.setText("近日，临沧市退役军人事务局联合某部队开展退役士兵政策宣讲活动。工作人员为退役士兵讲解退役军人移交安置、就业创业、社会保险、优待抚恤等政策，指导退役士兵返乡后所需办理的各种手续及流程，为退役士兵答疑解惑。现场发放《退役士兵安置政策问答》、《关于解决部分退役士兵社会保险问题的意见》、《退役军人常办事项服务指南》等宣传册100余份。退役士兵纷纷表示此次培训十分及时，增强了退役后适应社会的信心和勇气。");
        }else if (collectionId == 5){
            txt_infoname.setText("习近平会见蒙古国总统呼日勒苏赫");
            txt_time.setText("2022-09-15");
            txt_content.setText("习近平指出，中蒙关系保持良好发展势头，两国各领域交流合作取得积极成果。中方把中蒙关系摆在周边外交重要位置，愿秉持亲诚惠容理念，同蒙方一道弘扬传统友谊，拓展互利合作，推动中蒙全面战略伙伴关系迈上新台阶。");
        }
        // Runs after the fixed text is set, so a successful reply replaces it rather than being
        // overwritten by it.
        getCollectionDetails();
    }

    /**
     * GET request tagged "GETMYCOLLECTIONDETAILS". The loading, network-error and token-error
     * callbacks are empty, so in those cases the fixed text stays on screen.
     */
    private void getCollectionDetails() {
        OkGoUtils.getInstance().Get("http://203.0.113.7:8030/sc-web-manager/netpDynamicInfos/web/" + collectionId, "GETMYCOLLECTIONDETAILS", null, null, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {

            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String data) {
                Log.e("gao", "测试j收藏详情数据-==----" + data);
                // The page layout is hidden in both the success and the error callbacks.
                hidePageLayout();
                MyCollectionDetailsBean myCollectionDetailsBean = new Gson().fromJson(data, MyCollectionDetailsBean.class);
                // Status 0 is the success case; the txt_corgname view is filled only here, because
                // the fixed text never sets it.
                if (myCollectionDetailsBean != null && myCollectionDetailsBean.getStatus() == 0){
                    txt_infoname.setText(myCollectionDetailsBean.getData().getInfoName());
                    txt_corgname.setText(myCollectionDetailsBean.getData().getCorgName());
                    txt_time.setText(Utils.getTime(myCollectionDetailsBean.getData().getCtime()));
                    // The body is treated as HTML and rendered by RichText, unlike the plain fixed
                    // text set in initView.
                    RichText.fromHtml(myCollectionDetailsBean.getData().getDynamicContent()).into(txt_content);
                }else if (myCollectionDetailsBean != null){
                    ToastUtils.getInstance().toast(myCollectionDetailsBean.getMsg());
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String msg) {
                hidePageLayout();
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {

            }
        }, new OkGoUtils.onErrorTokenResult() {
            @Override
            public void onErrorToken() {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only iv_back has this activity registered as its click listener, so that is the only
        // case handled.
        switch (v.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Called in onDestroy, paired with the RichText.fromHtml call in onSuccess.
        RichText.recycle();
    }
}
