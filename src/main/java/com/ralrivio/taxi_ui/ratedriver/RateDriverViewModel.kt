/*
 * Backs the driver-rating screen: it loads rating categories from settings, tracks the categories
 * the user toggles, submits the rating and fetches the points earned from the e-receipt, writing
 * results into the shared ratingState. Each repository call goes through performOnBackOutOnMain,
 * and its subscription is added to compositeDisposable, which is disposed in onCleared. Failures
 * from all three requests go to errorChannel, except a non-member error on the points request,
 * which shows as zero points. toggleCategory needs fetchRatingCategories to fill
 * ratingCategoryLists first; until then, selecting does nothing.
 */
package com.ralrivio.taxi_ui.ratedriver

import androidx.lifecycle.ViewModel
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.extensions.addTo
import com.ralrivio.core.extensions.performOnBackOutOnMain
import com.ralrivio.core.util.rx.Scheduler
import com.ralrivio.taxi_data.local.entities.RatingCategoriesEntiry
import com.ralrivio.taxi_data.repository.activebooking.ActiveBookingDataContract
import com.ralrivio.taxi_data.repository.booking.BookingRepository
import com.ralrivio.taxi_data.repository.cabrewards.NonCabRewardsMemberException
import com.ralrivio.taxi_data.repository.setting.SettingRepository
import com.ralrivio.taxi_data.repository.survey.SurveyDataContract
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.updateAndGet
import unnamed.Logger

internal class RateDriverViewModel(
    private val surveyRepository: SurveyDataContract.Repository,
    private val settingsRepository: SettingRepository,
    private val bookingRepository: BookingRepository,
    private val activeBookingRepository: ActiveBookingDataContract.Repository,
    private val configRepository: ConfigDataContract.Repository,

    private val scheduler: Scheduler,
    private val compositeDisposable: CompositeDisposable
) : ViewModel() {

    internal val ratingState = RatingState()

    /**
     * Receives request failures, including a non-zero response code from rating submission, which
     * arrives as a Throwable carrying the response message.
     */
    val errorChannel = Channel<Throwable>()

    fun fetchZigPoints(refID: String, receiptNo: String?, receiptDate: String?, fare: Int?, distance: Int?, duration: Int?) {
        // All five receipt values are required; if any is null, no request is made and zigPoints
        // keeps its current value.
        if (receiptNo == null || receiptDate == null || fare == null || distance == null || duration == null) {
            Logger.d("Can't fetch zigpoints! invalid parameter")
        } else {
            bookingRepository.getEReceipt(
                refID, receiptNo, receiptDate, fare, distance, duration
            )
                .performOnBackOutOnMain(scheduler)
                .subscribe({
                    // A missing or non-numeric zigPointsEarned shows as 0 points rather than as an
                    // error.
                    ratingState.zigPoints.value = it.zigPointsEarned?.toIntOrNull() ?: 0
                }, {
                    when(it) {
                        is NonCabRewardsMemberException -> {
                            // A rider outside the rewards programme is not treated as an error
                            // here; the screen just shows 0 points.
                            ratingState.zigPoints.value = 0
                        }
                        else -> {
                            errorChannel.trySend(it)
                        }
                    }
                })
                .addTo(compositeDisposable)
        }
    }

    fun toggleCategory(category: RatingCategoriesEntiry) {

        val currentSelection = ratingState.selectedCategories.value

        // Selection is decided by categoryId against the snapshot taken before the update, not by
        // object equality.
        val isSelected = currentSelection.find {
            category.categoryId == it.categoryId
        } != null

        ratingState.selectedCategories.updateAndGet {
            var categories: List<RatingCategoriesEntiry>
            if(isSelected) {
                categories = it.toMutableList().apply {
                    removeIf {
                        it.categoryId == category.categoryId
                    }
                }
            } else {
                // select, check if we reach our limit selection
                val categoryLists = ratingState.ratingCategoryLists.value ?: return

                // The limit applies per rating range. With maxNumberOfCategoriesSelection 3 and
                // two 4..5 categories already chosen, a third 4..5 category is added, but a fourth
                // is silently ignored. A limit of 0 blocks every selection.
                val selectedPerRatingSelection = currentSelection.count {
                    it.ratingFrom == category.ratingFrom && it.ratingTo == category.ratingTo
                }

                categories = it.toMutableList().apply {
                    if(selectedPerRatingSelection < categoryLists.maxNumberOfCategoriesSelection) {
                        add(category)
                    }
                }
            }
            categories
        }
    }

    fun submitRating(
        bookingReferenceId: String,
        rating: Int,
        comments: String,
        categoryIDsSelected: String
    ) {

        // Set before the request and cleared in both callbacks, so loading ends on success, on a
        // server error code and on failure.
        ratingState.loading.value = true

        surveyRepository.rateBooking(
            categoryId = "1",
            rating = rating.toString(), comments = comments,
            bookingRefId = bookingReferenceId, ratingCategoryIDs = categoryIDsSelected
        )
            .performOnBackOutOnMain(scheduler)
            .subscribe ({ response ->

                ratingState.loading.value = false
                // A response code of 0 counts as success. Ratings 4 and 5 give Positive, and any
                // other value, including values outside 1..5, gives Negative.
                if(response.responseCode == 0) {
                    ratingState.events.post(
                        if (rating in 4..5) RatingOutcome.Positive else RatingOutcome.Negative
                    )
                } else {
                    errorChannel.trySend(Throwable(response.message))
                }
            }, {
                ratingState.loading.value = false
                errorChannel.trySend(it)
            })
            .addTo(compositeDisposable)
    }

    fun fetchRatingCategories() {
        settingsRepository.getSettings()
        .performOnBackOutOnMain(scheduler)
            .subscribe({
                val ratingCategoriesIconsLow = mutableListOf<RatingCategoriesEntiry>()
                val ratingCategoriesIconsHigh = mutableListOf<RatingCategoriesEntiry>()

                // Only categories whose range is exactly 1..3 or 4..5 are kept; other ranges are
                // dropped, and a null list yields two empty lists.
                it.ratingCategories?.forEach { ratingIcon ->
                    when {
                        ratingIcon.ratingFrom == 1 && ratingIcon.ratingTo == 3 -> ratingCategoriesIconsLow.add(ratingIcon)
                        ratingIcon.ratingFrom == 4 && ratingIcon.ratingTo == 5 -> ratingCategoriesIconsHigh.add(ratingIcon)
                    }
                }

                ratingState.ratingCategoryLists.value = RatingCategoriesLists(
                    ratingCategoriesIconsLow,
                    ratingCategoriesIconsHigh,
                    it.maxNumberOfCategoriesSelection ?: 0,
                    it.maxRatingForCategoryMandatory ?: 0,
                    it.maxRatingForRemarksMandatory ?: 0
                )

            }, {
                errorChannel.trySend(it)
            }).addTo(compositeDisposable)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes the injected disposable, which ends every subscription this view model added to
        // it.
        compositeDisposable.dispose()
    }

    // Only the selected categories that belong to the current rating's range
    fun getSelectedRatingCategories(): List<RatingCategoriesEntiry> {
        val selection = ratingState.selectedCategories.value
        // Any rating outside 1..5 returns an empty list.
        return when(ratingState.rating.value) {
            in 1..3 -> selection.filter { c -> c.ratingFrom == 1 && c.ratingTo == 3 }
            in 4..5 -> selection.filter { c -> c.ratingFrom == 4 && c.ratingTo == 5 }
            else -> listOf()
        }
    }

    /**
     * Holds the loaded categories split by rating range, along with the limits from settings; the
     * lists are private and are read through the two getters.
     */
    data class RatingCategoriesLists constructor(
        private val ratingCategoriesIconsLow: List<RatingCategoriesEntiry>,
        private val ratingCategoriesIconsHigh: List<RatingCategoriesEntiry>,
        val maxNumberOfCategoriesSelection: Int,
        val maxRatingForCategoryMandatory: Int,
        val maxRatingForRemarksMandatory: Int
    ) {
        fun getHighCategories(): List<RatingCategoriesEntiry> {
            return ratingCategoriesIconsHigh
        }

        fun getLowCategories(): List<RatingCategoriesEntiry> {
            return ratingCategoriesIconsLow
        }
    }

    /**
     * Read from configRepository on every access, not cached.
     */
    val isZigPointsEnabled: Boolean
        get() = configRepository.isZigPointEnabled()

    /**
     * Posted to ratingState.events only after a successful submission.
     */
    sealed class RatingOutcome {
        object Positive : RatingOutcome()
        object Negative : RatingOutcome()
    }
}
