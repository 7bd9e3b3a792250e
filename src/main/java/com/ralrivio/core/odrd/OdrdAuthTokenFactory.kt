/*
 * Extends the consumer AuthTokenFactory with an optional fetch-failure callback, a read-only
 * identifier and a job number getter and setter, all left for subclasses.
 */
package com.ralrivio.core.odrd

import com.google.android.libraries.mapsplatform.transportation.consumer.auth.AuthTokenFactory

abstract class OdrdAuthTokenFactory : AuthTokenFactory {
    open var onFetchTokenFailureListener: ((Exception) -> Unit)? = null

    abstract val ODRDID: String?
    abstract fun getJobNo(): String?
    abstract fun setJobNo(jobNo: String)
}
