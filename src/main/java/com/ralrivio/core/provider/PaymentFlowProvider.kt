/*
 * Contract for forward and back navigation and for setting or clearing a back-press listener.
 */
package com.ralrivio.core.provider

import com.ralrivio.core.navigation.OnBackPressedListener

interface PaymentFlowProvider {
    fun navigate()

    fun goBack()

    fun setOnBackPressedListener(listener: OnBackPressedListener?)

    fun removeOnBackPressedListener()
}
