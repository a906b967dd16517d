/*
 * Enrols a face from a picked picture on OnLineFaceActivity, then verifies the same picture (which
 * passes) and a different one (which fails). It also signs in on SignActivity and checks the
 * button and the second day's row. The pictures are two 2×2 bitmaps of different colours, each
 * written to a file by png. start, pick, waitToast and screenshot come from MiscScreens.
 */
package com.caldanor.vista.yn.make;

import android.graphics.*;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.module.main.my.real.OnLineFaceActivity;
import com.caldanor.vista.yn.module.main.my.sign.activity.SignActivity;

import org.junit.Test;

import java.io.File;

import static org.junit.Assert.*;

/** Face enrol and verify; the seven-day sign-in. */
public class FaceAndSignTest extends MiscScreens {

    @Test
    public void samePicturePassesAnotherFails() throws Exception {
        OnLineFaceActivity face = start(OnLineFaceActivity.class);
        face.findViewById(R.id.tv_2).performClick();
        // Verifying before any picture is chosen is refused with this toast.
        waitToast("请先选择图片");
        File me = png(Bitmap.createBitmap(new int[]{Color.RED, Color.BLUE, Color.GREEN, Color.WHITE}, 2, 2, Bitmap.Config.ARGB_8888), "me");
        ((EditText) face.findViewById(R.id.ed_author_id)).setText("7");
        // tv_pic with tv_1 enrols, and tv_pic2 with tv_2 verifies. The author id is set to 7
        // before enrolling.
        pickAndClick(face, R.id.tv_pic, me, R.id.tv_1);
        waitToast("注册成功");
        pickAndClick(face, R.id.tv_pic2, me, R.id.tv_2);
        waitToast("通过验证");
        screenshot(face, "online_face");
        File other = png(Bitmap.createBitmap(new int[]{Color.BLACK, Color.YELLOW, Color.CYAN, Color.GRAY}, 2, 2, Bitmap.Config.ARGB_8888), "other");
        // A picture whose four pixels all differ from the enrolled one must fail verification.
        pickAndClick(face, R.id.tv_pic2, other, R.id.tv_2);
        waitToast("验证失败");
    }

    /**
     * The order matters: open the picker, supply the file through pick, then press the action
     * button.
     */
    private static void pickAndClick(OnLineFaceActivity face, int picker, File picture, int button) {
        face.findViewById(picker).performClick();
        pick(face, picture);
        face.findViewById(button).performClick();
    }

    @Test
    public void signChecksTheNextDay() throws Exception {
        SignActivity sign = start(SignActivity.class);
        TextView button = sign.findViewById(R.id.tv_sign);
        button.performClick();
        waitUntil(() -> true);
        screenshot(sign, "sign");
        // After signing, the button reads 已签到 and is disabled.
        assertEquals("已签到", button.getText().toString());
        assertFalse(button.isEnabled());
        // Child 1 of the day list must be 第2天, with its check mark visible.
        View day2 = ((RecyclerView) sign.findViewById(R.id.recyclerView)).getChildAt(1);
        assertEquals("第2天", ((TextView) day2.findViewById(R.id.tv_day)).getText().toString());
        assertEquals(View.VISIBLE, day2.findViewById(R.id.rl_check).getVisibility());
    }
}
