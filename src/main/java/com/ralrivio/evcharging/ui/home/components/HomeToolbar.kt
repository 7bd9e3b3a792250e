/*
 * Draws the home screen's top app bar, with a back button, a centered bold white title and an
 * optional list button. The back button goes through the activity's OnBackPressedDispatcher, taken
 * from composition. The list button calls the caller's openList callback. An optional color string
 * replaces the theme's primary color as the background.
 */
package com.ralrivio.evcharging.ui.home.components

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.ralrivio.evcharging.R
import com.ralrivio.core.compose.theme.LocalSpacing

import com.ralrivio.evcharging.R.string as StringResources

@Composable
fun HomeTopAppBar(
    backgroundColor: String? = null,
    openList: () -> Unit,
    isShown: Boolean = true
) {
    // The !! throws at composition time if no OnBackPressedDispatcherOwner is provided above this
    // composable.
    val dispatcher = LocalOnBackPressedDispatcherOwner.current!!.onBackPressedDispatcher
    // Shadows the String parameter with the parsed color; a null string stays null so the theme's
    // primary color is used below.
    val backgroundColor = if (backgroundColor != null) {
        ColorParser.parse(backgroundColor)
    } else null

    TopAppBar (
        backgroundColor = backgroundColor ?: MaterialTheme.colors.primary,
        elevation = 0.dp,
        content = {
            Box(modifier = Modifier.fillMaxWidth()) {
                // Calling onBackPressed runs the same registered callbacks as the system back
                // gesture, so screens that intercept back also intercept this button.
                IconButton(
                    onClick = { dispatcher.onBackPressed() },
                    modifier = Modifier.align(Alignment.CenterStart)
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_back),
                        contentDescription = "Back"
                    )
                }
                // The Box aligns each child on its own, so the title stays centered whether or not
                // the list button is present.
                Text(
                    text = stringResource(id = StringResources.title),
                    modifier = Modifier
                        .padding(vertical = LocalSpacing.current.eightDp)
                        .align(Alignment.Center),
                    style = MaterialTheme.typography.body1,
                    color = Color.White,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )

                // When isShown is false the list button is left out entirely rather than hidden,
                // and openList is never wrapped.
                if (isShown) {
                    // Keyed on openList, so IconButton gets the same lambda instance across
                    // recompositions until the caller passes a different callback.
                    val openList: () -> Unit = remember(openList) {
                        {
                            openList()
                        }
                    }
                    IconButton(
                        onClick = openList,
                        modifier = Modifier.align(Alignment.CenterEnd)
                    ) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_list),
                            contentDescription = "List View"
                        )
                    }
                }
            }
        }
    )
}
