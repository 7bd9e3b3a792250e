/*
 * Signals a rejected refresh token as an IOException with no message.
 */
package com.obsatix.comfort.exceptions

import java.io.IOException

class InvalidRefreshTokenException: IOException()
