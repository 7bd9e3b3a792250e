package com.ralrivio.evcharging_data.repository.users

import com.ralrivio.core.util.result.Result
import com.ralrivio.evcharging_data.model.RedirectAction

/** Where the charging screens start for the signed-in user. */
interface UsersRepository {
    suspend fun getRedirectAction(): Result<RedirectAction>
}
