/*
 * IOException whose message is a mutable, nullable property defaulting to null.
 */
package com.ralrivio.core.data.client

import java.io.IOException

class SyncUserException(override var message: String? = null) : IOException()
