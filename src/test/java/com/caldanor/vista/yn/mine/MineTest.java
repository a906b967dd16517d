/*
 * Runs the mine tab, the personal data screen and settings against the stub server after a real
 * login. openMine fills the login form with the seeded credentials, builds the MainActivity that
 * login started, taps the mine tab and keeps MyFragment's view in mine. The first test fakes a GPS
 * fix and geocoder answers, checks the profile, location and nearest-office lines, then tries a
 * save that cannot succeed. The second changes avatar, nickname and email, checking both the
 * screens and the server's stored user. The third logs out and checks the old token is refused.
 */
package com.caldanor.vista.yn.mine;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.services.core.AndroidGeocoder;
import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.ScreenTest;
import com.caldanor.vista.yn.core.manager.UserInfoManager;
import com.caldanor.vista.yn.module.main.main.activity.MainActivity;
import com.caldanor.vista.yn.module.main.main.my.MyFragment;
import com.caldanor.vista.yn.module.main.my.login.activity.LoginActivity;
import com.caldanor.vista.yn.module.main.my.real.NickNameEditActivity;
import com.caldanor.vista.yn.module.main.my.setting.UserSettingActivity;
import com.caldanor.vista.yn.module.main.my.userinfo.EmailEditActivity;
import com.caldanor.vista.yn.module.main.my.userinfo.UserPersonalDataActivity;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Mine tab, personal data, settings: logged in through the login screen as zhangwei. */
@Config(qualifiers = "w360dp-h800dp")
public class MineTest extends ScreenTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * main and mine are only set by openMine, so each test calls it before reading them.
     */
    private AppCompatActivity main;
    private View mine;

    @Test
    public void mineShowsUserScoreAddressAndNearestOffice() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(25.0406);
        fix.setLongitude(102.7123);
        fix.setTime(System.currentTimeMillis());
        // Location permission is granted first so the screen may read this simulated fix.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        Address here = new Address(Locale.CHINA);
        here.setAddressLine(0, "云南省昆明市五华区人民中路1号");
        here.setLocality("昆明市");
        Address office = new Address(Locale.CHINA);
        office.setFeatureName("五华区退役军人事务局");
        office.setAddressLine(0, "五华区东风西路100号");
        office.setLatitude(25.0418);
        office.setLongitude(102.7131);
        // The geocoder answers with both addresses. The first fills the current-location line, and
        // the second fills the office line as feature name plus address line.
        shadowOf(AndroidGeocoder.geocoder(app)).setFromLocation(Arrays.asList(here, office));

        openMine();
        // score is private, so it is read by reflection and polled until it reaches the expected
        // value.
        Field score = MyFragment.class.getDeclaredField("score");
        score.setAccessible(true);
        Fragment fragment = myFragment();
        // Both the phone line and the office line must be filled before the assertions run.
        waitUntil(() -> text(mine, R.id.tv_phone).equals("138****8000") && !text(mine, R.id.txt_address).isEmpty());
        waitUntil(() -> getInt(score, fragment) == 268);
        assertEquals("老兵张伟", text(mine, R.id.tv_name));
        assertEquals("当前所在地：云南省昆明市五华区人民中路1号", text(mine, R.id.txt_location));
        assertEquals("最近的办事处位置：五华区退役军人事务局五华区东风西路100号", text(mine, R.id.txt_address));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.txt_curlant).getVisibility());
        screenshot(main, "mine");

        // A picture that cannot be written (a file stands where its folder goes) is not reported saved.
        File folder = new File(Environment.getExternalStorageDirectory(), "qlgh");
        folder.getParentFile().mkdirs();
        // A plain file now occupies the folder's path, and assertTrue confirms it was created
        // here, so the save cannot make the folder.
        assertTrue(folder.createNewFile());
        ((MyFragment) fragment).saveImageToGallery(main, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        assertEquals("保存图片失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void personalDataChangesNicknameEmailAndAvatar() throws Exception {
        openMine();
        mine.findViewById(R.id.ll_btn).performClick();
        // This next is the local variant, which reads plain starts rather than starts for a
        // result.
        Intent open = next(main, UserPersonalDataActivity.class);
        Activity personal = Robolectric.buildActivity(UserPersonalDataActivity.class, open).setup().get();
        View page = personal.getWindow().getDecorView();
        assertEquals("老兵张伟", text(page, R.id.tv_nickname));
        // The mine tab, loaded before, leaves the certification state that the login stored.
        assertEquals("已认证", text(page, R.id.tv_state));

        // An 80 by 60 PNG of one colour is written to the cache for the picker to return.
        File picture = new File(app.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFFE8A33D);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Idling the main looper first lets the avatar click register, as open() does for the edit
        // rows.
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.iv_header).performClick();
        Intent album = next(personal, PictureSelectorActivity.class);
        Activity picker = Robolectric.buildActivity(PictureSelectorActivity.class, album).setup().get();
        // The picker's inner start is answered with the file URI. The picker's result then goes
        // back to the personal data screen under the album intent.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        shadowOf(personal).receiveResult(album, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Waits for both the success toast and a stored avatar path under /tyjrfs/view/ on the
        // server's user.
        waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()) && user().get("headAvatar").getAsString().contains("/tyjrfs/view/"));
        String avatar = user().get("headAvatar").getAsString();
        assertEquals(avatar, UserInfoManager.getHeadAvatar(app));
        // Fetching the stored avatar URL must give status 200 and at least one byte.
        HttpURLConnection get = (HttpURLConnection) new URL(avatar).openConnection();
        try (InputStream in = get.getInputStream()) {
            assertEquals(200, get.getResponseCode());
            assertTrue(in.read() >= 0);
        }
        assertEquals("老兵张伟", UserInfoManager.getNickName(app)); // an avatar-only change keeps the nickname
        // The header image becomes a bitmap once the new avatar has loaded.
        waitUntil(() -> ((android.widget.ImageView) page.findViewById(R.id.iv_header)).getDrawable() instanceof android.graphics.drawable.BitmapDrawable);

        Activity edit = edit(personal, R.id.rl_nick_name, NickNameEditActivity.class, "退役老张");
        confirmAndReturn(personal, edit);
        assertEquals("退役老张", text(page, R.id.tv_nickname));
        // The mine tab picks up the new nickname too, which is waited for rather than asserted at
        // once.
        waitUntil(() -> text(mine, R.id.tv_name).equals("退役老张"));
        assertEquals("退役老张", user().get("nickname").getAsString());

        // An empty nickname is refused with a toast and the edit screen stays open, so
        // confirmAndReturn is not called.
        edit = edit(personal, R.id.rl_nick_name, NickNameEditActivity.class, "");
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());

        edit = edit(personal, R.id.rl_emil, EmailEditActivity.class, "a@b.cn");
        confirmAndReturn(personal, edit);
        waitUntil(() -> text(page, R.id.tv_emil).equals("a@b.cn"));
        // Reopening the email screen shows the stored address prefilled in its input.
        edit = open(personal, R.id.rl_emil, EmailEditActivity.class);
        assertEquals("a@b.cn", text(edit.getWindow().getDecorView(), R.id.ed_input));
        type(edit, "abc");
        assertEquals("请检查输入邮箱是否正确", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        // The rejected value leaves the server's stored email unchanged.
        assertEquals("a@b.cn", user().get("email").getAsString());

        screenshot(personal, "personal_data");
    }

    @Test
    public void settingsLogsOutToLoginAndMineNoLongerShowsUser() throws Exception {
        openMine();
        // The token is kept before logout so it can be tried against the server afterwards.
        String token = UserInfoManager.getUserToken(app);
        mine.findViewById(R.id.rel_set_up).performClick();
        Activity settings = Robolectric.buildActivity(UserSettingActivity.class, next(main, UserSettingActivity.class)).setup().get();
        screenshot(settings, "settings");
        settings.findViewById(R.id.tv_login_out).performClick();
        waitUntil(settings::isFinishing);
        next(settings, LoginActivity.class);
        // Logging out finishes the main screen as well as settings.
        assertTrue(main.isFinishing());
        assertFalse(UserInfoManager.getLoginState(app));
        HttpURLConnection info = (HttpURLConnection) new URL(server.url("/uoc/uac-boot/userManage/nature/getLoginInfo")).openConnection();
        info.setRequestProperty("Authorization", "Bearer " + token);
        // The old token is refused with 401 once logout is done.
        assertEquals(401, info.getResponseCode());

        AppCompatActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        again.findViewById(R.id.tab_my).performClick();
        // With the login state cleared, tapping the mine tab on a fresh main screen finishes it
        // and starts the login screen.
        waitUntil(again::isFinishing);
        next(again, LoginActivity.class);
    }

    /** Logs in with the seeded user on the login screen, opens the main screen it starts and its mine tab. */
    private void openMine() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The form fields are waited for before anything is typed into them.
        waitUntil(() -> login.findViewById(R.id.ed_user_name) != null);
        ((EditText) login.findViewById(R.id.ed_user_name)).setText("zhangwei");
        ((EditText) login.findViewById(R.id.ed_password)).setText("Zw@123456");
        login.findViewById(R.id.tv_login).performClick();
        waitUntil(login::isFinishing);
        // The main screen is built from the intent login started, so it gets the same extras.
        main = Robolectric.buildActivity(MainActivity.class, next(login, MainActivity.class)).setup().get();
        main.findViewById(R.id.tab_my).performClick();
        waitUntil(() -> myFragment() != null && myFragment().getView() != null);
        mine = myFragment().getView();
        // Requiring a non-empty name keeps an empty stored nickname from matching an empty view.
        waitUntil(() -> text(mine, R.id.tv_name).equals(UserInfoManager.getNickName(app)) && !text(mine, R.id.tv_name).isEmpty());
    }

    private Fragment myFragment() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Returns the first MyFragment among the activity's fragments, or null before the tab
            // has created one.
            if (f instanceof MyFragment) return f;
        }
        return null;
    }

    /** Opens an edit screen from the personal data row, types value and taps 完成. */
    private Activity edit(Activity personal, int row, Class<? extends Activity> cls, String value) {
        Activity edit = open(personal, row, cls);
        type(edit, value);
        return edit;
    }

    private Activity open(Activity personal, int row, Class<? extends Activity> cls) {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per main-loop turn
        personal.findViewById(row).performClick();
        return Robolectric.buildActivity(cls, next(personal, cls)).setup().get();
    }

    private static void type(Activity edit, String value) {
        ((EditText) edit.findViewById(R.id.ed_input)).setText(value);
        edit.findViewById(R.id.tv_finish).performClick();
    }

    /** Confirms the edit's dialog, waits for its answer and hands its result to personal data. */
    private void confirmAndReturn(Activity personal, Activity edit) {
        // Tapping confirm on the most recent dialog sends the edit. The edit screen finishes with
        // result code 10001 once it has an answer.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_confirm).performClick();
        waitUntil(edit::isFinishing);
        assertEquals(10001, shadowOf(edit).getResultCode());
        // The edit's result is delivered to personal data with the edit's own intent as the
        // request.
        shadowOf(personal).receiveResult(edit.getIntent(), 10001, shadowOf(edit).getResultIntent());
    }

    private JsonObject user() {
        // The stub server's record of the first seeded user, used to check what the server holds
        // after each change.
        return server.seed("users").getAsJsonArray("users").get(0).getAsJsonObject();
    }

    private static Intent next(Activity from, Class<?> cls) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && !intent.getComponent().getClassName().equals(cls.getName()));
        assertTrue(cls.getSimpleName() + " not started", intent != null);
        return intent;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int getInt(Field field, Object target) {
        try {
            return field.getInt(target);
        } catch (IllegalAccessException e) {
            // A failed reflective read becomes a test failure instead of a checked exception.
            throw new AssertionError(e);
        }
    }
}
