package com.ralrivio.airport_shuttle_data.model

import com.squareup.moshi.JsonClass as bg5
import com.squareup.moshi.Json as xf5

/**
 * Each name string here is matched exactly and is not derived from the property, so renaming a
 * Kotlin property leaves its key alone. Dotted names such as "retry.attempt1.acquirer" are single
 * flat keys, not nested objects, and "PaymentAccountReference" starts with a capital letter,
 * unlike its property. Every field is a non-null String with no default, so amounts and flags such
 * as authorisedAmountValue and isCardCommercial stay text, and every field must be given when
 * constructing this class.
 */
@bg5(generateAdapter = true)
data class AdditionalData(
	@xf5(name = "acquirerAccountCode")
	val acquirerAccountCode: String,
	@xf5(name = "acquirerCode")
	val acquirerCode: String,
	@xf5(name = "acquirerReference")
	val acquirerReference: String,
	@xf5(name = "authCode")
	val authCode: String,
	@xf5(name = "authorisationMid")
	val authorisationMid: String,
	@xf5(name = "authorisedAmountCurrency")
	val authorisedAmountCurrency: String,
	@xf5(name = "authorisedAmountValue")
	val authorisedAmountValue: String,
	@xf5(name = "avsResult")
	val avsResult: String,
	@xf5(name = "avsResultRaw")
	val avsResultRaw: String,
	@xf5(name = "cardBin")
	val cardBin: String,
	@xf5(name = "cardHolderName")
	val cardHolderName: String,
	@xf5(name = "cardIssuingCountry")
	val cardIssuingCountry: String,
	@xf5(name = "cardPaymentMethod")
	val cardPaymentMethod: String,
	@xf5(name = "cardSummary")
	val cardSummary: String,
	@xf5(name = "cavv")
	val cavv: String,
	@xf5(name = "cavvAlgorithm")
	val cavvAlgorithm: String,
	@xf5(name = "cvcResult")
	val cvcResult: String,
	@xf5(name = "cvcResultRaw")
	val cvcResultRaw: String,
	@xf5(name = "eci")
	val eci: String,
	@xf5(name = "expiryDate")
	val expiryDate: String,
	@xf5(name = "fraudManualReview")
	val fraudManualReview: String,
	@xf5(name = "fraudResultType")
	val fraudResultType: String,
	@xf5(name = "isCardCommercial")
	val isCardCommercial: String,
	@xf5(name = "issuerBin")
	val issuerBin: String,
	@xf5(name = "issuerCountry")
	val issuerCountry: String,
	@xf5(name = "liabilityShift")
	val liabilityShift: String,
	@xf5(name = "merchantReference")
	val merchantReference: String,
	@xf5(name = "networkTxReference")
	val networkTxReference: String,
	@xf5(name = "PaymentAccountReference")
	val paymentAccountReference: String,
	@xf5(name = "paymentMethod")
	val paymentMethod: String,
	@xf5(name = "paymentMethodVariant")
	val paymentMethodVariant: String,
	@xf5(name = "recurring.contractTypes")
	val recurringContractTypes: String,
	@xf5(name = "recurringProcessingModel")
	val recurringProcessingModel: String,
	@xf5(name = "refusalReasonRaw")
	val refusalReasonRaw: String,
	@xf5(name = "retry.attempt1.acquirer")
	val retryAttempt1Acquirer: String,
	@xf5(name = "retry.attempt1.acquirerAccount")
	val retryAttempt1AcquirerAccount: String,
	@xf5(name = "retry.attempt1.avsResultRaw")
	val retryAttempt1AvsResultRaw: String,
	@xf5(name = "retry.attempt1.rawResponse")
	val retryAttempt1RawResponse: String,
	@xf5(name = "retry.attempt1.responseCode")
	val retryAttempt1ResponseCode: String,
	@xf5(name = "retry.attempt1.shopperInteraction")
	val retryAttempt1ShopperInteraction: String,
	@xf5(name = "threeDAuthenticated")
	val threeDAuthenticated: String,
	@xf5(name = "threeDAuthenticatedResponse")
	val threeDAuthenticatedResponse: String,
	@xf5(name = "threeDOffered")
	val threeDOffered: String,
	@xf5(name = "threeDOfferedResponse")
	val threeDOfferedResponse: String,
	@xf5(name = "xid")
	val xid: String
) : CommonData()
