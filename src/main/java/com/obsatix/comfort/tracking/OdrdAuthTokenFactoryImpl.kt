package com.obsatix.comfort.tracking

import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.odrd.OdrdAuthTokenFactory
import com.ralrivio.core.util.extension.decodeJwt
import com.ralrivio.ngp.car_ride_data.use_case.GetConsumerTokenUseCase
import com.google.android.libraries.mapsplatform.transportation.consumer.auth.AuthTokenContext
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class OdrdAuthTokenFactoryImpl(
    private val getConsumerTokenUseCase: GetConsumerTokenUseCase,
    private val prefs: AuthPrefs
) : OdrdAuthTokenFactory() {

    //consumerToken
    private var cachedToken: String? = null

    private var odrdId: String? = null
    override val ODRDID: String?
        get() = odrdId

    private var jobNo: String? = null

    override fun getJobNo(): String? = jobNo

    override fun setJobNo(jobNo: String) {
        this.jobNo = jobNo
        Timber.i("jobNo set :: $jobNo")
    }

    override fun getToken(context: AuthTokenContext): String {

        // A null trip id throws here rather than fetching a token not tied to any trip.
        val contextTripId = requireNotNull(context.tripId)

        // The fetch runs only when a job number has been set; otherwise any stale cached token is
        // returned unchanged.
        if (shouldFetchToken(contextTripId)) {
            Timber.i("get Token got triggered :: $contextTripId v ${odrdId} || $jobNo")
            jobNo?.run {
                fetchNgpToken(this, contextTripId)
            } ?: Timber.d("ngpFetchToken is not called due to empty job no")
        }

        // Callers get an empty string, never null, when no token has been fetched yet or the first
        // fetch failed.
        return cachedToken ?: ""
    }

    /**
     * Check if token is not found, empty, expired, or issued for another trip.
     *
     * @param contextTripId
     * @return True if a new token should be fetched, false otherwise.
     */
    private fun shouldFetchToken(contextTripId: String): Boolean {
        if (cachedToken == null) {
            return true
        }
        // A cached token that cannot be decoded also triggers a refetch.
        val jwt = cachedToken?.decodeJwt() ?: return true

        // A token held for a different trip is refetched even when it has not expired.
        val nextToken =
            cachedToken?.run { isEmpty() || jwt.isExpired(300) || odrdId != contextTripId }
                ?: true
        return nextToken
    }

    override var onFetchTokenFailureListener: ((exception: Exception) -> Unit)? = null

    /**
     * Fetch a consumer token for the job, cache and store it, and remember the trip it was
     * fetched for. Failures are passed to [onFetchTokenFailureListener].
     */
    private fun fetchNgpToken(jobNo: String, contextTripId: String) {
        // Blocks the thread that called getToken until the use case returns or throws.
        runBlocking {
            try {
                Timber.i("ngpFetchToken jobNo: $jobNo")
                // If the use case throws, the cached token and trip id stay as they were, so the
                // next getToken call tries again.
                cachedToken = getConsumerTokenUseCase.invoke(jobNo)
                Timber.i("consumerToken fetched: ${!cachedToken.isNullOrEmpty()}")
                prefs.odrdToken = cachedToken ?: ""
                // The trip id is recorded only after a successful fetch, keeping it paired with
                // the cached token.
                odrdId = contextTripId
            } catch (e: Exception) {
                onFetchTokenFailureListener?.invoke(e)
            }
        }
    }

    companion object
}
