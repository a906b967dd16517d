/*
 * Tests password login (including the agreement link and a wrong password), SMS-code login, and
 * registration followed by worker certification. SMS codes are read the way a phone would read
 * them. readServerLog copies System.out into serverLog before each test, smsCode picks the latest
 * code the server printed for a phone, and restoreStdout puts the original stream back after each
 * test. Starting screens, typing, and waiting for toasts or started screens come from
 * LoginScreens.
 */
package com.caldanor.vista.yn.login;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.core.manager.UserInfoManager;
import com.caldanor.vista.yn.module.common.activity.WebLinkActivity;
import com.caldanor.vista.yn.module.main.main.activity.MainActivity;
import com.caldanor.vista.yn.module.main.my.login.activity.FragmentCode;
import com.caldanor.vista.yn.module.main.my.login.activity.FragmentUserName;
import com.caldanor.vista.yn.module.main.my.login.activity.LoginActivity;
import com.caldanor.vista.yn.module.main.my.real.WorkerCertificationActivity;
import com.caldanor.vista.yn.module.main.my.reg.activity.RegisterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login by password and by SMS code, registration, and certification of a new user. */
public class LoginTest extends LoginScreens {

    /** What the stand-in prints, read as the phone would read its SMS. */
    private final ByteArrayOutputStream serverLog = new ByteArrayOutputStream();
    /**
     * The original System.out. The copying stream writes to it as well, so printed output still
     * appears.
     */
    private PrintStream stdout;

    @Before
    public void readServerLog() {
        stdout = System.out;
        // Every byte goes both to the original stream and to serverLog. Autoflush is on.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                stdout.write(b);
                serverLog.write(b);
            }
        }, true));
    }

    @After
    public void restoreStdout() {
        // Restored after each test so that later tests stop writing into this test's buffer.
        System.setOut(stdout);
    }

    private String smsCode(String phone) {
        // Matches "SMS code for <phone>: " followed by six digits. The loop keeps the last match,
        // so after a second send the newer code is returned. The result is null when nothing has
        // been printed for that phone.
        Matcher m = Pattern.compile("SMS code for " + phone + ": (\\d{6})").matcher(serverLog.toString());
        String code = null;
        while (m.find()) code = m.group(1);
        return code;
    }

    @Test
    public void passwordLoginShowsServerMessageThenOpensHome() throws Exception {
        LoginActivity login = start(LoginActivity.class, new Intent());
        TextView agreement = login.findViewById(R.id.tv_agreement);
        assertEquals("查看并同意<<服务协议>>与<<隐私政策>>", agreement.getText().toString());
        // LinkMovementMethod is what lets spans in the text react to taps. The next line clicks
        // the span found in characters 14 to 22, which is <<隐私政策>> (index 14 is the first < after
        // 与). So a WebLinkActivity titled 隐私政策 must start.
        assertTrue(agreement.getMovementMethod() instanceof LinkMovementMethod);
        ((Spanned) agreement.getText()).getSpans(14, 22, ClickableSpan.class)[0].onClick(agreement);
        assertEquals("隐私政策", waitStarted(login, WebLinkActivity.class).getStringExtra("titleName"));

        View page = page(login, FragmentUserName.class);
        type(page, R.id.ed_user_name, "zhangwei");
        type(page, R.id.ed_password, "Wrong@1234");
        page.findViewById(R.id.tv_login).performClick();
        // A wrong password must produce the toast and nothing else: no next screen, and the login
        // screen does not finish.
        waitToast("用户名或密码错误");
        screenshot(login, "login_password");
        assertNull(shadowOf(login).peekNextStartedActivity());
        assertFalse(login.isFinishing());

        type(page, R.id.ed_password, "Zw@123456");
        page.findViewById(R.id.tv_login).performClick();
        // After the correct password, UserInfoManager must hold the phone, member id and
        // certification flag of the account that zhangwei logs in to.
        waitStarted(login, MainActivity.class);
        assertEquals(PHONE, UserInfoManager.getUserPhone(login));
        assertEquals(1001, UserInfoManager.getMemberId(login));
        assertEquals("1", UserInfoManager.getWorkCertification(login));
    }

    @Test
    public void codeLoginWithTheCodeTheServerSent() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        ((TabLayout) login.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // The code page is shown only after tab 1 is selected. page then finds its fragment among
        // those in the fragment manager.
        View page = page(login, FragmentCode.class);
        type(page, R.id.ed_phone_code, PHONE);
        page.findViewById(R.id.tv_get_check_code).performClick();
        waitToast("验证码已发送");
        assertNotNull(smsCode(PHONE));

        // The code is taken from the server's printed output, not from anything the app shows.
        type(page, R.id.ed_input_code, smsCode(PHONE));
        page.findViewById(R.id.tv_login).performClick();
        waitStarted(login, MainActivity.class);
    }

    @Test
    public void newPhoneRegistersLogsInAndCertifies() {
        LoginActivity login = start(LoginActivity.class, new Intent());
        login.findViewById(R.id.tv_reg).performClick();
        Intent intent = waitStarted(login, RegisterActivity.class);
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        View root = reg.getWindow().getDecorView();
        type(root, R.id.ed_phone, "13900001111");
        root.findViewById(R.id.tv_get_check_code).performClick();
        // Registration gives no toast for the sent code, so the wait is on the code appearing in
        // the log.
        waitUntil(() -> smsCode("13900001111") != null);
        type(root, R.id.ed_code, smsCode("13900001111"));
        type(root, R.id.ed_password, "Abc12345!");
        type(root, R.id.ed_password_again, "Abc12345!");
        root.findViewById(R.id.tv_btn).performClick();
        waitToast("注册成功，请登录");
        // A successful registration closes the register screen.
        assertTrue(reg.isFinishing());

        // Not yet certified: the login leads to the certification screen, and from there home.
        intent = passwordLogin("13900001111", "Abc12345!", WorkerCertificationActivity.class);
        // The certification screen is built from the intent that the login started.
        WorkerCertificationActivity cert = Robolectric.buildActivity(WorkerCertificationActivity.class, intent).setup().get();
        root = cert.getWindow().getDecorView();
        type(root, R.id.ed_name, "李明");
        type(root, R.id.ed_card, "530102199001011234");
        root.findViewById(R.id.tv_btn).performClick();
        waitStarted(cert, MainActivity.class);
        // A second login with the same account now goes straight home, which shows the
        // certification was recorded.
        passwordLogin("13900001111", "Abc12345!", MainActivity.class);
    }
}
