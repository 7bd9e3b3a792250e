/*
 * Holds the int request codes the legacy screens attach to dialogs, popups and pages, so the
 * receiver of a result can tell which one answered. It also holds three small enums that tag
 * payment choices, card-list rows and MasterPass card stages. The codes are consecutive
 * compile-time constants from 1001 to 1110 in name order. They sit apart from APIConstants' blocks
 * (1 to 61 and 101 to 194). Each enum constant carries an explicit number instead of relying on
 * ordinal().
 */
package com.obsatix.comfort.Constants;

/**
 * Request codes of the legacy app's dialogs, popups and screens (each distinct, passed as processID /
 * requestCode and compared by the receiver), and the payment and card kinds its lists show.
 */
public final class Constants {

    /**
     * Codes start at 1001 and rise by one per name. Near-twin names are separate values, such as
     * ACTION_ADD_CABCHARGE and ACTION_ADD_CAB_CHARGE, or POPUP_CANCEL_BOOKING and
     * POPUP_CANCEL_BOOKING1, so a receiver comparing against one never matches the other.
     */
    public static final int ACTION_ADD_CABCHARGE = 1001;
    public static final int ACTION_ADD_CAB_CHARGE = 1002;
    public static final int ACTION_CANCEL_BOOKING = 1003;
    public static final int ACTION_CONFIRM_DELETE = 1004;
    public static final int ACTION_CONNECT_MASTERPASS = 1005;
    public static final int ACTION_DESTINATION_FAV_RESULT = 1006;
    public static final int ACTION_MANAGE_MASTERPASS = 1007;
    public static final int ACTION_NONE = 1008;
    public static final int ACTION_PERMISSION_SETTINGS = 1009;
    public static final int ACTION_PICKUP_FAV_RESULT = 1010;
    public static final int ACTION_RECONNECT_MASTERPASS = 1011;
    public static final int ACTION_REMOVE_CARD = 1012;
    public static final int ACTION_REMOVE_DESTINATION_FAV = 1013;
    public static final int ACTION_REMOVE_PICKUP_FAV = 1014;
    public static final int ACTION_RETRY_MASTERPASS = 1015;
    public static final int ACTION_SELECT_CABCHARGE = 1016;
    public static final int ACTION_SELECT_CARD = 1017;
    public static final int ADD_FAVOURITE_ACTION = 1018;
    public static final int ADD_NEW_CARD = 1019;
    public static final int ADVERTISEMENT_POPUP = 1020;
    public static final int ASK_CAMERA_PERMISSION = 1021;
    public static final int CABCHARGE_ERROR = 1022;
    public static final int CABNUMBER_DIALOG = 1023;
    public static final int CAM_SCANNED = 1024;
    public static final int COUNTRY_CODE = 1025;
    public static final int COUNTRY_LIST_ID = 1026;
    public static final int DIALOG_MASTERPASS_HOW_IT_WORKS = 1027;
    public static final int DIALOG_PAYMENT_CONFIRMATION = 1028;
    public static final int DL_COUNTRY_CODE = 1029;
    public static final int DL_TITLE = 1030;
    public static final int EMAIL_SUBMITTED = 1031;
    public static final int EXIT_APP = 1032;
    public static final int EXIT_POPUP = 1033;
    public static final int EXPRESS_PREAUTH_ERROR = 1034;
    public static final int FEEDBACK_POPUP = 1035;
    public static final int FEEDBACK_REQUEST = 1036;
    public static final int GO_HOME = 1037;
    public static final int INTRO_CAB_REWARD_POPUP = 1038;
    public static final int KEEP_OPEN_CODE = 1039;
    public static final int LINK_CAB_CHARGE = 1040;
    public static final int MANAGE_PAYMENT_POPUP = 1041;
    public static final int OK_LABEL = 1042;
    public static final int PAGE_CHANGED_ACTION = 1043;
    public static final int PAIRING_ADHOC_PENDING_CONFIRMATION = 1044;
    public static final int PAIRING_CONFIRMATION = 1045;
    public static final int PERMISSION_ACCESS_POPUP = 1046;
    public static final int POPUP_ADDED_FAV = 1047;
    public static final int POPUP_ADD_CABCHARGE = 1048;
    public static final int POPUP_ADD_FAV = 1049;
    public static final int POPUP_CANCEL_BOOKING = 1050;
    public static final int POPUP_CANCEL_BOOKING1 = 1051;
    public static final int POPUP_CANCEL_CALLBACK = 1052;
    public static final int POPUP_CARD_DETAILS = 1053;
    public static final int POPUP_CLOSE_APP = 1054;
    public static final int POPUP_CONNECT_MASTERPASS = 1055;
    public static final int POPUP_DELETE_FAV = 1056;
    public static final int POPUP_FAV_A = 1057;
    public static final int POPUP_FAV_ADDRESS = 1058;
    public static final int POPUP_FAV_ADDRESS2 = 1059;
    public static final int POPUP_FAV_B = 1060;
    public static final int POPUP_FEEDBACK = 1061;
    public static final int POPUP_FILL_MOBILE = 1062;
    public static final int POPUP_GPS = 1063;
    public static final int POPUP_HEADER_CANCEL_CALLBACK = 1064;
    public static final int POPUP_JOURNEY = 1065;
    public static final int POPUP_MAP_LOCATION1 = 1066;
    public static final int POPUP_MAP_LOCATION2 = 1067;
    public static final int POPUP_MP_SHOW = 1068;
    public static final int POPUP_NAV = 1069;
    public static final int POPUP_OBJECT_CANCEL_CALLBACK = 1070;
    public static final int POPUP_PAYMENT_INFO_ERROR = 1071;
    public static final int POPUP_PAYMENT_SELECTED = 1072;
    public static final int POPUP_PAY_SHOW = 1073;
    public static final int POPUP_READ_MORE_CANCEL_CALLBACK = 1074;
    public static final int POPUP_RETRY = 1075;
    public static final int POPUP_RETRY_MASTERPASS = 1076;
    public static final int POPUP_SURVEY_FAIL = 1077;
    public static final int POPUP_UNFAV_JOURNEY = 1078;
    public static final int POPUP_UNLIKE_FAV_A = 1079;
    public static final int POPUP_UNLIKE_FAV_B = 1080;
    public static final int POPUP_UPDATE = 1081;
    public static final int REFRESH_LIST = 1082;
    public static final int RELOAD_LIST = 1083;
    public static final int REMOVE_DROPOFF_FAVOURITE = 1084;
    public static final int REMOVE_JOURNEY_FAVOURITE = 1085;
    public static final int REMOVE_PICKUP_FAVOURITE = 1086;
    public static final int REQUEST_DELETE_FAVOURITE = 1087;
    public static final int REQUEST_FEEDBACK_FILE = 1088;
    public static final int REQUEST_GPS = 1089;
    public static final int REQUEST_IGNORE_VIEW = 1090;
    public static final int REQUEST_TRIP_PURPOSE = 1091;
    public static final int RETRY_MASTER_PASS = 1092;
    public static final int SELECT_CAB_CHARGE = 1093;
    public static final int SELECT_FEEDBACK = 1094;
    public static final int SELECT_TRIP = 1095;
    public static final int SIGNUP_REWARD_POPUP = 1096;
    public static final int SKIP_REWARD = 1097;
    public static final int SPLASH_BANNER_POPUP = 1098;
    public static final int STORAGE_PERMISSION_DENIED = 1099;
    public static final int STORAGE_PERMISSION_REQUEST = 1100;
    public static final int SURVEY_BACK = 1101;
    public static final int SURVEY_ERROR = 1102;
    public static final int SURVEY_SELECTED = 1103;
    public static final int SURVEY_SUBMITTED = 1104;
    public static final int SWITCH_MOBILE = 1105;
    public static final int SWITCH_TO_DEFAULT = 1106;
    public static final int TRIP_REASON_SUBMIT = 1107;
    public static final int TRIP_REASON_SUBMIT_CABCHARGE_ERROR = 1108;
    public static final int UPDATE_POPUP = 1109;
    /**
     * This is the last code, and the next free value is 1111. The values are copied into calling
     * classes at compile time, so renumbering any code means recompiling every class that uses it.
     */
    public static final int registerCardFailedPopup = 1110;

    /**
     * Values are 1 to 6 in declaration order, so here value equals ordinal() + 1. The number is
     * stored explicitly, so reordering the constants changes ordinal() but not value.
     */
    public enum PAYMENT_SELECT_TYPE {
        CASH(1), CAB_CHARGE(2), MASTER_CARD(3), CONNECT_MASTER_CARD(4), RETRY_MASTER_CARD(5), ADD_CARD_CHARGE_LIST(6);

        /**
         * The field is public and final, so value and getValue() always give the same number.
         */
        public final int value;

        /**
         * Enum constructors are implicitly private, and each constant passes its number once, when
         * the enum class is initialized.
         */
        PAYMENT_SELECT_TYPE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Uses the same numbers 3, 4 and 5, under the same names, as PAYMENT_SELECT_TYPE, but 1, 2 and
     * 6 name different rows here. A bare int cannot be read back into the right enum without
     * knowing which enum produced it.
     */
    public enum CARD_TYPE {
        CAB_CHARGE_LIST(1), EMPTY_CARD_CHARGE_LIST(2), MASTER_CARD(3), CONNECT_MASTER_CARD(4), RETRY_MASTER_CARD(5), EMPTY_CARD_LIST(6);

        public final int value;

        CARD_TYPE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Numbered 1 to 3, and no stage has 0, so an int field still at its default of 0 matches none
     * of them.
     */
    public enum STAGE_MP_CARD {
        /**
         * The numbers 1, 2 and 3 differ from the 3, 4 and 5 that MASTER_CARD, CONNECT_MASTER_CARD
         * and RETRY_MASTER_CARD carry in the other two enums, so stage values cannot be swapped
         * with those directly.
         */
        HAS_CARD(1), CONNECT_MP(2), RETRY(3);

        public final int value;

        STAGE_MP_CARD(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
