package com.ralrivio.core.data.client

import java.io.IOException

/**
 * Taxi Payment error
 * @param errorCode : Error code
 * @param message: Error message
 */
class TaxiPaymentErrorException(val errorCode: Int, override var message: String? = null) : IOException()
