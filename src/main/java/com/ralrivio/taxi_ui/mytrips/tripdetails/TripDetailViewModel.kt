/*
 * Loads a past taxi trip's details and exposes each stage as a TripDetailViewState on viewState.
 * loadTrip must run first: it sets the lateinit reference, month and year that getDriverPhotoUrl
 * and loadTripDetail read. loadTripDetail zips the receipt, booking detail, booking rating and two
 * config flags into one TripDetail. The receipt request reads the insurance flags cached by
 * getInsurance at call time, so calling it before that fetch finishes sends zeros. Rx
 * subscriptions are collected in disposables and released in onCleared.
 */
package com.ralrivio.taxi_ui.mytrips.tripdetails

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.extensions.addTo
import com.ralrivio.core.extensions.performOnBackOutOnMain
import com.ralrivio.core.util.rx.Scheduler
import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.ngp.account_data.repository.ProfileRepository
import com.ralrivio.taxi_data.api.response.BookingDetailsResponse
import com.ralrivio.taxi_data.api.response.BookingRatingResponse
import com.ralrivio.taxi_data.api.response.ReceiptResponse
import com.ralrivio.taxi_data.local.entities.comfortprotect.InsuranceEntity
import com.ralrivio.taxi_data.mapper.TripDetailsMapper
import com.ralrivio.taxi_data.repository.activebooking.ActiveBookingDataContract
import com.ralrivio.taxi_data.repository.booking.BookingRepository
import com.ralrivio.taxi_data.repository.comfortprotect.ComfortProtectDataContract
import com.ralrivio.taxi_data.repository.mytrips.tripdetails.TripDetailViewState
import com.ralrivio.taxi_data.repository.setting.SettingRepository
import com.ralrivio.taxi_data.repository.survey.SurveyDataContract
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Function5
import kotlinx.coroutines.launch

class TripDetailViewModel(
    private val bookingRepository: BookingRepository,
    private val scheduler: Scheduler,
    private val settingRepository: SettingRepository,
    private val profileRepository: ProfileRepository,
    private val surveyRepository: SurveyDataContract.Repository,
    private val comfortProtectRepository: ComfortProtectDataContract.Repository,
    private val configRepository: ConfigDataContract.Repository,
    private val activeBookingRepository: ActiveBookingDataContract.Repository
) : ViewModel() {
    val viewState = MutableLiveData<TripDetailViewState>()
    /**
     * Lateinit, so reading any of these three before loadTrip throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var refID: String
    private lateinit var month: String
    private lateinit var year: String
    /**
     * Last successful trip result, replayed by postCachedTripDetail without another network
     * request.
     */
    private var tripDetail: TripDetailViewState.TripDetail? = null
    private var userProfile: NgpUserProfile? = null
    private val disposables = CompositeDisposable()

    private var insurance: InsuranceEntity? = null

    fun loadTrip(id: String, m: String, y: String) {
        this.refID = id
        this.month = m
        this.year = y
        // Only the fare terms URL is fetched here; trip details need a separate loadTripDetail
        // call.
        loadFareTermsUrl()
    }

    /**
     * Posts the cached trip detail state, if there is one.
     */
    fun postCachedTripDetail() {
        tripDetail?.let {
            viewState.postValue(it)
        }
    }

    /**
     * Reads refID, so loadTrip must have been called first.
     */
    fun getDriverPhotoUrl() = activeBookingRepository.getDriverPhotoUrl(refID)

    fun loadFareTermsUrl() {
        val disposable = settingRepository.getSettings()
                .performOnBackOutOnMain(scheduler)
                .map { it.fareTermsUrl }
                .onErrorReturn { "" }
                .subscribe { url ->
                    viewState.postValue(TripDetailViewState.FareTermsUrl(url))
                }
        disposable.addTo(disposables)
    }

    fun getInsurance() {
        val disposable = comfortProtectRepository.getUserInsuranceInfo()
            .performOnBackOutOnMain(scheduler)
            .subscribe(
                {
                    // Only cached, with no state posted; loadTripDetail picks it up the next time
                    // it runs.
                    insurance = it
                },
                {
                    // On failure the error is only printed and any earlier insurance value is
                    // kept.
                    it.printStackTrace()
                }
            )
        disposable.addTo(disposables)
    }

    fun loadTripDetail() {
        // String flags are parsed to ints: "1" gives 1, while null insurance, a null field or text
        // such as "yes" gives 0.
        val insuranceEnabled = insurance?.insuranceEnabled?.toIntOrNull() ?: 0
        val freeInsurance = insurance?.freeInsurance?.toIntOrNull() ?: 0
        val userEligiblity = insurance?.userEligiblity?.toIntOrNull() ?: 0

        val receipt = bookingRepository.getEReceipt(refID, month, year, insuranceEnabled, freeInsurance, userEligiblity).toObservable()
        val bookingDetail = bookingRepository.getBookingDetail(refID,
                month, year, "0", "0", "0").toObservable()

        val bookingRating = surveyRepository.getBookingRating("1", refID, month, year).toObservable()

        // Both config values are read once, when this method is called, not when the stream is
        // subscribed.
        val isZigPointEnabled = Observable.just(configRepository.isZigPointEnabled())
        val isPlatformFeeEnabled = Observable.just(configRepository.isPlatformFeeEnabled())

        // Failed responses surface as an error and are mapped to the Error state below.
        val combined = Observable.zip(receipt, bookingDetail, bookingRating, isZigPointEnabled, isPlatformFeeEnabled,
                Function5<ReceiptResponse, BookingDetailsResponse, BookingRatingResponse, Boolean, Boolean, TripDetailViewState.TripDetail> { receiptResp, bookingDetailResp, bookingRatingResponse, isZigPointEnabled, isPlatformFeeEnabled ->
                    buildTripDetail(receiptResp, bookingDetailResp, bookingRatingResponse, isZigPointEnabled, isPlatformFeeEnabled)
                }).performOnBackOutOnMain(scheduler)
                .doOnNext {
                    // Set only for a successful result, before the cast, so a later Error never
                    // overwrites the cache.
                    tripDetail = it
                }.cast(TripDetailViewState::class.java)
                .onErrorReturn { TripDetailViewState.Error(it) }
                .startWith(TripDetailViewState.Loading)

        val disposable = combined.subscribe({
            viewState.postValue(it)
        }, {
            viewState.postValue(TripDetailViewState.Error(it))
        })
        disposable.addTo(disposables)
    }

    override fun onCleared() {
        // Cancels pending settings, insurance and trip requests; the profile coroutine runs in
        // viewModelScope instead.
        disposables.dispose()
        super.onCleared()
    }

    fun getUserEmail(receiptPath: String) {
        // Once a profile is cached, later calls post at once without a repository call; a null
        // profile is not cached, so the next call fetches again.
        if (userProfile != null) {
            viewState.postValue(TripDetailViewState.EmailFetched(userProfile?.email, receiptPath))
            return
        }
        viewModelScope.launch {
            // A null data result posts an EmailFetched state with a null email.
            val profile = profileRepository.getProfile().data
            userProfile = profile
            viewState.postValue(TripDetailViewState.EmailFetched(profile?.email, receiptPath))
        }
    }

    private fun buildTripDetail(
        node: ReceiptResponse,
        bookingDetail: BookingDetailsResponse,
        bookingRatingResponse: BookingRatingResponse,
        isZigPointEnabled: Boolean,
        isPlatformFeeEnabled: Boolean
    ): TripDetailViewState.TripDetail {
        // Receipt and booking detail must return 0, while the rating also accepts 4 or 5; for
        // example, codes 0, 0, 4 pass but 0, 0, 3 fail.
        if (node.responseCode != 0 || bookingDetail.responseCode != 0 ||
            (
                bookingRatingResponse.responseCode != 0 && bookingRatingResponse.responseCode != 4 &&
                    bookingRatingResponse.responseCode != 5
                )
        ) {
            // Carries the receipt's message even when another response failed; thrown inside the
            // zip function, it becomes the Error state.
            throw Exception(node.message)
        }
        return TripDetailsMapper.map(node, bookingDetail, bookingRatingResponse, isZigPointEnabled, isPlatformFeeEnabled)
    }
}
