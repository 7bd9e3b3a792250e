/*
 * IOException that carries the message from a 400 error body reporting the EmailAlreadyExisting
 * code.
 */
package com.ralrivio.ngp.core_network.client.error_handling.exception_mapper

import java.io.IOException

class EmailAlreadyExistingException(override var message: String? = null) : IOException()
