package com.quamera.nofsdk.request;

import android.location.Location;

import com.google.gson.Gson;
import com.quamera.nofsdk.core.SecurityManager;
import com.quamera.nofsdk.core.TimestampFormatter;
import com.quamera.nofsdk.model.RegPopulateInfo;
import com.quamera.nofsdk.model.S126Table02;
import com.zalnovex.nets.hcesdk.orm.database.NOFCardData;
import com.zalnovex.netspay.api.NetspayService;
import com.zalnovex.netspay.host.message.MAPNofRegistrationPinRequest;
import com.zalnovex.netspay.host.message.MAPNofRegistrationRequest;

import java.util.Date;
import java.util.Locale;

/**
 * The registration data fragment's state and the parts of its requests and of the stored card that do not
 * depend on the screen: the request time and key check values, the location table, the card's stored form.
 * kcv3/kcv4 are the check values of the session's encryption and MAC keys the registration request was sent
 * under, pinKcv3/pinKcv4 those of the PIN request's; the card is stored with the check values of the step that
 * registered it.
 */
public class NofRegistrationHelper {
    public static final String TAG = NofRegistrationHelper.class.getName();

    public final Gson gson;
    public final RegPopulateInfo regPopulateInfo;
    public String deviceIp;
    public String kcv3;
    public String kcv4;
    public String pinKcv3;
    public String pinKcv4;

    public NofRegistrationHelper(Gson gson, RegPopulateInfo regPopulateInfo) {
        this.gson = gson;
        this.regPopulateInfo = regPopulateInfo;
    }

    public void populateRequest(NetspayService netspay, MAPNofRegistrationRequest request) {
        request.setDatetime(TimestampFormatter.formatTimestamp(new Date()));
        kcv3 = kcvOf(netspay.get("SESSION_ENC_KEY"));
        kcv4 = kcvOf(netspay.get("SESSION_MAC_KEY"));
        request.setKcv3(kcv3);
        request.setKcv4(kcv4);
    }

    public void populateRequest(NetspayService netspay, MAPNofRegistrationPinRequest request) {
        request.setDatetime(TimestampFormatter.formatTimestamp(new Date()));
        pinKcv3 = kcvOf(netspay.get("SESSION_ENC_KEY"));
        pinKcv4 = kcvOf(netspay.get("SESSION_MAC_KEY"));
        request.setKcv3(pinKcv3);
        request.setKcv4(pinKcv4);
    }

    /** Key check value: the first 3 bytes of a zero block encrypted under the (WBK-wrapped, double length) key. */
    static String kcvOf(String wbkWrappedKey) {
        if (wbkWrappedKey == null) return null;
        String key = SecurityManager.decryptWithWbk(wbkWrappedKey);
        if (key == null || key.length() < 32) return null;
        String block = SecurityManager.tripleDesEncryptEcb(key.substring(0, 32), "0000000000000000");
        return block == null ? null : block.substring(0, 6).toUpperCase(Locale.US);
    }

    public S126Table02 createS126Table02(Location location, String deviceIp) {
        if (location == null) {
            return new S126Table02(null, null, deviceIp);
        }
        return new S126Table02(String.format(Locale.US, "%.6f", location.getLatitude()),
                String.format(Locale.US, "%.6f", location.getLongitude()), deviceIp);
    }

    /**
     * A newly registered card starts at its first token ("0") and keeps its TLV data wrapped with the WBK as
     * well, which the token manager reads when it rolls the card over.
     */
    public NOFCardData prepareCardData(NOFCardData cardData) {
        if (cardData.getTokenID() == null) {
            cardData.setTokenID("0");
        }
        if (cardData.getEncryptedTLVs() != null) {
            cardData.setWbkEncryptedTlv(SecurityManager.encryptWithWbk(cardData.getEncryptedTLVs()));
        }
        return cardData;
    }
}
