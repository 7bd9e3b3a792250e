/*
 * Loads Adyen card payment data from a remote source, running every call on the injected
 * dispatcher. getPaymentMethod picks the "scheme" entry from the remote method list and caches it
 * locally, and it falls back to the cached copy whenever the remote path fails or has no such
 * entry. The other two methods turn a response with code 0 into a card entity plus an optional
 * Adyen action through PaymentMapper, and throw for any other code.
 */
package com.ralrivio.payment.data.repository.cardonfile.register

import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.PaymentMethodsApiResponse
import com.adyen.checkout.components.model.payments.response.Action
import com.ralrivio.payment.data.mapper.PaymentMapper
import com.ralrivio.taxi_data.local.entities.CreditCardEntity
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.json.JSONObject
import timber.log.Timber

class RegisterCardOnFileRepositoryImpl(
    private val remote: RegisterCardOnFileDataContract.Remote,
    private val local: RegisterCardOnFileDataContract.Local,
    private val dispatcher: CoroutineDispatcher
) : RegisterCardOnFileDataContract.Repository {

    override suspend fun getPaymentMethod(): PaymentMethod? =
        withContext(dispatcher) {
            try {
                val remoteAdyenPaymentMethodResponse = remote.getPaymentMethods()

                // Any non-zero code is raised as an exception so that the catch block returns the
                // locally cached method instead.
                if (remoteAdyenPaymentMethodResponse.responseCode != 0) {
                    throw Exception(remoteAdyenPaymentMethodResponse.message)
                } else {
                    // create a JSON object from the payment methods.
                    val paymentMethodJson =
                        JSONObject(remoteAdyenPaymentMethodResponse.data.toString())
                    // use PaymentMethodsApiResponse.SERIALIZER to create a PaymentMethodsApiResponse from the JSON object.
                    val paymentMethodsApiResponse = PaymentMethodsApiResponse.SERIALIZER.deserialize(
                        paymentMethodJson
                    )

                    // Adyen's card payment method type
                    val scheme: PaymentMethod? =
                        paymentMethodsApiResponse.paymentMethods?.firstOrNull { it.type == "scheme" }

                    // When no "scheme" entry exists, the cached method is returned and the cache
                    // is left as it was.
                    scheme?.let {
                        local.savePaymentMethod(it)
                        it
                    } ?: local.getPaymentMethod()
                }

            } catch (e: Exception) {
                // Failures from the remote call, JSON parsing, deserializing or the local save all
                // end here, and the result is the local copy, which may be null.
                Timber.e(e)
                local.getPaymentMethod()

            }
        }

    override suspend fun retrieveCardOnFile(
        value1: String,
        value2: String,
        value3: String,
        value4: String,
        value5: String,
        value6: String
    ): Pair<CreditCardEntity, Action?> {
        return withContext(dispatcher) {
            try {
                val remoteCardResponse = remote.retrieveCard(
                    value1, value2, value3, value4, value5, value6
                )

                // Code 0 is mapped to the result, code -1 gets a fixed message, and any other code
                // carries the server's message.
                when (remoteCardResponse.responseCode) {
                    0 -> {
                        PaymentMapper.toEntityAndAction(remoteCardResponse)
                    }
                    -1 -> {
                        throw Exception("Unable to add the card")
                    }
                    else -> {
                        throw Exception(remoteCardResponse.message)
                    }
                }
            } catch (e: Exception) {
                // The error is logged and then rethrown, so callers still see the failure,
                // including any thrown by the mapper.
                Timber.e(e)
                throw e
            }
        }
    }

    override suspend fun paymentCOFDetail(
        value1: String, value2: String, value3: String,
        value4: String?,
        value5: String?, value6: String?
    ): Pair<CreditCardEntity, Action?> {
        return withContext(dispatcher) {
            val remoteCardResponse = remote.getPaymentCofDetail(
                value1, value2, value3, value4, value5, value6
            )
            // Unlike retrieveCardOnFile, failures here are not logged and -1 gets no special
            // message.
            if (remoteCardResponse.responseCode != 0) {
                throw Exception(remoteCardResponse.message)
            } else {
                PaymentMapper.toEntityAndAction(remoteCardResponse)
            }
        }
    }

}
