/*
 * Holds the int codes for the old backend's requests and responses, and builds its endpoint URLs
 * from one base. The codes are compile-time constants in two separate blocks: response kinds 1 to
 * 61 and request ids 101 to 194. The URL fields are mutable statics. The static initializer fills
 * them from ProdUrl.INSTANCE when the class loads, and init overwrites them from a context's
 * BaseUrlHelper. Both paths go through setBaseUrl. It cuts the ride-information URL down to its
 * scheme and host and appends one fixed path per endpoint, so a field read before init gives the
 * production address.
 */
package com.obsatix.comfort.Constants;

import android.content.Context;

import com.ralrivio.core.util.urlhelper.BaseUrl;
import com.ralrivio.core.util.urlhelper.BaseUrlHelper;
import com.ralrivio.core.util.urlhelper.ProdUrl;

/**
 * The legacy backend of the old app: its endpoint URLs, the ids its requests are sent with, and the
 * response kinds ParserHelper.parseResponse tells apart (an id is handed to the parser as the kind to
 * parse). The URLs hang off the base that BaseUrlHelper gives; {@link #init} moves them to the local
 * backend when the API_HOST setting holds one.
 */
public final class APIConstants {

    // Response kinds (ParserHelper.parseResponse).
    public static final int ADDRESS_LIST = 1;
    /**
     * Kinds are numbered 1 to 61 in name order, with no gaps. As static final ints, javac copies
     * their values into each class that uses them, so renumbering a kind means recompiling those
     * classes. A kind must also stay out of the 101 to 194 request block, since an id can reach
     * the parser in place of a kind.
     */
    public static final int ADDRESS_LIST_NEARBY = 2;
    public static final int ADDRESS_LIST_SAVED = 3;
    public static final int ADDRESS_LIST_SEARCH = 4;
    public static final int AD_BANNERS = 5;
    public static final int BOOKINGS = 6;
    public static final int BOOKING_HISTORY = 7;
    public static final int CAB_POINTS = 8;
    public static final int CAB_POINTS_REDEEM = 9;
    public static final int CAB_REWARD = 10;
    public static final int CAB_STATUS = 11;
    public static final int CAB_STATUS_CHECK = 12;
    public static final int COUNT = 13;
    public static final int DRIVER = 14;
    public static final int ERROR_CODE_STATUS = 15;
    public static final int ERROR_STATUS = 16;
    public static final int E_RECEIPT = 17;
    public static final int FARE_STATUS = 18;
    public static final int FARE_WITH_TIME = 19;
    public static final int FARE_WITH_TIME_REFRESH = 20;
    public static final int FLAT_FARE = 21;
    public static final int GEOCODE = 22;
    public static final int GEOCODE_PLACE = 23;
    public static final int GEOCODE_REVERSE = 24;
    public static final int MASTERPASS_EXPRESS_CHECKOUT = 25;
    public static final int MASTERPASS_PAIRING = 26;
    public static final int MASTERPASS_PAIRING_REQUEST = 27;
    public static final int MASTERPASS_PREAUTH = 28;
    public static final int MASTERPASS_PRECHECKOUT = 29;
    public static final int MASTERPASS_PRECHECKOUT_ADD = 30;
    public static final int MASTERPASS_PRECHECKOUT_PAIRED = 31;
    public static final int MASTERPASS_PRECHECKOUT_RETRY = 32;
    public static final int MESSAGE_ONLY = 33;
    public static final int MESSAGE_STATUS = 34;
    public static final int NEWS = 35;
    public static final int NEW_ANNOUNCEMENT_COUNT = 36;
    public static final int NEW_BOOKING_COUNT = 37;
    public static final int NEW_BOOKING_HISTORY = 38;
    public static final int NO_PARSE = 39;
    public static final int PREDICT_ADDRESS = 40;
    public static final int PROMOTIONS = 41;
    public static final int RAW_RESPONSE = 42;
    public static final int RECENT_ADDRESSES = 43;
    public static final int REF_STATUS = 44;
    public static final int ROUTE_DISTANCE = 45;
    public static final int SIMPLE_STATUS = 46;
    public static final int SINGLE_ADDRESS = 47;
    public static final int SINGLE_ADDRESS_SAVE = 48;
    public static final int SINGLE_ADDRESS_UPDATE = 49;
    public static final int STATUS = 50;
    public static final int STATUS_MESSAGE = 51;
    public static final int STATUS_UPDATE = 52;
    public static final int STATUS_WITH_REF = 53;
    public static final int STATUS_WITH_REF_BOOKING = 54;
    public static final int SURVEY = 55;
    public static final int SURVEY_STATUS = 56;
    public static final int SURVEY_SUBMIT = 57;
    public static final int THANK_YOU = 58;
    public static final int THANK_YOU_STATUS = 59;
    public static final int UNIQUE_ERROR_STATUS = 60;
    /**
     * This is the last response kind. A new kind would take 62, which still sits below the request
     * block that starts at 101.
     */
    public static final int UNIQUE_STATUS = 61;

    // Request ids (DownloadPostAsyncTask, DownloadAsyncTask, XMLAsyncTask, DatabaseAsyncTask).
    public static final int ADD_MOBILE_ID = 101;
    /**
     * Request ids rise by one in name order, from 101 to 194. The gap above 61 keeps every id
     * apart from every response kind. Two names sharing one value could not be told apart by any
     * comparison of the id.
     */
    public static final int ADS_RESPONSE = 102;
    public static final int AD_REPORT_RESPONSE = 103;
    public static final int API_ID_ADDRESS = 104;
    public static final int API_ID_LOCATION = 105;
    public static final int API_ID_PHONE_LOCATION = 106;
    public static final int CHECK_REWARD = 107;
    public static final int ID_ADVERTISEMENT = 108;
    public static final int ID_ADVERTISEMENT_COUNT = 109;
    public static final int ID_ALI_PAYMENT_TOKEN = 110;
    public static final int ID_ANNOUNCEMENT_COUNT = 111;
    public static final int ID_APP_DATA = 112;
    public static final int ID_BOOKING_CANCEL = 113;
    public static final int ID_BOOKING_STATUS = 114;
    public static final int ID_CANCEL_BOOKING = 115;
    public static final int ID_CASHLESS_PAYMENT_STATUS = 116;
    public static final int ID_CREATE_BOOKING = 117;
    public static final int ID_CREATE_BOOKING_ALT = 118;
    public static final int ID_DB_ADD_FAV_JOURNEY = 119;
    public static final int ID_DB_ADD_FAV_LOCATION = 120;
    public static final int ID_DRIVER_ACK = 121;
    public static final int ID_GCM_REGISTER = 122;
    public static final int ID_GET_SURVEY = 123;
    public static final int ID_GOOGLE_MAP_GEOCODE = 124;
    public static final int ID_GOOGLE_MAP_GEOCODE_PICKUP = 125;
    public static final int ID_HISTORY_TRIP_COUNT = 126;
    public static final int ID_IS_FAV_ADDRESS_DROPOFF = 127;
    public static final int ID_IS_FAV_ADDRESS_PICKUP = 128;
    public static final int ID_NEAR_BY_TAXI = 129;
    public static final int ID_PAIRING = 130;
    public static final int ID_PAYMENT_INFO = 131;
    public static final int ID_PAYMENT_TOKEN = 132;
    public static final int ID_REGISTER = 133;
    public static final int ID_REQUEST_OTP = 134;
    public static final int ID_REVERSE_GEOCODE = 135;
    public static final int ID_REVERSE_GEOCODE_PICKUP = 136;
    public static final int ID_SEARCH_FAV_DESTINATION = 137;
    public static final int ID_SEARCH_FAV_PICKUP = 138;
    /**
     * ID_SILENT_REQUEST_1 to ID_SILENT_REQUEST_8 take 139 to 146, and SILENT_REQUEST is a separate
     * 178, so there are nine distinct silent ids.
     */
    public static final int ID_SILENT_REQUEST_1 = 139;
    public static final int ID_SILENT_REQUEST_2 = 140;
    public static final int ID_SILENT_REQUEST_3 = 141;
    public static final int ID_SILENT_REQUEST_4 = 142;
    public static final int ID_SILENT_REQUEST_5 = 143;
    public static final int ID_SILENT_REQUEST_6 = 144;
    public static final int ID_SILENT_REQUEST_7 = 145;
    public static final int ID_SILENT_REQUEST_8 = 146;
    public static final int ID_TRACK_ADVERTISMENT = 147;
    public static final int ID_TRACK_DRIVER_FOR_BOOKING = 148;
    public static final int LOCAL_HISTORY = 149;
    /**
     * MASTERPASS_PRE_CHECKOUT (150), PRE_CHECKOUT (154), REQUEST_PRECHECKOUT (163) and
     * TASK_PRE_CHECKOUT (182) are four different ids despite their similar names. The response
     * kind MASTERPASS_PRECHECKOUT is 29. Picking the wrong one sends or parses under another code.
     */
    public static final int MASTERPASS_PRE_CHECKOUT = 150;
    public static final int MASTERPASS_XML_REQUEST = 151;
    public static final int MOBILE_STATUS_REQUEST = 152;
    public static final int NEAREST_ADDRESS_REQUEST = 153;
    public static final int PRE_CHECKOUT = 154;
    public static final int PUSH_COUNT_REQUEST = 155;
    public static final int REQUEST_CHECK_SURVEY = 156;
    public static final int REQUEST_EXPRESS_CHECKOUT = 157;
    public static final int REQUEST_GET_ACCOUNT_STATUS = 158;
    public static final int REQUEST_PAIRING_CHECKSTATUS_STREETHAIL = 159;
    public static final int REQUEST_PAIR_STREETHAIL = 160;
    public static final int REQUEST_PREAUTH = 161;
    public static final int REQUEST_PREAUTH_CABCHARGE = 162;
    public static final int REQUEST_PRECHECKOUT = 163;
    public static final int REQUEST_PRECHECKOUT_RETRY = 164;
    public static final int REQUEST_PRECHECKOUT_SILENT = 165;
    public static final int REQUEST_RESEND_OTP = 166;
    public static final int REQUEST_UPDATE_PROFILE = 167;
    public static final int REQUEST_VERIFY_CAB_NUMBER_BEFORE_PAIR = 168;
    public static final int REQUEST_VERIFY_CAB_NUMBER_STREETHAIL = 169;
    public static final int REQUEST_VERIFY_OTP = 170;
    public static final int REQUEST_VERIFY_PROMO_CODE = 171;
    public static final int REQUEST_VERIFY_PROMO_CODE_QUIET = 172;
    public static final int REWARD_COUNT_REQUEST = 173;
    public static final int REWARD_SIGNUP = 174;
    public static final int REWARD_STATUS_REQUEST = 175;
    public static final int SEARCH_ADDRESS_REQUEST = 176;
    public static final int SIGNUP = 177;
    public static final int SILENT_REQUEST = 178;
    public static final int SUBMIT_SURVEY = 179;
    public static final int SURVEY_STATUS_RESPONSE = 180;
    public static final int TASK_DELETE_CAB_CHARGE = 181;
    public static final int TASK_PRE_CHECKOUT = 182;
    public static final int TASK_REGISTER_CAB_CHARGE = 183;
    public static final int URL_ADVERTISEMENT = 184;
    public static final int URL_ADVERTISEMENT_COUNT = 185;
    public static final int URL_APP_DATA = 186;
    public static final int URL_CANCEL_BOOKING = 187;
    public static final int URL_CHECK_SURVEY = 188;
    public static final int URL_DRIVER_ACK = 189;
    public static final int URL_REGISTER = 190;
    public static final int URL_REQUEST_OTP = 191;
    public static final int URL_UPDATE_PROFILE = 192;
    public static final int URL_VERIFY_OTP = 193;
    /**
     * This is the last request id and the only one in lower camel case. The next free value is
     * 195, well under the 1001 where the codes in Constants start.
     */
    public static final int registerCabChargeId = 194;

    // Endpoints, set from the base URL by setBaseUrl.
    public static String ADD_MOBILE_URL, ADS_URL, AD_REPORT, API_ADVERTISEMENT, API_ALI_PAYMENT_TOKEN, API_ANNOUNCEMENT, API_BOOKING_CANCEL, API_CASHLESS_PAYMENT_STATUS, API_GET_SURVEY, API_HISTORY_TRIP, API_NEAR_BY_TAXI, API_PAIRING, API_PAYMENT_INFO, API_REVERSE_GEOCODE, API_TRACK_ADVERTISMENT, API_TRACK_DRIVER_FOR_BOOKING, API_URL, API_WEIXIN_PAYMENT_TOKEN, CAB_CHARGE_DELETE_URL, CAB_CHARGE_REGISTER_URL, CHECK_PAIRING_STREETHAIL_URL, CHECK_REWARD_API, GET_ACCOUNT_STATUS_URL, HISTORY_REQUEST, HTTP_GET, MASTERPASS_SERVICE_URL, MASTERPASS_XML_URL, NEAREST_ADDRESS_URL, PAIR_STREETHAIL_URL, PREAUTH_CABCHARGE_URL, PRE_CHECKOUT_ACTION, PUSH_COUNT_URL, REQUEST_TYPE, REWARD_SIGNUP_API, REWARD_STATUS_URL, SEARCH_ADDRESS_URL, SIGNUP_URL, SUBMIT_SURVEY_API, SURVEY_STATUS_REQUEST, VERIFY_CAB_NUMBER_URL, VERIFY_PROMO_CODE_URL, addCabChargeURL, registerCabChargeURL;

    static {
        // This block runs once, when the class first loads, so every endpoint holds a production
        // URL even if init is never called. The String fields above have no initializers. An
        // initializer placed below this block in source order would run later and overwrite the
        // URL set here.
        setBaseUrl(ProdUrl.INSTANCE);
    }

    /** Points the endpoints at the base BaseUrlHelper gives for this context. */
    public static void init(Context context) {
        // Each call builds a new BaseUrlHelper and rewrites every endpoint field. A string a
        // caller copied out earlier keeps the old base, so init belongs before any request URL is
        // read.
        setBaseUrl(new BaseUrlHelper(context).getBaseUrl());
    }

    /**
     * Recomputes the base from the ride-information URL, then assigns all 43 endpoint fields
     * declared above, in declaration order. A field added to that declaration but not assigned
     * here stays null.
     */
    private static void setBaseUrl(BaseUrl baseUrl) {
        String rideInfo = baseUrl.getRideInformationUrl();
        // The legacy endpoints sit at the root of the host that serves the ride information.
        String base = rideInfo.substring(0, rideInfo.indexOf('/', rideInfo.indexOf("//") + 2) + 1);
        ADD_MOBILE_URL = base + "add_mobile";
        ADS_URL = base + "ads";
        AD_REPORT = base + "ad_report";
        API_ADVERTISEMENT = base + "advertisement";
        API_ALI_PAYMENT_TOKEN = base + "ali_payment_token";
        API_ANNOUNCEMENT = base + "announcement";
        API_BOOKING_CANCEL = base + "booking_cancel";
        API_CASHLESS_PAYMENT_STATUS = base + "cashless_payment_status";
        API_GET_SURVEY = base + "get_survey";
        API_HISTORY_TRIP = base + "history_trip";
        API_NEAR_BY_TAXI = base + "near_by_taxi";
        API_PAIRING = base + "pairing";
        API_PAYMENT_INFO = base + "payment_info";
        API_REVERSE_GEOCODE = base + "reverse_geocode";
        API_TRACK_ADVERTISMENT = base + "track_advertisment";
        API_TRACK_DRIVER_FOR_BOOKING = base + "track_driver_for_booking";
        // API_URL is the base plus "api", a path like the others, not the bare base itself.
        API_URL = base + "api";
        API_WEIXIN_PAYMENT_TOKEN = base + "weixin_payment_token";
        CAB_CHARGE_DELETE_URL = base + "cab_charge_delete";
        CAB_CHARGE_REGISTER_URL = base + "cab_charge_register";
        CHECK_PAIRING_STREETHAIL_URL = base + "check_pairing_streethail";
        CHECK_REWARD_API = base + "check_reward";
        GET_ACCOUNT_STATUS_URL = base + "get_account_status";
        HISTORY_REQUEST = base + "history_request";
        HTTP_GET = base + "http_get";
        MASTERPASS_SERVICE_URL = base + "masterpass_service";
        MASTERPASS_XML_URL = base + "masterpass_xml";
        NEAREST_ADDRESS_URL = base + "nearest_address";
        PAIR_STREETHAIL_URL = base + "pair_streethail";
        PREAUTH_CABCHARGE_URL = base + "preauth_cabcharge";
        PRE_CHECKOUT_ACTION = base + "pre_checkout_action";
        PUSH_COUNT_URL = base + "push_count";
        REQUEST_TYPE = base + "request_type";
        REWARD_SIGNUP_API = base + "reward_signup";
        REWARD_STATUS_URL = base + "reward_status";
        SEARCH_ADDRESS_URL = base + "search_address";
        SIGNUP_URL = base + "signup";
        SUBMIT_SURVEY_API = base + "submit_survey";
        SURVEY_STATUS_REQUEST = base + "survey_status_request";
        VERIFY_CAB_NUMBER_URL = base + "verify_cab_number";
        VERIFY_PROMO_CODE_URL = base + "verify_promo_code";
        // addCabChargeURL and registerCabChargeURL point at add_cab_charge and
        // register_cab_charge. These paths differ from CAB_CHARGE_REGISTER_URL's
        // cab_charge_register, so none of the three fields shares a URL.
        addCabChargeURL = base + "add_cab_charge";
        registerCabChargeURL = base + "register_cab_charge";
    }
}
