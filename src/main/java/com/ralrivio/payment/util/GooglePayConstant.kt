/*
 * Holds the fixed values for a Google Pay request: API version, currency, gateway, merchant name,
 * card networks and auth methods. Two getters pick the production or test environment and merchant
 * ID.
 */
package com.ralrivio.payment.util

import com.ralrivio.core.util.isProduction
import com.google.android.gms.wallet.WalletConstants

object GooglePayConstant {
    // GooglePay public/ merchant information
    const val GOOGLE_PAY_API_VERSION_MINOR = 0
    const val GOOGLE_PAY_API_VERSION = 2
    const val DEFAULT_CURRENCY_CODE = "SGD"
    const val GATEWAY = "adyen"
    const val DEFAULT_MERCHANT_NAME = "Sample Merchant Co"
    val SUPPORTED_NETWORKS = listOf("MASTERCARD", "VISA", "AMEX")

    /**
     * This is computed on each read rather than stored, so it follows isProduction() at call time.
     */
    val PAYMENTS_ENVIRONMENT: Int
        get() = if (isProduction()) WalletConstants.ENVIRONMENT_PRODUCTION
        else WalletConstants.ENVIRONMENT_TEST
    val SUPPORTED_METHODS: List<String> = listOf("PAN_ONLY", "CRYPTOGRAM_3DS")

    // For Cards
    const val PAYMENT_METHOD_CARD = "CARD"

    // Gateway
    val GATEWAY_MERCHANT_ID: String
        get() = if (isProduction()) ADYEN_PROD_MERCHANT_ID
        else ADYEN_TEST_MERCHANT_ID

    private const val ADYEN_TEST_MERCHANT_ID = "YOUR_ADYEN_MERCHANT_ID"
    private const val ADYEN_PROD_MERCHANT_ID = "YOUR_ADYEN_MERCHANT_ID"
}
