package com.obsatix.comfort.rewards.pointshistory

import androidx.compose.foundation.layout.height
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
/**
 * Composable lambdas used by the points history screen.
 *
 * - `pointHistoryTitle` renders the points history title text with test tag.
 * - `backButtonIcon` renders the back button icon with test tag.
 */
val pointHistoryTitle: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.point_history_title),
        modifier = Modifier.testIdTag(
            stringResource(R.string.test_id_lbl_points_history)
        ),
        style = AppTypography.titleStyle
    )
}

/**
 * The icon's height is fixed at 14dp. The test tag comes from a string resource, so UI tests find
 * the back button by that id rather than by its "Back" description.
 */
val backButtonIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.cdg_ic_left),
        contentDescription = "Back",
        modifier = Modifier
            .height(14.dp)
            .testIdTag(stringResource(R.string.test_id_btn_back)),
        tint = AppColors.contentColor
    )
}
