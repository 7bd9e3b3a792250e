/*
 * Sign-in and password recovery each take a request body and return a Flow of Result, which the
 * caller must collect.
 */
package com.ralrivio.evcharging_data.repository

import com.ralrivio.core.util.result.Result
import com.ralrivio.evcharging_data.model.login.LoginBody
import com.ralrivio.evcharging_data.model.login.LoginResponse
import com.ralrivio.evcharging_data.model.login.RecoverPasswordBody
import com.ralrivio.evcharging_data.model.login.RecoverPasswordResponse
import kotlinx.coroutines.flow.Flow

/** The charging partner account: sign-in (keeping its access token) and password recovery. */
interface LoginRepository {
    fun login(loginBody: LoginBody): Flow<Result<LoginResponse>>

    /**
     * Returns its own response type, separate from the sign-in LoginResponse.
     */
    fun recoverPassword(recoverPasswordBody: RecoverPasswordBody): Flow<Result<RecoverPasswordResponse>>
}
