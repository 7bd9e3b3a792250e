/*
 * Wraps the partner service's login and password-recovery calls as flows of Result. Login also
 * stores the returned access token in DataStore preferences, so later code can read it under
 * DataStoreKeys.accessToken.
 */
package com.ralrivio.evcharging_data.repository.login

import com.ralrivio.core.data.client.NoInternetException
import com.ralrivio.core.data.client.VirtaErrorException
import com.ralrivio.core.util.result.Result
import com.ralrivio.evcharging_data.model.login.LoginBody
import com.ralrivio.evcharging_data.model.login.LoginResponse
import com.ralrivio.evcharging_data.model.login.RecoverPasswordBody
import com.ralrivio.evcharging_data.model.login.RecoverPasswordResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber
import com.ralrivio.evcharging_data.storage.DataStoreKeys
import com.ralrivio.core.data.prefs.DataStorePrefs
import com.ralrivio.evcharging_data.repository.LoginRepository
import com.ralrivio.evcharging_data.api.VirtaPartnerService

class LoginRepositoryImpl(
    private val virtaPartnerService: VirtaPartnerService,
    private val dataStorePrefs: DataStorePrefs,
) : LoginRepository {
    override fun login(loginBody: LoginBody): Flow<Result<LoginResponse>> =
        flow {
            // Collectors always get Loading first, then exactly one Success or Error.
            emit(Result.Loading)
            try {
                val response = virtaPartnerService.login(loginBody)
                // The token is stored before Success is emitted. If storing it throws, the catch
                // below emits Error even though the service call itself succeeded.
                dataStorePrefs.setStringData(DataStoreKeys.accessToken, response.accessToken)
                emit(Result.Success(response))
            } catch (e: Exception) {
                // Every failure is logged here, then handed on to the collector as an Error value
                // instead of being thrown.
                Timber.e(e)
                emit(
                    Result.Error(e),
                )
            }
        }

    /**
     * Unlike login, this emits no Loading, stores nothing and logs nothing. It emits only a single
     * Success or Error.
     */
    override fun recoverPassword(recoverPasswordBody: RecoverPasswordBody): Flow<Result<RecoverPasswordResponse>> =
        flow {
            try {
                val response = virtaPartnerService.recoverPassword(recoverPasswordBody)
                emit(Result.Success(response))
            } catch (e: VirtaErrorException) {
                emit(Result.Error(e))
            } catch (e: NoInternetException) {
                emit(Result.Error(e))
            } catch (e: Exception) {
                emit(Result.Error(e))
            }
        }
}
