/*
 * Declares the suspending lookup that turns a GetSingPassDetailUseCase.Param into a non-null
 * SingPassDetailItem.
 */
package com.ralrivio.ngp.comfort_protect_data.repository

import com.ralrivio.ngp.comfort_protect_data.domain.SingPassDetailItem
import com.ralrivio.ngp.comfort_protect_data.usecase.GetSingPassDetailUseCase

interface SingPassRepository {
    suspend fun getSingPassDetail(param: GetSingPassDetailUseCase.Param): SingPassDetailItem
}
