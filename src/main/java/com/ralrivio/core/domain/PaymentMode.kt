/*
 * Maps payment methods to integer codes and server strings, and adds null-tolerant checks that
 * classify a method as cash, pay-onboard, cashless or business. It shares the PaymentModeKt facade
 * with its companion file, so Java callers see one class for all top-level members. Parsing falls
 * back differently by path: integers default to Cash, while unrecognised strings default to
 * PayOnboard.
 */
@file:JvmName("PaymentModeKt")
@file:JvmMultifileClass

package com.ralrivio.core.domain

import com.ralrivio.core.model.taxi.payment.CashDomain
import com.ralrivio.core.model.taxi.payment.PaymentDomain

/**
 * Codes are set explicitly and do not follow the declaration order.
 */
enum class PaymentMode(
    val code: Int,
) {
    PayOnboard(0),
    Cash(33),
    MasterPass(1),
    CabCharge(2),
    CreditCard(3),
    Nets(4),
    PayLah(5),
    AliPay(6),
    Invoice(7),
    GooglePay(32),
    ApplePay(31),
    CorpBilling(29),
    ;

    /**
     * String conversion gives the numeric code rather than the entry name, e.g. CreditCard becomes
     * "3".
     */
    override fun toString(): String {
        return code.toString()
    }

    companion object {
        /**
         * A null or unmatched code gives defaultMode (Cash); fromIntOrNull below returns null
         * instead.
         */
        fun fromInt(value: Int?) = PaymentMode.entries.firstOrNull { value != null && it.code == value } ?: defaultMode
        fun fromIntOrNull(value: Int?) = PaymentMode.entries.firstOrNull { value != null && it.code == value }
        /**
         * Input is uppercased and trimmed before matching, so " cash " gives Cash and "master"
         * gives MasterPass. Null gives Cash, but any unmatched text gives PayOnboard.
         */
        fun fromString(value: String?) = when (value?.uppercase()?.trim()) {
            null -> defaultMode
            "INVOICE" -> Invoice
            "ZB_CORPBILL" -> CorpBilling
            "CASH" -> Cash
            "GOOGLEPAY" -> GooglePay
            "APPLEPAY" -> ApplePay
            "ALIPAY" -> AliPay
            "CABCHARGE" -> CabCharge
            "CREDIT CARD" -> CreditCard
            "MASTERPASS", "MASTER" -> MasterPass
            "PAYLAH" -> PayLah
            "NETS" -> Nets
            "ON BOARD" -> PayOnboard
            else -> PayOnboard
        }

        val defaultMode: PaymentMode get() = Cash

        /**
         * This is a getter, so each read builds a new CashDomain.
         */
        val defaultPaymentDomain: PaymentDomain get() = CashDomain()
    }
}

val PaymentMode?.isCash: Boolean
    get() = this == PaymentMode.Cash

/**
 * Null counts as pay-onboard, so it is never cashless; Nets is cashless, while Cash is not.
 */
val PaymentMode?.isCashless: Boolean
    get() = !this.isPayOnboard && !this.isCash

val PaymentMode?.isPayOnboard: Boolean
    get() = this == PaymentMode.PayOnboard || this == null

val PaymentMode.isNETs: Boolean
    get() = this == PaymentMode.Nets

@Deprecated("")
val PaymentMode.isCabCharge: Boolean
    get() = this == PaymentMode.CabCharge

val PaymentMode?.isGooglePay: Boolean
    get() = this == PaymentMode.GooglePay

val PaymentMode?.isCreditCard: Boolean
    get() = this == PaymentMode.CreditCard

val PaymentMode.shouldEnableOptIn: Boolean
    get() = this in listOf(
        PaymentMode.Nets,
        PaymentMode.PayLah,
        PaymentMode.CreditCard
    )

val PaymentMode.isUnderBusinessPayment: Boolean
    get() = this == PaymentMode.CorpBilling || this == PaymentMode.CabCharge

/**
 * True for every cashless mode except CabCharge.
 */
val PaymentMode?.showCPToolTip: Boolean
    get() = this != PaymentMode.CabCharge && this.isCashless

val PaymentMode.isCorpBilling: Boolean
    get() = this == PaymentMode.CorpBilling

/**
 * Returns the receiver, or the given fallback when the receiver is null.
 */
infix fun PaymentMode?.or(paymentMode: PaymentMode) = this ?: paymentMode
