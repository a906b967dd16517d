package com.caldanor.vista.yn.make;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.core.manager.UserInfoManager;
import com.caldanor.vista.yn.module.main.main.home.MakeActivity;
import com.caldanor.vista.yn.module.main.main.home.MakeDetailsFragment1;
import com.caldanor.vista.yn.module.main.main.home.MakeDetailsFragment2;
import com.caldanor.vista.yn.module.main.main.home.MakeDetailsFragment3;
import com.caldanor.vista.yn.module.main.main.home.MakeDetailsFragment4;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;

/** J9: the four appointment tabs, each with only its state's appointments of the user's card. */
@Config(qualifiers = "w360dp-h800dp")
public class MakeTest extends MiscScreens {

    private static final long DAY = 86400000L, FIRST = 1709256600000L; // ctime of the first seeded one

    @Test
    public void eachTabListsItsStateAndDeletedOnlyUnderCancelled() throws Exception {
        UserInfoManager.setCardNum(RuntimeEnvironment.getApplication(), "530102198001011234");
        MakeActivity make = start(MakeActivity.class);
        TabLayout tabs = make.findViewById(R.id.tab_layout);
        waitUntil(() -> tabs.getTabCount() == 4);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 4; i++) titles.add(tabs.getTabAt(i).getText().toString());
        assertEquals(Arrays.asList("待排期", "已排期", "已结束", "已取消"), titles);

        assertEquals(Arrays.asList("法律咨询 " + day(1), "心理咨询 " + day(0)), rows(make, 0, MakeDetailsFragment1.class));
        assertEquals(Arrays.asList("创业咨询 " + day(2)), rows(make, 1, MakeDetailsFragment2.class));
        assertEquals(Arrays.asList("法律咨询 " + day(4), "心理咨询 " + day(3)), rows(make, 2, MakeDetailsFragment3.class));
        assertEquals(Arrays.asList("创业咨询 " + day(5)), rows(make, 3, MakeDetailsFragment4.class));
        rows(make, 0, MakeDetailsFragment1.class);
        screenshot(make, "make_tabs");
    }

    private List<String> rows(MakeActivity make, int tab, Class<? extends Fragment> page) {
        ((ViewPager) make.findViewById(R.id.viewPager)).setCurrentItem(tab, false);
        waitUntil(() -> true);
        relayout(make);
        for (Fragment f : make.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                RecyclerView list = f.getView().findViewById(R.id.recyclerView);
                List<String> out = new ArrayList<>(), times = texts(list, R.id.tv_time), types = texts(list, R.id.txt_title);
                for (int i = 0; i < types.size(); i++) out.add(types.get(i) + " " + times.get(i));
                return out;
            }
        }
        throw new AssertionError("no page " + page.getSimpleName());
    }

    private static String day(int n) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(FIRST + n * DAY));
    }
}
