/*
 * Gson-mapped response to a provisioning notification, exposing ten string fields through final
 * getters and no setters. Values come either from the full constructor or from Gson through the
 * no-arg constructor, and nothing in this class changes them afterwards.
 */
package com.zalnovex.netspay.model;

import com.google.gson.annotations.SerializedName;

public class NofProvisioningNotifyResponse {

    /**
     * The JSON key amt maps onto amount, and further down nofTid maps onto tid, so those getter
     * names do not match the wire keys.
     */
    @SerializedName("amt")
    private String amount;

    @SerializedName("authCode")
    private String authCode;

    @SerializedName("issuerId")
    private String issuerId;

    @SerializedName("maskedRealPan")
    private String maskedRealPan;

    @SerializedName("netsBizDate")
    private String netsBizDate;

    @SerializedName("nofRegDate")
    private String nofRegDate;

    @SerializedName("nofRegTime")
    private String nofRegTime;

    @SerializedName("procCode")
    private String procCode;

    @SerializedName("rrn")
    private String rrn;

    @SerializedName("nofTid")
    private String tid;

    public NofProvisioningNotifyResponse()
    {
    }

    /**
     * Parameter order differs from field order, starting with issuerId and ending with amount. All
     * ten parameters are strings, so a misplaced argument still compiles.
     */
    public NofProvisioningNotifyResponse(String issuerId, String maskedRealPan, String authCode, String procCode,
   String tid, String rrn, String netsBizDate, String nofRegDate, String nofRegTime, String amount)
    {
        this.issuerId = issuerId;
        this.maskedRealPan = maskedRealPan;
        this.authCode = authCode;
        this.procCode = procCode;
        this.tid = tid;
        this.rrn = rrn;
        this.netsBizDate = netsBizDate;
        this.nofRegDate = nofRegDate;
        this.nofRegTime = nofRegTime;
        this.amount = amount;
    }

    public final String getAmount()
    {
        return amount;
    }

    public final String getAuthCode()
    {
        return authCode;
    }

    public final String getIssuerId()
    {
        return issuerId;
    }

    public final String getMaskedRealPan()
    {
        return maskedRealPan;
    }

    public final String getNetsBizDate()
    {
        return netsBizDate;
    }

    public final String getNofRegDate()
    {
        return nofRegDate;
    }

    public final String getNofRegTime()
    {
        return nofRegTime;
    }

    public final String getProcCode()
    {
        return procCode;
    }

    public final String getRrn()
    {
        return rrn;
    }

    public final String getTid()
    {
        return tid;
    }
}
