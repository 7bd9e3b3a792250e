/*
 * Shows the confirmation screen after a PIN is set: a centred column on a solid background with a
 * success animation, the caller's title and description, and a full-width continue button that
 * calls onClickContinue. The animation is held back for 400 ms after the section enters
 * composition. A fixed-size box keeps its place meanwhile, so the text and button do not move when
 * it appears. The visibility flag lives only in this composition, so leaving and coming back
 * restarts the delay.
 */
package com.obsatix.comfort.pin.create.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.component.CdgZigLottieAnimation
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.component.filledButtonByType
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.getSpacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.core.compose.CdgZigSpacer
import kotlinx.coroutines.delay

@Composable
fun CreatePinSuccessSection(
    title: String,
    description: String,
    onClickContinue: () -> Unit,
    modifier: Modifier = Modifier
) {
    // This uses plain remember rather than rememberSaveable, so the flag goes back to false
    // whenever the section is recreated, for example after a configuration change.
    val visible = remember { mutableStateOf(false) }

    // The Unit key means the effect starts once per entry into composition and is not relaunched
    // on recomposition. If the section leaves within 400 ms, the coroutine is cancelled and the
    // flag is never set.
    LaunchedEffect(Unit) {
        // Show the success animation after a short delay
        delay(400)
        visible.value = true
    }

    val spacing = MaterialTheme.getSpacing()

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(CdgZigColor.color17)
            .padding(horizontal = spacing.horizontal, vertical = spacing.vertical),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The box is 136 dp whether or not the animation is shown, which reserves its space so the
        // content below keeps its position.
        Box(
            modifier = Modifier.size(136.dp)
        ) {
            if (visible.value) {
                CdgZigLottieAnimation(
                    modifier = Modifier.size(136.dp),
                    rawRes = R.raw.anim_pin_set_success
                )
            }
        }

        CdgZigSpacer(height = spacing.large)

        Text(
            text = title,
            color = CdgZigColor.color11,
            textAlign = TextAlign.Center,
            style = CdgZigTextStyle.headlineSmall
        )

        CdgZigSpacer(height = spacing.vertical)

        Text(
            text = description,
            color = CdgZigColor.color27,
            textAlign = TextAlign.Center,
            style = CdgZigTextStyle.bodyMedium
        )

        CdgZigSpacer(height = spacing.large)

        // enabled is fixed to true, so continue can be tapped at once, even before the animation
        // appears. The test tag comes from a string resource.
        filledButtonByType(
            onClick = onClickContinue,
            buttonType = ButtonTypes.LIGHT_BLUE,
            enabled = true,
            modifier = Modifier
                .testIdTag(stringResource(R.string.test_id_btn_continue_id))
                .fillMaxWidth(),
            text = {
                Text(text = stringResource(R.string.action_continue))
            }
        )
    }
}
