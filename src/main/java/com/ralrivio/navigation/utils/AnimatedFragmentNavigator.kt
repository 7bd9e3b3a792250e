/*
 * Stands in for the stock fragment navigator and picks animations for each fragment navigation by
 * rule. Both navigate overloads take the id of the top entry in this navigator's back stack as the
 * source. They pass it to resolveOptions together with the target id, the arguments and the
 * caller's options. resolveOptions keeps the caller's options if they already carry an animation.
 * Otherwise it uses an AnimDirective argument or the constructor's id sets and pairs, and
 * mergeOptions keeps the caller's pop and launch flags.
 */
package com.ralrivio.navigation.utils

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.navigation.fragment.FragmentNavigator
import com.ralrivio.navigation.R
import timber.log.Timber

/**
 * The name "fragment" lets this class take the place of FragmentNavigator for fragment
 * destinations once it is added to the navigator provider.
 */
@Navigator.Name("fragment")
class AnimatedFragmentNavigator(
    context: Context,
    fm: FragmentManager,
    containerId: Int,
    private val noAnimDestIds: Set<Int> = setOf(
        R.id.startDestination,
        R.id.firstNoAnimDestination,
        R.id.thirdNoAnimDestination,
        R.id.fourthNoAnimDestination,
        R.id.secondNoAnimDestination
    ),
    private val noAnimPairs: Set<Pair<Int, Int>> = emptySet(),
    private val verticalDestIds: Set<Int> = setOf(R.id.secondVerticalDestination, R.id.firstVerticalDestination),
    private val fadePairs: Set<Pair<Int, Int>> = emptySet(),
    private val zoomPairs: Set<Pair<Int, Int>> = emptySet(),
    private val defaultAnim: NavOptions = defaultOptions
) : FragmentNavigator(context, fm, containerId) {

    /**
     * Builds new options that take the popUpTo target (with its inclusive and save-state flags),
     * single-top and restore-state from base, and the animations from options; a null base gives
     * animations only.
     */
    private fun mergeOptions(base: NavOptions?, options: NavOptions): NavOptions {
        val builder = NavOptions.Builder()
        
        base?.let {
            if (it.popUpToId != -1) {
                builder.setPopUpTo(it.popUpToId, it.isPopUpToInclusive(), it.shouldPopUpToSaveState())
            }

            if (it.shouldLaunchSingleTop()) {
                builder.setLaunchSingleTop(true)
            }

            if (it.shouldRestoreState()) {
                builder.setRestoreState(true)
            }
        }

        // -1 means unset, so only set animations are copied; the 0 used by noAnimOptions passes
        // and turns the animation off.
        if (options.enterAnim != -1) builder.setEnterAnim(options.enterAnim)
        if (options.exitAnim != -1) builder.setExitAnim(options.exitAnim)
        if (options.popEnterAnim != -1) builder.setPopEnterAnim(options.popEnterAnim)
        if (options.popExitAnim != -1) builder.setPopExitAnim(options.popExitAnim)

        return builder.build()
    }

    /**
     * Example: with no directive, a destId in verticalDestIds and an input holding only a popUpTo,
     * the result is verticalOptions animations plus that popUpTo.
     */
    private fun resolveOptions(destId: Int, fromId: Int?, args: Bundle?, input: NavOptions?): NavOptions? {
        // Caller-supplied animations win outright, so an action with its own anims is returned
        // unchanged.
        if (hasAnimOverrides(input)) {
            return input
        }

        // Missing args, a missing key or a value of another type all fall back to DEFAULT.
        val directive = args?.getSerializable("animDirective") as? AnimDirective ?: AnimDirective.DEFAULT

        return when (directive) {
            AnimDirective.NO_ANIM -> mergeOptions(input, noAnimOptions)
            AnimDirective.AS_BACK -> mergeOptions(input, asBackOptions)
            AnimDirective.VERTICAL -> mergeOptions(input, verticalOptions)
            AnimDirective.FADE -> mergeOptions(input, fadeOptions)
            AnimDirective.ZOOM -> mergeOptions(input, zoomOptions)
            // The checks run in order and the first match wins, so a destination in both
            // noAnimDestIds and verticalDestIds gets no animation.
            AnimDirective.DEFAULT -> {
                Timber.tag("NavigationRefactor").d("directive $directive")
                when {
                    // Pairs are ordered (from, to), so (A, B) does not match going from B to A;
                    // with no current entry fromId is null and only the id sets can match.
                    destId in noAnimDestIds || (fromId != null && (fromId to destId) in noAnimPairs) -> {
                        Timber.tag("NavigationRefactor").d("noAnimDestIds")
                        mergeOptions(input, noAnimOptions)
                    }
                    destId in verticalDestIds -> mergeOptions(input, verticalOptions)
                    fromId != null && (fromId to destId) in fadePairs -> mergeOptions(input, fadeOptions)
                    fromId != null && (fromId to destId) in zoomPairs -> mergeOptions(input, zoomOptions)
                    else -> {
                        Timber.tag("NavigationRefactor").d("fallback anims")
                        // Any other transition uses the constructor's defaultAnim.
                        mergeOptions(input, defaultAnim)
                    }
                }
            }
        }
    }

    /**
     * True when any of the four animation ids is set; 0 counts as set.
     */
    private fun hasAnimOverrides(o: NavOptions?): Boolean {
        if (o == null) return false
        val anims = listOf(o.enterAnim, o.exitAnim, o.popEnterAnim, o.popExitAnim)
        return anims.any { it != -1 }
    }

    override fun navigate(
        destination: Destination,
        args: Bundle?,
        navOptions: NavOptions?,
        navigatorExtras: Navigator.Extras?
    ): NavDestination? {
        // This 'entry' is the BACK STACK ENTRY of the CURRENT screen your navigation usecase.
        val entry = state.backStack.value.lastOrNull()
        // This 'currentDest' is the CURRENT screen your navigation usecase.
        val currentDest = entry?.destination
        // This 'currentId' is the ID of the CURRENT screen your navigation usecase.
        val currentId = currentDest?.id
        // currentId is read before super.navigate adds the new entry, so it names the screen being
        // left.
        return super.navigate(destination, args, resolveOptions(destination.id, currentId, args, navOptions), navigatorExtras)
    }

    override fun navigate(
        entries: List<NavBackStackEntry>,
        navOptions: NavOptions?,
        navigatorExtras: Navigator.Extras?
    ) {
        // The last entry is the one shown afterwards, so its destination and arguments decide the
        // animation; an empty list throws here.
        val last = entries.last()
        // This 'entry' is the BACK STACK ENTRY of the CURRENT screen your navigation usecase.
        val entry = state.backStack.value.lastOrNull()
        // This 'currentDest' is the CURRENT screen your navigation usecase.
        val currentDest = entry?.destination
        // This 'currentId' is the ID of the CURRENT screen your navigation usecase.
        val currentId = currentDest?.id
        super.navigate(entries, resolveOptions(last.destination.id, currentId, last.arguments, navOptions), navigatorExtras)
    }

    companion object {
        /**
         * Default value of the defaultAnim constructor parameter.
         */
        private val defaultOptions = NavOptions.Builder()
            .setEnterAnim(R.anim.slide_in_right)
            .setExitAnim(R.anim.slide_out_left)
            .setPopEnterAnim(R.anim.slide_in_left)
            .setPopExitAnim(R.anim.slide_out_right)
            .build()

        private val verticalOptions = NavOptions.Builder()
            .setEnterAnim(R.anim.slide_in_up) // up
            .setExitAnim(R.anim.fade_out)
            .setPopEnterAnim(R.anim.fade_in)
            .setPopExitAnim(R.anim.slide_out_down) // down
            .build()

        private val fadeOptions = NavOptions.Builder()
            .setEnterAnim(R.anim.fade_in)
            .setExitAnim(R.anim.fade_out)
            .setPopEnterAnim(R.anim.fade_in)
            .setPopExitAnim(R.anim.fade_out)
            .build()

        private val zoomOptions = NavOptions.Builder()
            .setEnterAnim(R.anim.zoom_in) // zoom in
            .setExitAnim(R.anim.fade_out)
            .setPopEnterAnim(R.anim.fade_in)
            .setPopExitAnim(R.anim.zoom_out) // zoom out
            .build()

        /**
         * Resource id 0 means no animation, and unlike -1 it survives mergeOptions.
         */
        private val noAnimOptions = NavOptions.Builder()
            .setEnterAnim(0)
            .setExitAnim(0)
            .setPopEnterAnim(0)
            .setPopExitAnim(0)
            .build()

        /**
         * Forward navigation uses the same animations as popping, so a new screen appears as if
         * returning back.
         */
        private val asBackOptions = NavOptions.Builder()
            .setEnterAnim(R.anim.slide_in_left)
            .setExitAnim(R.anim.slide_out_right)
            .setPopEnterAnim(R.anim.slide_in_left)
            .setPopExitAnim(R.anim.slide_out_right)
            .build()
    }
}
