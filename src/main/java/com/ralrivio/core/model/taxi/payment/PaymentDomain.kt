/*
 * Gives every payment method one interface and a set of extension properties that branch on its
 * concrete type to get its payment mode, reference id, dedup key, labels, expiry and default flag.
 * Callers hold a PaymentDomain and use these helpers rather than checking types themselves.
 * isSameAs builds on paymentMode and cardRegRef, and displayNameForManagement falls back to
 * displayName. A type not listed in a branch falls to an else case that yields PayOnboard, null,
 * an empty string or false.
 */
package com.ralrivio.core.model.taxi.payment

import android.os.Parcelable
import com.ralrivio.core.R
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.domain.valueString
import com.ralrivio.core.extensions.lastFour
import com.ralrivio.core.util.capitalizeSentence
import com.ralrivio.core.util.orEmpty
import java.util.Calendar
import timber.log.Timber

interface PaymentDomain : Parcelable {

    /**
     * Cash icon used by any implementation that does not override this property.
     */
    val brandDrawable: Int
        get() = R.drawable.ic_cash_payment

    val isSelected: Boolean

    /**
     * Both setters return a PaymentDomain, so callers should keep the returned value.
     */
    fun setSelected(
        selected: Boolean,
    ): PaymentDomain

    fun setDefault(
        isDefault: Boolean,
    ): PaymentDomain
}

/**
 * A null receiver becomes the shared default domain from PaymentMode.
 */
fun PaymentDomain?.orDefault(): PaymentDomain = this ?: PaymentMode.defaultPaymentDomain

fun PaymentDomain?.orPayOnboardDomain(): PaymentDomain = this ?: PayOnboardDomain()

/**
 * An unlisted type maps to PayOnboard, the same as PayOnboardDomain, so isSameAs treats the two as
 * one mode.
 */
val PaymentDomain.paymentMode: PaymentMode
    get() = when (this) {
        is PayLahDomain -> PaymentMode.PayLah
        is CabchargeDomain -> PaymentMode.CabCharge
        is CreditCardDomain -> PaymentMode.CreditCard
        is NetsDomain -> PaymentMode.Nets
        is ZigBizDomain -> PaymentMode.CorpBilling
        is CashDomain -> PaymentMode.Cash
        is PayOnboardDomain -> PaymentMode.PayOnboard
        is GooglePayDomain -> PaymentMode.GooglePay
        else -> PaymentMode.PayOnboard
    }

/**
 * The id differs by type: NETS uses muid, PayLah uses unitId and ZigBiz uses groupId. Cash,
 * PayOnboard and Google Pay have no id, so isSameAs matches them by mode alone.
 */
val PaymentDomain.cardRegRef: String?
    get() = when (this) {
        is PayLahDomain -> unitId
        is CabchargeDomain -> cardRegRef
        is CreditCardDomain -> cardRegRef
        is NetsDomain -> muid
        is ZigBizDomain -> groupId
        is CashDomain,
        is PayOnboardDomain,
        is GooglePayDomain -> null
        else -> {
            Timber.d("Unknown payment added! : $this")
            null
        }
    }

/**
 * Card types join the mode string M with the masked number and expiry: masked "1234", month "08"
 * and year "27" give "M:12340827". A null part is added as the text "null". Types that are matched
 * by mode only use the mode code, so all their entries share one key.
 */
val PaymentDomain.uniqueKey: String?
    get() {
        val type = paymentMode.toString()
        val value = when (this) {
            is NetsDomain -> "$type:$maskedCard" + expiredMonth + expiredYear
            is PayLahDomain -> "$type:$unitId" + displayName
            is CreditCardDomain -> "$type:$maskedCardNo" + expMonth + expYear
            is CabchargeDomain -> "$type:$maskCardNo" + expMonth + expYear
            is ZigBizDomain -> {
                // A null or false flag both give an empty postfix, which leaves a trailing colon,
                // as in "M:G:".
                val postFix = if (isDefaultGroup == true) {
                    "sys"
                } else {
                    ""
                }
                "$type:$groupId:$postFix"
            }
            is GooglePayDomain -> paymentMode.code.toString()
            is PayOnboardDomain -> paymentMode.code.toString()
            is CashDomain -> paymentMode.code.toString()
            else -> ""
        }

        return value
    }

/**
 * The modes must match. After that, two non-null refs must be equal and two null refs count as the
 * same. Only one ref being null means not the same: a card with ref "A" against one with a null
 * ref gives false.
 */
fun PaymentDomain.isSameAs(other: PaymentDomain?): Boolean {
    if (other == null) {
        return false
    }

    if (paymentMode != other.paymentMode) {
        return false
    }

    val currentCardRegRef = cardRegRef
    val otherCardRegRef = other.cardRegRef

    // compare card ref
    if (currentCardRegRef != null && otherCardRegRef != null) {
        return currentCardRegRef == otherCardRegRef
    } else if (currentCardRegRef == null && otherCardRegRef == null) {
        return true
    }

    return false
}

/**
 * Cash and PayOnboard fall to else and get an empty label. A null Cabcharge mask is made empty
 * before lastFour is taken.
 */
val PaymentDomain.displayName: String
    get() {
        return when (this) {
            is ZigBizDomain -> companyName
            is CabchargeDomain -> maskCardNo.orEmpty().lastFour() + " - " + cardHolderName
            is CreditCardDomain -> "$bankName ${maskedCardNo.lastFour()}"
            is PayLahDomain -> displayName
            is NetsDomain -> displayName
            is GooglePayDomain -> "Google Pay"
            else -> ""
        }
    }

/**
 * ZigBiz shows name here but companyName in displayName.
 */
val PaymentDomain.displayNameForManagement: String
    get() {
        return when (this) {
            is ZigBizDomain -> name
            is PayLahDomain -> "${PaymentMode.PayLah.valueString.capitalizeSentence()}!"
            is GooglePayDomain -> "Google Pay"
            else -> this.displayName
        }
    }

val PaymentDomain.dateAdded: String
    get() {
        return when (this) {
            is ZigBizDomain -> ""
            is CabchargeDomain -> dateAdded.orEmpty()
            is CreditCardDomain -> this.dateAdded
            is PayLahDomain -> this.dateAdded
            is NetsDomain -> this.dateAdded
            else -> ""
        }
    }

val PaymentDomain.maskedCardNumber: String?
    get() = when (this) {
        is PayLahDomain -> null
        is CabchargeDomain -> maskCardNo
        is CreditCardDomain -> maskedCardNo
        is NetsDomain -> maskedCard
        is ZigBizDomain,
        is CashDomain,
        is PayOnboardDomain,
        is GooglePayDomain -> null
        else -> {
            Timber.d("Unknown payment added! : $this")
            null
        }
    }


/**
 * Only CreditCardDomain gives a type. It is uppercased and must equal an enum name exactly: "visa"
 * gives VISA, but "Visa Debit" gives DEFAULT, unlike the substring match in Payment.getCardBrand.
 */
val PaymentDomain.getCardType: CardType
    get() {
        return toCarType(if (this is CreditCardDomain) cardType else null)
    }

fun PaymentDomain.isGooglePay(): Boolean = this is GooglePayDomain

fun PaymentDomain.isPayOnboard(): Boolean {
    return this is PayOnboardDomain
}

fun PaymentDomain.isBusinessPayment(): Boolean = this is CabchargeDomain || this is ZigBizDomain


fun PaymentDomain.isCash(): Boolean {
    return this is CashDomain
}

fun PaymentDomain.isNonCashlessPayment(): Boolean = isCash() || isPayOnboard()

/**
 * Only these three types carry an expiry; every other type is never expired.
 */
fun PaymentDomain.isExpired(): Boolean {
    return when (this) {
        is CreditCardDomain -> checkExpired(expMonth, expYear)

        is CabchargeDomain -> checkExpired(expMonth, expYear)

        is NetsDomain -> checkExpired(expiredMonth, expiredYear)

        else -> false
    }
}

/**
 * Nullable flags are compared with true, so null counts as not default.
 */
fun PaymentDomain.isDefault(): Boolean {
    return when (this) {
        is PayLahDomain -> default
        is CabchargeDomain -> deefault == true
        is CreditCardDomain -> deefault == true
        is NetsDomain -> default
        is ZigBizDomain -> default == true
        is CashDomain -> default
        is PayOnboardDomain -> default
        is GooglePayDomain -> default

        else -> {
            Timber.d("Unknown payment added! : $this")
            false
        }
    }
}

// A card whose month or year can't be parsed counts as expired
private fun checkExpired(expMonth: String?, expYear: String?): Boolean {
    val calendar = Calendar.getInstance()
    // Calendar.MONTH starts at zero, so one is added to match card months 1 to 12.
    val month = calendar.get(Calendar.MONTH) + 1
    val year = calendar.get(Calendar.YEAR)

    val cardMonth = expMonth?.toIntOrNull()
    val cardYear = expYear?.toIntOrNull()

    return if (cardYear != null && cardMonth != null) {
        // A card stays valid through its expiry month. In the current year with current month 3,
        // an expiry month of 3 is not expired and a month of 2 is.
        year > cardYear || (year == cardYear && month > cardMonth)
    } else {
        true
    }
}

private fun toCarType(type: String?): CardType = CardType.entries.find { it.name == type?.uppercase() } ?: CardType.DEFAULT
