/*
 * Composes the sheet title text, choosing its string from the fragment's navigation arguments and
 * the view model's designation.
 */
package com.ralrivio.taxi_ui.selectaddressfrommap

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.ralrivio.taxi_ui.R.string as AppStringIds
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorTokens
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
internal class SheetTitleContent(
    private val fragment: SelectAddressFromMapFragment
) {
    @Composable
    fun Content() {
        // Edit mode takes priority over the designation. Otherwise designations 2 and 3 share one
        // title, and any other value, for example 1, gets the default. requireContext throws if
        // the fragment is not attached.
        val text = if (fragment.navArgs.isEditAddress()) {
            fragment.requireContext().getString(AppStringIds.editTitle)
        } else {
            val designation = fragment.viewModel.getDesignation()
            if (designation != 2 && designation != 3) {
                fragment.requireContext().getString(AppStringIds.defaultTitle)
            } else {
                fragment.requireContext().getString(AppStringIds.designationTitle)
            }
        }

        Text(text = text, color = ColorTokens.primary, style = TypographyTokens.heading)
    }
}
