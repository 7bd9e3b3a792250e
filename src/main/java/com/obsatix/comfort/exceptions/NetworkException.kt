/*
 * Marks a network failure as an IOException, with no message or cause.
 */
package com.obsatix.comfort.exceptions

import java.io.IOException

class NetworkException : IOException()
