/*
 * Maps a card-registration response into a local credit card entity plus an optional Adyen
 * follow-up action, and normalizes card brand strings to lowercase names. toEntityAndAction builds
 * the entity first, then parses the action from the response's JSON object.
 */
package com.ralrivio.payment.data.mapper

import com.adyen.checkout.components.model.payments.response.Action
import com.ralrivio.payment.data.remote.response.creditcard.CardResponse
import com.ralrivio.taxi_data.local.entities.CreditCardEntity
import com.google.gson.JsonObject

import java.util.Locale

import kotlin.text.startsWith

import org.json.JSONObject
import org.threeten.bp.Instant

object PaymentMapper {

    fun toEntityAndAction(response: CardResponse): Pair<CreditCardEntity, Action?> {
        val card = toCreditCardEntity(response)
        val action = parseAction(response.action)
        return card to action
    }

    /**
     * Null response fields become empty strings. dateAdded is the ISO-8601 time of mapping, not a
     * server value.
     */
    private fun toCreditCardEntity(response: CardResponse): CreditCardEntity {
        return CreditCardEntity(
            cardRegRef = response.cardRegRef.orEmpty(),
            maskedCardNo = response.maskedCardNo.orEmpty(),
            expMonth = response.expMonth.orEmpty(),
            expYear = response.expYear.orEmpty(),
            cardHolderName = response.cardHolderName.orEmpty(),
            cardType = mapCardType(response.cardType.orEmpty()),
            bankName = response.bankName.orEmpty(),
            dateAdded = Instant.now().toString()
        )
    }

    /**
     * Returns null unless the object exists and holds a "type" key; otherwise the Gson object is
     * re-serialized to text and parsed as an org.json JSONObject, the form passed to
     * Action.SERIALIZER.
     */
    private fun parseAction(action: JsonObject?): Action? {
        if (action == null || !action.has("type")) return null
        val json = JSONObject(action.toString())
        return Action.SERIALIZER.deserialize(json)
    }

    fun mapCardType(from: String): String {
        // Uppercasing with Locale.ROOT keeps the prefix checks independent of the device locale;
        // prefixes are tried top to bottom and the first match wins, e.g. "mc_credit" becomes
        // "mastercard" and "cup" becomes "upi".
        val normalized = from.uppercase(Locale.ROOT)
        // An unmatched value, including an empty string, is returned exactly as passed in, with no
        // case change.
        return when {
            normalized.startsWith("MC") -> "MASTERCARD".lowercase(Locale.ROOT)
            normalized.startsWith("VISA") -> "VISA".lowercase(Locale.ROOT)
            normalized.startsWith("AMEX") -> "AMEX".lowercase(Locale.ROOT)
            normalized.startsWith("JCB") -> "JCB".lowercase(Locale.ROOT)
            normalized.startsWith("DINERS") -> "DINERS".lowercase(Locale.ROOT)
            normalized.startsWith("DISCOVER") -> "DISCOVER".lowercase(Locale.ROOT)
            normalized.startsWith("CUP") -> "UPI".lowercase(Locale.ROOT)
            normalized.startsWith("MAESTRO") -> "MAESTRO".lowercase(Locale.ROOT)
            else -> from
        }
    }

}
