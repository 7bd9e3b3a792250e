/*
 * Open subtype of ServerException, so catching ServerException also catches this.
 */
package com.obsatix.comfort.exceptions

open class RetryException : ServerException()
