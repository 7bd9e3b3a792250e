/*
 * Holds the add-ons screen state in an Orbit container and loads the goods and services for a
 * service type. It also lets the user add or remove items and revalidates after each change. Each
 * mutating intent first reduces the state and then calls runValidator, which posts a
 * ValidationResult side effect built from goods and services combined. refresh sets a refreshing
 * flag and then restarts the load through doOnInit. A load error stays in state until
 * dismissErrorDialog clears it.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.contents.addons

import androidx.lifecycle.ViewModel
import com.ralrivio.cdg_comfortconnect.domain.interactor.form.addons.GetAddons
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import com.ralrivio.cdg_comfortconnect.domain.model.AddOn
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.viewmodel.container
import org.orbitmvi.orbit.ContainerHost

class AddOnsViewModel(private val getAddons: GetAddons) : ViewModel(),
    ContainerHost<AddOnsState, AddOnsSideEffect> {

    /**
     * Created once with a default AddOnsState; the container getter returns this same instance, so
     * every intent runs on one container.
     */
    private val state: Container<AddOnsState, AddOnsSideEffect> = container(AddOnsState())

    override val container: Container<AddOnsState, AddOnsSideEffect> get() = state

    fun addGood(good: AddOn) = intent {
        // The list returned by AddOnList.add replaces goods before runValidator is launched.
        AddOnList.add(state.goods, good).also { newGoods ->
            reduce { state.copy(goods = newGoods) }
        }
        runValidator()
    }

    fun addService(service: AddOn) = intent {
        AddOnList.add(state.services, service).also { newServices ->
            reduce { state.copy(services = newServices) }
        }
        runValidator()
    }

    fun dismissErrorDialog() = intent {
        reduce { state.copy(error = null) }
    }

    fun doOnInit(serviceType: String) = intent {
        getAddons.createFlow(GetAddons.GetAddonsParams(serviceType))
            .onStart {
                // Both lists are emptied as collection starts, so items from an earlier load are
                // cleared; after refresh, isRefreshing stays true here as well.
                reduce { state.copy(goods = listOf(), services = listOf(), isLoading = true) }
            }
            .catch { throwable ->
                reduce { state.copy(error = throwable, isLoading = false, isRefreshing = false) }
            }
            .collect { item ->
                reduce {
                    // Each emitted item replaces both lists wholesale and clears both loading
                    // flags, and validation reruns after every emission.
                    state.copy(
                        goods = item.goods,
                        services = item.services,
                        isLoading = false,
                        isRefreshing = false
                    )
                }
                runValidator()
            }
    }

    fun refresh(serviceType: String) = intent {
        // isLoading is false at first, but onStart in doOnInit then sets it to true.
        reduce { state.copy(isLoading = false, isRefreshing = true) }
        doOnInit(serviceType)
    }

    fun removeGood(good: AddOn) = intent {
        // The list returned by AddOnList.remove replaces goods, then validation reruns, as in
        // addGood.
        AddOnList.remove(state.goods, good).also { newGoods ->
            reduce { state.copy(goods = newGoods) }
        }
        runValidator()
    }

    fun removeService(service: AddOn) = intent {
        AddOnList.remove(state.services, service).also { newServices ->
            reduce { state.copy(services = newServices) }
        }
        runValidator()
    }

    fun runValidator() = intent {
        (state.goods + state.services).let { allAddOns ->
            // An empty list counts as valid; otherwise at least one add-on needs a non-negative quantity
            val isValid = allAddOns.isEmpty() || allAddOns.any { it.quantity >= 0 }
            // Only add-ons with a positive quantity are selected: quantities [0, 2] select only the
            // second add-on.
            val currentlySelected = allAddOns.filter { it.quantity > 0 }
            // The result is posted as a side effect rather than stored in state, so it is sent
            // again after every add, remove or emission.
            postSideEffect(AddOnsSideEffect.ValidationResult(isValid, currentlySelected))
        }
    }
}
