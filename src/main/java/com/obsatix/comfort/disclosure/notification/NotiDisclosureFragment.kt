/*
 * Compose screen that explains notification use and asks for POST_NOTIFICATIONS before sending the
 * user on through GlobalNavigator.toShopFront. ScreenContent draws the layout with the bundled
 * image, and the button calls checkNotificationPermission. That check navigates at once if the
 * permission is held and otherwise goes through requestNotificationPermission, which prompts on
 * API 33 and up and navigates directly below that. The result callback, matched by request code 8,
 * navigates whatever the answer. The disclosed flag in Prefs is set as soon as the view is
 * created.
 */
package com.obsatix.comfort.disclosure.notification

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.obsatix.comfort.R
import com.obsatix.comfort.main.MainActivity
import com.ralrivio.accompanist.designsystem.component.filledButtonByType as AppButton
import com.ralrivio.accompanist.designsystem.component.ButtonTypes
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag as testId
import com.ralrivio.core.base.BaseComposeFragment
import com.ralrivio.core.prefs.Prefs
import com.fullstory.compose.fsUnmask
import org.koin.android.ext.android.inject
import pub.devrel.easypermissions.EasyPermissions
import com.ralrivio.navigation.router.navigator.GlobalNavigator
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as ColorPalette
import com.ralrivio.accompanist.designsystem.theme.CdgZigThemeTokens as DesignTheme
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as TypographyTokens
class NotiDisclosureFragment : BaseComposeFragment() {

    private val viewModel: GlobalNavigator by inject()
    /**
     * Same injected GlobalNavigator instance as viewModel, read through a second lazy name.
     */
    private val notifier: GlobalNavigator by lazy { viewModel }
    val prefs: Prefs by inject()

    fun isEventBusSubscriber(): Boolean = false

    /**
     * Reports false for every permission, so anything consulting the fragment never finds a
     * rationale due.
     */
    override fun shouldShowRequestPermissionRationale(permission: String): Boolean = false

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so coming back from the system permission prompt records the
        // screen again.
        trackEvent(AnalyticsScreens.NOTIFICATION_DISCLOSURE)
    }

    @Composable
    private fun showDisclosureContent(imagePath: String?) {
        // Only a non-null path is loaded asynchronously through Coil; otherwise the Painter stays
        // null and the drawable fallback below is used.
        val imageBitmap: Painter? = if (imagePath != null) {
            rememberAsyncImagePainter(model = imagePath)
        } else {
            null
        }

        Column(
            modifier = Modifier
                .fsUnmask()
                .fillMaxSize()
                .padding(DesignTheme.spacing.medium)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                modifier = Modifier
                    .testId(stringResource(R.string.test_id_lbl_allow_notification_title))
                    .padding(
                        bottom = DesignTheme.spacing.medium
                    )
                    .fillMaxWidth(),
                text = requireContext().getString(R.string.noti_disclosure_title),
                color = ColorPalette.neutral900,
                style = TypographyTokens.heading1
            )

            Text(
                modifier = Modifier
                    .testId(stringResource(R.string.test_id_lbl_allow_notification_subtitle))
                    .fillMaxWidth(),
                text = requireContext().getString(R.string.noti_disclosure_description),
                color = ColorPalette.neutral900,
                style = TypographyTokens.label2Regular
            )

            // Example: with imagePath null, imageBitmap is null, so noti_disclosure_img is drawn
            // at 300 by 310 dp and stretched to those bounds by FillBounds.
            val painter = imageBitmap ?: painterResource(id = R.drawable.noti_disclosure_img)

            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .testId(stringResource(R.string.test_id_img_notification))
                    .padding(
                        top = 48.dp,
                    )
                    .height(310.dp)
                    .width(300.dp),
                contentScale = ContentScale.FillBounds,
            )

            Spacer(Modifier.weight(1f))

            // Tapping starts the permission check, which reaches onPermissionGranted either
            // directly or through the permission request result.
            AppButton(
                onClick = {
                    checkNotificationPermission()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        bottom = 83.dp,
                    ),
                enabled = true,
                buttonType = ButtonTypes.LIGHT_BLUE,
                text = {
                    Text(
                        text = requireContext().getString(R.string.disclosure_btn_allow),
                        style = TypographyTokens.buttonLargeBold,
                    )
                },
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Marked disclosed when the view is created, before and regardless of any tap on the
        // button.
        prefs.setNotificationDisclosed(true)
    }

    /**
     * Requires MainActivity as host, since the cast below throws ClassCastException otherwise; the
     * reload flag is set before either branch runs.
     */
    private fun requestNotificationPermission() {
        (activity as MainActivity).setReloadOnResume(true)
        // POST_NOTIFICATIONS is requested only on API 33 and up; below that there is no runtime
        // prompt, so proceed directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Request code 8 must equal the value checked in onRequestPermissionsResultInternal,
            // or the result is ignored and no navigation follows.
            requestPermissions(
                requestCode = 8,
                rationale = getString(R.string.rationale_notification),
                onRequestPermissionsResult = ::onRequestPermissionsResultInternal,
                permissions = *arrayOf(Manifest.permission.POST_NOTIFICATIONS)
            )
        } else {
            onPermissionGranted()
        }
    }

    /** The home, standing alone as after sign-in. */
    private fun onPermissionGranted() {
        notifier.toShopFront()
    }

    private fun checkNotificationPermission() {
        // When the permission is not reported as held, requestNotificationPermission decides by
        // API level whether to prompt.
        if (EasyPermissions.hasPermissions(requireContext(), Manifest.permission.POST_NOTIFICATIONS)) {
            onPermissionGranted()
        } else {
            requestNotificationPermission()
        }
    }

    private fun onRequestPermissionsResultInternal(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // EasyPermissions receives the raw result, with this fragment as its receiver, before the
        // request code is checked.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
        // Continues whether or not the permission was granted.
        if (requestCode == 8) {
            onPermissionGranted()
        }
    }

    @Composable
    override fun ScreenContent() {
        // Always passes null, so the screen shows the bundled image rather than a loaded one.
        showDisclosureContent(null)
    }
}
