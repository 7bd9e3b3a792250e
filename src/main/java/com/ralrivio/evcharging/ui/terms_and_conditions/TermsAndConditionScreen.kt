/*
 * Shows terms and conditions in a Compose bottom sheet that hosts ready-made Android Views, and
 * restyles View trees before they are shown. ShowTncBottomSheet draws a close toolbar, a heading
 * and a LazyColumn. The LazyColumn shows a centered spinner until the remembered view list has
 * entries and the sheet is visible. After that, it wraps each View in an AndroidView item.
 * changeTextSize and changeOnboardTextSize walk a ViewGroup recursively through LinearLayout and
 * RelativeLayout children and restyle every TextView they reach.
 */
package com.ralrivio.evcharging.ui.terms_and_conditions

import android.annotation.SuppressLint
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.children

import com.ralrivio.evcharging.ui.components.CloseToolbar
import com.ralrivio.core.compose.theme.LocalSpacing

import timber.log.Timber
import com.ralrivio.evcharging.ui.theme.HeadingTextColor
import com.ralrivio.evcharging.R.string as StringResources

@SuppressLint("ResourceAsColor")
@Composable
fun TermsAndConditionScreen(termsState: TermsState, onNavigate: () -> Unit, onBack: () -> Unit) {
}

@Composable
fun ShowTncBottomSheet(
    termsState: State<TermsState>,
    isCurrentlyVisible: Boolean = false,
    onFinishInflate: (Boolean) -> Unit,
    onBack: () -> Unit
) {

    // Holds the Views to host. It starts empty, and while it is empty the loading branch wins
    // whatever isCurrentlyVisible says.
    var viewList = remember { mutableStateOf<List<View>>(ArrayList()) }

    val spacing = LocalSpacing.current

    Column(
        modifier = Modifier
            .background(color = ComposeColor.Transparent)
            .clip(RoundedCornerShape(spacing.spacingExtraMedium))
            .fillMaxWidth()
    ) {

        CloseToolbar {
            onBack()
            Timber.d("pop done")

        }
        Column(
            modifier = Modifier
                .background(color = ComposeColor.Transparent)
                .clip(RoundedCornerShape(spacing.spacingExtraMedium))
                .fillMaxWidth()
                .padding(
                    horizontal = spacing.defaultHorizontalPadding,
                    vertical = spacing.spacingMedium
                )
        ) {
            Text(
                text = stringResource(StringResources.TERMS_AND_CONDITIONS),
                style = MaterialTheme.typography.h6.copy(color = HeadingTextColor),
            )
            Spacer(modifier = Modifier.fillMaxWidth().height(20.dp))

            LazyColumn {
                when {
                    // Either condition alone selects the spinner: an empty list or a sheet that is
                    // not visible.
                    viewList.value.isEmpty() || !isCurrentlyVisible -> {
                        item {
                            Box(modifier = Modifier.fillParentMaxSize()) {
                                CircularProgressIndicator(
                                    modifier = Modifier
                                        .padding(20.dp)
                                        .align(Alignment.Center)
                                )
                            }
                            // This runs inside the item's content, so it fires whenever the
                            // spinner item is composed.
                            onFinishInflate(false)
                        }
                    }
                    else -> {
                        // This runs while the LazyColumn's item list is being built, so it fires
                        // once per rebuild rather than once per View.
                        onFinishInflate(false)
                        viewList.value.forEach { view ->
                            item {
                                // The factory hands back the existing View instance instead of
                                // creating a new one. wrapContentHeight(unbounded = true) lets a
                                // tall View measure past the incoming height limit.
                                AndroidView(
                                    factory = { view },
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .wrapContentHeight(unbounded = true)
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}


/**
 * Recursion enters only LinearLayout and RelativeLayout children that have children of their own.
 * Any other ViewGroup is left untouched, along with its descendants.
 */
fun changeTextSize(views: ViewGroup) {
    for (view in views.children) {
        if (view is LinearLayout && view.childCount > 0) changeTextSize(view)

        if ((view is RelativeLayout) && view.childCount > 0) changeTextSize(view)
        if (view is TextView) {
            // 8.dp.value is the plain float 8 with no density conversion, so each line gets 8
            // extra pixels on top of a 1.2 multiplier.
            view.setLineSpacing(8.dp.value, 1.2f)
            view.setPadding(0, 0, 0, 18)
            view.setTextColor(Color.parseColor("#ff333333"))
        }
    }
}

/**
 * Walks the tree the same way as changeTextSize. Entering any RelativeLayout switches isOnboard to
 * true for that whole subtree.
 */
fun changeOnboardTextSize(views: ViewGroup, isOnboard: Boolean = false) {
    for (view in views.children) {
        Timber.d("CDA Result Content Roots => $view")
        if (view is LinearLayout && view.childCount > 0) {
            Timber.v("CDA Result Content SubRoots - L => $view")
            changeOnboardTextSize(view, isOnboard)
        }

        if ((view is RelativeLayout) && view.childCount > 0) {
            Timber.d("CDA Result Content SubRoots - R=> $view")
            // With isOnboard false the padding is 0, 0, 0, 24 pixels. With true it becomes 60, 0,
            // 60, 24, which insets the text horizontally.
            view.setPadding(
                if (isOnboard) 60 else 0,
                0,
                if (isOnboard) 60 else 0,
                24
            )
            // Passing true here means every TextView below a RelativeLayout gets the onboard
            // style, even when the top-level call used false.
            changeOnboardTextSize(view, true)
        }

        if (view is TextView) {
            Timber.i("CDA Result Content => $isOnboard ->  ${view.text}")
            // Example: a top-level TextView under isOnboard false becomes 18sp and centered. The
            // same TextView nested in a RelativeLayout becomes 14sp and left-aligned.
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (isOnboard) 14.0f else 18.0f)
            view.setLineSpacing(8.dp.value, 1.2f)
                view.setPadding(0, 0, 0, 24)
                view.gravity = if (isOnboard) Gravity.LEFT else Gravity.CENTER
                view.setTextColor(Color.parseColor("#ff333333"))
        }
    }
}
