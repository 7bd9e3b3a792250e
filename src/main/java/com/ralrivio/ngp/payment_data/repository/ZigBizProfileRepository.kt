/*
 * Declares a profile store that fetches, updates and deletes profiles, where only getProfile wraps
 * its outcome in Result.
 */
package com.ralrivio.ngp.payment_data.repository

import com.ralrivio.core.model.taxi.payment.ZigBizDomain
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.payment_data.domain.ZigBizProfileDomain

interface ZigBizProfileRepository {
    suspend fun getProfile(zigBizUserId: String, forceRemote: Boolean = true): Result<ZigBizProfileDomain>
    fun updateProfile(zigBizDomain: ZigBizDomain)
    suspend fun deleteProfiles()
}
