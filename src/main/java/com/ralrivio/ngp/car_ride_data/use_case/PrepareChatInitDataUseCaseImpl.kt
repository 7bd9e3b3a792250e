/*
 * Builds chat init data by first fetching a message token for the job, and only when that succeeds
 * taking the first profile emission and reading the surge indicator from prefs. Two local
 * variables collect either the built data or the last error seen. The final result prefers the
 * data, then that error, then a generic exception.
 */
package com.ralrivio.ngp.car_ride_data.use_case

import com.ralrivio.core.prefs.Prefs
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.account_data.use_case.NgpGetProfileUseCase
import com.ralrivio.ngp.common_data.use_case.GetMessageTokenUseCase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.first
import timber.log.Timber

internal class PrepareChatInitDataUseCaseImpl(
    private val getMessageTokenUseCase: GetMessageTokenUseCase,
    private val getProfileUseCase: NgpGetProfileUseCase,
    private val prefs: Prefs
) : PrepareChatInitDataUseCase {

    override suspend fun invoke(param: PrepareChatInitDataUseCase.Params): Result<PrepareChatInitDataUseCase.Data> {
        // An empty job number fails at once, before any use case is called.
        if (param.jobNumber.isEmpty()) {
            return Result.failure(IllegalArgumentException("Job number is empty"))
        }

        return try {
            var chatInitdata: PrepareChatInitDataUseCase.Data? = null
            var chatInitException: Throwable? = null

            getMessageTokenUseCase(param.jobNumber).onSuccess { token ->
                getProfileUseCase().first().let {
                    if (it is Result.Success) {
                        chatInitdata = PrepareChatInitDataUseCase.Data(
                            messageToken = token,
                            userProfile = it.data,
                            flatFareSurgeInd = prefs.getFlatFareSurgeInd()
                        )
                    }
                    it.exceptionOrNull()?.let { exception ->
                        Timber.e(exception, "Failed to get user profile for chat")
                        chatInitException = exception
                    }
                }
            }.onFailure {
                Timber.e(it, "Failed to get message token for chat")
                chatInitException = it
            }

            chatInitdata?.let { Result.success(it) } ?: Result.failure(
                (chatInitException ?: Exception("Failed to prepare chat init data"))
            )
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the calling coroutine still cancels instead of receiving
            // a failure Result.
            throw e
        } catch (e: Exception) {
            Timber.e(e, "Failed to prepare chat init data")
            Result.failure(e)
        }
    }
}
