/*
 * Decides where the app should send the user at start-up. It syncs the user with the service,
 * saves the user's ids, and, when a Virta access token exists, looks up the latest charging
 * session through the stations repository. Every outcome comes back as a `Result`: either
 * `Success` holding a `RedirectAction`, or `Error` holding the failure.
 */
package com.ralrivio.evcharging_data.repository.users

import com.ralrivio.core.data.client.VirtaErrorException
import com.ralrivio.core.marketplace.data.api.UserService
import com.ralrivio.core.util.result.Result
import com.ralrivio.evcharging_data.model.RedirectAction
import com.ralrivio.evcharging_data.model.StationUIModel
import com.ralrivio.evcharging_data.model.login.LatestChargingResponse
import com.ralrivio.evcharging_data.repository.stations.StationsRepository
import com.ralrivio.evcharging_data.storage.DataStoreKeys
import com.ralrivio.core.data.prefs.DataStorePrefs
import com.ralrivio.evcharging_data.storage.PreferenceStorage
import timber.log.Timber

class UsersRepositoryImpl(
    private val userService: UserService,
    private val stationsRepository: StationsRepository,
    private val dataStorePrefs: DataStorePrefs,
    private val preferenceStorage: PreferenceStorage,
) : UsersRepository {

    /**
     * Branches in this order: with no virta part it goes to Login. With virta but no access token
     * it goes to Landing. Otherwise the latest charging lookup decides. Any exception thrown on
     * the way is caught at the bottom.
     */
    override suspend fun getRedirectAction(): Result<RedirectAction> {
        return try {
            val user = userService.syncUser()
            // A missing virta or taxi part stores an empty string. Both ids are written before any
            // branch is taken.
            val customerId = user.virta?.customerId ?: ""
            preferenceStorage.setVirtaCustomerId(customerId)
            val taxiUserId = user.taxi?.userId ?: ""
            preferenceStorage.setTaxiUserId(taxiUserId)
            if (user.virta == null) {
                Result.Success(RedirectAction.Login)
            } else {
                // The `!!` cannot throw here, because `user.virta` was checked for null just
                // above.
                val accessToken = user.virta!!.accessToken
                if (accessToken == null) {
                    Result.Success(RedirectAction.Landing)
                } else {
                    val latestChargingData = stationsRepository.getLatest()
                    Timber.tag("Redirect").d("latestChargingData : $latestChargingData")
                    when (latestChargingData) {
                        is Result.Error -> {
                            when {
                                (latestChargingData.throwable as? VirtaErrorException)?.errorCode == "404" -> {
                                    Timber.tag("Redirect").i("Redirect to home with 404")
                                    Result.Success(RedirectAction.Home)
                                }
                                (latestChargingData.throwable as? VirtaErrorException)?.errorCode == "403" -> {
                                    Timber.tag("Redirect").i("Redirect to Login with 403")
                                    Result.Success(RedirectAction.Login)
                                }

                                (latestChargingData.throwable as? VirtaErrorException)?.errorCode == "1001" -> {
                                    Timber.tag("Redirect").i("Redirect to Login with 1001")
                                    Result.Success(RedirectAction.Login)
                                }

                                else -> {
                                    Timber.tag("Redirect").w("gonna show error : ${latestChargingData.throwable}")
                                    Result.Error(latestChargingData.throwable)
                                }
                            }
                        }
                        else -> {
                            // Null data, or `inProgress` being false or null, counts as no ongoing
                            // session. Data of another type makes the cast throw, and the catch
                            // below handles it.
                            val isOngoingSession: Boolean = (latestChargingData.data as LatestChargingResponse?)?.inProgress == true
                            if (isOngoingSession) {
                                // The access token is saved in both success branches. The error
                                // branches above leave any stored token unchanged.
                                dataStorePrefs.setStringData(DataStoreKeys.accessTokenKey(), accessToken)
                                val station =
                                    with(StationUIModel) { (latestChargingData.data as LatestChargingResponse).fromLatestResponse() }
                                Result.Success(RedirectAction.Charging(station))
                            } else {
                                dataStorePrefs.setStringData(DataStoreKeys.accessTokenKey(), accessToken)
                                Result.Success(RedirectAction.Home)
                            }
                        }
                    }
                }
            }
        } catch (exception: Exception) {
            // A `VirtaErrorException` with code "1001" thrown directly, for example by `syncUser`,
            // also leads to Login. Any other exception is logged and returned as `Error`.
            if ((exception as? VirtaErrorException)?.errorCode == "1001") {
                Timber.tag("Redirect").i("Redirect to Landing with CODE_WEB_SERVICE_VIRTA_NOT_REG")
                Result.Success(RedirectAction.Login)
            } else {
                Timber.tag("Redirect").e(exception)
                Result.Error(exception)
            }
        }
    }
}
