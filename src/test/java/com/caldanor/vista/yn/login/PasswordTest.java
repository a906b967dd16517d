/*
 * Tests the forgotten-password screen (unregistered phone, server error, success), the reset
 * screen's password rule, and changing a password while logged in. Password changes are checked
 * through seededUser, which reads the server's user seed, so a change passes only if it reached
 * the server. For the error case, the api.host system property is pointed at a second ApiServer
 * that answers 500 on the forget route, then pointed back at the shared server.
 */
package com.caldanor.vista.yn.login;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.core.manager.UserInfoManager;
import com.caldanor.vista.yn.module.main.main.activity.MainActivity;
import com.caldanor.vista.yn.module.main.my.login.activity.ChangePassWordActivity;
import com.caldanor.vista.yn.module.main.my.login.activity.ForgetNumberActivity;
import com.caldanor.vista.yn.module.main.my.login.activity.LoginActivity;
import com.caldanor.vista.yn.module.main.my.login.activity.ResetPassWordForForgetActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import apistub.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Finding a lost password, resetting it with an SMS code, and changing it when logged in. */
public class PasswordTest extends LoginScreens {

    @Test
    public void forgottenPasswordIsResetThenLoginWorks() throws Exception {
        ForgetNumberActivity forget = start(ForgetNumberActivity.class, new Intent());
        View root = forget.getWindow().getDecorView();
        type(root, R.id.ed_input, "13712345678");
        root.findViewById(R.id.txt_btn).performClick();
        // The first click with a phone number reveals the new-password fields and relabels the
        // same button 提交. The next click on it submits.
        assertEquals(View.VISIBLE, root.findViewById(R.id.lin_pass).getVisibility());
        assertEquals("提交", ((TextView) root.findViewById(R.id.txt_btn)).getText().toString());
        type(root, R.id.ed_new_pwd_input, "Xy#987654");
        type(root, R.id.ed_new_pwd_input_again, "Xy#987654");
        root.findViewById(R.id.txt_btn).performClick();
        // 13712345678 is not a registered phone, so the submit ends with this toast.
        waitToast("该手机号未注册");
        screenshot(forget, "forget_password");

        // A server error is a failure: the screen says so and stays, login does not open.
        ApiServer failing = ApiServer.start(0);
        // Only this route is defined on the failing server, and it answers with status 500 and a
        // failure body.
        failing.route("/uac-boot/userManage/pwdForget", req -> new ApiServer.Reply(500, ApiServer.fail("服务器错误")));
        System.setProperty("api.host", "http://127.0.0.1:" + failing.port());
        type(root, R.id.ed_input, PHONE);
        root.findViewById(R.id.txt_btn).performClick();
        waitToast("找回密码失败");
        // Restoring the property right after the toast means the next submit goes to the shared
        // server rather than the stopped one.
        failing.stop();
        System.setProperty("api.host", "http://127.0.0.1:" + server.port());
        // After the error, the screen neither starts another screen nor finishes.
        assertNull(shadowOf(forget).peekNextStartedActivity());
        assertFalse(forget.isFinishing());

        // The fields still hold PHONE and Xy#987654. Submitting again against the shared server
        // returns to LoginActivity, and zhangwei can then log in with the new password.
        root.findViewById(R.id.txt_btn).performClick();
        waitStarted(forget, LoginActivity.class);
        assertEquals("找回密码成功", ShadowToast.getTextOfLatestToast());
        passwordLogin("zhangwei", "Xy#987654", MainActivity.class);
    }

    @Test
    public void resetNeedsThreeKindsOfCharactersAndSendsItEncrypted() {
        // The code comes straight from the server, so there is no need to read printed output.
        String code = server.sendSms(PHONE);
        ResetPassWordForForgetActivity reset = start(ResetPassWordForForgetActivity.class,
                new Intent().putExtra("phone", PHONE).putExtra("verification_code", code));
        View root = reset.getWindow().getDecorView();
        // abc12345 has only lowercase letters and digits, two of the four kinds, so it is
        // rejected. The toast is checked right after the click, without waiting.
        type(root, R.id.ed_input, "abc12345");
        type(root, R.id.ed_input_2, "abc12345");
        root.findViewById(R.id.tv_btn).performClick();
        assertEquals("新密码必须满足大写字母、小写字母、数字、特殊字符，其中任意三种组合", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(reset).peekNextStartedActivity());

        // Runs the main-thread work still pending from the rejected attempt before the second one.
        shadowOf(Looper.getMainLooper()).idle();
        // Abc12345! has uppercase, lowercase, a digit and a special character, so it passes the
        // rule.
        type(root, R.id.ed_input, "Abc12345!");
        type(root, R.id.ed_input_2, "Abc12345!");
        root.findViewById(R.id.tv_btn).performClick();
        waitStarted(reset, LoginActivity.class);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        // The server's user must end up with the password exactly as typed.
        assertEquals("Abc12345!", seededUser().get("password").getAsString());
    }

    @Test
    public void changePasswordChecksTheOldOne() {
        // The token from server.login is stored directly, so the change screen runs as a logged-in
        // user without going through the login screen.
        UserInfoManager.setUserToken(RuntimeEnvironment.getApplication(), server.login(seededUser()));
        ChangePassWordActivity change = start(ChangePassWordActivity.class, new Intent());
        View root = change.getWindow().getDecorView();
        // Old@12345 is not the seeded user's password, so the server answers 原密码错误.
        type(root, R.id.ed_old_pwd, "Old@12345");
        type(root, R.id.ed_new_pwd, "Abc12345!");
        type(root, R.id.ed_new_pwd_again, "Abc12345!");
        root.findViewById(R.id.tv_btn).performClick();
        waitToast("原密码错误");

        // Only the old-password field is retyped; the new fields still hold Abc12345!. Zw@123456
        // is the seeded password that LoginTest also logs in with.
        type(root, R.id.ed_old_pwd, "Zw@123456");
        root.findViewById(R.id.tv_btn).performClick();
        waitToast("密码修改成功");
        assertTrue(change.isFinishing());
        assertEquals("Abc12345!", seededUser().get("password").getAsString());
    }
}
