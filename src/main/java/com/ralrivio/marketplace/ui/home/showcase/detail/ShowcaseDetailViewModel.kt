/*
 * Exposes stored user identifiers from PreferenceStorage, reading them fresh on each access. A
 * missing userId becomes an empty string, while taxiUserId stays nullable.
 */
package com.ralrivio.marketplace.ui.home.showcase.detail

import androidx.lifecycle.ViewModel
import com.ralrivio.marketplace_data.usecases.PreferenceStorage

class ShowcaseDetailViewModel(private val preferenceStorage: PreferenceStorage) : ViewModel() {

    val userID: String
        get() = preferenceStorage.userId ?: ""

    val taxiUserId: String?
        get() = preferenceStorage.taxiUserId
}
