package com.ralrivio.cdg_comfortconnect.ui.common

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.utils.testTag
import com.ralrivio.cdg_comfortconnect.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import unnamed.ContentHeaderTestIds

@SuppressLint("DesignSystem")
@Composable
fun ContentHeader(
    text: String,
    ids: ContentHeaderTestIds = ContentHeaderTestIds(),
    viewAllText: String = stringResource(id = R.string.view_all),
    onViewAll: () -> Unit,
    showViewAll: Boolean = true
) {
    // The top gap depends on showViewAll. It is 8dp with the button and 16dp without, so hiding
    // the button also changes the spacing above the row.
    Spacer(
        modifier = Modifier.height(if (showViewAll) 8.dp else 16.dp)
    )
    // SpaceBetween puts the title at the start and the button at the end. With no button, the
    // title sits alone at the start.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier.testTag(ids.titleTag),
            text = text,
            style = AppTypography.W_14.copy(color = AppColors.Color_2400_1)
        )

        // The viewAllTag node exists only while showViewAll is true, so UI tests find nothing
        // under that tag otherwise.
        if (showViewAll) {
            TextButton(
                modifier = Modifier.testTag(ids.viewAllTag),
                onClick = onViewAll,
            ) {
                Text(
                    text = viewAllText,
                    style = AppTypography.H_12.copy(color = AppColors.Color_A1000_1),
                )
            }
        }
    }
}
