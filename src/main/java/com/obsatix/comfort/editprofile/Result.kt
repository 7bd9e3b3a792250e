/*
 * Sealed root of the result states that the extension properties test and unwrap.
 */
package com.obsatix.comfort.editprofile

sealed class Result
