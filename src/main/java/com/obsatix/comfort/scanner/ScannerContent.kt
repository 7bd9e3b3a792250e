/*
 * Builds the scan-and-ride screen as a stateless Compose layout: a coloured header with back and
 * info actions, a bottom panel with a title, a description and an upload-photo button, and the QR
 * scanner section filling the space between them. Every displayed value comes in through
 * ScannerViewState and every user action leaves through a callback, so the caller owns all state
 * and decides what each tap does. The Scaffold measures both bars and applies system bar insets,
 * and the resulting inner padding keeps the scanner section clear of the header and bottom panel.
 */
package com.obsatix.comfort.scanner

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.obsatix.comfort.R
import com.obsatix.comfort.scanner.qrcode.QRCodeScannerSection
import com.obsatix.comfort.scanner.qrcode.QrScannerController
import com.ralrivio.accompanist.designsystem.component.CdgZigButtonDefaults
import com.ralrivio.accompanist.designsystem.component.CdgZigPageHeaderColors
import com.ralrivio.accompanist.designsystem.component.CdgZigSubpagesHeader
import com.ralrivio.accompanist.designsystem.component.outlinedButton
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.getCorner
import com.ralrivio.accompanist.designsystem.theme.getSpacing
import com.ralrivio.accompanist.designsystem.utils.testIdTag
import com.ralrivio.core.compose.rememberDebouncedClick
import com.ralrivio.core.compose.theme.CdgBlack as cdgBlack
import com.ralrivio.core.util.extension.statusBarAware

/**
 * Bottom panel placed in the Scaffold's bottomBar slot; its only input is the upload callback,
 * which defaults to a no-op.
 */
@Composable
private fun BottomContent(
    onClick: () -> Unit = {},
) {
    // Spacing and corner values come from the theme, so the panel follows the design system rather
    // than fixed sizes, apart from the extra bottom padding.
    val spacing = MaterialTheme.getSpacing()
    // The two padding modifiers add up, so the bottom edge gets contentPadding plus 20dp while the
    // other edges get only contentPadding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(spacing.contentPadding)
            .padding(bottom = 20.dp),
        verticalArrangement = Arrangement.spacedBy(spacing.itemSpacing),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Test tags are read from string resources, so UI tests must use the same resource values
        // to find these labels.
        Text(
            text = stringResource(R.string.scan_and_ride_bottom_title),
            modifier = Modifier.testTag(stringResource(id = R.string.test_id_lbl_bottom_title)),
            color = cdgBlack,
            style = CdgZigTextStyle.headlineSmall
        )
        Text(
            text = stringResource(R.string.scan_and_ride_bottom_description),
            modifier = Modifier.testTag(stringResource(id= R.string.test_id_lbl_bottom_description)),
            color = CdgZigColor.color27,
            style = CdgZigTextStyle.labelLarge
        )
        // The camera icon sits after the label, and the label may wrap onto a second line.
        outlinedButton(
            // Ignore repeated taps within 1.5 seconds
            onClick = rememberDebouncedClick(onClick, 1500L),
            modifier = Modifier
                .testIdTag(stringResource(R.string.test_id_btn_upload_photo))
                .fillMaxWidth(),
            shape = RoundedCornerShape(size = MaterialTheme.getCorner().buttonRadius),
            trailingIcon = {
                Icon(
                    painter = painterResource(R.drawable.ic_camera),
                    contentDescription = null,
                )
            },
            stroke = CdgZigButtonDefaults.outlinedButtonBorder(
                enabled = true,
                borderColor = CdgZigColor.color08,
            ),
            text = {
            Text(
                text = stringResource(R.string.upload_photo_br),
                maxLines = 2,
                softWrap = true,
                style = CdgZigTextStyle.labelLarge
            )
        })
    }
}

/**
 * Maps state fields straight into the scanner section: isCameraPermissionGranted, isFlashLight,
 * selectedLanguage and uploadPhotoUri. The controller is nullable and defaults to null, and it is
 * passed through unchanged.
 */
@Composable
fun ScannerContent(
    state: ScannerViewState,
    onBackClick: () -> Unit,
    onInfoClick: () -> Unit,
    onUploadPhotoClick: () -> Unit,
    onFlashLightToggle: () -> Unit,
    onRequestCameraPermission: () -> Unit,
    onQrCodeDecoded: (String) -> Unit = {},
    controller: QrScannerController? = null,
    onLanguageChanged: (String) -> Unit = {},
) {
    // With contentWindowInsets set to systemBars, innerPadding covers the bar heights as well as
    // the system bar insets, so the content does not draw under the status or navigation bars.
    Scaffold (
        topBar = {
            Box(
                modifier = Modifier
                    .background(CdgZigColor.color17)
                    .statusBarAware(),
                contentAlignment = Alignment.Center) {
                // The header's container colour matches the Box background, so the area that
                // statusBarAware adds around the header shows the same colour. The info action is
                // debounced with rememberDebouncedClick's default interval, unlike the upload
                // button, which sets its interval explicitly.
                CdgZigSubpagesHeader(
                    modifier = Modifier
                        .fillMaxWidth(),
                    title = stringResource(R.string.label_scan_and_ride),
                    colors = CdgZigPageHeaderColors(
                        containerColor = CdgZigColor.color17,
                        contentColor = CdgZigColor.color10
                    ),
                    showBackButton = true,
                    onBackClick = onBackClick,
                    actions = {
                        IconButton(
                            onClick = rememberDebouncedClick(onInfoClick),
                            content = {
                                Icon(
                                    painter = painterResource(id = R.drawable.ic_info),
                                    contentDescription = null
                                )
                            }
                        )
                    },
                    backButtonTestId = stringResource(R.string.test_id_btn_scan_and_ride_back),
                    titleTestId = stringResource(R.string.test_id_lbl_scan_and_ride_header)
                )
            }
        },
        bottomBar = {
            BottomContent(
                onClick = onUploadPhotoClick
            )
        },
        contentWindowInsets = WindowInsets.systemBars
    ) { innerPadding ->
        QRCodeScannerSection(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding),
            controller = controller,
            hasCameraPermission = state.isCameraPermissionGranted,
            isTorchOn = state.isFlashLight,
            onFlashClick = onFlashLightToggle,
            onAllowCameraClick = onRequestCameraPermission,
            language = state.selectedLanguage,
            onLanguageSelected = onLanguageChanged,
            imageUri = state.uploadPhotoUri,
        )
    }
}
