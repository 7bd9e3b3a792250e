/*
 * IOException holding the merchant id; it sets no exception message.
 */
package com.ralrivio.core.data.client

import java.io.IOException

class MerchantNotFoundException(val merchantId: String): IOException()
