/*
 * Builds the scanner screen as layers in one Box: the camera preview at the bottom, an optional
 * image over it, a white overlay when camera permission is missing, and the language selector and
 * flash button on top. The camera preview is a classic Android layout inflated through
 * AndroidView. Its DecoratedBarcodeView is handed to the controller once, when the view is
 * created. Permission, torch and language state all come from the caller, and clicks are only
 * reported through callbacks, so the caller must feed new values back (for example isTorchOn after
 * onFlashClick) for the UI to change.
 */
package com.obsatix.comfort.scanner.qrcode

import android.net.Uri
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.rememberAsyncImagePainter
import com.obsatix.comfort.R
import com.obsatix.comfort.scanner.compose.LanguageSelector
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.accompanist.designsystem.theme.corner
import com.ralrivio.accompanist.designsystem.theme.spacing
import com.ralrivio.accompanist.designsystem.theme.getSpacing
import com.ralrivio.accompanist.designsystem.theme.getCorner
import com.ralrivio.accompanist.designsystem.utils.clickableWithBlueRippleEffect
import com.ralrivio.core.compose.rememberDebouncedClick
import com.ralrivio.core.compose.theme.CdgClickableBlue as cdgClickableBlue
import com.ralrivio.core.util.LanguageCode
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.journeyapps.barcodescanner.DefaultDecoderFactory

// QR code scanner with camera permission prompt, language selector and flash toggle
@Composable
fun QRCodeScannerSection(
    modifier: Modifier = Modifier,
    controller: QrScannerController? = null,
    hasCameraPermission: Boolean = false,
    onAllowCameraClick: () -> Unit = {},
    isTorchOn: Boolean = false,
    onFlashClick: () -> Unit = {},
    language: String = LanguageCode.ENGLISH.code,
    onLanguageSelected: (String) -> Unit = { },
    imageUri: Uri? = null
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(color = CdgZigColor.color17),
        contentAlignment = Alignment.Center
    ) {
        // The preview is composed even without camera permission; the overlay further down covers
        // it rather than removing it.
        QrCodeView(modifier = Modifier.fillMaxSize(), controller = controller)
        // When imageUri is non-null, the image fills the box and is cropped, hiding the live
        // preview beneath it; the same ContentScale is given to the painter and to Image.
        imageUri?.let {
            Image(
                painter = rememberAsyncImagePainter(
                    model = imageUri,
                    contentScale = ContentScale.Crop,
                ),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
        // Children of a Box draw in declaration order, so this overlay covers both the preview and
        // any image, while the selector and flash button declared later stay visible and tappable.
        if (!hasCameraPermission) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = Color.White),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(R.string.street_hail_label_camera_permission_missing),
                    modifier = Modifier.padding(horizontal = 48.dp).testTag(stringResource(R.string.test_id_lbl_no_camera_access)),
                    color = CdgZigColor.color17,
                    style = CdgZigTextStyle.bodyLarge,
                    textAlign = TextAlign.Center
                )
                // The permission callback is passed through rememberDebouncedClick instead of
                // being used directly.
                Text(
                    text = stringResource(R.string.street_hail_btn_allow_camera_access),
                    modifier = Modifier.padding(20.dp)
                        .clickableWithBlueRippleEffect(onClick = rememberDebouncedClick(onAllowCameraClick))
                        .testTag(stringResource(R.string.test_id_btn_allow_camera_access)),
                    color = cdgClickableBlue,
                    style = CdgZigTextStyle.titleLarge
                )
            }
        }
        LanguageSelector(
            modifier = Modifier.align(Alignment.TopCenter).padding(top = 20.dp),
            selectedLanguage = language,
            onLanguageSelected = onLanguageSelected
        )
        // Shown whether or not permission is granted, aligned to the bottom centre.
        FlashButton(
            modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 20.dp),
            isTorchOn = isTorchOn,
            onClick = onFlashClick
        )
    }
}

/**
 * Stateless toggle whose background, icon and text colour all switch on isTorchOn; it never flips
 * the state itself.
 */
@Composable
private fun FlashButton(
    modifier: Modifier = Modifier, isTorchOn: Boolean = true, onClick: () -> Unit = {}
) {
    // One shape is shared by background, border and clip, so the fill, the 1 dp outline and the
    // clipped ripple follow the same rounded corners.
    val shape = RoundedCornerShape(MaterialTheme.getCorner().buttonRadius)
    // IntrinsicSize.Min sizes the row to its children's minimum intrinsic height. clickable comes
    // after padding, so only the area inside the padding reacts to taps, and after clip, so its
    // ripple stays inside the shape.
    Row(
        modifier = modifier.height(IntrinsicSize.Min)
            .background(
                color = if (isTorchOn) CdgZigColor.color17 else CdgZigColor.color10.copy(alpha = 0.75f),
                shape = shape
            )
            .border(
                width = 1.dp,
                color = CdgZigColor.color26,
                shape = shape
            )
            .clip(shape)
            .padding(
                horizontal = MaterialTheme.getSpacing().horizontalPadding,
                vertical = MaterialTheme.getSpacing().verticalPadding
            )
            .clickable { onClick() },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has its own clickable with the blue ripple, so a tap on the icon is handled
        // there, while a tap elsewhere in the row goes to the row's clickable; both call the same
        // onClick. Color.Unspecified keeps the drawable's own colours.
        Icon(
            painter = painterResource(if (isTorchOn) R.drawable.ic_flashlight_on else R.drawable.ic_flashlight_off),
            contentDescription = null,
            modifier = Modifier.clickableWithBlueRippleEffect { onClick() },
            tint = Color.Unspecified
        )
        // Limited to one line so the label cannot grow the row's height.
        Text(
            text = stringResource(R.string.lbl_last_light),
            modifier = Modifier.height(IntrinsicSize.Max).padding(start = MaterialTheme.getSpacing().iconSpacing),
            color = if (isTorchOn) CdgZigColor.color27 else CdgZigColor.color17,
            maxLines = 1,
            style = CdgZigTextStyle.labelLarge
        )
    }
}

@Composable
fun QrCodeView(
    modifier: Modifier = Modifier,
    controller: QrScannerController? = null,
) {
    // factory runs only when the view is first created and there is no update block, so a
    // controller passed on a later recomposition is not attached.
    AndroidView(
        factory = { context ->
            val view = View.inflate(context, R.layout.qr_code_scanner_view, null)
            view.findViewById<DecoratedBarcodeView>(R.id.qrCodeScannerView).apply {
                // The decoder factory is set before the view is handed to the controller.
                barcodeView.decoderFactory = DefaultDecoderFactory()
                // With a null controller the preview view is still inflated, but nothing is
                // attached to it.
                controller?.attachView(this)
            }
            view
        },
        modifier = modifier,
    )
}
