/*
 * Search screen for services: the keyboard search action and the search text both run search,
 * which hides the keyboard and shows results for the trimmed keyword. Each search swaps in a fresh
 * MainSearchFragment with the keyword in its arguments under param. On start the fragment is added
 * once with a null keyword.
 */
package com.caldanor.vista.yn.module.main.main.home;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.core.util.KeyBoardUtils;
import com.caldanor.vista.yn.module.common.activity.BaseActivity;

/**
 * 服务搜索页：输入关键字后以 param 参数重新加载 MainSearchFragment；未搜索时显示全部服务
 */
public class MainFragmentSearchActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.txt_search)
    TextView txt_search;

    @Override
    public int initLayout() {
        return R.layout.activity_main_fragment_search;
    }

    @Override
    public void initView() {
        iv_back.setOnClickListener(this);
        txt_search.setOnClickListener(this);
        // Only IME_ACTION_SEARCH is consumed; returning false for other actions lets the field
        // handle them as usual.
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        // Loads results once at start so the list is not blank before the first search.
        showResult(null);
    }

    private void search() {
        KeyBoardUtils.hideSoftKeyBoard(this);
        // An empty field yields an empty string, not null, so a blank search hands the fragment a
        // different param from the initial load.
        showResult(et_search.getText().toString().trim());
    }

    //以搜索词新建结果页
    private void showResult(String param) {
        MainSearchFragment fragment = new MainSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString("param", param);
        fragment.setArguments(bundle);
        // replace drops the previous result fragment so only one list is shown;
        // commitAllowingStateLoss avoids an exception when a search commits after state is saved,
        // though that change may then be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_search, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finishAty();
                break;
            case R.id.txt_search:
                search();
                break;
            default:
                break;
        }
    }
}
