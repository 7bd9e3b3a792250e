/*
 * Returned in place of SocketTimeoutException; its message stays null unless one is given.
 */
package com.ralrivio.core.data.client

import java.io.IOException

class TimeoutException(override var message: String? = null) : IOException()
