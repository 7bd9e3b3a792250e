/*
 * Shows a dialog near the bottom of the screen that lists map apps as tappable tiles and, when one
 * is picked, closes itself and opens a navigation URI in an external app. MapViewPopUpContainer
 * shows the dialog from the shared shouldOpen state and the list. Its title, tile row and cancel
 * button all close it by writing false to that same state, which makes the container call
 * onDismiss. A tile tap runs the caller's onSelectMap and then handleMaps. handleMaps checks
 * whether the Google Maps or Waze package is installed and enabled, then fires an ACTION_VIEW
 * intent through catchOrElse.
 */
package com.ralrivio.evcharging.ui.common

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import coil.compose.rememberAsyncImagePainter

import com.ralrivio.evcharging.R
import com.ralrivio.evcharging_data.model.map.MapAppType

import com.ralrivio.evcharging.ui.theme.hintColor
import com.ralrivio.evcharging.ui.theme.mainBlue
import com.ralrivio.evcharging.ui.theme.textColor

@Composable
fun MapViewPopUpContainer(
    shouldOpen: MutableState<Boolean>,
    list: List<MapAppData>,
    onDismiss: () -> Unit,
    onSelectMap: ((data: MapAppData) -> Unit)? = null
) {
    // onDismiss runs once each time the container enters the state where the dialog is closed or
    // the list is empty, not on every composition pass.
    if (shouldOpen.value && list.isNotEmpty()) {
        // Back press or an outside tap only clears shouldOpen. The next recomposition takes the
        // else branch, and that branch is where onDismiss runs.
        Dialog(
            onDismissRequest = { shouldOpen.value = false },
        ) {
            MapViewPopUpView(shouldOpen, list, onSelectMap)
        }

    } else {
        LaunchedEffect(Unit) { onDismiss() }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun MapViewPopUpView(
    shouldOpen: MutableState<Boolean>,
    list: List<MapAppData>,
    onSelectMap: ((data: MapAppData) -> Unit)?
) {
    // The context is read during composition so that the click lambda, which runs later outside
    // composition, can start activities with it.
    val context = LocalContext.current
    // customDialogModifier sizes this surface's layout to the whole dialog window and draws the
    // surface 40 pixels above the window's bottom edge.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .customDialogModifier(CustomDialogPosition.BOTTOM),
        elevation = 8.dp, // Elevation for shadow

        shape = RoundedCornerShape(24.dp)
    ) {

        Column(
            modifier = Modifier,
        ) {
            // Title
            Text(
                text = stringResource(id = R.string.multi_maps),
                color = textColor,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.h5,
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth()
            )
            // Each map becomes one lazy item with no key, so items are identified by their
            // position in the list.
            LazyRow(modifier = Modifier
                .background(Color.White)
                .padding(horizontal = 10.dp, vertical = 24.dp)
                .clipToBounds(),
                horizontalArrangement = Arrangement.spacedBy(24.dp),
                contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp),
                content = {
                    list.forEach { map ->
                        item {
                            // The dialog state is cleared first, then the caller's callback runs,
                            // then the external app is launched. If onSelectMap throws, handleMaps
                            // is never reached.
                            MapViewItem(map,
                                onSelectMap = { data ->
                                    shouldOpen.value = false
                                    onSelectMap?.invoke(data)
                                    handleMaps(data, context)
                                }
                            )
                        }
                    }
                })
            // A 1 dp line in hintColor separates the map row from the cancel button.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(hintColor)
                    .height(1.dp)
            )
            // Cancel only clears shouldOpen. No selection callback fires, and the container's
            // onDismiss follows on the next recomposition.
            Surface(
                modifier = Modifier.fillMaxWidth(),
                elevation = 0.dp, onClick = {
                    shouldOpen.value = false
                })
            {
                Text(
                    stringResource(id = R.string.cancel),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    color = mainBlue,
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .defaultMinSize(minHeight = 50.dp)
                        .wrapContentHeight(align = Alignment.CenterVertically)
                        .fillMaxWidth()
                )
            }
        }
    }
}

/**
 * Each tile is 64 dp wide, with a 64 dp square image above the name, and the name is capped at two
 * lines. The whole tile is one click target that passes its own MapAppData back.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MapViewItem(
    mapItem: MapAppData, onSelectMap: (data: MapAppData) -> Unit
) {
    Surface(
        onClick = { onSelectMap(mapItem) },
        modifier = Modifier
            .wrapContentSize()
            .width(64.dp)
            .background(Color.White),
        elevation = 0.dp,
        shape = RoundedCornerShape(8.dp)
    ) {
        Column(
            modifier = Modifier
                .wrapContentSize()
                .width(64.dp)
                .background(Color.White),
        ) {

            Surface(
                modifier = Modifier
                    .size(64.dp), elevation = 0.dp, shape = RoundedCornerShape(8.dp),
                content = {
                    // Falls back to the bundled image when no image URL is set
                    val painter = if (mapItem.imageUrl == "")
                        rememberAsyncImagePainter(mapItem.imageRes)
                    else rememberAsyncImagePainter(mapItem.imageUrl)
                    Image(
                        painter = painter,
                        contentDescription = mapItem.name + " Image",
                        contentScale = ContentScale.Fit,
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RectangleShape)
                            .fillMaxHeight()
                    )
                })

            // The caption style and the two-line cap keep long app names from stretching the tile
            // beyond its 64 dp width.
            Text(
                mapItem.name,
                modifier = Modifier
                    .padding(vertical = 4.dp)
                    .fillMaxWidth(),
                color = textColor,
                textAlign = TextAlign.Center,
                maxLines = 2,
                style = MaterialTheme.typography.caption,
            )
        }
    }
}

// Lays the content out over the full constraints and places it at the given vertical position
fun Modifier.customDialogModifier(pos: CustomDialogPosition) = layout { measurable, constraints ->
    val placeable = measurable.measure(constraints)
    // The reported size is always the full maximum constraints, so the wrapped content is
    // positioned inside the whole available area rather than sized to itself.
    layout(constraints.maxWidth, constraints.maxHeight) {
        when (pos) {
            // The offset is in raw pixels, not dp. For example, with maxHeight 2000 and a
            // placeable 600 tall, y = 2000 - 600 - 40 = 1360.
            CustomDialogPosition.BOTTOM -> placeable.place(
                0, constraints.maxHeight - placeable.height - 40, zIndex = 10f
            )

            // Pinned to the top-left corner with no margin.
            CustomDialogPosition.TOP -> placeable.place(0, 0, zIndex = 10f)
            // With maxHeight 2000 and height 600, y = (2000 - 600) / 2 = 700. Integer division
            // drops any odd pixel.
            CustomDialogPosition.CENTER -> placeable.place(
                0, (constraints.maxHeight - placeable.height) / 2, zIndex = 10f
            )
        }
    }
}

/**
 * For GOOGLE and WAZE, mapAppData.url is preferred, and the type-specific URL is used when url is
 * null or empty. Any other type does nothing. Both lambdas build the same intent, so the app check
 * only decides which lambda runs first.
 */
fun handleMaps(mapAppData: MapAppData, context: Context) {
    when (mapAppData.type) {
        MapAppType.GOOGLE -> {
            // Package name of the Google Maps app, checked for presence and enabled state.
            val isGoogleMapsAvailable = checkIfAppExists(context, "com.google.android.apps.maps")
            // If startActivity throws inside the first lambda, catchOrElse runs the second lambda,
            // which repeats the same startActivity call. A second failure propagates to the
            // caller.
            catchOrElse(isGoogleMapsAvailable, {
                val googleMaps = mapAppData.url
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(if (googleMaps.isNullOrEmpty()) mapAppData.googleUrl else googleMaps)
                    )
                )
            }, {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(if (mapAppData.url.isNullOrEmpty()) mapAppData.googleUrl else mapAppData.url)
                    )
                )
            })
        }

        MapAppType.WAZE -> {
            // Package name of the Waze app, handled the same way as the Google branch.
            val isWazeAvailable = checkIfAppExists(context, "com.waze")
            catchOrElse(isWazeAvailable, {
                val wazeMap = mapAppData.url
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(if (wazeMap.isNullOrEmpty()) mapAppData.wazeUrl else wazeMap)
                    )
                )
            }, {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(if (mapAppData.url.isNullOrEmpty()) mapAppData.wazeUrl else mapAppData.url)
                    )
                )
            })
        }

        else -> {}
    }
}

/**
 * Returns true only when the package is found and its ApplicationInfo is enabled. A null from
 * ContextHelper.unwrap, a null package manager or NameNotFoundException all give false. Any other
 * exception is not caught here.
 */
@SuppressLint("RestrictedApi")
fun checkIfAppExists(context: Context, packageName: String): Boolean {
    try {
        val packageManager = ContextHelper.unwrap(context)?.packageManager
        val appInfo = packageManager?.getApplicationInfo(packageName, 0)
        return appInfo?.enabled ?: false
    } catch (e: PackageManager.NameNotFoundException) {
        return false
    }
}

/**
 * Runs block when condition is true and `catch` otherwise. Any Exception thrown inside the try,
 * including one from `catch` in the false branch, leads to `catch` running again. An exception
 * from that second run propagates. Being inline, the lambdas are copied into the call site.
 */
inline fun catchOrElse(condition: Boolean, block: () -> Unit, `catch`: () -> Unit) {
    try {
        if (condition) {
            block()
        } else {
            `catch`()
        }
    } catch (e: Exception) {
        `catch`()
    }
}
