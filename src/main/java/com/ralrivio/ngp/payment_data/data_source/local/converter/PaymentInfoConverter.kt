/*
 * Converts PaymentInfo to and from one text column for Room. Each value is stored as the payment
 * mode's integer code, a pipe, then a payload. Card-like variants keep Moshi JSON, while Cash,
 * PayOnboard and GooglePay keep a fixed marker. Reading decodes the mode code first and uses it
 * alone to choose the JSON adapter. Both directions log and swallow exceptions, so a bad value
 * becomes an empty string or null rather than a crash.
 */
package com.ralrivio.ngp.payment_data.data_source.local.converter

import androidx.room.TypeConverter
import com.ralrivio.core.domain.PaymentMode
import com.ralrivio.core.utils.moshi
import com.ralrivio.ngp.payment_data.data_source.local.entity.PaymentInfo
import timber.log.Timber

class PaymentInfoConverter {
    @TypeConverter
    fun fromPaymentInfo(paymentInfo: PaymentInfo?): String {
        return try {
            // Each branch of the exhaustive when assigns both values, which lets them be vals.
            val paymentMode: PaymentMode?
            val paymentInfoJsonString: String
            when (paymentInfo) {
                is PaymentInfo.CabCharge -> {
                    paymentMode = PaymentMode.CabCharge
                    paymentInfoJsonString =
                        moshi.adapter(PaymentInfo.CabCharge::class.java).toJson(paymentInfo)
                }
                PaymentInfo.PayOnboard -> {
                    paymentMode = PaymentMode.PayOnboard
                    paymentInfoJsonString = PAY_ON_BOARD
                }
                PaymentInfo.Cash -> {
                    paymentMode = PaymentMode.Cash
                    paymentInfoJsonString = CASH
                }
                PaymentInfo.GooglePay -> {
                    paymentMode = PaymentMode.GooglePay
                    paymentInfoJsonString = "GOOGLEPAY"
                }
                is PaymentInfo.CreditCard -> {
                    paymentMode = PaymentMode.CreditCard
                    paymentInfoJsonString =
                        moshi.adapter(PaymentInfo.CreditCard::class.java).toJson(paymentInfo)
                }
                is PaymentInfo.Nets -> {
                    paymentMode = PaymentMode.Nets
                    paymentInfoJsonString =
                        moshi.adapter(PaymentInfo.Nets::class.java).toJson(paymentInfo)
                }
                is PaymentInfo.PayLah -> {
                    paymentMode = PaymentMode.PayLah
                    paymentInfoJsonString =
                        moshi.adapter(PaymentInfo.PayLah::class.java).toJson(paymentInfo)
                }

                is PaymentInfo.ZigBiz -> {
                    paymentMode = PaymentMode.CorpBilling
                    paymentInfoJsonString =
                        moshi.adapter(PaymentInfo.ZigBiz::class.java).toJson(paymentInfo)
                }
                // A null value is written as the string "-1|" with an empty payload.
                null -> {
                    paymentMode = null
                    paymentInfoJsonString = ""
                }
            }
            (paymentMode?.code ?: -1).toString() + "|" + paymentInfoJsonString
        } catch (e: Exception) {
            // On failure the column gets an empty string, which toPaymentInfo turns into null.
            Timber.d("Failed to convert PaymentInfo to String: $e")
            ""
        }
    }

    @TypeConverter
    fun toPaymentInfo(rawJsonString: String): PaymentInfo? {
        // This also covers the empty string written when serialization failed.
        if (rawJsonString.isBlank()) return null

        val jsonStrings = rawJsonString.split("|", limit = 2)
        // Only the first "|" separates the mode code from the payload; a missing "|" gives null.
        if (jsonStrings.size != 2) return null

        return try {
            val rawPaymentMode = jsonStrings[0]
            val rawPaymentJson = jsonStrings[1]

            // A non-numeric or unrecognised code gives null instead of an exception.
            val paymentMode =
                PaymentMode.fromIntOrNull(rawPaymentMode.toIntOrNull() ?: return null)
                    ?: return null

            when (paymentMode) {
                PaymentMode.CabCharge -> {
                    Timber.i("FromJson : $rawPaymentJson")
                    // fromJson may return null for a "null" payload, and malformed JSON throws
                    // into the catch below.
                    moshi.adapter(PaymentInfo.CabCharge::class.java).fromJson(rawPaymentJson)
                }
                // For the fixed-marker modes the payload is ignored and the singleton is returned
                // from the mode alone.
                PaymentMode.PayOnboard -> {
                    PaymentInfo.PayOnboard
                }
                PaymentMode.Cash -> {
                    PaymentInfo.Cash
                }
                PaymentMode.GooglePay -> {
                    PaymentInfo.GooglePay
                }
                PaymentMode.CreditCard -> {
                    Timber.i("FromJson : $rawPaymentJson")
                    moshi.adapter(PaymentInfo.CreditCard::class.java).fromJson(rawPaymentJson)
                }
                PaymentMode.Nets -> {
                    Timber.i("FromJson : $rawPaymentJson")
                    moshi.adapter(PaymentInfo.Nets::class.java).fromJson(rawPaymentJson)
                }
                PaymentMode.PayLah -> {
                    Timber.i("FromJson : $rawPaymentJson")
                    moshi.adapter(PaymentInfo.PayLah::class.java).fromJson(rawPaymentJson)
                }

                PaymentMode.CorpBilling -> {
                    Timber.i("FromJson : $rawPaymentJson")
                    moshi.adapter(PaymentInfo.ZigBiz::class.java).fromJson(rawPaymentJson)
                }
                else -> null
            }
        } catch (e: Exception) {
            // Decoding errors, such as JSON missing required fields, are logged and turned into
            // null.
            Timber.d("Failed to convert String to PaymentInfo: $e")
            null
        }
    }

    companion object {
        private const val PAY_ON_BOARD = "PAY_ON_BOARD"
        private const val CASH = "CASH"
    }
}
