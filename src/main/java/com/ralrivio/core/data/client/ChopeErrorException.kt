/*
 * IOException holding an error code, with message as a mutable, nullable override.
 */
package com.ralrivio.core.data.client

import java.io.IOException

class ChopeErrorException(val errorCode: String, override var message: String? = null) : IOException()
