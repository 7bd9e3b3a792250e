/*
 * Draws the top-bar icon button that calls the caller's onBack when tapped, tagged "btnBack" so UI
 * tests can find it.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.result

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ralrivio.accompanist.designsystem.utils.testIdTag as testId

@Composable
internal fun BackButton(
    onBack: () -> Unit
) {
    IconButton(
        modifier = Modifier.testId("btnBack"),
        onClick = onBack
    ) {
        NavigationIcon()
    }
}
