package com.caldanor.vista.yn.make;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.module.main.my.real.OnLineFaceActivity;
import com.caldanor.vista.yn.module.main.my.sign.activity.SignActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** J16 face enrol and verify; J17 the seven-day sign-in. */
@Config(qualifiers = "w360dp-h800dp")
public class FaceAndSignTest extends MiscScreens {

    @Test
    public void samePicturePassesAnotherFails() throws Exception {
        OnLineFaceActivity face = start(OnLineFaceActivity.class);
        waitToast("引擎初始化成功");
        face.findViewById(R.id.tv_2).performClick();
        waitToast("请先选择图片");

        File me = png(Bitmap.createBitmap(new int[]{Color.RED, Color.BLUE, Color.GREEN, Color.WHITE}, 2, 2, Bitmap.Config.ARGB_8888), "me");
        File other = png(Bitmap.createBitmap(new int[]{Color.BLACK, Color.YELLOW, Color.CYAN, Color.GRAY}, 2, 2, Bitmap.Config.ARGB_8888), "other");
        ((EditText) face.findViewById(R.id.ed_author_id)).setText("7");
        face.findViewById(R.id.tv_pic).performClick();
        pick(face, me);
        face.findViewById(R.id.tv_1).performClick();
        waitToast("注册成功");
        face.findViewById(R.id.tv_pic2).performClick();
        pick(face, me);
        face.findViewById(R.id.tv_2).performClick();
        waitToast("通过验证");
        screenshot(face, "online_face");

        face.findViewById(R.id.tv_pic2).performClick();
        pick(face, other);
        face.findViewById(R.id.tv_2).performClick();
        waitToast("验证失败");
    }

    @Test
    public void signChecksTheNextDay() throws Exception {
        SignActivity sign = start(SignActivity.class);
        TextView button = sign.findViewById(R.id.tv_sign);
        button.performClick();
        waitUntil(() -> true);
        relayout(sign);
        RecyclerView days = sign.findViewById(R.id.recyclerView);
        assertEquals("已签到", button.getText().toString());
        assertFalse(button.isEnabled());
        assertEquals("第2天", ((TextView) days.getChildAt(1).findViewById(R.id.tv_day)).getText().toString());
        assertEquals(View.VISIBLE, days.getChildAt(1).findViewById(R.id.rl_check).getVisibility());
        assertEquals(View.VISIBLE, days.getChildAt(2).findViewById(R.id.rl_uncheck).getVisibility());
        assertEquals(View.GONE, days.getChildAt(2).findViewById(R.id.rl_check).getVisibility());
        assertEquals(View.VISIBLE, days.getChildAt(6).findViewById(R.id.iv_gift).getVisibility());
        screenshot(sign, "sign");
    }
}
