/*
 * Holds one table-53 string and splits it into seven fixed-width fields when parse is called.
 * Parse checks the "53" prefix and a total length of 105 characters. It reads a three-digit body
 * length from positions 2 to 4 and cuts the fields from the body at fixed offsets. Getters return
 * null until parse has run, and setters change single fields without touching data or each other.
 */
package com.quamera.nofsdk.model;

/**
 * Class for Table53 data
 */
public class Table53Data {
    private String data;
    private String txnCryptogram;
    private String sdkCounter;
    private String mukTimestamp;
    private String netsHostTimestamp;
    private String unpredictedNumber;
    private String rfu2;
    private String rfu1;

    /**
     * These widths are used only in the total-length check in parse; the offsets there are written
     * out separately and match them.
     */
    private int txnCryptogramLength = 16;
    private int sdkCounterLength = 4;
    private int mukTimestampLength = 12;
    private int netsHostTimestampLength = 12;
    private int unpredictedNumberLength = 32;
    private int rfu2Length = 4;
    private int rfu1Length = 20;

    public Table53Data(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public String getMukTimestamp() {
        return mukTimestamp;
    }

    public String getNetsHostTimestamp() {
        return netsHostTimestamp;
    }

    public String getRfu1() {
        return rfu1;
    }

    public String getRfu2() {
        return rfu2;
    }

    public String getSdkCounter() {
        return sdkCounter;
    }

    public String getTxnCryptogram() {
        return txnCryptogram;
    }

    public String getUnpredictedNumber() {
        return unpredictedNumber;
    }

    /**
     * Parse data in table 53 into its fixed-length fields.
     *
     * @throws Exception - throws an exception if the data does not start with "53"
     *                     or does not have the expected length.
     */
    public void parse() throws Exception {
        if (!this.data.startsWith("53")) {
            throw new Exception("Table53 - Invalid data!");
        }
        // 16 + 5 + 4 + 12 + 12 + 32 + 4 + 20 = 105, where the 5 covers the "53" tag and its
        // three-digit length.
        int tableLength = txnCryptogramLength + 5 + sdkCounterLength + mukTimestampLength + netsHostTimestampLength + unpredictedNumberLength + rfu2Length + rfu1Length;
        if (data.length() != tableLength) {
            throw new Exception("Table53 - Invalid length!");
        }
        // The prefix check puts "53" at index 0, so this substring is the whole string.
        String trimmedData = data.substring(data.indexOf("53"), data.length());
        // Characters 2 to 4 give the body length; for "53100" followed by 100 characters it is
        // 100, and the body is characters 5 to 104. Any other number makes a substring call throw
        // StringIndexOutOfBoundsException, and non-digits throw NumberFormatException.
        String table53Data = trimmedData.substring(5, 5 + Integer.valueOf(trimmedData.substring(trimmedData.indexOf("53") + 2, 5)));

        //Obtain data of Table53 fields
        this.txnCryptogram = table53Data.substring(0, 16);
        this.sdkCounter = table53Data.substring(16, 20);
        this.mukTimestamp = table53Data.substring(20, 32);
        this.netsHostTimestamp = table53Data.substring(32, 44);
        this.unpredictedNumber = table53Data.substring(44, 76);
        this.rfu2 = table53Data.substring(76, 80);
        this.rfu1 = table53Data.substring(80, 100);
    }

    /**
     * Replaces only the raw string; the parsed fields keep their old values until parse runs
     * again.
     */
    public void setData(String data) {
        this.data = data;
    }

    public void setMukTimestamp(String mukTimestamp) {
        this.mukTimestamp = mukTimestamp;
    }

    public void setNetsHostTimestamp(String netsHostTimestamp) {
        this.netsHostTimestamp = netsHostTimestamp;
    }

    public void setRfu1(String rfu1) {
        this.rfu1 = rfu1;
    }

    public void setRfu2(String rfu2) {
        this.rfu2 = rfu2;
    }

    public void setSdkCounter(String sdkCounter) {
        this.sdkCounter = sdkCounter;
    }

    public void setTxnCryptogram(String txnCryptogram) {
        this.txnCryptogram = txnCryptogram;
    }

    public void setUnpredictedNumber(String unpredictedNumber) {
        this.unpredictedNumber = unpredictedNumber;
    }

    /**
     * Lists the raw data and each parsed field; the fields show as null before parse.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Table53Data [data=");
        builder.append(this.data);
        builder.append(", txnCryptogram=");
        builder.append(this.txnCryptogram);
        builder.append(", sdkCounter=");
        builder.append(this.sdkCounter);
        builder.append(", mukTimestamp=");
        builder.append(this.mukTimestamp);
        builder.append(", netsHostTimestamp=");
        builder.append(this.netsHostTimestamp);
        builder.append(", unpredictedNumber=");
        builder.append(this.unpredictedNumber);
        builder.append("");
        builder.append(this.rfu2);
        builder.append("");
        builder.append(this.rfu1);
        builder.append("").toString();
        return builder.toString();
    }

}
