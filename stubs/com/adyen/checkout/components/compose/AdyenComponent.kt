/*
 * Stand-in (stubs/): the pieces of the card provider's Checkout 5 API that the add-credit-card screen calls and
 * that the served Checkout 4.8.0 lacks (Checkout 5 is not served): a card component made with a
 * ComponentCallback, its Compose host AdyenComponent, and the component's submit(), handleAction(action,
 * activity) and handleIntent(intent). They run on 4.8.0's own CardComponent (the card form and its client-side
 * encryption), CardView and RedirectComponent (the 3-D Secure redirect and the details it brings back).
 */
package com.adyen.checkout.components.compose

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import com.adyen.checkout.card.CardComponent
import com.adyen.checkout.card.CardComponentState
import com.adyen.checkout.card.CardConfiguration
import com.adyen.checkout.card.CardView
import com.adyen.checkout.components.StoredPaymentComponentProvider
import com.adyen.checkout.components.core.ComponentCallback
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.payments.response.Action
import com.adyen.checkout.redirect.RedirectComponent
import com.adyen.checkout.redirect.RedirectConfiguration
import java.util.WeakHashMap

private class Bridge(val callback: ComponentCallback<CardComponentState>, val redirect: RedirectComponent)

private val bridges = WeakHashMap<CardComponent, Bridge>()

/** The card component for [fragment]'s view, reporting to [callback]; its redirects go through a RedirectComponent. */
fun StoredPaymentComponentProvider<CardComponent, CardConfiguration>.get(
    fragment: Fragment,
    paymentMethod: PaymentMethod,
    configuration: CardConfiguration,
    callback: ComponentCallback<CardComponentState>,
): CardComponent {
    val owner = fragment.viewLifecycleOwner
    val component = get(fragment, paymentMethod, configuration)
    val redirect = RedirectComponent.PROVIDER.get(
        fragment,
        fragment.requireActivity().application,
        RedirectConfiguration.Builder(configuration.shopperLocale, configuration.environment, configuration.clientKey).build(),
    )
    component.observe(owner) { callback.onChange(it) }
    component.observeErrors(owner) { callback.onError(it) }
    redirect.observe(owner) { callback.onAdditionalDetails(it) }
    redirect.observeErrors(owner) { callback.onError(it) }
    bridges[component] = Bridge(callback, redirect)
    return component
}

/** Submits the form: a valid state goes to the callback's onSubmit. */
fun CardComponent.submit() {
    val state = state as? CardComponentState ?: return
    if (state.isValid) bridges[this]?.callback?.onSubmit(state)
}

fun CardComponent.handleAction(action: Action, activity: Activity) {
    bridges[this]?.redirect?.handleAction(activity, action)
}

fun CardComponent.handleIntent(intent: Intent) {
    bridges[this]?.redirect?.handleIntent(intent)
}

/** The card form of [component], attached to the composition's lifecycle. */
@Composable
fun AdyenComponent(component: CardComponent, modifier: Modifier = Modifier) {
    val owner = LocalLifecycleOwner.current
    AndroidView(factory = { CardView(it).apply { attach(component, owner) } }, modifier = modifier)
}
