/*
 * Fetches Routes without input. execute calls getRoutes, throws the converted exception when the
 * result is not a success, and otherwise returns its data, which may be null.
 */
package com.ralrivio.zig_around_data.usecase

import com.ralrivio.core.usecases.CoroutineUseCase
import com.ralrivio.zig_around_data.model.Routes
import kotlinx.coroutines.CoroutineDispatcher
import com.ralrivio.core.usecases.NoParams
import com.ralrivio.zig_around_data.data.repository.BookingRepository as ZigAroundRepository
import com.ralrivio.core.util.result.isSuccess
import com.ralrivio.core.util.result.toException

class GetRoutesUseCase(
    coroutineDispatcher: CoroutineDispatcher,
    private val repo: ZigAroundRepository
) : CoroutineUseCase<NoParams, Routes?>(coroutineDispatcher) {
    override suspend fun execute(param: NoParams): Routes? {
        val result = repo.getRoutes()
        if (!result.isSuccess) throw result.toException()
        return result.data
    }
}
