/*
 * Login screen that shows username login and verification-code login as two swipeable tab pages,
 * with an auto-login checkbox and an agreement line whose two links open web pages. After login,
 * initCertificationData fetches the user's profile and stores it through UserInfoManager. It turns
 * the nameFlag, imageFlag and celebrityLevel fields into the work-certification and certification
 * flags. Those flags then decide whether the user goes to MainActivity or to
 * WorkerCertificationActivity. Leaving this screen by back press or the back icon also exits the
 * whole app through AppManager, and onDestroy cancels the tagged requests.
 */
package com.caldanor.vista.yn.module.main.my.login.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.core.http.OkGoUtils;
import com.caldanor.vista.yn.core.manager.AppManager;
import com.caldanor.vista.yn.core.manager.UserInfoManager;
import com.caldanor.vista.yn.core.util.KeyBoardUtils;
import com.caldanor.vista.yn.core.util.TextUtil;
import com.caldanor.vista.yn.module.common.activity.BaseNoBarActivity;
import com.caldanor.vista.yn.module.common.activity.WebLinkActivity;
import com.caldanor.vista.yn.module.common.adapter.ViewPagerAdapter;
import com.caldanor.vista.yn.module.main.main.activity.MainActivity;
import com.caldanor.vista.yn.module.main.main.my.MyFragment;
import com.caldanor.vista.yn.module.main.main.my.bean.MyCertificationBean;
import com.caldanor.vista.yn.module.main.my.real.WorkerCertificationActivity;
import com.caldanor.vista.yn.module.main.my.reg.activity.RegisterActivity;
import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginActivity extends BaseNoBarActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;

    @BindView(R.id.checkbox_autologin)
    CheckBox checkbox_autologin;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager_news)
    ViewPager viewPagerNews;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;
    /**
     * Tab pages held in mFragmentListNews in this order, so page 0 is username login and page 1 is
     * code login.
     */
    FragmentUserName fragmentUserName;
    FragmentCode fragmentCode;
    private ViewPagerAdapter viewPagerAdapterNews;
    /**
     * Filled from the "from" intent extra in initView; it is null when the extra is absent.
     */
    private String from = "";
    private List<Fragment> mFragmentListNews = new ArrayList<>();
    private List<String> mTitleListNews = new ArrayList<>();

    @Override
    public int initLayout() {
        return R.layout.activity_login_sichuan;
    }

    @Override
    public void initView() {
        // The back icon is hidden here, so its click case in onViewClicked only runs if the icon
        // is made visible again.
        iv_back.setVisibility(View.GONE);
        tv_title.setText("登录");
        from = getIntent().getStringExtra("from");
        fragmentUserName = new FragmentUserName();
        fragmentCode = new FragmentCode();
        mFragmentListNews.add(fragmentUserName);
        mFragmentListNews.add(fragmentCode);

        mTitleListNews.add("用户名登录");
        mTitleListNews.add("验证码登录");
        // Fragments and titles are matched by index, so both lists must be filled in the same
        // order and to the same length.
        viewPagerAdapterNews = new ViewPagerAdapter(getSupportFragmentManager(), mFragmentListNews, mTitleListNews);
        viewPagerNews.setAdapter(viewPagerAdapterNews);
        // A zero indicator height hides the tab underline, so the selected tab can be told apart
        // only by its own styling.
        tabLayout.setSelectedTabIndicatorHeight(0);
        tabLayout.setupWithViewPager(viewPagerNews);
        viewPagerNews.setCurrentItem(0);
        viewPagerNews.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The auto-login preference is reset to false each time this screen is built. It becomes
        // true again only if the user ticks the checkbox.
        UserInfoManager.setLoginTrue(this, false);
        checkbox_autologin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    UserInfoManager.setLoginTrue(LoginActivity.this, true);
                } else {
                    UserInfoManager.setLoginTrue(LoginActivity.this, false);
                }
            }
        });
        initData();
    }

    private void initData() {
        // The span offsets below are character indexes into this literal. The first five
        // characters come before the first link, "<<服务协议>>" fills 5 to 12 (end 13 exclusive), and
        // "<<隐私政策>>" fills 14 to 21 (end 22). Editing the text means recomputing both ranges.
        SpannableStringBuilder builder_register = new SpannableStringBuilder("查看并同意<<服务协议>>与<<隐私政策>>");
        ClickableSpan clickableSpanProtocol = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Map<String, Object> map = new HashMap<>();
                map.put("link", "http://203.0.113.10/internet-plus/#/terms");
                map.put("titleName", "服务协议");
                map.put("hasShare", false);
                map.put("hasCollect", false);
                map.put("isLikeCount", "1");
                // WebLinkActivity receives the page link, the title and the share, collect and
                // like-count options as map extras.
                startAty(WebLinkActivity.class, map);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(android.R.color.holo_red_dark));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range out of the clickable
        // span.
        builder_register.setSpan(clickableSpanProtocol, 5, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan clickableSpanPrivacy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Map<String, Object> ysmap = new HashMap<>();
                ysmap.put("link", "http://203.0.113.10/internet-plus/#/terms2");
                ysmap.put("titleName", "隐私政策");
                ysmap.put("hasShare", false);
                ysmap.put("hasCollect", false);
                ysmap.put("isLikeCount", "1");
                startAty(WebLinkActivity.class, ysmap);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(android.R.color.holo_red_dark));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };
        builder_register.setSpan(clickableSpanPrivacy, 14, 22, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_agreement.setText(builder_register);
        // Without LinkMovementMethod the TextView does not route touches to the ClickableSpans, so
        // neither link would respond.
        tv_agreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick({R.id.iv_back, R.id.tv_forget, R.id.tv_reg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_forget:
                startAty(ForgetNumberActivity.class);
                break;
            case R.id.iv_back:
                finishAty();
                // Finishing this activity alone is not enough to leave; AppExit is called as well
                // so no other screen is left behind.
                AppManager.getInstance().AppExit();
                break;
            case R.id.tv_reg:
                startAty(RegisterActivity.class);
                break;
        }
    }

    void initCertificationData() {
        // GET for the logged-in user's profile, keyed by the stored user id. The tag
        // "GET_MY_CERTIFICATION" is the one cancelled in onDestroy.
        OkGoUtils.getInstance().Get("http://203.0.113.20:8001/tyjr-uac/api/v1/userInfo?userId=" + UserInfoManager.getUserId(mContext), "GET_MY_CERTIFICATION", null, null, new OkGoUtils.onLoadingPage() {
            @Override
            public void onLoading() {
            }
        }, new OkGoUtils.onSuccessResult() {
            @Override
            public void onSuccess(String json) {
                // Skips all storage and navigation if the response arrives after the activity has
                // started finishing.
                if (isFinishing()) return;
                MyCertificationBean myCertificationBean = new Gson().fromJson(json, MyCertificationBean.class);
                // Only a parsed body with code "P00000" and non-null data is acted on. Any other
                // response leaves the user on this screen with no message.
                if (myCertificationBean != null && "P00000".equals(myCertificationBean.getCode())) {
                    if (myCertificationBean.getData() != null) {
                        MyCertificationBean.DataBean data = myCertificationBean.getData();
                        UserInfoManager.setUserPhone(mContext, TextUtil.isEmptyConvert(data.getPhone()));
                        UserInfoManager.setHeadAvatar(mContext, TextUtil.isEmptyConvert(data.getHeadAvatar()));
                        UserInfoManager.setUserId(mContext, data.getId());
                        UserInfoManager.setLoginName(mContext, TextUtil.isEmptyConvert(data.getLoginName()));
                        UserInfoManager.setNickName(mContext, TextUtil.isEmptyConvert(data.getNickname()));
                        UserInfoManager.setRegionCode(mContext, TextUtil.isEmptyConvert(data.getRegCode()));
                        String userType = data.getRoleIds();
                        UserInfoManager.setUserType(mContext, userType);
                        /**身份证号*/
                        UserInfoManager.setCardNum(mContext, data.getCertNo());
                        UserInfoManager.setName(mContext, data.getName());
                        UserInfoManager.setRoleNames(mContext, data.getRoleNames());
                        // Both flags are cleared first so values stored for an earlier login do
                        // not survive. After that, only flag values "0" or "2" are written over
                        // the empty string.
                        UserInfoManager.setWorkCertification(mContext, "");
                        UserInfoManager.setCertification(mContext, "");
                        // String.valueOf makes the comparison work whether getNameFlag returns a
                        // number or a string.
                        if ("0".equals(String.valueOf(data.getNameFlag()))) {
                            UserInfoManager.setWorkCertification(mContext, "0");
                        }
                        if ("2".equals(String.valueOf(data.getNameFlag()))) {
                            UserInfoManager.setWorkCertification(mContext, "2");
                        }
                        if ("0".equals(String.valueOf(data.getImageFlag()))) {
                            UserInfoManager.setCertification(mContext, "0");
                        }
                        if ("2".equals(String.valueOf(data.getImageFlag()))) {
                            UserInfoManager.setCertification(mContext, "2");
                        }
                        String celebrityLevel = data.getCelebrityLevel();
                        // An empty level clears both flags again, overriding whatever nameFlag and
                        // imageFlag set above.
                        if (TextUtil.isEmpty(celebrityLevel)) {
                            UserInfoManager.setWorkCertification(mContext, "");
                            UserInfoManager.setCertification(mContext, "");
                        } else {
                            // celebrityLevel is a bit mask of the passed certification kinds
                            int level = Integer.parseInt(celebrityLevel);
                            // Each test checks that every bit of the constant is present in level.
                            // The RXRZ bit sets the certification flag to "1", and any of SMRZ,
                            // GABRZ or GBRZ sets the work-certification flag to "1". A flag whose
                            // bits are absent keeps the value derived from nameFlag or imageFlag.
                            if ((MyFragment.RXRZ & level) == MyFragment.RXRZ
                                    || (MyFragment.SMRZ & level) == MyFragment.SMRZ
                                    || (MyFragment.GABRZ & level) == MyFragment.GABRZ
                                    || (MyFragment.GBRZ & level) == MyFragment.GBRZ) {
                                if ((MyFragment.RXRZ & level) == MyFragment.RXRZ) {
                                    UserInfoManager.setCertification(mContext, "1");
                                }
                                if ((MyFragment.SMRZ & level) == MyFragment.SMRZ) {
                                    UserInfoManager.setWorkCertification(mContext, "1");
                                }
                                if ((MyFragment.GABRZ & level) == MyFragment.GABRZ) {
                                    UserInfoManager.setWorkCertification(mContext, "1");
                                }
                                if ((MyFragment.GBRZ & level) == MyFragment.GBRZ) {
                                    UserInfoManager.setWorkCertification(mContext, "1");
                                }
                            }
                        }
                        KeyBoardUtils.hideSoftKeyBoard(LoginActivity.this);
                        // Either flag equal to "1" counts as certified and leads to the main
                        // screen; anything else, including "0", "2" or empty, leads to the
                        // certification screen.
                        if ("1".equals(UserInfoManager.getWorkCertification(mContext))
                                || "1".equals(UserInfoManager.getCertification(mContext))) {
                            // This is a substring test on the role-id string, so values such as
                            // "12" or "120" both set hasPerson to "true".
                            if (userType.contains("12")) {
                                UserInfoManager.setHasPerson(mContext, "true");
                            } else {
                                UserInfoManager.setHasPerson(mContext, "false");
                            }
                            // Both broadcasts go out before MainActivity is started: one asks
                            // receivers to refresh the main menu with hasMainMenu false, and the
                            // other asks them to start the step service.
                            Intent intentMainMenu = new Intent();
                            intentMainMenu.putExtra("hasMainMenu", false);
                            intentMainMenu.setAction("refresh_main_menu");
                            sendBroadcast(intentMainMenu);
                            Intent intentStep = new Intent();
                            intentStep.setAction("start_step_service");
                            sendBroadcast(intentStep);
                            startAty(MainActivity.class);
                            finishAty();
                        } else {
                            startAty(WorkerCertificationActivity.class);
                            finishAty();
                        }
                    }
                }
            }
        }, new OkGoUtils.onErrorResult() {
            @Override
            public void onError(String errorMsg) {
            }
        }, new OkGoUtils.onErrorNetResult() {
            @Override
            public void onErrorNet() {
            }
        }, new OkGoUtils.onErrorTokenResult() {
            // On a token error the same request is sent again. This repeats on each further token
            // error until the activity is finishing.
            @Override
            public void onErrorToken() {
                // Token 失效
                if (isFinishing()) return;
                initCertificationData();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //取消网路请求
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "DO_LOGIN_IN");
        OkGo.cancelTag(OkGo.getInstance().getOkHttpClient(), "GET_MY_CERTIFICATION");
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity, and AppExit then closes the rest of the app,
        // so back never returns to a previous screen.
        super.onBackPressed();
        AppManager.getInstance().AppExit();
    }
}
