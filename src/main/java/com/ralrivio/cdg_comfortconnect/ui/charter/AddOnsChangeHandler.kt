/*
 * Wraps the add-on step's callback as a function object that passes the validity flag and selected
 * add-ons to CharterViewModel.onAddOnChanged.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter

import com.ralrivio.cdg_comfortconnect.domain.model.AddOn

internal class AddOnsChangeHandler(
    private val viewModel: CharterViewModel
) : (Boolean, List<AddOn>) -> Unit {
    override fun invoke(isValid: Boolean, addOns: List<AddOn>) {
        viewModel.onAddOnChanged(isValid, addOns)
    }

}
