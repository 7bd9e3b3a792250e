/*
 * Saves the chosen add-ons against a reference id in one suspending repository call, with
 * getDispatcher returning the provider's IO dispatcher.
 */
package com.ralrivio.cdg_comfortconnect.domain.interactor.form.addons

import com.ralrivio.cdg_comfortconnect.base.interactor.SuspendingInteractor
import com.ralrivio.core.provider.CoroutineDispatcherProvider
import kotlinx.coroutines.CoroutineDispatcher
import com.ralrivio.cdg_comfortconnect.domain.repository.AddOnRepository as AddonsRepository
import com.ralrivio.cdg_comfortconnect.domain.interactor.form.addons.SaveAddonsParams

class SaveAddons(
    private val repository: AddonsRepository,
    provider: CoroutineDispatcherProvider
) : SuspendingInteractor<SaveAddonsParams, Unit>() {

    private val dispatcher: CoroutineDispatcher = provider.io
    override fun getDispatcher() = dispatcher

    /**
     * Nothing is returned: the update either finishes or its exception propagates out of doWork.
     */
    override suspend fun doWork(params: SaveAddonsParams) {
        repository.updateAddOns(params.referenceId, params.addons)
    }
}
