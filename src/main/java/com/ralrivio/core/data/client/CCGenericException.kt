/*
 * IOException that carries a string error code with an optional message.
 */
package com.ralrivio.core.data.client

import java.io.IOException

class CCGenericException(val errorCode: String, override var message: String? = null) : IOException()
