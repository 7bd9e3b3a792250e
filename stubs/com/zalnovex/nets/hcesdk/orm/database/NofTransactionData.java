// Stand-in: NETS HCE SDK (com.zalnovex.nets.hcesdk), which no registry serves; only the members the in-tree SDK code calls.
package com.zalnovex.nets.hcesdk.orm.database;

import com.zalnovex.netspay.notification.NOFSalesNotification;

public class NofTransactionData extends TransactionData {
    public NofTransactionData() {
    }

    /** The record of a NOF sale or reversal the host notified. */
    public NofTransactionData(NOFSalesNotification notification) {
        setIssuerID(notification.getIssuerID());
        setCardID(notification.getCardID());
    }
}
