/*
 * Fetches SingPass details through NgpSingPassService on a chosen dispatcher and maps the response
 * to a SingPassDetailItem.
 */
package com.ralrivio.ngp.comfort_protect_data.repository

import com.ralrivio.ngp.comfort_protect_data.data_source.remote.service.NgpSingPassService
import com.ralrivio.ngp.comfort_protect_data.domain.SingPassDetailItem
import com.ralrivio.ngp.comfort_protect_data.mapper.toSingPassDetailItem
import com.ralrivio.ngp.comfort_protect_data.usecase.GetSingPassDetailUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The dispatcher defaults to Dispatchers.IO; passing another, such as a test dispatcher, changes
 * where the service call and mapping run.
 */
class SingPassRepositoryImpl(
    private val service: NgpSingPassService,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : SingPassRepository {

    override suspend fun getSingPassDetail(param: GetSingPassDetailUseCase.Param): SingPassDetailItem {
        return withContext(dispatcher) {
            // If the service returns null or the mapper returns null, checkNotNull throws
            // IllegalStateException instead of returning, so callers must handle that exception.
            checkNotNull(service.getSingPassDetail(
                authCode = param.authCode,
                state = param.state
            )?.toSingPassDetailItem()) { "SingPass details are missing or incomplete" }
        }
    }
}
