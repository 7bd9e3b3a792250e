/*
 * Backs the home screen with profile data, verified phone details and a camera-permission flag.
 * The flag is read from and written to Prefs, and the profile and phone values come from
 * ProfileRepository. viewState is a LiveData that carries HomeViewState values to observers. The
 * class is also a coroutine scope on the Default dispatcher, built around a single job.
 */
package com.ralrivio.ngp.car_ride_ui.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ralrivio.core.model.taxi.AddressDomain
import com.ralrivio.core.prefs.Prefs
import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.ngp.account_data.repository.ProfileRepository

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

class HomeViewModel(
    private val profileRepository: ProfileRepository,
    private val prefs: Prefs
) : ViewModel(), CoroutineScope {
    /**
     * This is the parent for every coroutine launched in this scope, so they all become its
     * children.
     */
    private val job: CompletableJob = Job()

    var selectedPickupAddress: AddressDomain? = null

    fun askedCameraPermission(done: Boolean) {
        prefs.askedCameraPermission(done)
    }

    fun hasAskedCameraPermission(): Boolean {
        return prefs.hasAskedCameraPermission()
    }

    val viewState: MutableLiveData<HomeViewState> = MutableLiveData()

    /**
     * Each read joins Dispatchers.Default with job, so launched work runs on the background pool
     * under that one job.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default + job

    /**
     * Null emissions are dropped, and so are consecutive profiles that are equal, so collectors
     * see only real changes. Each call wraps the same repository flow in a new Flow.
     */
    fun fetchProfile(): Flow<NgpUserProfile> = profileRepository.profileFlow.filterNotNull().distinctUntilChanged()

    fun getVerifiedCountryCode(): String = profileRepository.verifiedCountryCode
    fun getVerifiedMobileNumber(): String = profileRepository.verifiedMobileNumber
}
