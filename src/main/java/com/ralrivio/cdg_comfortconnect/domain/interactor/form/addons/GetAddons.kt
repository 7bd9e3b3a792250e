/*
 * Loads the add-ons for a service type and splits them by type into goods and services, emitted
 * together as one AddOns value, with the provider's IO dispatcher returned from getDispatcher.
 */
package com.ralrivio.cdg_comfortconnect.domain.interactor.form.addons

import com.ralrivio.cdg_comfortconnect.domain.model.addon.AddOnType
import com.ralrivio.core.provider.CoroutineDispatcherProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flow
import com.ralrivio.cdg_comfortconnect.domain.model.AddOns
import com.ralrivio.cdg_comfortconnect.domain.repository.AddOnRepository as AddonsRepository
import com.ralrivio.cdg_comfortconnect.base.interactor.FlowInteractor
import com.ralrivio.cdg_comfortconnect.base.interactor.InteractorParams

class GetAddons(
    private val repository: AddonsRepository,
    provider: CoroutineDispatcherProvider
) : FlowInteractor<GetAddons.GetAddonsParams, AddOns>() {

    private val dispatcher: CoroutineDispatcher = provider.io
    override fun getDispatcher() = dispatcher

    override fun createFlow(params: GetAddonsParams) =
        flow {
            // Fetched again on each collection; both lists below are built from this one result.
            val addons = repository.getAddons(params.serviceType)
            // Each list keeps the repository's order, an add-on whose type is neither Goods nor
            // Services lands in neither list, and an empty result yields two empty lists.
            emit(AddOns(
                addons.filter { it.type == AddOnType.Goods },
                addons.filter { it.type == AddOnType.Services },
            ))
        }

    class GetAddonsParams(val serviceType: String) : InteractorParams
}
