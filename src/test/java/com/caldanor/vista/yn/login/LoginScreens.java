package com.caldanor.vista.yn.login;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.caldanor.vista.yn.R;
import com.caldanor.vista.yn.ScreenTest;
import com.caldanor.vista.yn.module.main.my.login.activity.FragmentUserName;
import com.caldanor.vista.yn.module.main.my.login.activity.LoginActivity;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the login and password tests: typing, the login pages, the next screen, the seeded user. */
abstract class LoginScreens extends ScreenTest {

    static final String PHONE = "13800138000";

    static <T extends Activity> T start(Class<T> cls, Intent extras) {
        return Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls).putExtras(extras)).setup().get();
    }

    static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** The view of the login page (a fragment of the pager) of the given class. */
    static View page(FragmentActivity activity, Class<? extends Fragment> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return f.getView();
        }
        throw new AssertionError("no page " + cls.getSimpleName());
    }

    /** Waits until the toast shows text. */
    void waitToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until activity starts another screen and checks that it is cls; returns its intent. */
    Intent waitStarted(Activity activity, Class<?> cls) {
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Logs in with user name and password on the login screen; the screen after it must be cls. */
    Intent passwordLogin(String user, String password, Class<?> cls) {
        LoginActivity login = start(LoginActivity.class, new Intent());
        View page = page(login, FragmentUserName.class);
        type(page, R.id.ed_user_name, user);
        type(page, R.id.ed_password, password);
        page.findViewById(R.id.tv_login).performClick();
        return waitStarted(login, cls);
    }

    static JsonObject seededUser() {
        return server.seed("users").getAsJsonArray("users").get(0).getAsJsonObject();
    }
}
