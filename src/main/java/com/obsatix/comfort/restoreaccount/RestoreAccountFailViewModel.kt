/*
 * Keeps the loading flag for the failure screen and gets the feedback URL from the account-support
 * use case on the IO dispatcher. It sets isLoading to true before the call and back to false once
 * the call returns.
 */
package com.obsatix.comfort.restoreaccount

import com.ralrivio.core.base.BaseViewModel
import com.ralrivio.core.provider.CoroutineDispatcherProvider
import com.ralrivio.ngp.common_data.use_case.GetAccountSupportUrlUseCase
import kotlinx.coroutines.withContext

class RestoreAccountFailViewModel(
    private val dispatcherProvider: CoroutineDispatcherProvider,
    private val getAccountSupportUrlUseCase: GetAccountSupportUrlUseCase
) : BaseViewModel<RestoreAccountFailViewState, Unit>() {
    override fun initState() = RestoreAccountFailViewState()

    suspend fun fetchFeedbackUrl(baseUrl: String, userCode: String, countryCode: String, contactNumber: String, emailId: String) : String{
        updateState { copy(isLoading = true) }

        // The use case runs off the main thread, and its result goes back to the caller's context.
        return withContext(dispatcherProvider.io) {
            getAccountSupportUrlUseCase(baseUrl, userCode, countryCode, contactNumber, emailId).also {
                updateState { copy(isLoading = false) }
            }
        }
    }
}
