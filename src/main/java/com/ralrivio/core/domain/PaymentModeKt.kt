/*
 * Adds insurance eligibility, display labels and server strings for each PaymentMode entry.
 */
@file:JvmName("PaymentModeKt")
@file:JvmMultifileClass

package com.ralrivio.core.domain

import com.ralrivio.core.domain.PaymentMode.*

fun PaymentMode.Companion.entriesExcept(vararg blacklistItems: PaymentMode) =
    PaymentMode.entries.minus(blacklistItems.toSet()).toMutableList()

val PaymentMode.allowsInsurance: Boolean
    get() = when (this) {
        // Only these three modes rule out insurance.
        CabCharge,
        Cash,
        PayOnboard,
            -> false

        else -> true
    }

/**
 * The when is exhaustive, so a new entry will not compile until it has a label here.
 */
val PaymentMode.displayName: String
    get() = when (this) {
        AliPay -> "AliPay"
        ApplePay -> "Apple Pay"
        Cash -> "Cash"
        CabCharge -> "Cabcharge"
        CorpBilling -> "Corp Billing"
        CreditCard -> "Credit Card"
        GooglePay -> "Google Pay"
        Invoice -> "Invoice"
        MasterPass -> "Masterpass"
        Nets -> "NETS"
        PayLah -> "PayLah!"
        PayOnboard -> "Pay Onboard"
    }

/**
 * fromString recognises every string here, so parsing valueString returns the same mode, e.g.
 * CorpBilling to "ZB_CORPBILL" and back.
 */
val PaymentMode.valueString: String
    get() = when (this) {
        AliPay -> "ALIPAY"
        ApplePay -> "APPLEPAY"
        Cash -> "CASH"
        CabCharge -> "CABCHARGE"
        CorpBilling -> "ZB_CORPBILL"
        CreditCard -> "CREDIT CARD"
        GooglePay -> "GOOGLEPAY"
        Invoice -> "INVOICE"
        MasterPass -> "MASTERPASS"
        Nets -> "NETS"
        PayLah -> "PAYLAH"
        PayOnboard -> "ON BOARD"
    }
