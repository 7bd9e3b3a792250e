/*
 * Hosts an animated navigation graph whose screens slide horizontally, each move taking 500 ms.
 * Forward navigation slides content to the left and back navigation slides it to the right. The
 * caller supplies the destinations through navBuilder. The caller also passes a destination-change
 * listener, which stays attached to the controller only while this composable is on screen.
 */
package com.ralrivio.core.navigation

import android.annotation.SuppressLint
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.navigation.animation.AnimatedNavHost

@SuppressLint("CoroutineCreationDuringComposition")
@OptIn(androidx.compose.animation.ExperimentalAnimationApi::class)
@Composable
fun NavGraph(
    modifier: Modifier = Modifier,
    navController: NavHostController = rememberNavController(),
    onDestinationChangedListener: NavController.OnDestinationChangedListener,
    startDestination: String,
    route: String,
    navBuilder: NavGraphBuilder.() -> Unit,
) {
    // Keyed on both the controller and the listener, so a new value of either disposes the old
    // registration before adding the new one, and leaving composition removes it.
    DisposableEffect(navController, onDestinationChangedListener) {
        navController.addOnDestinationChangedListener(onDestinationChangedListener)
        onDispose {
            navController.removeOnDestinationChangedListener(onDestinationChangedListener)
        }
    }

    // Slide direction Left makes a pushed screen enter from the right edge while the old one
    // leaves to the left; the pop transitions use Right to play this in reverse.
    AnimatedNavHost(
        navController = navController,
        startDestination = startDestination,
        route = route,
        modifier = modifier,
        enterTransition = {
            slideIntoContainer(
                androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection.Left,
                animationSpec = tween(DurationTransition),
            )
        },
        exitTransition = {
            slideOutOfContainer(
                androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection.Left,
                animationSpec = tween(DurationTransition),
            )
        },
        popEnterTransition = {
            slideIntoContainer(
                androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection.Right,
                animationSpec = tween(DurationTransition),
            )
        },
        popExitTransition = {
            slideOutOfContainer(
                androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection.Right,
                animationSpec = tween(DurationTransition),
            )
        },
        builder = navBuilder,
    )
}

// in ms (500 ms = 0.5 s)
private const val DurationTransition = 500
