/*
 * User-facing IOException, returned for any IOException that is not a socket timeout.
 */
package com.ralrivio.core.data.client

import java.io.IOException

class NoInternetException : IOException("Please check your network connection and try again.")
