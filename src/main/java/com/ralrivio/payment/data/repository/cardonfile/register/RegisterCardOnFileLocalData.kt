/*
 * Keeps the card-on-file payment method as Gson JSON in prefs. When nothing usable is stored, it
 * falls back to the first "scheme" method in the bundled paymentMethods.json asset.
 */
package com.ralrivio.payment.data.repository.cardonfile.register

import android.content.Context
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.PaymentMethodsApiResponse
import com.ralrivio.core.extensions.loadJSONFromAsset
import com.ralrivio.core.prefs.Prefs
import com.google.gson.Gson
import org.json.JSONObject

/**
 * Local data for register card on file flow: stores the payment method in prefs and falls back to a local JSON file.
 */
internal class RegisterCardOnFileLocalData(
    private val context: Context,
    private val prefs: Prefs,
) : RegisterCardOnFileDataContract.Local {

    private fun loadDefaultPaymentMethod(): PaymentMethod? {
        return context.loadJSONFromAsset("paymentMethods.json")?.let {
            // The asset is parsed with the checkout library's serializer, while prefs use Gson, so
            // the two stored formats are handled separately.
            val json = PaymentMethodsApiResponse.SERIALIZER.deserialize(JSONObject(it))
            // This yields null if the asset can't be loaded, if it has no paymentMethods, or if no
            // entry has type "scheme".
            json.paymentMethods?.firstOrNull { item -> item.type == "scheme" }
        }
    }

    override suspend fun getPaymentMethod(): PaymentMethod? {
        val methodJson = prefs.getCardOnFilePaymentMethod()
        return if (!methodJson.isNullOrEmpty()) {
            // Saving null stores the JSON text "null", which Gson reads back as null, so a cleared
            // value also falls back to the asset default.
            Gson().fromJson(methodJson, PaymentMethod::class.java) ?: loadDefaultPaymentMethod()
        } else {
            // return from local json
            loadDefaultPaymentMethod()
        }
    }

    override suspend fun savePaymentMethod(paymentMethod: PaymentMethod?) {
        val methodJson = Gson().toJson(paymentMethod)
        prefs.saveCardOnFilePaymentMethod(methodJson)
    }
}
