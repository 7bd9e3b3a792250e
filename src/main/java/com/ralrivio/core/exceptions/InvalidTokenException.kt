/*
 * IOException with no message, marking an invalid token.
 */
package com.ralrivio.core.exceptions

import java.io.IOException

class InvalidTokenException : IOException()
