/*
 * Draws the ride landing content inside a BoxWithConstraints: a full-size box that can be swiped
 * vertically between a collapsed and an expanded anchor, holding a MotionLayout whose progress
 * follows the swipe. Swipe data flows from swipingState into a progress value. That value is
 * weighed against the scene's forced progress and handed to the measure policy through a
 * remembered progress state. The scene text is read once from a raw resource, and its default
 * transition and start and end constraint sets are remembered until the scene or its update flag
 * changes. After the layout, the view state's removed place drives a confirmation dialog, and the
 * airport bottom sheet flow is collected with a handler built from the fragment and view state.
 * Each composer group and node opened here is closed in reverse order so remembered values keep
 * their slots across recompositions.
 */
package com.ralrivio.ngp.car_ride_ui.ridelanding

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.rememberBoxMeasurePolicy
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.SwipeableState
import androidx.compose.material.swipeable
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.semantics.semantics
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.MotionLayoutDebugFlags
import androidx.constraintlayout.compose.MotionLayoutScope
import androidx.constraintlayout.compose.MotionMeasurer
import androidx.constraintlayout.compose.MotionScene
import androidx.constraintlayout.compose.Transition
import androidx.constraintlayout.compose.rememberMotionLayoutMeasurePolicy

import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.util.extension.Collect
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.favourites.manage.ConfirmRemoveFavouriteDialog

import java.util.EnumSet

import kotlin.jvm.internal.Ref

import unnamed.ib5

/**
 * pageTitleHeight sets the expanded anchor. swipingState is shared by the swipeable modifier, the
 * nested scroll connection and the progress calculation. viewState and fragment feed the removal
 * dialog, the view model callbacks and the airport bottom sheet handler.
 */
internal class RideLandingFragmentContent1(
  private val modifier: Modifier,
  private val pageTitleHeight: Float,
  private val swipingState: SwipeableState<SwipingStates>,
  private val viewState: RideLandingViewState,
  private val fragment: RideLandingFragment,
) : Function3<BoxWithConstraintsScope, Composer, Int, Unit> {
  override fun invoke(
    boxWithConstraintsScope: BoxWithConstraintsScope,
    composer: Composer,
    i: Int,
  ) {
    // Skips the whole body only when the composer is skipping and the masked change bits equal
    // 0b10000; for example i = 16 masks to 16 and is skipped, while i = 17 masks to 17 and
    // recomposes.
    if ((i and 0b1010001) != 0b10000 || !composer.skipping) {
      composer.startReplaceableGroup(-118056122)
      // The connection is built from swipingState once for this slot and reused, so nested
      // scrolling keeps talking to the same object across recompositions.
      var rememberedConnection = composer.rememberedValue()
      if (rememberedConnection === Composer.Empty) {
        rememberedConnection = `RideLandingFragment$Content$1$connection$1$1`(swipingState)
        composer.updateRememberedValue(rememberedConnection)
      }
      val connection = rememberedConnection as `RideLandingFragment$Content$1$connection$1$1`
      composer.endReplaceableGroup()
      // Anchors map offset 0 to COLLAPSED and twice the title height to EXPANDED; with
      // pageTitleHeight 100 the range is 0 to 200, and the 0.5 fractional threshold settles at the
      // other anchor once a drag passes 100.
      val swipeableModifier = modifier
        .fillMaxSize()
        .swipeable(
          state = swipingState,
          anchors = mapOf(0f to SwipingStates.COLLAPSED, pageTitleHeight * 2 to SwipingStates.EXPANDED),
          orientation = Orientation.Vertical,
          thresholds = { _, _ -> FractionalThreshold(0.5f) },
        )
        .nestedScroll(connection)

      // Outer box holding the motion layout
      composer.startReplaceableGroup(733328855)
      val boxMeasurePolicy = rememberBoxMeasurePolicy(Alignment.TopStart, false, composer, 0)
      composer.startReplaceableGroup(-1323940314)
      val density = composer.consume(LocalDensity)
      val layoutDirection = composer.consume(LocalLayoutDirection)
      val viewConfiguration = composer.consume(LocalViewConfiguration)
      // The outer box node is created on first insertion and reused afterwards, so its children
      // and state survive recomposition.
      val factory = ComposeUiNode.Constructor
      val skippableContent = materializerOf(swipeableModifier)
      if (composer.applier !is Applier<*>) {
        invalidApplier()
      }
      composer.startReusableNode()
      if (composer.inserting) {
        composer.createNode(factory)
      } else {
        composer.useNode()
      }
      composer.disableReusing()
      // Updater.set pushes each value to the node only when inserting or when it differs from the
      // value stored last time.
      val updater = Updater<ComposeUiNode>(composer)
      updater.set(boxMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
      updater.set(density, ComposeUiNode.SetDensity)
      updater.set(layoutDirection, ComposeUiNode.SetLayoutDirection)
      updater.set(viewConfiguration, ComposeUiNode.SetViewConfiguration)
      composer.enableReusing()
      // Applies the swipeable, nested-scroll modifier chain to the outer box node before its
      // children are emitted.
      skippableContent(SkippableUpdater(composer), composer, 0)
      composer.startReplaceableGroup(2058660585)

      val context = composer.consume(LocalContext)
      composer.startReplaceableGroup(-1258317041)
      // The raw scene file is read and decoded only the first time, and use closes the stream even
      // if reading throws; later compositions reuse the remembered string.
      var rememberedScene = composer.rememberedValue()
      if (rememberedScene === Composer.Empty) {
        val stream = context.resources.openRawResource(R.raw.motion_scene_ride_car)
        rememberedScene = stream.use { it.readBytes().decodeToString() }
        composer.updateRememberedValue(rememberedScene)
      }
      val sceneContent = rememberedScene as String
      composer.endReplaceableGroup()

      // A failing progress lookup is treated as no progress
      val swipeProgress = try {
        swipingState.progress
      } catch (exception: Throwable) {
        null
      }
      // When the progress object's b() is COLLAPSED the fraction is used as is, otherwise it is
      // inverted: fraction 0.3 gives 0.3 in the first case and 0.7 in the second, and a null
      // progress gives 1.
      val progress = if (swipeProgress != null && swipeProgress.b() == SwipingStates.COLLAPSED) {
        swipeProgress.fraction
      } else {
        1f - (swipeProgress?.fraction ?: 0f)
      }
      var motionModifier = Modifier.fillMaxSize()
      val motionScene = MotionScene(sceneContent, composer, 6)

      // Motion layout, expanded
      composer.startReplaceableGroup(-1330873040)
      val debugFlag = MotionLayoutDebugFlags.NONE
      // The debug set holds only the flag just built, so the later checks against it are decided
      // by that single entry.
      val debug = EnumSet.of(debugFlag)
      composer.startReplaceableGroup(-1401226724)
      composer.startReplaceableGroup(-3687241)
      // This counter state is remembered once and handed to the scene; its value keys the
      // transition and constraint set lookups below, so changing it forces them to be fetched
      // again.
      var rememberedUpdateFlag = composer.rememberedValue()
      if (rememberedUpdateFlag === Composer.Empty) {
        rememberedUpdateFlag = mutableStateOf(0L)
        composer.updateRememberedValue(rememberedUpdateFlag)
      }
      composer.endReplaceableGroup()
      val needsUpdate = rememberedUpdateFlag as MutableState<Long>
      motionScene.setUpdateFlag(needsUpdate)
      // A forced debug mode from the scene overrides the local set unless it reports UNKNOWN.
      val drawDebug = if (motionScene.getForcedDrawDebug() != MotionLayoutDebugFlags.UNKNOWN) {
        EnumSet.of(motionScene.getForcedDrawDebug())
      } else {
        debug
      }

      val transitionKey: Any? = needsUpdate.value
      composer.startReplaceableGroup(-3686552)
      // The default transition is fetched again whenever the scene instance or the update counter
      // changes, otherwise the remembered text is reused.
      val transitionChanged = composer.changed(motionScene) or composer.changed(transitionKey)
      var rememberedTransition = composer.rememberedValue()
      if (transitionChanged || rememberedTransition === Composer.Empty) {
        rememberedTransition = motionScene.getTransition("default")
        composer.updateRememberedValue(rememberedTransition)
      }
      composer.endReplaceableGroup()
      val transitionContent = rememberedTransition as String?
      val transition: Transition?
      if (transitionContent == null) {
        composer.startReplaceableGroup(-488329412)
        composer.endReplaceableGroup()
        transition = null
      } else {
        composer.startReplaceableGroup(-1401225883)
        transition = Transition(transitionContent, composer, 0)
        composer.endReplaceableGroup()
      }
      // Without a transition the constraint set ids fall back to "start" and "end".
      val startId = if (transition == null) "start" else transition.getStartConstraintSetId()
      val endId = if (transition == null) "end" else transition.getEndConstraintSetId()

      val startKey: Any? = needsUpdate.value
      composer.startReplaceableGroup(-3686552)
      val startChanged = composer.changed(motionScene) or composer.changed(startKey)
      var rememberedStart = composer.rememberedValue()
      if (startChanged || rememberedStart === Composer.Empty) {
        // If no set matches the start id, the first set in the scene is used instead.
        rememberedStart = motionScene.getConstraintSet(startId)
        if (rememberedStart == null) {
          rememberedStart = motionScene.getConstraintSet(0)
        }
        composer.updateRememberedValue(rememberedStart)
      }
      composer.endReplaceableGroup()
      val startContent = rememberedStart as String?

      val endKey: Any? = needsUpdate.value
      composer.startReplaceableGroup(-3686552)
      val motionSceneChanged = composer.changed(motionScene)
      val endChanged = composer.changed(endKey) or motionSceneChanged
      var rememberedEnd = composer.rememberedValue()
      if (endChanged || rememberedEnd === Composer.Empty) {
        val endSet = motionScene.getConstraintSet(endId)
        // If no set matches the end id, the set at index 1 is used instead.
        rememberedEnd = endSet ?: motionScene.getConstraintSet(1)
        composer.updateRememberedValue(rememberedEnd)
      }
      composer.endReplaceableGroup()
      val endContent = rememberedEnd as String?

      if (startContent != null && endContent != null) {
        val start = ConstraintSet(startContent)
        val end = ConstraintSet(endContent)
        composer.startReplaceableGroup(-3687241)
        var rememberedLastProgress = composer.rememberedValue()
        if (rememberedLastProgress === Composer.Empty) {
          rememberedLastProgress = mutableStateOf(0f)
          composer.updateRememberedValue(rememberedLastProgress)
        }
        composer.endReplaceableGroup()
        val lastProgress = rememberedLastProgress as MutableState<Float>
        val forcedProgress = motionScene.getForcedProgress()
        val usedProgress = Ref.FloatRef()
        usedProgress.element = progress
        // A forced progress applies only while the swipe progress is unchanged since the last
        // composition: last 0.4, now 0.4 and forced 0.8 gives 0.8, while a move to 0.5 clears the
        // forced value and uses 0.5.
        if (!forcedProgress.isNaN() && lastProgress.value == progress) {
          usedProgress.element = forcedProgress
        } else {
          motionScene.resetForcedProgress()
        }
        // Stores this composition's swipe progress so the next composition can tell whether the
        // swipe moved.
        lastProgress.value = progress

        composer.startReplaceableGroup(-3687241)
        // The measurer is remembered so measurement state persists between frames, and the layout
        // scope below wraps this same instance.
        var rememberedMeasurer = composer.rememberedValue()
        if (rememberedMeasurer === Composer.Empty) {
          rememberedMeasurer = MotionMeasurer()
          composer.updateRememberedValue(rememberedMeasurer)
        }
        composer.endReplaceableGroup()
        val measurer = rememberedMeasurer as MotionMeasurer

        composer.startReplaceableGroup(-3687241)
        var rememberedScope = composer.rememberedValue()
        if (rememberedScope === Composer.Empty) {
          rememberedScope = MotionLayoutScope(measurer)
          composer.updateRememberedValue(rememberedScope)
        }
        composer.endReplaceableGroup()
        val scope = rememberedScope as MotionLayoutScope

        composer.startReplaceableGroup(-3687241)
        var rememberedProgressState = composer.rememberedValue()
        if (rememberedProgressState === Composer.Empty) {
          rememberedProgressState = mutableStateOf(0f)
          composer.updateRememberedValue(rememberedProgressState)
        }
        composer.endReplaceableGroup()
        val progressState = rememberedProgressState as MutableState<Float>

        // Runs only after a successful composition, with the progress state and the chosen
        // progress value, so the measure policy reads a value from a committed frame.
        SideEffect(
          `RideLandingFragment$Content$1$invoke$lambda$7$$inlined$MotionLayout$1`(progressState, usedProgress),
          composer,
          0,
        )
        val updateFlag = needsUpdate.value
        // The measure policy is built from the debug set, update counter, both constraint sets,
        // the transition, the progress state and the shared measurer.
        val motionMeasurePolicy = rememberMotionLayoutMeasurePolicy(
          257, drawDebug, updateFlag, start, end, transition, progressState, measurer, composer, 18350144,
        )
        measurer.c(motionScene as ib5)
        val forcedScaleFactor = measurer.forcedScaleFactor
        // This branch draws the layout directly and is taken only while no forced scale factor is
        // set; otherwise the layout is wrapped in a box that can carry debug drawing.
        if (debug.contains(debugFlag) && forcedScaleFactor.isNaN()) {
          composer.startReplaceableGroup(-1401223448)
          MultiMeasureLayout(
            motionModifier.semantics(
              properties = `RideLandingFragment$Content$1$invoke$lambda$7$$inlined$MotionLayout$4`(measurer),
            ),
            composableLambda(
              composer,
              -819899683,
              true,
              `RideLandingFragment$Content$1$invoke$lambda$7$$inlined$MotionLayout$5`(scope, 3584, fragment),
            ),
            motionMeasurePolicy,
            composer,
            48,
            0,
          )
          composer.endReplaceableGroup()
        } else {
          composer.startReplaceableGroup(-1401224163)
          // A forced scale factor scales the whole motion layout before it is placed in the box.
          if (!forcedScaleFactor.isNaN()) {
            motionModifier = motionModifier.scale(measurer.forcedScaleFactor)
          }

          // Box around the layout for the debug overlays
          composer.startReplaceableGroup(-1990474327)
          val innerMeasurePolicy = rememberBoxMeasurePolicy(Alignment.TopStart, false, composer, 0)
          composer.startReplaceableGroup(1376089335)
          val innerDensity = composer.consume(LocalDensity)
          val innerLayoutDirection = composer.consume(LocalLayoutDirection)
          val innerFactory = ComposeUiNode.Constructor
          val innerContent = materializerOf(Modifier)
          if (composer.applier !is Applier<*>) {
            invalidApplier()
          }
          composer.startReusableNode()
          if (composer.inserting) {
            composer.createNode(innerFactory)
          } else {
            composer.useNode()
          }
          composer.disableReusing()
          val innerUpdater = Updater<ComposeUiNode>(composer)
          innerUpdater.set(innerMeasurePolicy, ComposeUiNode.SetMeasurePolicy)
          innerUpdater.set(innerDensity, ComposeUiNode.SetDensity)
          innerUpdater.set(innerLayoutDirection, ComposeUiNode.SetLayoutDirection)
          composer.enableReusing()
          innerContent(SkippableUpdater(composer), composer, 0)
          composer.startReplaceableGroup(2058660585)
          composer.startReplaceableGroup(-1253629305)
          val boxScope = BoxScopeInstance
          MultiMeasureLayout(
            motionModifier.semantics(
              properties = `RideLandingFragment$Content$1$invoke$lambda$7$$inlined$MotionLayout$2`(measurer),
            ),
            composableLambda(
              composer,
              -819899201,
              true,
              `RideLandingFragment$Content$1$invoke$lambda$7$$inlined$MotionLayout$3`(scope, 3584, fragment),
            ),
            motionMeasurePolicy,
            composer,
            48,
            0,
          )
          // Debug bounds are drawn only under a forced scale factor, and the empty group in the
          // else branch keeps the group sequence identical in both cases.
          if (!forcedScaleFactor.isNaN()) {
            composer.startReplaceableGroup(-922835002)
            measurer.drawDebugBounds(boxScope, forcedScaleFactor, composer, 518)
            composer.endReplaceableGroup()
          } else {
            composer.startReplaceableGroup(-922834928)
            composer.endReplaceableGroup()
          }
          // The measurer's debug overlay is drawn only when the debug set lacks the flag; the else
          // branch again emits an empty group to keep positions stable.
          if (!debug.contains(debugFlag)) {
            composer.startReplaceableGroup(-922834861)
            measurer.drawDebug(boxScope, composer, 70)
            composer.endReplaceableGroup()
          } else {
            composer.startReplaceableGroup(-922834810)
            composer.endReplaceableGroup()
          }
          // Closes the inner content groups, then the inner box node, then the groups opened
          // before it, in reverse order of opening.
          composer.endReplaceableGroup()
          composer.endReplaceableGroup()
          composer.endNode()
          composer.endReplaceableGroup()
          composer.endReplaceableGroup()
          composer.endReplaceableGroup()
        }
        composer.endReplaceableGroup()
      } else {
        // Matches the group opened for the motion layout when no constraint sets were found.
        composer.endReplaceableGroup()
      }
      composer.endReplaceableGroup()

      // The flow is collected with null as its first value, so the dialog stays hidden until a
      // removed place is emitted.
      val placeRemoved = viewState.placeRemoved.collectAsState(null, composer, 8, 1).value as NgpAddress?
      composer.startReplaceableGroup(-1258284288)
      if (placeRemoved != null) {
        // The first callback unfavourites the collected address, and the third passes null to
        // onRemoveFavoritePlace.
        ConfirmRemoveFavouriteDialog(
          { fragment.viewModel.unFavouriteAddress(placeRemoved) },
          null,
          { fragment.viewModel.onRemoveFavoritePlace(null) },
          composer,
          0,
          2,
        )
      }
      composer.endReplaceableGroup()
      // Collects the airport bottom sheet flow with a handler built from the fragment and view
      // state, emitted inside the outer box.
      Collect(
        viewState.isShowAirportBottomSheet,
        null,
        null,
        `RideLandingFragment$Content$1$2$3`(fragment, viewState),
        composer,
        4104,
        3,
      )
      // Closes the box content group, the outer node and the two groups opened before it, in
      // reverse order of opening.
      composer.endReplaceableGroup()
      composer.endNode()
      composer.endReplaceableGroup()
      composer.endReplaceableGroup()
    } else {
      // Skipping keeps everything emitted in the previous composition for this group.
      composer.skipToGroupEnd()
    }
  }

}
