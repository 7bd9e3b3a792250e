/*
 * Marks a refresh that cannot succeed; the authenticator stops retrying.
 */
package com.ralrivio.ngp.core_network.interceptor

import java.io.IOException

class RefreshTokenException(override val message: String?) : IOException()
