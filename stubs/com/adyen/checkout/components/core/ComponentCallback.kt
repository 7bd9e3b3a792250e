/*
 * Stand-in (stubs/): the card provider's Checkout 5 component callback, which the add-credit-card view model
 * implements; Checkout 5 is not served (the served 4.8.0 reports through LiveData instead). Only the members the
 * app calls. The component made with it (see AdyenComponent.kt beside the compose stand-in) reports the card
 * form's state, a submit, an error, and the details a 3-D Secure redirect brings back.
 */
package com.adyen.checkout.components.core

import com.adyen.checkout.components.ActionComponentData
import com.adyen.checkout.components.ComponentError
import com.adyen.checkout.components.PaymentComponentState

interface ComponentCallback<T : PaymentComponentState<*>> {
    fun onChange(state: T)

    fun onSubmit(state: T)

    fun onError(componentError: ComponentError)

    fun onAdditionalDetails(actionComponentData: ActionComponentData)
}
