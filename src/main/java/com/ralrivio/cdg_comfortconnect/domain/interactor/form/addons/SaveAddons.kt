package com.ralrivio.cdg_comfortconnect.domain.interactor.form.addons

import com.ralrivio.cdg_comfortconnect.base.interactor.SuspendingInteractor
import com.ralrivio.core.provider.CoroutineDispatcherProvider
import kotlinx.coroutines.CoroutineDispatcher
import unnamed.AddonsRepository
import unnamed.SaveAddonsParams

class SaveAddons(
    private val repository: AddonsRepository,
    provider: CoroutineDispatcherProvider
) : SuspendingInteractor<SaveAddonsParams, Unit>() {

    override val dispatcher: CoroutineDispatcher = provider.io

    override suspend fun doWork(params: SaveAddonsParams) {
        // Saves against the same kind of serviceType key used by GetAddons. The add-ons are
        // forwarded without filtering or splitting.
        repository.saveAddons(params.serviceType, params.addOns)
    }
}
