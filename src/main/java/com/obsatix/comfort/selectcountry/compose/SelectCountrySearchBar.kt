/*
 * Wraps the design system's search field with this screen's hint and test tags, all read from
 * string resources during composition. The field shows the caller's value, and each edit is
 * forwarded to onValueChange.
 */
package com.obsatix.comfort.selectcountry.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.component.CdgZigSearch

@Composable
fun SelectCountrySearchBar(
    modifier: Modifier = Modifier,
    value: String,
    onValueChange: (String) -> Unit,
) {
    val placeholder = stringResource(id = R.string.select_country_search_hint)
    val btnSearchTestID = stringResource(id = R.string.test_id_btn_search)
    val countryInputSearchTestID = stringResource(id = R.string.test_id_txt_input_country)
    val removeSearchTestID = stringResource(id = R.string.test_id_btn_remove_input)

    // remember keyed on onValueChange keeps the same lambda across recompositions. It builds a new
    // one only when the caller passes a different callback.
    val onSearchChange: (String) -> Unit = remember(onValueChange) {
        { countryName ->
            onValueChange(countryName)
        }
    }

    CdgZigSearch(
        modifier = modifier,
        hint = placeholder,
        value = value,
        onValueChange = onSearchChange,
        searchIconTestTag = btnSearchTestID,
        inputTestTag = countryInputSearchTestID,
        cleanTestTag = removeSearchTestID
    )
}
