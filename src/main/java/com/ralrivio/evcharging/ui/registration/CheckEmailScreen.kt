/*
 * Shows the screen a user sees after an email has been sent, asking them to check their inbox. The
 * screenMode value picks the title and message text for either email verification or password
 * reset. Every exit calls onLaunchLoginScreen, so the caller owns navigation: system back, the
 * toolbar close action and both buttons. The primary button records an analytics event, requests
 * login navigation, and then tries to open an email app. If no email app is found, the failure is
 * only logged.
 */
package com.ralrivio.evcharging.ui.registration

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.ralrivio.core.compose.PrimaryButton
import com.ralrivio.core.compose.PrimaryOutlineButton
import com.ralrivio.evcharging.ui.components.CloseToolbar
import com.ralrivio.core.compose.theme.LocalSpacing
import com.ralrivio.analytics.trackers.AnalyticsTracker as AnalyticEvent
import timber.log.Timber
import com.ralrivio.evcharging.ui.theme.ButtonDimensions
import com.ralrivio.evcharging.analytics.EmailAppEvent
import com.ralrivio.evcharging.R.string as StringResources
import com.ralrivio.evcharging.ui.theme.bodyTextColor
import com.ralrivio.evcharging.ui.theme.titleTextColor

/**
 * The caller's modifier is chained onto the outer column and again onto both inner columns, so any
 * size or padding it carries is applied at each of those levels.
 */
@Composable
fun CheckEmailScreen(
    modifier: Modifier = Modifier,
    screenMode: CheckEmailScreenMode,
    analytics: AnalyticEvent,
    onLaunchLoginScreen: () -> Unit,
) {
    // Captured during composition and used later inside the button's onClick to start the email
    // activity.
    val context = LocalContext.current
    // Spacing tokens come from the theme's composition local, so padding follows whatever
    // LocalSpacing provides.
    val dimensions = LocalSpacing.current

    // verticalScroll lets the fixed button paddings and text overflow on short screens instead of
    // being clipped.
    Column(
        modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .background(color = Color.White),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Enabled unconditionally, so while this screen is composed the system back gesture goes
        // to login instead of the default back behaviour.
        BackHandler(true) { onLaunchLoginScreen() }
        //Toolbar
        CloseToolbar { onLaunchLoginScreen() }

        // weight(3f) is the only weight among the outer column's children, so this text block
        // takes all leftover height.
        Column(
            modifier
                .weight(3f)
                .padding(
                    start = dimensions.defaultHorizontalPadding,
                    end = dimensions.defaultHorizontalPadding
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Surface(modifier = Modifier, elevation = 0.dp) {
            }

            // The when over the enum is exhaustive, so adding a mode forces a title choice here;
            // titles longer than two lines are ellipsized.
            Text(
                when (screenMode) {
                    CheckEmailScreenMode.VERIFY_EMAIL -> stringResource(StringResources.verifyEmailTitle)
                    CheckEmailScreenMode.PASSWORD_RESET -> stringResource(StringResources.passwordResetTitle)
                },
                modifier = Modifier
                    .padding(
                        top = dimensions.threeFiveDp,
                        bottom = dimensions.spacingMedium
                    )
                    .fillMaxWidth(),
                color = titleTextColor(),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.h6
            )

            // No maxLines is set, so the message wraps to as many lines as it needs.
            Text(
                when (screenMode) {
                    CheckEmailScreenMode.VERIFY_EMAIL -> stringResource(StringResources.verifyEmailMessage)
                    CheckEmailScreenMode.PASSWORD_RESET -> stringResource(StringResources.passwordResetMessage)
                },
                modifier = Modifier
                    .padding(top = dimensions.spacingSmall)
                    .fillMaxWidth(),
                color = bodyTextColor,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.body1
            )
        }

        // Buttons
        Column(
            modifier
                .padding(top = 160.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The click order is fixed: analytics event, then login navigation, then the email app
            // launch, so navigation happens even if no email app exists.
            PrimaryButton(
                modifier = Modifier
                    .padding(
                        start = dimensions.defaultHorizontalPadding,
                        end = dimensions.defaultHorizontalPadding,
                    )
                    .fillMaxWidth()
                    .height(ButtonDimensions.height),
                text = stringResource(StringResources.openEmailApp),
                onClick = {
                    // Track launch email application event
                    analytics.trackEvent(EmailAppEvent())

                    onLaunchLoginScreen()
                    try {
                        // Launch default email application
                        val intent = Intent(Intent.ACTION_MAIN).apply {
                            // ACTION_MAIN with CATEGORY_APP_EMAIL targets an email app's main
                            // entry point rather than a compose screen.
                            addCategory(Intent.CATEGORY_APP_EMAIL)
                            // NEW_TASK starts the app in its own task, which startActivity
                            // requires when the context is not an Activity.
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        // Throws ActivityNotFoundException when no installed app handles the email
                        // category.
                        context.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        // The missing-app case is only written to the debug log; the user sees no
                        // message, and navigation to login has already been requested.
                        Timber.d("exception: ActivityNotFoundException")
                    }
                }
            )

            // The secondary button only navigates; it sends no analytics event.
            PrimaryOutlineButton(
                modifier = Modifier
                    .padding(
                        start = dimensions.defaultHorizontalPadding,
                        top = dimensions.spacingMedium,
                        end = dimensions.defaultHorizontalPadding,
                        bottom = 76.dp
                    )
                    .fillMaxWidth()
                    .height(ButtonDimensions.height),
                text = stringResource(StringResources.goToLogin),
                onClick = {
                    onLaunchLoginScreen()
                }
            )
        }
    }
}
