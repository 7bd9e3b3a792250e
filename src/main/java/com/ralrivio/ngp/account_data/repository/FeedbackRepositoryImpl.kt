package com.ralrivio.ngp.account_data.repository

import com.ralrivio.core.extensions.daysBetween
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.ngp.account_data.data_source.remote.service.FeedbackService
import com.ralrivio.ngp.account_data.domain.BookingRate
import com.ralrivio.ngp.account_data.mapper.toDomain
import com.ralrivio.ngp.account_data.mapper.toRequest
import com.ralrivio.ngp.account_data.use_case.SubmitBookingRatingUseCase
import com.ralrivio.ngp.account_data.use_case.SubmitCancellationReasonUseCase
import com.ralrivio.ngp.account_data.use_case.SubmitUserFeedbackFeedbackUseCase
import java.util.Calendar
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId

internal class FeedbackRepositoryImpl(
    private val service: FeedbackService,
    private val prefs: Prefs,
    private val coroutineDispatcher: CoroutineDispatcher = Dispatchers.IO
) : FeedbackRepository {

    /**
     * Read from Prefs on every access, so it reflects the latest attemptInAppReview write rather
     * than a value cached at construction.
     */
    private val lastAttemptedInAppReview: Long get() = prefs.getLastAttemptedInAppReview()

    private fun hasAskedWithin(lastAttempted: Long, days: Int): Boolean {
        // A stored value of 0 is treated as never asked, so the check reports false until an
        // attempt is recorded.
        if (lastAttempted == 0L)
            return false
        // Converting to a LocalDate in the device's time zone drops the time of day, so the window
        // is compared by calendar dates, not by elapsed hours.
        val lastAttemptedAt = Instant.ofEpochMilli(lastAttempted).atZone(ZoneId.systemDefault()).toLocalDate()
        return lastAttemptedAt.daysBetween(LocalDate.now()) < days
    }

    override fun attemptInAppReview() {
        // Stores epoch milliseconds, the unit hasAskedWithin reads back through
        // Instant.ofEpochMilli. This only records the attempt and does not show anything.
        prefs.setLastAttemptedInAppReview(Calendar.getInstance().timeInMillis)
    }

    /**
     * withContext runs both the service call and the mapping on the injected dispatcher, which
     * defaults to Dispatchers.IO and can be replaced in the constructor.
     */
    override suspend fun getBookingRating(refId: String): BookingRate? = withContext(coroutineDispatcher) {
        service.getBookingRating(refId).toDomain()
    }

    /**
     * With days set to 60, a count of 59 from daysBetween returns true, while 60 returns false and
     * so allows another review attempt.
     */
    override fun hasAskedForInAppReview(): Boolean = hasAskedWithin(lastAttemptedInAppReview, 60)

    override suspend fun submitBookingRating(params: SubmitBookingRatingUseCase.Params): BookingRate = withContext(coroutineDispatcher) {
        service.submitBookingRating(params.toRequest()).toDomain()
    }

    override suspend fun submitCancellationReason(params: SubmitCancellationReasonUseCase.Params): BookingRate = withContext(coroutineDispatcher) {
        service.submitCancellationReason(params.toRequest()).toDomain()
    }

    override suspend fun submitUserFeedback(params: SubmitUserFeedbackFeedbackUseCase.Params): Int = withContext(coroutineDispatcher) {
        // A missing responseCode becomes -1, so callers always get an Int and must read -1 as no
        // code.
        service.submitUserFeedback(params.toRequest()).responseCode ?: -1
    }
}
