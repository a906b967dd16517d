/*
 * Persists the signed-in user's profile, tokens, region choices, server selection and various app
 * flags as key–value pairs through SPUtils, with one static getter and (mostly) one setter per
 * key. Each routed accessor picks a store name by testing whether one fixed URL literal starts
 * with another; the two literals share their opening characters and then differ in the third
 * dotted group, so the test yields false and every such read and write goes to "USER_INFO".
 * Getters supply a default when a key is absent, usually "" but 0, false or "1" for some keys. The
 * class holds no fields, so state lives only in storage reached through the passed Context.
 * Hotline delete status is kept apart through HawkUtil, keyed by the stored user id, and the push
 * id comes straight from JPush.
 */
package com.caldanor.vista.yn.core.manager;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.caldanor.vista.yn.core.util.SPUtils;
import com.caldanor.vista.yn.module.main.hotline.NoticeDeleteStatusBean;
import com.caldanor.vista.yn.trtc.utils.HawkUtil;

import java.util.List;
import java.util.Map;

/**
 * All members are static and the class keeps no fields of its own, so two callers see each other's
 * values only through the SPUtils store. A getter and its setter must name the same key and the
 * same store for a write to be readable.
 */
public class UserInfoManager {

    /**
     * Reads the display name for the first of four indexed menu slots; the slot number is part of
     * the key, so slots never share data.
     */
    public static String getMenuName1(Context mContext) {
        // The prefix test compares two constant strings, so its result is fixed: they differ
        // within the third dotted group, startsWith returns false and the else branch runs. Each
        // routed accessor carries its own copy of this test, so redirecting storage to
        // "USER_INFO_DEBUG" means changing every copy, or getters and setters would split across
        // two stores.
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO_DEBUG", "menuname1", ""));
        } else {
            // An unset key falls back to "", and String.valueOf turns whatever object SPUtils
            // returns into text, so callers get a String rather than an Object.
            return String.valueOf(SPUtils.get(mContext, "USER_INFO", "menuname1", ""));
        }
    }

    /**
     * Writes under "menuname1" in the same store getMenuName1 reads, so the pair stays consistent
     * only while both keep the same branch test.
     */
    public static void setMenuName1(Context mContext, String menuName) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG", "menuname1", menuName);
        } else {
            SPUtils.put(mContext,"USER_INFO", "menuname1", menuName);
        }
    }

    /**
     * Same scheme as slot 1 with key "menuname2"; an unset slot reads as an empty string.
     */
    public static String getMenuName2(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO_DEBUG", "menuname2", ""));
        } else {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO", "menuname2", ""));
        }
    }

    /**
     * Overwrites slot 2's name only; the matching "menuurl2" entry is not touched, so callers
     * update name and URL separately.
     */
    public static void setMenuName2(Context mContext, String menuName) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG", "menuname2", menuName);
        } else {
            SPUtils.put(mContext,"USER_INFO", "menuname2", menuName);
        }
    }

    /**
     * Reads slot 3's name, "" when never written.
     */
    public static String getMenuName3(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO_DEBUG", "menuname3", ""));
        } else {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO", "menuname3", ""));
        }
    }

    /**
     * Stores slot 3's name under "menuname3".
     */
    public static void setMenuName3(Context mContext, String menuName) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG", "menuname3", menuName);
        } else {
            SPUtils.put(mContext,"USER_INFO", "menuname3", menuName);
        }
    }

    /**
     * Reads slot 4's name, the last indexed slot this class stores.
     */
    public static String getMenuName4(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO_DEBUG", "menuname4", ""));
        } else {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO", "menuname4", ""));
        }
    }

    /**
     * Stores slot 4's name; there is no fifth slot, so a fifth menu would need a new key pair
     * here.
     */
    public static void setMenuName4(Context mContext, String menuName) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG", "menuname4", menuName);
        } else {
            SPUtils.put(mContext,"USER_INFO", "menuname4", menuName);
        }
    }

    /**
     * Menu URLs use their own keys "menuurl1" to "menuurl4", parallel to the name keys; nothing
     * here checks that a slot's name and URL were written together, so a slot can have one without
     * the other.
     */
    public static String getMenuUrl1(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO_DEBUG", "menuurl1", ""));
        } else {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO", "menuurl1", ""));
        }
    }

    /**
     * Saves the string as given; no URL format is checked.
     */
    public static void setMenuUrl1(Context mContext, String menuUrl) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG", "menuurl1", menuUrl);
        } else {
            SPUtils.put(mContext,"USER_INFO", "menuurl1", menuUrl);
        }
    }

    /**
     * Reads slot 2's URL, "" when never stored.
     */
    public static String getMenuUrl2(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO_DEBUG", "menuurl2", ""));
        } else {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO", "menuurl2", ""));
        }
    }

    /**
     * Stores slot 2's URL under "menuurl2".
     */
    public static void setMenuUrl2(Context mContext, String menuUrl) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG", "menuurl2", menuUrl);
        } else {
            SPUtils.put(mContext,"USER_INFO", "menuurl2", menuUrl);
        }
    }

    /**
     * Reads slot 3's URL, defaulting to "".
     */
    public static String getMenuUrl3(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO_DEBUG", "menuurl3", ""));
        } else {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO", "menuurl3", ""));
        }
    }

    /**
     * Stores slot 3's URL.
     */
    public static void setMenuUrl3(Context mContext, String menuUrl) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG", "menuurl3", menuUrl);
        } else {
            SPUtils.put(mContext,"USER_INFO", "menuurl3", menuUrl);
        }
    }

    /**
     * Reads slot 4's URL, defaulting to "".
     */
    public static String getMenuUrl4(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO_DEBUG", "menuurl4", ""));
        } else {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO", "menuurl4", ""));
        }
    }

    /**
     * Stores slot 4's URL.
     */
    public static void setMenuUrl4(Context mContext, String menuUrl) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG", "menuurl4", menuUrl);
        } else {
            SPUtils.put(mContext,"USER_INFO", "menuurl4", menuUrl);
        }
    }

    /**
     * The four "makelist" keys hold strings that callers pass as JSON text; this class stores and
     * returns them verbatim without parsing, so well-formed content is the caller's
     * responsibility.
     */
    public static String getMakeList1(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO_DEBUG", "makelist1", ""));
        } else {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO", "makelist1", ""));
        }
    }

    /**
     * Replaces the whole "makelist1" string in one write; there is no merge with the previous
     * value.
     */
    public static void setMakeList1(Context mContext,String jsonMake) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG","makelist1",jsonMake);
        } else {
            SPUtils.put(mContext,"USER_INFO","makelist1",jsonMake);
        }
    }

    /**
     * Reads "makelist2", empty when absent, so a caller parsing it must handle "".
     */
    public static String getMakeList2(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO_DEBUG", "makelist2", ""));
        } else {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO", "makelist2", ""));
        }
    }

    /**
     * Stores the text for list 2.
     */
    public static void setMakeList2(Context mContext,String jsonMake) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG","makelist2",jsonMake);
        } else {
            SPUtils.put(mContext,"USER_INFO","makelist2",jsonMake);
        }
    }

    /**
     * Reads "makelist3" with an empty default.
     */
    public static String getMakeList3(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO_DEBUG", "makelist3", ""));
        } else {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO", "makelist3", ""));
        }
    }

    /**
     * Stores the text for list 3.
     */
    public static void setMakeList3(Context mContext,String jsonMake) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG","makelist3",jsonMake);
        } else {
            SPUtils.put(mContext,"USER_INFO","makelist3",jsonMake);
        }
    }

    /**
     * Reads "makelist4" with an empty default.
     */
    public static String getMakeList4(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO_DEBUG", "makelist4", ""));
        } else {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO", "makelist4", ""));
        }
    }

    /**
     * Stores the text for list 4.
     */
    public static void setMakeList4(Context mContext,String jsonMake) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG","makelist4",jsonMake);
        } else {
            SPUtils.put(mContext,"USER_INFO","makelist4",jsonMake);
        }
    }

    /**
     * Returns the device id this app saved earlier, not one queried from the system; "" until
     * setDeviceId runs.
     */
    public static String getDeviceId(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO_DEBUG", "deviceId", ""));
        } else {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO", "deviceId", ""));
        }
    }

    /**
     * Persists the device id under "deviceId".
     */
    public static void setDeviceId(Context mContext,String deviceId) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG","deviceId",deviceId);
        } else {
            SPUtils.put(mContext,"USER_INFO","deviceId",deviceId);
        }
    }

    /**
     * Unlike the accessors around it, this pair skips the store test and always uses "USER_INFO";
     * today that is the same store, but it would not follow a switch of the others.
     */
    public static String getCheckCameraPermission(Context mContext) {
        return String.valueOf(SPUtils.get(mContext, "USER_INFO", "checkCameraPermission", ""));
    }

    public static void setCheckCameraPermission(Context mContext,String checkCameraPermission) {
        // The flag is saved as a string, so callers compare text rather than a boolean.
        SPUtils.put(mContext,"USER_INFO","checkCameraPermission",checkCameraPermission);
    }

    /**
     * The value is fetched from the JPush SDK on every call and is not cached or written to the
     * store by this class.
     */
    public static String getUserPushId(Context mContext) {
        return JPushInterface.getRegistrationID(mContext);
    }

    /**
     * Login state is held as a boolean under "loginState", separate from the "auto_login" flag
     * read by getLoginTrue.
     */
    public static boolean getLoginState(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            // The (boolean) cast unboxes the returned Object; it works because the default is
            // false and setLoginState stores a boolean, whereas a value of another type under this
            // key would throw ClassCastException here.
            return (boolean) SPUtils.get(mContext, "USER_INFO_DEBUG", "loginState", false);
        } else {
            return (boolean) SPUtils.get(mContext, "USER_INFO", "loginState", false);
        }
    }
    /**
     * Writes a boolean, matching the cast in getLoginState.
     */
    public static void setLoginState(Context mContext,boolean loginState) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG","loginState",loginState);
        } else {
            SPUtils.put(mContext,"USER_INFO","loginState",loginState);
        }
    }

    /**
     * The id is stored as an int but returned as text: setUserId(ctx, 42) reads back as "42", and
     * when nothing was stored the default 0 reads back as "0".
     */
    public static String getUserId(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            // This string also serves as the HawkUtil key in setHotLineUserStatus and
            // getHotLineUser, so it must be set before the hotline status is saved per user.
            return String.valueOf(SPUtils.get(mContext, "USER_INFO_DEBUG", "userId", 0));
        } else {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO", "userId", 0));
        }
    }

    /**
     * Takes an int so the stored type matches the int default the getter passes.
     */
    public static void setUserId(Context mContext,int userId) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG","userId",userId);
        } else {
            SPUtils.put(mContext,"USER_INFO","userId",userId);
        }
    }

    /**
     * Returns the stored count as an int, 0 when absent.
     */
    public static int getAppStartSecond(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            // The (int) cast unboxes an Integer; setAppStartSecond writes an int, keeping the two
            // types aligned.
            return (int) SPUtils.get(mContext, "USER_INFO_DEBUG", "appstartsecond", 0);
        } else {
            return (int) SPUtils.get(mContext, "USER_INFO", "appstartsecond", 0);
        }
    }
    public static void setAppStartSecond(Context mContext,int appstartsecond) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG","appstartsecond",appstartsecond);
        } else {
            SPUtils.put(mContext,"USER_INFO","appstartsecond",appstartsecond);
        }
    }

    /**
     * Reads the start image string under "appstartimg", empty when none was stored.
     */
    public static String getAppStartImg(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO_DEBUG", "appstartimg", ""));
        } else {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO", "appstartimg", ""));
        }
    }
    /**
     * Stores the start image string as passed.
     */
    public static void setAppStartImg(Context mContext,String appstartimg) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG","appstartimg",appstartimg);
        } else {
            SPUtils.put(mContext,"USER_INFO","appstartimg",appstartimg);
        }
    }

    /**
     * Reads key "tencent_account"; the snake-case key differs from the method name, so searches by
     * key must use this spelling.
     */
    public static String getTencentAccount(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO_DEBUG", "tencent_account", ""));
        } else {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO", "tencent_account", ""));
        }
    }
    /**
     * Writes the same "tencent_account" key the getter reads.
     */
    public static void setTencentAccount(Context mContext,String tencentaccount) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG","tencent_account",tencentaccount);
        } else {
            SPUtils.put(mContext,"USER_INFO","tencent_account",tencentaccount);
        }
    }

    /**
     * Reads the "auto_login" boolean, independent of "loginState"; clearing one does not clear the
     * other.
     */
    public static boolean getLoginTrue(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            // Casts to Boolean and unboxes for the return; the false default keeps an unset key
            // from producing null.
            return (Boolean) SPUtils.get(mContext, "USER_INFO_DEBUG", "auto_login", false);
        } else {
            return (Boolean) SPUtils.get(mContext, "USER_INFO", "auto_login", false);
        }
    }

    /**
     * Stores the flag under "auto_login".
     */
    public static void setLoginTrue(Context mContext,boolean autoLogin) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG","auto_login",autoLogin);
        } else {
            SPUtils.put(mContext,"USER_INFO","auto_login",autoLogin);
        }
    }


    /**
     * Reads "user_sig" as text, empty until setUserSig has run.
     */
    public static String getUserSig(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO_DEBUG", "user_sig", ""));
        } else {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO", "user_sig", ""));
        }
    }

    /**
     * Stores the signature under "user_sig".
     */
    public static void setUserSig(Context mContext,String userSig) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG","user_sig",userSig);
        } else {
            SPUtils.put(mContext,"USER_INFO","user_sig",userSig);
        }
    }

    /**
     * Reads the raw user token with no scheme prefix; getNetUserToken reads the same key.
     */
    public static String getUserToken(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO_DEBUG", "userToken", ""));
        } else {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO", "userToken", ""));
        }
    }

    /**
     * String concatenation with "" yields the same text as String.valueOf for any object,
     * including "null" for a null reference, so this and getUserToken return identical strings.
     */
    public static String getNetUserToken(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return "" + SPUtils.get(mContext, "USER_INFO_DEBUG", "userToken", "");
        } else {
            return "" + SPUtils.get(mContext, "USER_INFO", "userToken", "");
        }
    }

    /**
     * The only writer of "userToken" here, feeding both getUserToken and getNetUserToken.
     */
    public static void setUserToken(Context mContext,String token) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG","userToken",token);
        } else {
            SPUtils.put(mContext,"USER_INFO","userToken",token);
        }
    }

    /**
     * Returns the visit token bare, e.g. "abc" when "abc" is stored and "" when nothing is.
     */
    public static String getNetVisitToken(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return "" + SPUtils.get(mContext, "USER_INFO_DEBUG", "visitToken", "");
        } else {
            return "" + SPUtils.get(mContext, "USER_INFO", "visitToken", "");
        }
    }

    /**
     * Prepends the HTTP Bearer scheme: a stored "abc" becomes "Bearer abc", while an unset token
     * still returns "Bearer " with a trailing space. The result is never empty, so use
     * getNetVisitToken to test whether a token exists.
     */
    public static String getVisitToken(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return "Bearer " + SPUtils.get(mContext, "USER_INFO_DEBUG", "visitToken", "");
        } else {
            return "Bearer " + SPUtils.get(mContext, "USER_INFO", "visitToken", "");
        }
    }

    /**
     * Writes "visitToken", the key both visit-token getters read; the method name differs from the
     * getters' naming.
     */
    public static void setVisitUserToken(Context mContext,String visitToken) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG","visitToken",visitToken);
        } else {
            SPUtils.put(mContext,"USER_INFO","visitToken",visitToken);
        }
    }

    /**
     * Reads "codeTokenSession", kept apart from "userTokenSession" so the two session strings
     * never overwrite each other.
     */
    public static String getCodeSession(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO_DEBUG", "codeTokenSession", ""));
        } else {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO", "codeTokenSession", ""));
        }
    }

    /**
     * Stores the code session string.
     */
    public static void setCodeSession(Context mContext,String codeTokenSession) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG", "codeTokenSession", codeTokenSession);
        } else {
            SPUtils.put(mContext,"USER_INFO", "codeTokenSession", codeTokenSession);
        }
    }

    /**
     * Reads "userTokenSession", empty by default.
     */
    public static String getUserSession(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO_DEBUG", "userTokenSession", ""));
        } else {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO", "userTokenSession", ""));
        }
    }

    /**
     * Stores the user session string.
     */
    public static void setUserSession(Context mContext,String userTokenSession) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG","userTokenSession",userTokenSession);
        } else {
            SPUtils.put(mContext,"USER_INFO","userTokenSession",userTokenSession);
        }
    }

    /**
     * Reads the token type as stored, "" when absent; no default type is assumed.
     */
    public static String getUserTokenType(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO_DEBUG", "userTokenType", ""));
        } else {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO", "userTokenType", ""));
        }
    }

    /**
     * Stores the token type under "userTokenType".
     */
    public static void setUserTokenType(Context mContext,String userTokenType) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG","userTokenType",userTokenType);
        } else {
            SPUtils.put(mContext,"USER_INFO","userTokenType",userTokenType);
        }
    }

    /**
     * Reads key "Phone", which is a different entry from "userPhone"; setPhone leaves getUserPhone
     * unchanged and vice versa.
     */
    public static String getPhone(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO_DEBUG", "Phone", ""));
        } else {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO", "Phone", ""));
        }
    }

    /**
     * Writes only "Phone".
     */
    public static void setPhone(Context mContext,String phone) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG","Phone",phone);
        } else {
            SPUtils.put(mContext,"USER_INFO","Phone",phone);
        }
    }

    /**
     * Reads key "userPhone", empty when unset.
     */
    public static String getUserPhone(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO_DEBUG", "userPhone", ""));
        } else {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO", "userPhone", ""));
        }
    }

    /**
     * Writes only "userPhone".
     */
    public static void setUserPhone(Context mContext,String phone) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG","userPhone",phone);
        } else {
            SPUtils.put(mContext,"USER_INFO","userPhone",phone);
        }
    }

    /**
     * Reads "userType" with an empty default, unlike getType, whose key "type" defaults to "1".
     */
    public static String getUserType(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO_DEBUG", "userType", ""));
        } else {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO", "userType", ""));
        }
    }

    /**
     * Stores the user type string.
     */
    public static void setUserType(Context mContext,String userType) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG","userType",userType);
        } else {
            SPUtils.put(mContext,"USER_INFO","userType",userType);
        }
    }
    /**
     * Reads key "userMemberId" as an int, 0 when absent; the setter is named setUserMemberId.
     */
    public static int getMemberId(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            // The (int) cast needs an Integer under this key, which setUserMemberId supplies.
            return (int) SPUtils.get(mContext, "USER_INFO_DEBUG", "userMemberId", 0);
        } else {
            return (int) SPUtils.get(mContext, "USER_INFO", "userMemberId", 0);
        }
    }

    /**
     * Writes the int id under "userMemberId".
     */
    public static void setUserMemberId(Context mContext,int id) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG","userMemberId",id);
        } else {
            SPUtils.put(mContext,"USER_INFO","userMemberId",id);
        }
    }

    /**
     * Reads key "userRefreshToken", empty when no refresh token was stored.
     */
    public static String getRefreshToken(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO_DEBUG", "userRefreshToken", ""));
        } else {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO", "userRefreshToken", ""));
        }
    }

    /**
     * Stores the refresh token separately from the access token under "userToken".
     */
    public static void setRefreshToken(Context mContext,String refreshToken) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG","userRefreshToken",refreshToken);
        } else {
            SPUtils.put(mContext,"USER_INFO","userRefreshToken",refreshToken);
        }
    }

    /**
     * Reads "loginName", one of several separate name keys alongside "userName", "name" and
     * "userNickName".
     */
    public static String getLoginName(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO_DEBUG", "loginName", ""));
        } else {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO", "loginName", ""));
        }
    }

    /**
     * Writes only "loginName".
     */
    public static void setLoginName(Context mContext,String loginName) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG","loginName",loginName);
        } else {
            SPUtils.put(mContext,"USER_INFO","loginName",loginName);
        }
    }

    /**
     * Reads key "userNickName".
     */
    public static String getNickName(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO_DEBUG", "userNickName", ""));
        } else {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO", "userNickName", ""));
        }
    }

    /**
     * Writes the nickname under "userNickName".
     */
    public static void setNickName(Context mContext,String nickName) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG","userNickName",nickName);
        } else {
            SPUtils.put(mContext,"USER_INFO","userNickName",nickName);
        }
    }

    /**
     * Reads key "userHeadAvatar", empty when unset.
     */
    public static String getHeadAvatar(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO_DEBUG", "userHeadAvatar", ""));
        } else {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO", "userHeadAvatar", ""));
        }
    }

    /**
     * Stores the avatar string as given.
     */
    public static void setHeadAvatar(Context mContext,String HeadAvatar) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG","userHeadAvatar",HeadAvatar);
        } else {
            SPUtils.put(mContext,"USER_INFO","userHeadAvatar",HeadAvatar);
        }
    }

    /**
     * Reads "userRegionCode", written by setRegionCode.
     */
    public static String getRegionCode(Context mContext) {
        // Four region-code keys coexist: "userRegionCode", "checkRegionCode",
        // "current_region_code" and "current_location_region_code"; none of their setters updates
        // another.
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO_DEBUG", "userRegionCode", ""));
        } else {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO", "userRegionCode", ""));
        }
    }

    /**
     * Writes only "userRegionCode".
     */
    public static void setRegionCode(Context mContext,String regionCode) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG","userRegionCode",regionCode);
        } else {
            SPUtils.put(mContext,"USER_INFO","userRegionCode",regionCode);
        }
    }

    /**
     * Writes key "userCantCode".
     */
    public static void setCantCode(Context mContext,String cantCode) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG","userCantCode",cantCode);
        } else {
            SPUtils.put(mContext,"USER_INFO","userCantCode",cantCode);
        }
    }

    /**
     * Reads "userCantCode", defaulting to "".
     */
    public static String getCantCode(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO_DEBUG", "userCantCode", ""));
        } else {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO", "userCantCode", ""));
        }
    }

    /**
     * Reads key "resumeId" with an empty default.
     */
    public static String getMyResumeId(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO_DEBUG", "resumeId", ""));
        } else {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO", "resumeId", ""));
        }
    }

    /**
     * Reads the string stored under "cityData"; the method name and the key differ.
     */
    public static String getLocationData(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO_DEBUG", "cityData", ""));
        } else {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO", "cityData", ""));
        }
    }

    /**
     * Stores the caller's text under "cityData" unchanged.
     */
    public static void setLocationData(Context mContext,String cityData) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG", "cityData", cityData);
        } else {
            SPUtils.put(mContext,"USER_INFO", "cityData", cityData);
        }
    }

    /**
     * Reads "checkRegionId", empty when unset.
     */
    public static String getCheckRegionId(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO_DEBUG", "checkRegionId", ""));
        } else {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO", "checkRegionId", ""));
        }
    }

    /**
     * Stores the checked region id; its code is saved separately via setCheckRegionCode.
     */
    public static void setCheckRegionId(Context mContext,String checkRegionId) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG", "checkRegionId", checkRegionId);
        } else {
            SPUtils.put(mContext,"USER_INFO", "checkRegionId", checkRegionId);
        }
    }

    /**
     * Reads "checkRegionCode".
     */
    public static String getCheckRegionCode(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO_DEBUG", "checkRegionCode", ""));
        } else {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO", "checkRegionCode", ""));
        }
    }

    /**
     * Stores the checked region code.
     */
    public static void setCheckRegionCode(Context mContext,String checkRegionCode) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG", "checkRegionCode", checkRegionCode);
        } else {
            SPUtils.put(mContext,"USER_INFO", "checkRegionCode", checkRegionCode);
        }
    }

    /**
     * Sex is kept as a free string; no value set is enforced.
     */
    public static String getSex(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO_DEBUG", "sex", ""));
        } else {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO", "sex", ""));
        }
    }

    /**
     * Stores the string as passed.
     */
    public static void setSex(Context mContext,String sex) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG", "sex", sex);
        } else {
            SPUtils.put(mContext,"USER_INFO", "sex", sex);
        }
    }

    /**
     * The install marker is a string, not a boolean; an unset key reads as "", so callers test
     * text.
     */
    public static String getFirstInstall(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO_DEBUG", "firstInstall", ""));
        } else {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO", "firstInstall", ""));
        }
    }

    /**
     * Stores the install marker under "firstInstall".
     */
    public static void setFirstInstall(Context mContext,String firstInstall) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG", "firstInstall", firstInstall);
        } else {
            SPUtils.put(mContext,"USER_INFO", "firstInstall", firstInstall);
        }
    }


    /**
     * Unlike most getters here, the default is "1", so an unset "type" reads as "1" rather than
     * empty.
     */
    public static String getType(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO_DEBUG", "type", "1"));
        } else {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO", "type", "1"));
        }
    }

    /**
     * Writes "type"; storing "" would then read back as "" instead of the "1" default.
     */
    public static void setType(Context mContext,String type) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG", "type", type);
        } else {
            SPUtils.put(mContext,"USER_INFO", "type", type);
        }
    }
    //实名认证状态
    public static String getCertification(Context mContext) {
        // Reads the status under "user_certification" as a string, empty when never set.
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO_DEBUG", "user_certification", ""));
        } else {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO", "user_certification", ""));
        }
    }

    /**
     * Stores the status string.
     */
    public static void setCertification(Context mContext,String status) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG", "user_certification", status);
        } else {
            SPUtils.put(mContext,"USER_INFO", "user_certification", status);
        }
    }
    //职业资格认证
    public static String getWorkCertification(Context mContext) {
        // Reads "user_work_certification", a separate key from the identity status above.
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO_DEBUG", "user_work_certification", ""));
        } else {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO", "user_work_certification", ""));
        }
    }

    /**
     * Stores the work certification status.
     */
    public static void setWorkCertification(Context mContext,String status) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG", "user_work_certification", status);
        } else {
            SPUtils.put(mContext,"USER_INFO", "user_work_certification", status);
        }
    }

    /**
     * Reads "current_region_code".
     */
    public static String getCurrentRegionCode(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO_DEBUG", "current_region_code", ""));
        } else {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO", "current_region_code", ""));
        }
    }

    /**
     * Writes "current_region_code"; the name for that region goes through setCurrentRegionName
     * separately.
     */
    public static void setCurrentRegionCode(Context mContext,String regionCode) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG", "current_region_code", regionCode);
        } else {
            SPUtils.put(mContext,"USER_INFO", "current_region_code", regionCode);
        }
    }
    /**
     * Writes key "local_service_url"; the method name and the key differ.
     */
    public static void setCurrentRedirectURL(Context mContext,String redirectUrl) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG", "local_service_url", redirectUrl);
        } else {
            SPUtils.put(mContext,"USER_INFO", "local_service_url", redirectUrl);
        }
    }

    /**
     * Reads "local_service_url", empty by default.
     */
    public static String getCurrentRedirectURL(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO_DEBUG", "local_service_url", ""));
        } else {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO", "local_service_url", ""));
        }
    }

    /**
     * Stores the access string under "local_app_access".
     */
    public static void setCurrentAppAccess(Context mContext,String appAccess) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG", "local_app_access", appAccess);
        } else {
            SPUtils.put(mContext,"USER_INFO", "local_app_access", appAccess);
        }
    }

    /**
     * Reads "local_app_access".
     */
    public static String getCurrentAppAccess(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO_DEBUG", "local_app_access", ""));
        } else {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO", "local_app_access", ""));
        }
    }

    /**
     * Stores one server id under "local_serverid", a separate key from the plural
     * "local_serverids".
     */
    public static void setServerId(Context mContext,String serverId) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG", "local_serverid", serverId);
        } else {
            SPUtils.put(mContext,"USER_INFO", "local_serverid", serverId);
        }
    }
    /**
     * Reads the single server id.
     */
    public static String getServerId(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO_DEBUG", "local_serverid", ""));
        } else {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO", "local_serverid", ""));
        }
    }
    /**
     * Stores the server name under "local_servername"; nothing ties it to the id, so callers set
     * both.
     */
    public static void setServerName(Context mContext,String serverName) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG", "local_servername", serverName);
        } else {
            SPUtils.put(mContext,"USER_INFO", "local_servername", serverName);
        }
    }
    /**
     * Reads the server name.
     */
    public static String getServerName(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO_DEBUG", "local_servername", ""));
        } else {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO", "local_servername", ""));
        }
    }

    /**
     * Stores the multi-id string under "local_serverids" verbatim; any separator format is up to
     * the caller.
     */
    public static void setServerIds(Context mContext,String serverIds) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG", "local_serverids", serverIds);
        } else {
            SPUtils.put(mContext,"USER_INFO", "local_serverids", serverIds);
        }
    }

    /**
     * Reads "local_serverids", empty when unset.
     */
    public static String getServerIds(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO_DEBUG", "local_serverids", ""));
        } else {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO", "local_serverids", ""));
        }
    }

    /**
     * Reads "current_region_name".
     */
    public static String getCurrentRegionName(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO_DEBUG", "current_region_name", ""));
        } else {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO", "current_region_name", ""));
        }
    }

    /**
     * Stores the current region's name.
     */
    public static void setCurrentRegionName(Context mContext,String name) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG", "current_region_name", name);
        } else {
            SPUtils.put(mContext,"USER_INFO", "current_region_name", name);
        }
    }


    /**
     * Reads "current_location_region_code", the key written by setCurrentLocationRegionCode
     * despite the shorter method name.
     */
    public static String getCurrentLocationRegCode(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO_DEBUG", "current_location_region_code", ""));
        } else {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO", "current_location_region_code", ""));
        }
    }


    /**
     * Writes the location region code.
     */
    public static void setCurrentLocationRegionCode(Context mContext,String locationRegionCode) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG","current_location_region_code",locationRegionCode);
        } else {
            SPUtils.put(mContext,"USER_INFO","current_location_region_code",locationRegionCode);
        }
    }


    /**
     * Reads "current_location_region", the text counterpart to the location code.
     */
    public static String getCurrentLocationRegion(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO_DEBUG", "current_location_region", ""));
        } else {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO", "current_location_region", ""));
        }
    }


    /**
     * Stores the location region text.
     */
    public static void setCurrentLocationRegion(Context mContext,String locationRegion) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG","current_location_region",locationRegion);
        } else {
            SPUtils.put(mContext,"USER_INFO","current_location_region",locationRegion);
        }
    }

    /**
     * The flag is stored as a string under "has_person".
     */
    public static void setHasPerson(Context mContext,String hasPerson) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG","has_person",hasPerson);
        } else {
            SPUtils.put(mContext,"USER_INFO","has_person",hasPerson);
        }
    }
    /**
     * Reads "has_person", "" when unset.
     */
    public static String getHasPerson(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO_DEBUG", "has_person", ""));
        } else {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO", "has_person", ""));
        }
    }

    /**
     * Stores the card number string under "card_num".
     */
    public static void setCardNum(Context mContext,String cardNum) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG","card_num",cardNum);
        } else {
            SPUtils.put(mContext,"USER_INFO","card_num",cardNum);
        }
    }
    /**
     * Reads "card_num".
     */
    public static String getCardNum(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO_DEBUG", "card_num", ""));
        } else {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO", "card_num", ""));
        }
    }

    /**
     * Writes key "roleids", all lowercase.
     */
    public static void setRoleIds(Context mContext,String roleIds) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG","roleids",roleIds);
        } else {
            SPUtils.put(mContext,"USER_INFO","roleids",roleIds);
        }
    }

    /**
     * Reads "roleids", empty by default.
     */
    public static String getRoleIds(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO_DEBUG", "roleids", ""));
        } else {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO", "roleids", ""));
        }
    }

    /**
     * Writes "name".
     */
    public static void setName(Context mContext,String name) {
        // Writes only "name", separate from "userName" and "loginName".
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG","name",name);
        } else {
            SPUtils.put(mContext,"USER_INFO","name",name);
        }
    }
    /**
     * Reads "name", empty when unset.
     */
    public static String getName(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO_DEBUG", "name", ""));
        } else {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO", "name", ""));
        }
    }

    /**
     * Stores role names under "roleNames", apart from "roleids".
     */
    public static void setRoleNames(Context mContext,String roleNames) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG","roleNames",roleNames);
        } else {
            SPUtils.put(mContext,"USER_INFO","roleNames",roleNames);
        }
    }

    /**
     * Reads "roleNames".
     */
    public static String getRoleNames(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO_DEBUG", "roleNames", ""));
        } else {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO", "roleNames", ""));
        }
    }



    /**
     * Stores the step count as an int so the getter's int cast succeeds.
     */
    public static void setStepCount(Context mContext,int stepCount) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG","stepCount",stepCount);
        } else {
            SPUtils.put(mContext,"USER_INFO","stepCount",stepCount);
        }
    }
    /**
     * Returns 0 when no count was stored.
     */
    public static int getStepCount(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {

            return (int) SPUtils.get(mContext, "USER_INFO_DEBUG", "stepCount", 0);
        } else {
            return (int) SPUtils.get(mContext, "USER_INFO", "stepCount", 0);
        }
    }

    /**
     * Writes key "organId", spelled differently from the method name.
     */
    public static void setOrginId(Context mContext,String orginId) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG","organId",orginId);
        } else {
            SPUtils.put(mContext,"USER_INFO","organId",orginId);
        }
    }
    /**
     * Reads "organId".
     */
    public static String getOrginId(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO_DEBUG", "organId", ""));
        } else {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO", "organId", ""));
        }
    }

    /**
     * Writes key "organName".
     */
    public static void setOrginName(Context mContext,String orginName) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG","organName",orginName);
        } else {
            SPUtils.put(mContext,"USER_INFO","organName",orginName);
        }
    }
    /**
     * Reads "organName".
     */
    public static String getOrginName(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO_DEBUG", "organName", ""));
        } else {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO", "organName", ""));
        }
    }

    /**
     * Writes key "organPhone".
     */
    public static void setOrginPhone(Context mContext,String orginPhone) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG","organPhone",orginPhone);
        } else {
            SPUtils.put(mContext,"USER_INFO","organPhone",orginPhone);
        }
    }
    /**
     * Reads "organPhone".
     */
    public static String getOrginPhone(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO_DEBUG", "organPhone", ""));
        } else {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO", "organPhone", ""));
        }
    }

    /**
     * Stores the flag as a string under "isOrgan".
     */
    public static void setIsOrgin(Context mContext,String isOrgin) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG","isOrgan",isOrgin);
        } else {
            SPUtils.put(mContext,"USER_INFO","isOrgan",isOrgin);
        }
    }
    /**
     * Reads "isOrgan", "" when unset.
     */
    public static String getIsOrgin(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO_DEBUG", "isOrgan", ""));
        } else {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO", "isOrgan", ""));
        }
    }
    /**
     * Writes the single "role" key, distinct from the plural "roles" written by setRoles.
     */
    public static void setRole(Context mContext, String role) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG","role",role);
        } else {
            SPUtils.put(mContext,"USER_INFO","role",role);
        }
    }
    /**
     * Reads "role".
     */
    public static String getRole(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO_DEBUG", "role", ""));
        } else {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO", "role", ""));
        }
    }
    /**
     * Reads "roles", which setRoles at the end of the class writes.
     */
    public static String getRoles(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO_DEBUG", "roles", ""));
        } else {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO", "roles", ""));
        }
    }
    /**
     * Writes key "personType"; the method name and the key differ.
     */
    public static void setPositionType(Context mContext,String positionType) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG","personType",positionType);
        } else {
            SPUtils.put(mContext,"USER_INFO","personType",positionType);
        }
    }
    /**
     * Defaults to "1" when "personType" is unset.
     */
    public static String getPositionType(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO_DEBUG", "personType", "1"));
        } else {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO", "personType", "1"));
        }
    }
    /**
     * Writes "userName".
     */
    public static void setUserName(Context mContext,String userName) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG","userName",userName);
        } else {
            SPUtils.put(mContext,"USER_INFO","userName",userName);
        }
    }
    /**
     * Reads "userName", empty by default.
     */
    public static String getUserName(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO_DEBUG", "userName", ""));
        } else {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO", "userName", ""));
        }
    }

    /**
     * Writes "organType".
     */
    public static void setOrganType(Context mContext,String organType) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG","organType",organType);
        } else {
            SPUtils.put(mContext,"USER_INFO","organType",organType);
        }
    }
    /**
     * Reads "organType".
     */
    public static String getOrganType(Context mContext) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO_DEBUG", "organType", ""));
        } else {
            return String.valueOf(SPUtils.get(mContext, "USER_INFO", "organType", ""));
        }
    }

    /**
     * The userId string itself is the storage key, so these entries share one key space with the
     * fixed keys above; the list and map setters given the same userId target the same key name.
     */
    public static void setHotLineUserList(Context mContext, String userId, List<Map<String,String>> list) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.putList(mContext,"USER_INFO_DEBUG", userId, list);
        } else {
            SPUtils.putList(mContext,"USER_INFO", userId, list);
        }
    }
    /**
     * Returns whatever SPUtils.getList yields for that userId key; empty or missing handling is
     * left to SPUtils.
     */
    public static List<Map<String, String>> getHotLineUserLis(Context mContext, String userId) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return SPUtils.getList(mContext, "USER_INFO_DEBUG", userId);
        } else {
            return SPUtils.getList(mContext, "USER_INFO", userId);
        }
    }

    /**
     * Stores a string map under the userId key in the same store as the list variant.
     */
    public static void setHotLineUserMap(Context mContext, String userId, Map<String,String> map) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.putMap(mContext,"USER_INFO_DEBUG", userId, map);
        } else {
            SPUtils.putMap(mContext,"USER_INFO", userId, map);
        }
    }
    /**
     * Reads the map saved by setHotLineUserMap for that userId.
     */
    public static Map<String,String> getHotLineUserMap(Context mContext, String userId) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            return SPUtils.getMap(mContext, "USER_INFO_DEBUG", userId);
        } else {
            return SPUtils.getMap(mContext, "USER_INFO", userId);
        }
    }

    /**
     * Saves through HawkUtil instead of SPUtils, keyed by getUserId; before setUserId has run that
     * key is "0", so status from different users without a stored id would share it.
     */
    public static void setHotLineUserStatus(Context context, NoticeDeleteStatusBean bean) {
        HawkUtil.getInstance().saveData(getUserId(context), bean);
    }

    public static NoticeDeleteStatusBean getHotLineUser(Context context) {
        // Looks up the same user-id key and casts the result to the bean type.
        NoticeDeleteStatusBean mDeleteStatusBean = (NoticeDeleteStatusBean) HawkUtil.getInstance().getSaveData(getUserId(context));
        // A missing entry yields a fresh empty bean, so callers never receive null.
        if (null == mDeleteStatusBean) {
            return new NoticeDeleteStatusBean();
        }
        return mDeleteStatusBean;
    }

    /**
     * Writes "roles", the key getRoles reads.
     */
    public static void setRoles(Context mContext,String roles) {
        if ("http://203.0.113.10:8001".startsWith("http://203.0.113.20:88")) {
            SPUtils.put(mContext,"USER_INFO_DEBUG","roles",roles);
        } else {
            SPUtils.put(mContext,"USER_INFO","roles",roles);
        }
    }
}
