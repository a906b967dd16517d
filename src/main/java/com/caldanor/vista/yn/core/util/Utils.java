package com.caldanor.vista.yn.core.util;

import android.content.Context;
import android.os.Environment;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.caldanor.vista.yn.core.manager.UserInfoManager;
import com.google.gson.Gson;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Utils {

    /** The map as a JSON object (Gson). */
    public static String mapToJson(Map<String, ?> map) {
        return new Gson().toJson(map);
    }

    /** Milliseconds since the epoch as "yyyy-MM-dd HH:mm" in the device's time zone; 0 (no time yet) as "". */
    public static String getTime(long millis) {
        return millis == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /** Hides the texts of a refresh footer (a ClassicsFooter), leaving only its progress image. */
    public static void hideSmartFreshFooter(View footer) {
        if (footer instanceof TextView) {
            footer.setVisibility(View.INVISIBLE);
        } else if (footer instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) footer;
            for (int i = 0; i < group.getChildCount(); i++) {
                hideSmartFreshFooter(group.getChildAt(i));
            }
        }
    }

    /** A military account is one whose stored account type is "1". */
    public static boolean isMilitary(Context context) {
        return "1".equals(UserInfoManager.getType(context));
    }

    /**
     * Checks a new password's presence and length (8 to 16), toasting the reason when it fails (the
     * limits of ForgetNumberActivity's new password).
     */
    public static boolean checkPassword(String password) {
        if (TextUtil.isEmpty(password)) {
            ToastUtils.getInstance().toast("请输入密码");
            return false;
        }
        if (password.length() < 8) {
            ToastUtils.getInstance().toast("密码最少8位");
            return false;
        }
        if (password.length() > 16) {
            ToastUtils.getInstance().toast("密码长度不大于16位");
            return false;
        }
        return true;
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean checkPhoneNum(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /** A resident ID number: 15 digits, or 17 digits and a digit or X. */
    public static boolean checkIdCard(String idCard) {
        return idCard != null && idCard.matches("\\d{15}|\\d{17}[\\dXx]");
    }

    public static boolean emailFormat(String email) {
        return email != null && email.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    public static void setEditTextMaxLength(EditText editText, int maxLength) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    /** The folder where cropped pictures are written (see PictureSelectorUtils). */
    public static String getZipPath() {
        return new File(Environment.getExternalStorageDirectory(), "caldanor/crop").getPath();
    }

    /** Adds the paths of the files under dir, newest first, to list and returns list. */
    public static List<String> getFiles(String dir, List<String> list) {
        File[] files = new File(dir).listFiles();
        if (files != null) {
            Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (File file : files) {
                if (file.isDirectory()) {
                    getFiles(file.getPath(), list);
                } else {
                    list.add(file.getPath());
                }
            }
        }
        return list;
    }
}
