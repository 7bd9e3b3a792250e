/*
 * IOException raised for a 500 error body with response code 4.
 */
package com.ralrivio.ngp.core_network.client.error_handling.exception_mapper

import java.io.IOException

class UserNotVerifyException(override var message: String? = null) : IOException()
