/*
 * Result state while an operation is running, detected by isLoading.
 */
package com.obsatix.comfort.editprofile

object Loading : Result()
