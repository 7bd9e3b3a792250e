/*
 * Open IOException subtype that RetryException extends; it carries no message or cause.
 */
package com.obsatix.comfort.exceptions

import java.io.IOException

open class ServerException : IOException()
