// Stands in for cn.jpush.android.api.JPushInterface (a push service SDK, not served): the
// installation's registration id, made once at random and kept in SharedPreferences.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class JPushInterface {

    public static String getRegistrationID(Context context) {
        SharedPreferences sp = context.getSharedPreferences("jpush", Context.MODE_PRIVATE);
        String id = sp.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("registration_id", id).apply();
        }
        return id;
    }
}
