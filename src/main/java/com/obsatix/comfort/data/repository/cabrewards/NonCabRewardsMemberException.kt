/*
 * Declares a bare exception type with no message or cause.
 */
package com.obsatix.comfort.data.repository.cabrewards

class NonCabRewardsMemberException : Exception()
