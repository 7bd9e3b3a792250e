/*
 * Holds the extra details of a card payment result, read from JSON by Moshi into one immutable
 * object. Every field is a non-null String bound to a fixed JSON key, so the generated adapter
 * builds the whole object in a single pass, and after that the object is only read.
 */
package com.ralrivio.airport_shuttle_data.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * Moshi's code generator builds the JSON adapter for this class at compile time. Every parameter
 * is a non-null String with no default, so parsing fails with a JsonDataException when any key is
 * absent or null. A JSON number is read as its text, so "authorisedAmountValue": 1000 gives
 * "1000". Dotted names such as "retry.attempt1.acquirer" match one literal key, not a nested
 * object. Key matching is case-sensitive, so "PaymentAccountReference" must arrive with its
 * capital P.
 */
@JsonClass(generateAdapter = true)
data class AdditionalData(
	@Json(name = "acquirerAccountCode")
	val acquirerAccountCode: String,
	@Json(name = "acquirerCode")
	val acquirerCode: String,
	@Json(name = "acquirerReference")
	val acquirerReference: String,
	@Json(name = "authCode")
	val authCode: String,
	@Json(name = "authorisationMid")
	val authorisationMid: String,
	@Json(name = "authorisedAmountCurrency")
	val authorisedAmountCurrency: String,
	@Json(name = "authorisedAmountValue")
	val authorisedAmountValue: String,
	@Json(name = "avsResult")
	val avsResult: String,
	@Json(name = "avsResultRaw")
	val avsResultRaw: String,
	@Json(name = "cardBin")
	val cardBin: String,
	@Json(name = "cardHolderName")
	val cardHolderName: String,
	@Json(name = "cardIssuingCountry")
	val cardIssuingCountry: String,
	@Json(name = "cardPaymentMethod")
	val cardPaymentMethod: String,
	@Json(name = "cardSummary")
	val cardSummary: String,
	@Json(name = "cavv")
	val cavv: String,
	@Json(name = "cavvAlgorithm")
	val cavvAlgorithm: String,
	@Json(name = "cvcResult")
	val cvcResult: String,
	@Json(name = "cvcResultRaw")
	val cvcResultRaw: String,
	@Json(name = "eci")
	val eci: String,
	@Json(name = "expiryDate")
	val expiryDate: String,
	@Json(name = "fraudManualReview")
	val fraudManualReview: String,
	@Json(name = "fraudResultType")
	val fraudResultType: String,
	@Json(name = "isCardCommercial")
	val isCardCommercial: String,
	@Json(name = "issuerBin")
	val issuerBin: String,
	@Json(name = "issuerCountry")
	val issuerCountry: String,
	@Json(name = "liabilityShift")
	val liabilityShift: String,
	@Json(name = "merchantReference")
	val merchantReference: String,
	@Json(name = "networkTxReference")
	val networkTxReference: String,
	@Json(name = "PaymentAccountReference")
	val paymentAccountReference: String,
	@Json(name = "paymentMethod")
	val paymentMethod: String,
	@Json(name = "paymentMethodVariant")
	val paymentMethodVariant: String,
	@Json(name = "recurring.contractTypes")
	val recurringContractTypes: String,
	@Json(name = "recurringProcessingModel")
	val recurringProcessingModel: String,
	@Json(name = "refusalReasonRaw")
	val refusalReasonRaw: String,
	@Json(name = "retry.attempt1.acquirer")
	val retryAttempt1Acquirer: String,
	@Json(name = "retry.attempt1.acquirerAccount")
	val retryAttempt1AcquirerAccount: String,
	@Json(name = "retry.attempt1.avsResultRaw")
	val retryAttempt1AvsResultRaw: String,
	@Json(name = "retry.attempt1.rawResponse")
	val retryAttempt1RawResponse: String,
	@Json(name = "retry.attempt1.responseCode")
	val retryAttempt1ResponseCode: String,
	@Json(name = "retry.attempt1.shopperInteraction")
	val retryAttempt1ShopperInteraction: String,
	@Json(name = "threeDAuthenticated")
	val threeDAuthenticated: String,
	@Json(name = "threeDAuthenticatedResponse")
	val threeDAuthenticatedResponse: String,
	@Json(name = "threeDOffered")
	val threeDOffered: String,
	@Json(name = "threeDOfferedResponse")
	val threeDOfferedResponse: String,
	@Json(name = "xid")
	val xid: String
) : CommonData()
