/*
 * Stores app settings and session values as single entries in the private preferences file
 * "COMFORT_APP", through a static setter and getter per fixed key plus generic keyed accessors.
 * Each setter opens the file, puts one value and calls commit, which writes on the calling thread
 * before returning. Each getter reads its key and falls back to a fixed default when the key is
 * absent. Apart from the database version pair at the end, every method catches any exception, so
 * a failing setter does nothing and a failing getter returns whatever its local was initialised
 * to. A setter and getter form a pair only because they use the same literal key and value type,
 * and all keys share one namespace with the generic accessors.
 */
package com.obsatix.comfort.Utility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.obsatix.comfort.Parser.PushInfo;

@SuppressLint("NewApi")
public class SharePreferenceData {
    /**
     * Passing null removes the key, because putString with a null value acts as remove, so
     * getStreetHail then returns its "" default.
     */
    public static void setStreetHail(Context _context, String streetloction) {
        try {
            // Every method in this class names this same file, so all keys live in one store and a
            // generic setter can reach any of them.
            SharedPreferences sPref = _context.getSharedPreferences(
                    "COMFORT_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sPref.edit();
            editor.putString("STREET_HAIL", streetloction);
            // commit writes synchronously, so any getter called after this returns sees the new
            // value.
            editor.commit();
        } catch (Exception o_O) {
        }
    }

    /**
     * Stored as a boolean; reading ISREADFAV through a string getter such as getKeyedPreference
     * throws ClassCastException, which that getter catches, returning "".
     */
    public static void setReadFav(Context _context, boolean is_readfav) {
        try {
            SharedPreferences sPref = _context.getSharedPreferences(
                    "COMFORT_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sPref.edit();
            editor.putBoolean("ISREADFAV", is_readfav);
            editor.commit();
        } catch (Exception o_O) {
        }
    }

    /**
     * The string is stored exactly as given; no format for several refs is imposed here.
     */
    public static void setNoShowRefs(Context _context, String _refs) {
        try {
            SharedPreferences sPref = _context.getSharedPreferences(
                    "COMFORT_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sPref.edit();
            editor.putString("NO_SHOW_REFS", _refs);
            editor.commit();
        } catch (Exception o_O) {
        }
    }

    /**
     * Returns "" both when nothing was stored and when the read fails, so callers cannot tell
     * those two cases apart.
     */
    public static String getNoShowRefs(Context _context) {
        String _refs = "";
        try {
            SharedPreferences settings = _context.getSharedPreferences(
                    "COMFORT_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            _refs = settings.getString("NO_SHOW_REFS", "");
        } catch (Exception o_O) {
        }
        return _refs;
    }

    /**
     * LAST_PAYMENT is a separate key from LAST_PAYMENT_SH, so setLastPaymentSh leaves this value
     * untouched.
     */
    public static void setLastPayment(Context _context, String payment) {
        try {
            SharedPreferences sPref = _context.getSharedPreferences(
                    "COMFORT_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sPref.edit();
            editor.putString("LAST_PAYMENT", payment);
            editor.commit();
        } catch (Exception o_O) {
        }
    }

    /**
     * Reads the value written by setLastPayment, or "" if none was written.
     */
    public static String getLastPayment(Context _context) {
        String payment = "";
        try {
            SharedPreferences settings = _context.getSharedPreferences(
                    "COMFORT_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            payment = settings.getString("LAST_PAYMENT", "");
        } catch (Exception o_O) {
        }
        return payment;
    }

    /**
     * Writes only LAST_PAYMENT_SH; the value read by getLastPayment is independent of this one.
     */
    public static void setLastPaymentSh(Context _context, String payment) {
        try {
            SharedPreferences sPref = _context.getSharedPreferences(
                    "COMFORT_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sPref.edit();
            editor.putString("LAST_PAYMENT_SH", payment);
            editor.commit();
        } catch (Exception o_O) {
        }
    }

    /**
     * Pairs with setLastPaymentSh through the key LAST_PAYMENT_SH; an unset key gives "".
     */
    public static String getLastPaymentSh(Context _context) {
        String payment = "";
        try {
            SharedPreferences settings = _context.getSharedPreferences(
                    "COMFORT_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            payment = settings.getString("LAST_PAYMENT_SH", "");
        } catch (Exception o_O) {
        }
        return payment;
    }

    /**
     * Reads the key that setStreetHail writes; an unset key or a failed read both give "".
     */
    public static String getStreetHail(Context _context) {
        String streethail = "";
        try {
            SharedPreferences settings = _context.getSharedPreferences(
                    "COMFORT_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            streethail = settings.getString("STREET_HAIL", "");
        } catch (Exception o_O) {

        }
        return streethail;
    }

    /**
     * The whole setting payload is kept as one string, so each call replaces the previous value
     * entirely instead of merging with it.
     */
    public static void setSettingData(Context _context, String settingdata) {
        try {

            SharedPreferences sPref = _context.getSharedPreferences(
                    "COMFORT_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sPref.edit();
            editor.putString("SETTING_DATA", settingdata);
            editor.commit();
        } catch (Exception o_O) {
        }
    }

    /**
     * Read back by isAllowNoncomfort, which treats a missing key as false, so only storing true
     * changes its result.
     */
    public static void setAllowNoncomfort(Context _context,
                                          boolean allownoncomfort) {
        try {

            SharedPreferences sPref = _context.getSharedPreferences(
                    "COMFORT_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sPref.edit();
            editor.putBoolean("ALLOW_NONCOMFORT", allownoncomfort);
            editor.commit();
        } catch (Exception o_O) {
        }
    }
    /**
     * Writes any caller-chosen string key into the same file as the fixed keys, so a key such as
     * "USER_NAME" overwrites what setUserName stored; its effect is the same as
     * setKeyedPreference.
     */
    public static void setPreference(Context context, String key, String value) {
        try {
            SharedPreferences sPref = context.getSharedPreferences("COMFORT_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sPref.edit();
            editor.putString(key, value);
            editor.commit();
        } catch (Exception o_O) {
        }
    }

    /**
     * isShowMasterPass defaults to true, so this flag only changes that getter's answer once it
     * has been set to false.
     */
    public static void setShowMasterPass(Context _context, boolean issho) {
        try {

            SharedPreferences sPref = _context.getSharedPreferences(
                    "COMFORT_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sPref.edit();
            editor.putBoolean("SHOW_MASTER_PASS", issho);
            editor.commit();
        } catch (Exception o_O) {
        }
    }

    public static void setMainPage(Context _context, boolean issho) {
        try {

            SharedPreferences sPref = _context.getSharedPreferences(
                    "COMFORT_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sPref.edit();
            editor.putBoolean("MAIN_PAGE", issho);
            editor.commit();
        } catch (Exception o_O) {
        }
    }

    /**
     * getPushInfo expects eight fields joined by "@@@" in the order PushInfo's constructor takes
     * them; the string is stored here without any check of that format.
     */
    public static void setPushInfo(Context _context, String pushinfo) {
        try {

            SharedPreferences sPref = _context.getSharedPreferences(
                    "COMFORT_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sPref.edit();
            editor.putString("PUSH_INFO", pushinfo);
            editor.commit();
        } catch (Exception o_O) {
        }
    }

    /**
     * Stored as a boolean under PAIRING and read back by isPairing with false as its default.
     */
    public static void setPairing(Context _context, boolean paring) {
        try {

            SharedPreferences sPref = _context.getSharedPreferences(
                    "COMFORT_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sPref.edit();
            editor.putBoolean("PAIRING", paring);
            editor.commit();
        } catch (Exception o_O) {
        }
    }

    /**
     * Returns the payload saved by setSettingData, or "" when none has been saved or the read
     * fails.
     */
    public static String getSettingData(Context _context) {
        String settingData = "";
        try {
            SharedPreferences settings = _context.getSharedPreferences(
                    "COMFORT_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            settingData = settings.getString("SETTING_DATA", "");
        } catch (Exception o_O) {
        }
        return settingData;
    }

    /**
     * Reads any string key with "" as default, giving the same result as getPreference. Example:
     * after setUserName(ctx, "x"), getKeyedPreference(ctx, "USER_NAME") returns "x". A key that
     * holds a boolean, int or long makes getString throw ClassCastException, which is caught, so
     * "" comes back.
     */
    public static String getKeyedPreference(Context context, String key) {
        String value = "";
        try {
            SharedPreferences settings = context.getSharedPreferences("COMFORT_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            value = settings.getString(key, "");
        } catch (Exception o_O) {
        }
        return value;
    }

    /**
     * A string written under a key that the fixed methods store as another type changes that key's
     * type; for example setKeyedPreference(ctx, "PAIRING", "yes") makes the getBoolean in
     * isPairing throw, so isPairing returns false.
     */
    public static void setKeyedPreference(Context context, String key, String value) {
        try {
            SharedPreferences sPref = context.getSharedPreferences("COMFORT_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sPref.edit();
            editor.putString(key, value);
            editor.commit();
        } catch (Exception o_O) {
        }
    }

    /**
     * Missing key and failed read both yield false, since the local and the getBoolean default
     * agree.
     */
    public static boolean isAllowNoncomfort(Context _context) {
        boolean allownoncomfort = false;
        try {

            SharedPreferences settings = _context.getSharedPreferences(
                    "COMFORT_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            allownoncomfort = settings.getBoolean("ALLOW_NONCOMFORT", false);
        } catch (Exception o_O) {
        }
        return allownoncomfort;
    }

    /**
     * A missing key yields true from the getBoolean default, but an exception leaves the local's
     * initial false, so the two fallbacks differ.
     */
    public static boolean isShowMasterPass(Context _context) {
        boolean ishomaster = false;
        try {

            SharedPreferences settings = _context.getSharedPreferences(
                    "COMFORT_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            ishomaster = settings.getBoolean("SHOW_MASTER_PASS", true);
        } catch (Exception o_O) {
        }
        return ishomaster;
    }

    /**
     * Pairs with setMainPage; false when unset or when the read fails.
     */
    public static boolean isMainPage(Context _context) {
        boolean ishomaster = false;
        try {

            SharedPreferences settings = _context.getSharedPreferences(
                    "COMFORT_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            ishomaster = settings.getBoolean("MAIN_PAGE", false);
        } catch (Exception o_O) {
        }
        return ishomaster;
    }

    /**
     * Pairs with setReadFav under ISREADFAV; false when unset or on failure.
     */
    public static boolean isReadFav(Context _context) {
        boolean ishomaster = false;
        try {

            SharedPreferences settings = _context.getSharedPreferences(
                    "COMFORT_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            ishomaster = settings.getBoolean("ISREADFAV", false);
        } catch (Exception o_O) {
        }
        return ishomaster;
    }

    /**
     * Pairs with setPairing; false when unset or when the read fails, and the value read is also
     * written to the log.
     */
    public static boolean isPairing(Context _context) {
        boolean ishomaster = false;
        try {

            SharedPreferences settings = _context.getSharedPreferences(
                    "COMFORT_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            ishomaster = settings.getBoolean("PAIRING", false);
            Log.e("result11111", ishomaster + "");
        } catch (Exception o_O) {
        }
        return ishomaster;
    }

    /**
     * Returns "" until LAST_REMOVE_RECORD has been written, which within this class only the
     * generic setters setPreference and setKeyedPreference can do.
     */
    public static String getLastRemoveRecord(Context _context) {
        String payment = "";
        try {
            SharedPreferences settings = _context.getSharedPreferences(
                    "COMFORT_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            payment = settings.getString("LAST_REMOVE_RECORD", "");
        } catch (Exception o_O) {
        }
        return payment;
    }

    /**
     * Uses the key "TILTE", which getTitle reads as well; changing it in only one of the two
     * methods would leave the stored title unreachable.
     */
    public static void setTitle(Context _context, String title) {
        try {
            SharedPreferences sPref = _context.getSharedPreferences(
                    "COMFORT_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sPref.edit();
            editor.putString("TILTE", title);
            editor.commit();
        } catch (Exception o_O) {
        }
    }

    /**
     * Generic string read with "" as default; same result as getKeyedPreference for the same key,
     * including the "" fallback when the key holds a non-string type.
     */
    public static String getPreference(Context _context, String Key) {
        String title = "";
        try {
            SharedPreferences settings = _context.getSharedPreferences(
                    "COMFORT_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            title = settings.getString(Key, "");
        } catch (Exception o_O) {
        }
        return title;
    }

    /**
     * Writes USER_NAME, the key also reachable through getPreference and getKeyedPreference.
     */
    public static void setUserName(Context _context, String username) {
        try {
            SharedPreferences sPref = _context.getSharedPreferences(
                    "COMFORT_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sPref.edit();

            editor.putString("USER_NAME", username);
            editor.commit();
        } catch (Exception o_O) {
        }
    }

    public static String getUserName(Context _context) {
        String username = "";
        try {
            SharedPreferences settings = _context.getSharedPreferences(
                    "COMFORT_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            username = settings.getString("USER_NAME", "");
        } catch (Exception o_O) {
        }
        return username;
    }

    /**
     * Reads the "TILTE" key written by setTitle; "" when unset.
     */
    public static String getTitle(Context _context) {
        String title = "";
        try {
            SharedPreferences settings = _context.getSharedPreferences(
                    "COMFORT_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            title = settings.getString("TILTE", "");
        } catch (Exception o_O) {
        }
        return title;
    }

    /**
     * Passing null removes EMAIL, after which getEmail returns "".
     */
    public static void setEmail(Context _context, String email) {
        try {
            SharedPreferences sPref = _context.getSharedPreferences(
                    "COMFORT_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sPref.edit();

            editor.putString("EMAIL", email);
            editor.commit();
        } catch (Exception o_O) {
        }
    }

    /**
     * Passing null removes MOBILE_NO, after which getMobileNo returns "".
     */
    public static void setMobileNo(Context _context, String mobile_no) {
        try {
            SharedPreferences sPref = _context.getSharedPreferences(
                    "COMFORT_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sPref.edit();
            editor.putString("MOBILE_NO", mobile_no);
            editor.commit();
        } catch (Exception o_O) {
        }
    }

    public static String getEmail(Context _context) {
        String email = "";
        try {
            SharedPreferences settings = _context.getSharedPreferences(
                    "COMFORT_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            email = settings.getString("EMAIL", "");
        } catch (Exception o_O) {
        }
        return email;
    }

    public static String getMobileNo(Context _context) {
        String mobile_no = "";
        try {
            SharedPreferences settings = _context.getSharedPreferences(
                    "COMFORT_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            mobile_no = settings.getString("MOBILE_NO", "");
        } catch (Exception o_O) {
        }
        return mobile_no;
    }

    /**
     * RATE_REFID and SURVEY_REFID are separate keys, so this setter never disturbs the survey
     * reference.
     */
    public static void setRateRefId(Context _context, String rate_refid) {
        try {
            SharedPreferences sPref = _context.getSharedPreferences(
                    "COMFORT_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sPref.edit();
            editor.putString("RATE_REFID", rate_refid);
            editor.commit();
        } catch (Exception o_O) {
        }
    }

    public static String getRateRefId(Context _context) {
        String rate_refid = "";
        try {
            SharedPreferences settings = _context.getSharedPreferences(
                    "COMFORT_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            rate_refid = settings.getString("RATE_REFID", "");
        } catch (Exception o_O) {
        }
        return rate_refid;
    }

    /**
     * Writes SURVEY_REFID, the key getSurveyRefId reads; the RATE_REFID value is left unchanged.
     */
    public static void setSurveyRefId(Context _context, String rate_refid) {
        try {
            SharedPreferences sPref = _context.getSharedPreferences(
                    "COMFORT_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sPref.edit();
            editor.putString("SURVEY_REFID", rate_refid);
            editor.commit();
        } catch (Exception o_O) {
        }
    }

    public static String getSurveyRefId(Context _context) {
        String rate_refid = "";
        try {
            SharedPreferences settings = _context.getSharedPreferences(
                    "COMFORT_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            rate_refid = settings.getString("SURVEY_REFID", "");
        } catch (Exception o_O) {
        }
        return rate_refid;
    }

    /**
     * Profile data is kept as one opaque string; getProfileInfo returns it unchanged, or "" if
     * absent.
     */
    public static void setProfileInfo(Context _context, String profileinfo) {
        try {
            SharedPreferences sPref = _context.getSharedPreferences(
                    "COMFORT_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sPref.edit();
            editor.putString("PROFILE_INFO", profileinfo);
            editor.commit();
        } catch (Exception o_O) {
        }
    }

    /**
     * Read back by getCancelRefId under CANCEL_REF_ID, with "" when unset.
     */
    public static void setCancelRefId(Context _context, String cancelrefid) {
        try {
            SharedPreferences sPref = _context.getSharedPreferences(
                    "COMFORT_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sPref.edit();
            editor.putString("CANCEL_REF_ID", cancelrefid);
            editor.commit();
        } catch (Exception o_O) {
        }
    }

    /**
     * Stored with putLong, so it must be read with getLong as getNewsNoti does; a string getter on
     * this key throws ClassCastException and falls back to its own default.
     */
    public static void setNewsNoti(Context _context, long i) {
        try {
            SharedPreferences sPref = _context.getSharedPreferences(
                    "COMFORT_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sPref.edit();
            editor.putLong("NEWS_NOTI", i);
            editor.commit();
        } catch (Exception o_O) {
        }
    }

    /**
     * Stored as an int under PUSHID; getPushId returns 1 when nothing has been stored.
     */
    public static void setPushId(Context _context, int refid) {
        try {
            SharedPreferences sPref = _context.getSharedPreferences(
                    "COMFORT_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt("PUSHID", refid);
            editor.commit();
        } catch (Exception o_O) {
        }
    }

    /**
     * getDeviceId reports "NOPUSH" until this has been called; passing null removes the key and
     * brings that default back.
     */
    public static void setDeviceId(Context context, String deviceid) {
        try {
            SharedPreferences sPref = context.getSharedPreferences(
                    "COMFORT_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sPref.edit();
            editor.putString("DEVICEID", deviceid);
            editor.commit();
        } catch (Exception o_O) {
        }
    }

    /**
     * UNIQUE_DEVICEID is separate from DEVICEID, so this method and setDeviceId never overwrite
     * each other.
     */
    public static void setUniqueDeviceId(Context context, String deviceid) {
        try {
            SharedPreferences sPref = context.getSharedPreferences(
                    "COMFORT_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sPref.edit();
            editor.putString("UNIQUE_DEVICEID", deviceid);
            editor.commit();
        } catch (Exception o_O) {
        }
    }

    /**
     * Unlike getDeviceId, an unset key here gives "" rather than "NOPUSH".
     */
    public static String getUniqueDeviceId(Context _context) {
        String deviceid = "";
        try {
            SharedPreferences settings = _context.getSharedPreferences(
                    "COMFORT_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            deviceid = settings.getString("UNIQUE_DEVICEID", "");
        } catch (Exception o_O) {
        }
        return deviceid;
    }

    /**
     * Stored as an int under VERSION_CODE, a separate key from DB_VERSION used by
     * putCurrentVersion.
     */
    public static void setVersionCode(Context _context, int versioncode) {
        try {
            SharedPreferences sPref = _context.getSharedPreferences(
                    "COMFORT_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sPref.edit();
            editor.putInt("VERSION_CODE", versioncode);
            editor.commit();
        } catch (Exception o_O) {
        }
    }

    /**
     * Writes key OTP_REQUEST1, which getOtpRequest reads; the two literals must change together.
     */
    public static void setOtpRequest(Context _context, String rate_refid) {
        try {
            SharedPreferences sPref = _context.getSharedPreferences(
                    "COMFORT_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sPref.edit();
            editor.putString("OTP_REQUEST1", rate_refid);
            editor.commit();
        } catch (Exception o_O) {
        }
    }

    /**
     * Boolean flag read by isOnStreetHailScreen with false as its default.
     */
    public static void setOnStreetHailScreen(Context _context, boolean isonstreethailscreen) {
        try {
            SharedPreferences sPref = _context.getSharedPreferences(
                    "COMFORT_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sPref.edit();
            editor.putBoolean("ON_STREET_HAIL_SCREEN", isonstreethailscreen);
            editor.commit();
        } catch (Exception o_O) {
        }
    }

    /**
     * Boolean flag read by isBgRunning with false as its default.
     */
    public static void setBgRunning(Context _context, boolean isonstreethailscreen) {
        try {
            SharedPreferences sPref = _context.getSharedPreferences(
                    "COMFORT_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sPref.edit();
            editor.putBoolean("BG_RUNNING", isonstreethailscreen);
            editor.commit();
        } catch (Exception o_O) {
        }
    }

    /**
     * isSurveyFirstOpen treats an unset key as true, so storing false here is what turns it off.
     */
    public static void setSurveyFirstOpen(Context _context, boolean isonstreethailscreen) {
        try {
            SharedPreferences sPref = _context.getSharedPreferences(
                    "COMFORT_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sPref.edit();
            editor.putBoolean("SURVEY_FIRST_OPEN", isonstreethailscreen);
            editor.commit();
        } catch (Exception o_O) {
        }
    }

    public static String getOtpRequest(Context _context) {
        String rate_refid = "";
        try {
            SharedPreferences settings = _context.getSharedPreferences(
                    "COMFORT_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            rate_refid = settings.getString("OTP_REQUEST1", "");
        } catch (Exception o_O) {
        }
        return rate_refid;
    }

    /**
     * False when unset or when the read fails.
     */
    public static boolean isOnStreetHailScreen(Context _context) {
        boolean isonstreethailscreen = false;
        try {

            SharedPreferences settings = _context.getSharedPreferences(
                    "COMFORT_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            isonstreethailscreen = settings.getBoolean(
                    "ON_STREET_HAIL_SCREEN", false);
        } catch (Exception o_O) {
        }
        return isonstreethailscreen;
    }

    public static boolean isBgRunning(Context _context) {
        boolean isbgrunning = false;
        try {

            SharedPreferences settings = _context.getSharedPreferences(
                    "COMFORT_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            isbgrunning = settings.getBoolean("BG_RUNNING", false);
        } catch (Exception o_O) {
        }
        return isbgrunning;
    }

    /**
     * A missing key gives true from the getBoolean default; an exception instead returns the
     * local's initial false.
     */
    public static boolean isSurveyFirstOpen(Context _context) {
        boolean isbgrunning = false;
        try {

            SharedPreferences settings = _context.getSharedPreferences(
                    "COMFORT_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            isbgrunning = settings.getBoolean("SURVEY_FIRST_OPEN", true);
        } catch (Exception o_O) {
        }
        return isbgrunning;
    }

    /**
     * A missing key gives "NOPUSH", while an exception returns the local's initial "", so the two
     * fallbacks differ.
     */
    public static String getDeviceId(Context _context) {
        String deviceid = "";
        try {
            SharedPreferences settings = _context.getSharedPreferences(
                    "COMFORT_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            deviceid = settings.getString("DEVICEID", "NOPUSH");
        } catch (Exception o_O) {
        }
        return deviceid;
    }

    /**
     * Returns 0 when VERSION_CODE is unset or the read fails.
     */
    public static int getVersionCode(Context _context) {
        int devicever = 0;
        try {
            SharedPreferences settings = _context.getSharedPreferences(
                    "COMFORT_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            devicever = settings.getInt("VERSION_CODE", 0);
        } catch (Exception o_O) {
        }

        return devicever;
    }

    /**
     * The local and the getInt default both start at 1, so an unset key and a failed read both
     * give 1.
     */
    public static int getPushId(Context _context) {
        int refid = 1;
        try {
            SharedPreferences settings = _context.getSharedPreferences(
                    "COMFORT_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            refid = settings.getInt("PUSHID", 1);
        } catch (Exception o_O) {
        }
        return refid;
    }

    /**
     * Reads with getLong to match the putLong in setNewsNoti; an absent key or a failed read gives
     * 0.
     */
    public static long getNewsNoti(Context _context) {
        long rate_refid = 0;
        try {
            SharedPreferences settings = _context.getSharedPreferences(
                    "COMFORT_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            rate_refid = settings.getLong("NEWS_NOTI", 0);
        } catch (Exception o_O) {
        }
        return rate_refid;
    }

    public static String getCancelRefId(Context _context) {
        String cancelrefid = "";
        try {
            SharedPreferences settings = _context.getSharedPreferences(
                    "COMFORT_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            cancelrefid = settings.getString("CANCEL_REF_ID", "");
        } catch (Exception o_O) {
        }
        return cancelrefid;
    }

    /**
     * Returns the string saved by setProfileInfo, or "" when none was saved.
     */
    public static String getProfileInfo(Context _context) {
        String profileinfo = "";
        try {
            SharedPreferences settings = _context.getSharedPreferences(
                    "COMFORT_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            profileinfo = settings.getString("PROFILE_INFO", "");
        } catch (Exception o_O) {
        }
        return profileinfo;
    }

    // The stored push info holds eight fields joined by "@@@"; a malformed value yields null.
    public static PushInfo getPushInfo(Context _context) {
        try {
            SharedPreferences settings = _context.getSharedPreferences(
                    "COMFORT_APP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            String pushinfo = settings.getString("PUSH_INFO", "");
            // An empty stored value, which is also the default for a missing key, means no push
            // info, so null is returned before any splitting.
            if (pushinfo.equals("")) {
                return null;
            }
            // split treats "@@@" as a regular expression and drops trailing empty strings, so a
            // value whose eighth field is empty, such as "a@@@b@@@c@@@d@@@e@@@f@@@g@@@", yields
            // only seven parts.
            String[] pushary = pushinfo.split("@@@");
            // Parts beyond the eighth are ignored; fewer than eight makes an index throw
            // ArrayIndexOutOfBoundsException, which the catch turns into null. Each field is
            // trimmed, so spaces around the separators are dropped.
            return new PushInfo(pushary[0].trim(), pushary[1].trim(),
                    pushary[2].trim(), pushary[3].trim(), pushary[4].trim(),
                    pushary[5].trim(), pushary[6].trim(), pushary[7].trim());
        } catch (Exception o_O) {
        }
        return null;
    }

    /** The version of the bundled address database last copied in (0 before the first copy). */
    public static int getCurrentVersion(Context _context) {
        // Unlike the getters above there is no catch here, so a null context or a non-int
        // DB_VERSION raises an exception to the caller.
        return _context.getSharedPreferences("COMFORT_APP", Context.MODE_PRIVATE).getInt("DB_VERSION", 0);
    }

    public static void putCurrentVersion(Context _context, int version) {
        // Commits synchronously without catching exceptions, so getCurrentVersion returns the new
        // value as soon as this returns.
        _context.getSharedPreferences("COMFORT_APP", Context.MODE_PRIVATE).edit().putInt("DB_VERSION", version).commit();
    }
}
