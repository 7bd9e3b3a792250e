/*
 * IOException subtype that carries a caller-supplied message.
 */
package com.ralrivio.core.exceptions

import java.io.IOException

class NetworkException(message: String) : IOException(message)
