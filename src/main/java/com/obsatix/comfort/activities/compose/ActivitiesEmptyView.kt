/*
 * Renders the placeholder shown when an activities list has nothing to display: an illustration, a
 * title and a shared subtitle, stacked and centred horizontally. Only the title text depends on
 * the view type, with history getting its own message and every other view getting the in-progress
 * one. Each element carries a test tag read from string resources so UI tests can find it.
 */
package com.obsatix.comfort.activities.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.getSpacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.ngp.activity_data.repository.entity.ActivitiesViewType

@Composable
fun ActivitiesEmptyView(
    modifier: Modifier = Modifier,
    selectedView: ActivitiesViewType
) {
    // Arrangement.Center only centres the content vertically if the caller's modifier gives the
    // column more height than its children need, because no size is set here.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.img_illustration),
            contentDescription = "Empty",
            modifier = Modifier.testIdTag(stringResource(R.string.test_id_img_no_act))
        )
        Spacer(modifier = Modifier.height(MaterialTheme.getSpacing().spacingSmall))
        // Any view type that is not history, not only in-progress, falls through to the processing
        // message.
        Text(
            text = stringResource(
                if (selectedView.isHistory()) R.string.empty_activity_message_on_tab_history else R.string.empty_activity_message_on_tab_processing
            ),
            modifier = Modifier
                .fillMaxWidth()
                .testIdTag(stringResource(R.string.test_id_lbl_no_new_act_title)),
            color = CdgZigColor.color16,
            textAlign = TextAlign.Center,
            style = CdgZigTextStyle.bodyLargeSemiBold
        )
        Spacer(modifier = Modifier.height(MaterialTheme.getSpacing().spacingLarge))
        // The subtitle text is the same for both view types.
        Text(
            text = stringResource(R.string.empty_activity_message_2),
            modifier = Modifier
                .fillMaxWidth()
                .testIdTag(stringResource(R.string.test_id_lbl_no_new_act_subtitle)),
            color = CdgZigColor.color16,
            textAlign = TextAlign.Center,
            style = CdgZigTextStyle.bodyMedium
        )
    }
}
