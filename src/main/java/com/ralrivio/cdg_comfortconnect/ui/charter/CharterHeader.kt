package com.ralrivio.cdg_comfortconnect.ui.charter

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens
import com.ralrivio.accompanist.designsystem.utils.testIdTag

/** The test tags of the charter header's back button, close button and title. */
data class HeaderTestTags(val back: String, val close: String, val title: String)

/** The charter flow's top bar: back, the title over the current step's name, and close. */
@Composable
fun CharterHeader(
    modifier: Modifier = Modifier,
    onBack: () -> Unit,
    onClose: () -> Unit,
    title: String,
    currentStep: String,
    tags: HeaderTestTags,
) {
    Row(modifier.fillMaxWidth().padding(horizontal = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onBack, modifier = Modifier.testIdTag(tags.back)) {
            Icon(Icons.Filled.ArrowBack, contentDescription = null)
        }
        Column(Modifier.weight(1f)) {
            Text(title, Modifier.testIdTag(tags.title), color = CdgZigColorTokens.textPrimary, style = CdgZigTypographyTokens.heading)
            Text(currentStep, color = CdgZigColorTokens.secondaryText, style = CdgZigTypographyTokens.caption)
        }
        IconButton(onClick = onClose, modifier = Modifier.testIdTag(tags.close)) {
            Icon(Icons.Filled.Close, contentDescription = null)
        }
    }
}

/** The continue button's test tag on each step, e.g. "btnBusType" on "Bus Type". */
object TestTagFormatter {
    fun buttonTag(step: String): String = "btn" + step.filter { it.isLetterOrDigit() }
}
