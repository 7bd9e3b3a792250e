/*
 * Builds the onboarding screen that offers the register and login entry points, with a close
 * toolbar on top. OnBoardScreen collects two state flows from the view model and hands both to
 * RegisterOnBoardView, which draws the banner, the title, an optional description and two buttons.
 * The title falls back to the app name. The description is built as a native Android view. Button
 * labels come from the label state, with string resources as fallbacks. Navigation and closing are
 * left to the caller through the lambdas passed in.
 */
package com.ralrivio.evcharging.ui.registration

import android.view.View
import android.widget.LinearLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.ralrivio.core.compose.PrimaryButton
import com.ralrivio.core.compose.PrimaryOutlineButton
import com.ralrivio.evcharging.ui.components.CloseToolbar
import com.ralrivio.evcharging.ui.components.FullScreenLoading
import com.ralrivio.evcharging.ui.terms_and_conditions.changeOnboardTextSize
import com.ralrivio.core.compose.theme.LocalSpacing
import com.ralrivio.evcharging.ui.theme.AppColor
import com.ralrivio.evcharging.ui.theme.AppDimens
import timber.log.Timber
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as AppTheme
import com.ralrivio.evcharging.R.drawable as DrawableResources
import com.ralrivio.evcharging.R.string as StringResources
import com.ralrivio.evcharging.ui.theme.TextColor

@Composable
fun OnBoardScreen(
    modifier: Modifier = Modifier,
    onBoardViewModel: OnBoardViewModel,
    onLaunchRegisterScreen: () -> Unit,
    onLaunchLoginScreen: () -> Unit,
    onClose: () -> Unit
) {
    var loading by remember { mutableStateOf(false) }
    // collectAsState subscribes to each flow and recomposes this screen whenever it emits. uiState
    // feeds the title and description, and buttonState feeds the button labels.
    val uiState by onBoardViewModel.uiState.collectAsState()
    val buttonState by onBoardViewModel.buttonState.collectAsState()
    Column(
        modifier = modifier
            .background(AppTheme.colors.background)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (loading) {
            FullScreenLoading()
        }
        // Tapping the close action calls onClose and does nothing else.
        CloseToolbar { onClose() }
        // buttonState is passed by position into the labelState parameter, so both buttons take
        // their labels from it.
        RegisterOnBoardView(
            modifier = Modifier,
            uiState,
            buttonState,
            onLaunchRegisterScreen,
            onLaunchLoginScreen
        )
    }
}

/**
 * Lays out two stacked columns inside a scrollable outer column. The content area is weighted 5f
 * and the button area 2f, with the buttons arranged toward the bottom.
 */
@Composable
private fun RegisterOnBoardView(
    modifier: Modifier = Modifier,
    uiState: OnBoardUIState,
    labelState: LabelUIState,
    onLaunchRegisterScreen: () -> Unit,
    onLaunchLoginScreen: () -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppColor.surface)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End,
    ) {
        // The content column has its own scroll state, separate from the outer one, and centers
        // its children horizontally.
        Column(
            modifier = modifier
                .weight(5f)
                .padding(horizontal = LocalSpacing.current.defaultHorizontalPadding)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Card(
                modifier = Modifier,
                elevation = 0.dp
            ) {
                Image(
                    painter = painterResource(id = DrawableResources.onboard_banner),
                    contentDescription = null
                )
            }
            // When uiState.title is null, the app name resource is shown instead. Long titles are
            // cut to two lines and end with an ellipsis.
            Text(
                text = uiState.title ?: stringResource(id = StringResources.app_name),
                modifier = Modifier
                    .padding(top = LocalSpacing.current.spacingSmall)
                    .fillMaxWidth(),
                color = TextColor,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = AppTheme.typography.h4
            )
            // The next lines only log. labelData is null unless labelState is an APILabelData, and
            // in that case the log prints the text "null" instead of content.
            Timber.d("uiState.getDescription() :: ${uiState.description}")
            val labelData = labelState as? LabelUIState.APILabelData
            Timber.d("labelState :: ${labelData?.content.toString()}")
            // The description view is added only when a description exists. The !! inside the
            // factory depends on this check.
            if (uiState.description != null) {
                // The factory runs when the view is first created. Because there is no update
                // block, the view keeps the description text it was built with. The created view
                // must be a LinearLayout, because changeOnboardTextSize takes one and the cast on
                // the result is unchecked.
                AndroidView(
                    factory = { context ->
                        val tNcView = TermsAndConditionsView.creatingNativeViews().createView(
                            NativeViewContext(context),
                            uiState.description!!
                        ) as View?
                        Timber.d(tNcView?.toString())
                        val linearLayout = tNcView as LinearLayout

                        changeOnboardTextSize(linearLayout)

                        linearLayout // return the view
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 20.dp)
                        .wrapContentHeight()
                )
            }
        }
        // Hosts the two action buttons, which are laid out at the bottom of their column.
        Column(
            modifier = Modifier
                .weight(2f),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // getLabelFor looks up a label by key. If it returns null, the built-in register
            // string is used, so the button always has text.
            val labelRegister =
                labelState.getLabelFor("label-register") ?: stringResource(id = StringResources.register)
            PrimaryButton(
                modifier = Modifier
                    .height(AppDimens.buttonHeight)
                    .padding(
                        start = LocalSpacing.current.defaultHorizontalPadding,
                        end = LocalSpacing.current.defaultHorizontalPadding
                    )
                    .fillMaxWidth(),
                text = labelRegister,
                onClick = onLaunchRegisterScreen
            )
            // The login label falls back to the login string resource in the same way as the
            // register label above.
            val labelLogin =
                labelState.getLabelFor("label-login") ?: stringResource(id = StringResources.login)
            // The outline button adds top spacing below the primary button and extra-large bottom
            // spacing so it sits clear of the screen edge.
            PrimaryOutlineButton(
                modifier = Modifier
                    .padding(
                        start = LocalSpacing.current.defaultHorizontalPadding,
                        top = LocalSpacing.current.spacingMedium,
                        end = LocalSpacing.current.defaultHorizontalPadding,
                        bottom = LocalSpacing.current.spacingExtraLarge
                    )
                    .fillMaxWidth()
                    .height(AppDimens.buttonHeight),
                text = labelLogin,
                onClick = onLaunchLoginScreen
            )
        }
    }
}
