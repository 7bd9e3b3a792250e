/*
 * Builds Google Pay request JSON for API version 2.0 with a single CARD payment method, and sends
 * it through one lazily created PaymentsClient. isGooglePayAvailable sends a readiness request
 * built from the plain card method, while doPayment adds gateway tokenization, transaction info
 * and merchant info to the card method. Card networks are read from remote config each time a card
 * method is built. The companion then pulls the gateway token back out of the resulting
 * PaymentData.
 */
package com.ralrivio.payment.util

import android.content.Context
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.util.isProduction
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import java.util.Locale
import kotlinx.coroutines.tasks.await
import org.json.JSONArray
import org.json.JSONObject
import timber.log.Timber

/**
 * Implementation of GooglePayHelper interface
 */
class GooglePayHelperImpl(
    private val context: Context,
    private val configRepository: ConfigDataContract.Repository
) : GooglePayHelper {
    
    /**
     * Lazy initialization of PaymentsClient with timber logging
     */
    private val paymentClient: PaymentsClient by lazy {
        // Built on first use by either public method, then reused for the life of this instance.
        createPaymentsClient(context)
    }
    
    /**
     * Create allowed card authentication methods
     */
    private fun createAllowedCardAuthMethods() = JSONArray(GooglePayConstant.SUPPORTED_METHODS)
    
    /**
     * Create allowed card networks in uppercase format for Google Pay
     * Fetches from remote config for dynamic network support
     */
    private suspend fun createAllowedCardNetworks(): JSONArray {
        // Remote values are uppercased with Locale.ROOT, so "visa" becomes "VISA" even under
        // locales with unusual case rules. An empty remote list falls back to the constant list,
        // and duplicates pass through as given.
        val uppercase = configRepository
            .getGooglePaySupportedNetworks()
            .map { it.uppercase(Locale.ROOT) }
            .takeIf { it.isNotEmpty() } ?: GooglePayConstant.SUPPORTED_NETWORKS
        return JSONArray(uppercase)
    }
    
    /**
     * Create base request configuration for Google Pay
     */
    private fun createBaseRequest(): JSONObject {
        return JSONObject().apply {
            // Each call returns a new object, so the callers below can add their own keys to it
            // with apply without affecting one another.
            put("apiVersion", 2)
            put("apiVersionMinor", 0)
        }
    }
    
    /**
     * Create basic card payment method configuration
     */
    private suspend fun createCardPaymentMethod(): JSONObject {
       // The readiness check uses this object as it is; the payment path adds
       // tokenizationSpecification to its own fresh copy.
       return JSONObject().apply {
            put("type", "CARD")
            put("parameters", JSONObject().apply {
                put("allowedAuthMethods", createAllowedCardAuthMethods())
                put("allowedCardNetworks", createAllowedCardNetworks())
            })
        }
    }
    
     /**
     * Create card payment method with payment gateway tokenization specification
     */
    private suspend fun createCardPaymentMethodWithTokenization(gateway: String, gatewayMerchantId: String): JSONObject {
        return createCardPaymentMethod().apply {
            put("tokenizationSpecification", JSONObject().apply {
                // PAYMENT_GATEWAY asks Google Pay to return a token meant for the named gateway,
                // which extractPaymentToken later reads.
                put("type", "PAYMENT_GATEWAY")
                put("parameters", JSONObject().apply {
                    put("gateway", gateway)
                    put("gatewayMerchantId", gatewayMerchantId)
                })
            })
        }
    }
    
    /**
     * Create IsReadyToPay request
     */
    private suspend fun createIsReadyToPayRequest(): IsReadyToPayRequest {
        val baseRequest = createBaseRequest()
        val allowedPaymentMethods = JSONArray().apply {
            put(createCardPaymentMethod())
        }
        
        // apply changes baseRequest in place before it is turned into a string; this is harmless
        // because the object was built for this call only.
        val isReadyToPayJson = baseRequest.apply {
            put("allowedPaymentMethods", allowedPaymentMethods)
        }.toString()
        
        return IsReadyToPayRequest.fromJson(isReadyToPayJson)
    }
    
    /**
     * Create merchant info configuration
     */
    private fun createMerchantInfo(merchantName: String) = JSONObject().apply {
        put("merchantName", merchantName)
    }
    
    /**
     * Create PaymentDataRequest for Google Pay
     */
    private suspend fun createPaymentDataRequest(
        totalPrice: String,
        currencyCode: String = "SGD",
        merchantName: String = "Example Merchant",
        gateway: String = "adyen",
        gatewayMerchantId: String = GooglePayConstant.GATEWAY_MERCHANT_ID
    ): PaymentDataRequest {
        // doPayment passes only totalPrice, so that path always uses the defaults: SGD, "Example
        // Merchant", the "adyen" gateway and the constant merchant ID.
        val cardPaymentMethod = createCardPaymentMethodWithTokenization(gateway, gatewayMerchantId)
        val transactionInfo = createTransactionInfo(totalPrice, currencyCode)
        val merchantInfo = createMerchantInfo(merchantName)
        
        val baseRequest = createBaseRequest()
        val paymentDataRequestJson = baseRequest.apply {
            put("allowedPaymentMethods", JSONArray().apply {
                put(cardPaymentMethod)
            })
            put("transactionInfo", transactionInfo)
            put("merchantInfo", merchantInfo)
        }.toString()
        
        return PaymentDataRequest.fromJson(paymentDataRequestJson)
    }
    
    /**
     * Creates a PaymentsClient instance with environment-aware logging via Timber
     */
    private fun createPaymentsClient(context: Context): PaymentsClient {
        // The logged label follows isProduction(), but the environment given to the Wallet API
        // comes from GooglePayConstant.PAYMENTS_ENVIRONMENT.
        val environment = if (isProduction()) "PRODUCTION" else "TEST"
        Timber.tag("GooglePayTag").i("Creating PaymentsClient with environment: $environment")
        
        val walletOptions = Wallet.WalletOptions.Builder()
            .setEnvironment(GooglePayConstant.PAYMENTS_ENVIRONMENT)
            .build()
        return Wallet.getPaymentsClient(context, walletOptions)
    }
    
    /**
     * Create transaction info configuration
     */
    private fun createTransactionInfo(totalPrice: String, currencyCode: String) = JSONObject().apply {
        // totalPrice is passed through as given, with no check, for example "12.50". FINAL marks
        // the amount as one that will not change.
        put("totalPrice", totalPrice)
        put("totalPriceStatus", "FINAL")
        put("currencyCode", currencyCode)
    }
    
    /**
     * The Task is returned without waiting, so the caller must handle its completion or
     * resolution. isGooglePayAvailable, by contrast, waits for its Task.
     */
    override suspend fun doPayment(totalPrice: String): Task<PaymentData> {
        val paymentDataRequest = createPaymentDataRequest(totalPrice)
        return paymentClient.loadPaymentData(paymentDataRequest)
    }
    
    override suspend fun isGooglePayAvailable(): Boolean {
        // This log line fetches the network list from config, and the request built below fetches
        // it again, so each check makes two config calls.
        Timber.tag("GooglePayTag").d("Remote supported network: ${configRepository.getGooglePaySupportedNetworks()}")
        val readyToPayRequest = createIsReadyToPayRequest()
        // await suspends until the Task finishes. If the Task fails, await throws that failure,
        // and it reaches the caller uncaught.
        val result = paymentClient.isReadyToPay(readyToPayRequest).await()
        Timber.tag("GooglePayTag").i("Google Pay availability: $result")
        return result
    }
    
    /**
     * The key constants trace the PaymentData path paymentMethodData.tokenizationData.token.
     */
    companion object {
        // PaymentData JSON keys
        private const val KEY_PAYMENT_METHOD_DATA = "paymentMethodData"
        private const val KEY_TOKENIZATION_DATA = "tokenizationData"
        private const val KEY_TOKEN = "token"
        
        // Logging tag
        private const val TAG = "GooglePayTag"
        
        /**
         * Extract payment token from Google Pay PaymentData
         * 
         * @param paymentData Google Pay PaymentData object
         * @return Payment token string or null if extraction fails
         */
        fun extractPaymentToken(paymentData: PaymentData): String? {
            return try {
                val paymentJson = paymentData.toJson()
                // optJSONObject returns null when a key is missing, so a missing level gives null
                // rather than an exception. For example,
                // {"paymentMethodData":{"tokenizationData":{"token":"abc"}}} gives "abc".
                val paymentMethodData = JSONObject(paymentJson).optJSONObject(KEY_PAYMENT_METHOD_DATA)
                val tokenizationData = paymentMethodData?.optJSONObject(KEY_TOKENIZATION_DATA)
                // If tokenizationData exists but has no token key, optString returns an empty
                // string, not null.
                tokenizationData?.optString(KEY_TOKEN)
            } catch (e: Exception) {
                // Only a parsing failure reaches this catch, for example malformed JSON from
                // toJson. It is logged and null is returned.
                Timber.tag(TAG).e(e, "Error extracting payment token")
                null
            }
        }
    }
}
