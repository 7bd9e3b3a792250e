/*
 * Builds the bearer authorization header value from the device UUID and the stored access token,
 * and exposes the cart/order operations of the delegate it is given.
 */
package com.ralrivio.marketplace.ui.home.order.payment

import androidx.lifecycle.ViewModel
import com.ralrivio.core.marketplace.data.client.encodeBase64
import com.ralrivio.core.marketplace.data.model.AuthToken
import com.ralrivio.marketplace.ui.home.myorders.MenuCartOrderDelegate
import com.ralrivio.marketplace_data.usecases.PreferenceStorage

class Payment3DsViewModel(
    private val preferenceStorage: PreferenceStorage,
    private val deviceUuid: String,
    menuCartOrderDelegate: MenuCartOrderDelegate
) : ViewModel(), MenuCartOrderDelegate by menuCartOrderDelegate {

    /**
     * Rebuilt on every read. A missing access token becomes an empty string, and a null encoding
     * result yields just "Bearer " with nothing after it.
     */
    val authToken: String
        get() = (AuthToken(
                deviceUuid = deviceUuid,
                accessToken = preferenceStorage.accessToken ?: "",
            ).encodeBase64() ?: "").let { "Bearer $it" }
}
