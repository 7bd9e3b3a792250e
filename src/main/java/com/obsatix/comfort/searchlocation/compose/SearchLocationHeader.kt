/*
 * Shows a full-width subpage header titled with the search location label and a left icon. Taps on
 * that icon go straight to the caller's onLeftItemClick, and the header keeps no state of its own.
 */
package com.obsatix.comfort.searchlocation.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.component.cdgZigSubpagesHeader

@Composable
fun SearchLocationHeader(
    onLeftItemClick: () -> Unit
) {
    cdgZigSubpagesHeader(
        modifier = Modifier.fillMaxWidth(),
        title = stringResource(R.string.label_search_location),
        leftIcon = true,
        onLeftItemClick = onLeftItemClick
    )
}
