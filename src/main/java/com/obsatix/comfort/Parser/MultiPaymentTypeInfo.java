package com.obsatix.comfort.Parser;

/**
 * One row of the payment chooser: its type (a Constants.PAYMENT_SELECT_TYPE value) and the card it
 * stands for (a CabChargeCard or a CardInfo), or null for cash and the add-card row.
 */
public class MultiPaymentTypeInfo {

    private final int type;
    private final Object data;

    public MultiPaymentTypeInfo(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }
}
