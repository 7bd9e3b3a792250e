/*
 * Supplies the link account screen with seven composable lambdas, each built once when the object
 * initializes and exposed through a @JvmField var and a matching getter. One passes the
 * cdg_ic_close_small drawable to IconKt.b. Four pass button-label strings (unlink, not now, link,
 * cancel) to TextKt.c with AppTypography.button(). The last two build a ColumnKt column of title
 * and body strings that contains a RowKt row of an icon beside a message. Every lambda follows the
 * same order: a skip guard, an optional ComposerKt.Z trace start, its content, then a matching
 * ComposerKt.Y. Nested layouts make a fixed sequence of composer calls before their children and a
 * mirrored sequence after them, so edits must keep both ends in step.
 */
package com.obsatix.comfort.rewards.linkaccount

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.IconKt
import androidx.compose.material.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutKt
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.CompositionLocalsKt
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColorTokens as AppColors
import unnamed.AppIcons
import com.ralrivio.accompanist.designsystem.theme.CdgZigTypographyTokens as AppTypography
import unnamed.Alignment
import androidx.compose.runtime.Applier
import kotlin.jvm.functions.Function3
import unnamed.ComposableLambdaKt
import unnamed.ComposeErrors
import unnamed.ComposeNodeHolder
import unnamed.Dp
import unnamed.PainterResources
import unnamed.StringResourceLookup
import unnamed.VectorPainters

/** Composable lambdas of the link account screen, created once and shared. */
object `ComposableSingletons$LinkAccountFragmentKt` {
  /**
   * Holds the close-small icon content. It is built once with composableLambdaInstance, its key
   * and false, and shared by every caller; the lambda receives the composer and the changed bit
   * mask.
   */
  @JvmField
  var lambda_1: Function2<Composer, Int, Unit> =
      ComposableLambdaKt.composableLambdaInstance(
          1222999990,
          false,
      ) { composer: Composer, changed: Int ->
        if ((changed and 0b1011) == 0b0010 && composer.k()) {
          // Reached only when the masked bits equal 0b0010 and composer.k() is true; the lambda
          // then calls composer.L() and returns before any trace or content. For example, changed
          // = 0b0010 masks to 0b0010 and can skip, while changed = 0b0011 or 0b1010 masks to
          // itself and always runs the body. Returning here, before ComposerKt.Z, means a skipped
          // call never starts a trace it would then have to end.
          composer.L()
          return@composableLambdaInstance
        }
        // Tracing is gated by ComposerKt.O(). The same key given to composableLambdaInstance is
        // passed to ComposerKt.Z, and the closing ComposerKt.Y at the end of the lambda is gated
        // by the same check, so the two stay paired.
        if (ComposerKt.O()) {
          ComposerKt.Z(
              1222999990,
              changed,
              -1,
              "com.obsatix.comfort.rewards.linkaccount.ComposableSingletons\$LinkAccountFragmentKt.lambda-1.<anonymous> (LinkAccountFragment.kt:157)",
          )
        }
        // Looks up the close-small drawable through PainterResources with this composer and passes
        // it to IconKt.b, with null as the second and third arguments and AppColors.iconTint() as
        // the fourth.
        IconKt.b(
            PainterResources.painterResource(
                R.drawable.cdg_ic_close_small,
                composer,
                0,
            ),
            null,
            null,
            AppColors.iconTint(),
            composer,
            0b1100_0011_1000,
            0b0100,
        )
        // Ends the trace started above. It must stay the last call so that all content falls
        // between ComposerKt.Z and ComposerKt.Y.
        if (ComposerKt.O()) {
          ComposerKt.Y()
        }
      }

  /**
   * Returns the field as it is now; because lambda_1 is a var, a reassignment shows up here too.
   */
  public fun getLambda_1(): Function2<Composer, Int, Unit> {
    return lambda_1
  }

  /**
   * Label for the unlink action. It is the only button label in this object that uses
   * AppColors.unlinkTextColor().
   */
  @JvmField
  var lambda_2: Function2<Composer, Int, Unit> =
      ComposableLambdaKt.composableLambdaInstance(
          1283073809,
          false,
      ) { composer: Composer, changed: Int ->
        if ((changed and 0b1011) == 0b0010 && composer.k()) {
          composer.L()
          return@composableLambdaInstance
        }
        if (ComposerKt.O()) {
          ComposerKt.Z(
              1283073809,
              changed,
              -1,
              "com.obsatix.comfort.rewards.linkaccount.ComposableSingletons\$LinkAccountFragmentKt.lambda-2.<anonymous> (LinkAccountFragment.kt:209)",
          )
        }
        // Resolves title_button_unlink_account through StringResourceLookup with this composer.
        // Apart from the color, AppTypography.button() and the three trailing ints, every argument
        // is null, 0L, 0 or false. The second argument is null here, while the column texts in
        // lambda_6 and lambda_7 pass a modifier there.
        TextKt.c(
            StringResourceLookup.stringResource(
                R.string.title_button_unlink_account,
                composer,
                0,
            ),
            null,
            AppColors.unlinkTextColor(),
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            AppTypography.button(),
            composer,
            0b0001_1000_0000,
            0b0001_1000_0000_0000_0000_0000,
            0b1111_1111_1111_1010,
        )
        if (ComposerKt.O()) {
          ComposerKt.Y()
        }
      }

  public fun getLambda_2(): Function2<Composer, Int, Unit> {
    return lambda_2
  }

  /**
   * Label for the not-now action. It has the same shape as lambda_2 but uses
   * AppColors.buttonTextColor().
   */
  @JvmField
  var lambda_3: Function2<Composer, Int, Unit> =
      ComposableLambdaKt.composableLambdaInstance(
          1868879758,
          false,
      ) { composer: Composer, changed: Int ->
        if ((changed and 0b1011) == 0b0010 && composer.k()) {
          composer.L()
          return@composableLambdaInstance
        }
        if (ComposerKt.O()) {
          ComposerKt.Z(
              1868879758,
              changed,
              -1,
              "com.obsatix.comfort.rewards.linkaccount.ComposableSingletons\$LinkAccountFragmentKt.lambda-3.<anonymous> (LinkAccountFragment.kt:223)",
          )
        }
        TextKt.c(
            StringResourceLookup.stringResource(
                R.string.title_button_not_now_account,
                composer,
                0,
            ),
            null,
            AppColors.buttonTextColor(),
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            AppTypography.button(),
            composer,
            0b0001_1000_0000,
            0b0001_1000_0000_0000_0000_0000,
            0b1111_1111_1111_1010,
        )
        if (ComposerKt.O()) {
          ComposerKt.Y()
        }
      }

  public fun getLambda_3(): Function2<Composer, Int, Unit> {
    return lambda_3
  }

  /**
   * Label for the link action. It matches lambda_3 except for the string resource, so the two
   * share color, typography and trailing ints.
   */
  @JvmField
  var lambda_4: Function2<Composer, Int, Unit> =
      ComposableLambdaKt.composableLambdaInstance(
          88175383,
          false,
      ) { composer: Composer, changed: Int ->
        if ((changed and 0b1011) == 0b0010 && composer.k()) {
          composer.L()
          return@composableLambdaInstance
        }
        if (ComposerKt.O()) {
          ComposerKt.Z(
              88175383,
              changed,
              -1,
              "com.obsatix.comfort.rewards.linkaccount.ComposableSingletons\$LinkAccountFragmentKt.lambda-4.<anonymous> (LinkAccountFragment.kt:304)",
          )
        }
        TextKt.c(
            StringResourceLookup.stringResource(
                R.string.title_button_link_account,
                composer,
                0,
            ),
            null,
            AppColors.buttonTextColor(),
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            AppTypography.button(),
            composer,
            0b0001_1000_0000,
            0b0001_1000_0000_0000_0000_0000,
            0b1111_1111_1111_1010,
        )
        if (ComposerKt.O()) {
          ComposerKt.Y()
        }
      }

  public fun getLambda_4(): Function2<Composer, Int, Unit> {
    return lambda_4
  }

  /**
   * Label for the cancel action, taken from dialog_button_cancel and colored with
   * AppColors.cancelTextColor().
   */
  @JvmField
  var lambda_5: Function2<Composer, Int, Unit> =
      ComposableLambdaKt.composableLambdaInstance(
          56280922,
          false,
      ) { composer: Composer, changed: Int ->
        if ((changed and 0b1011) == 0b0010 && composer.k()) {
          composer.L()
          return@composableLambdaInstance
        }
        if (ComposerKt.O()) {
          ComposerKt.Z(
              56280922,
              changed,
              -1,
              "com.obsatix.comfort.rewards.linkaccount.ComposableSingletons\$LinkAccountFragmentKt.lambda-5.<anonymous> (LinkAccountFragment.kt:317)",
          )
        }
        TextKt.c(
            StringResourceLookup.stringResource(
                R.string.dialog_button_cancel,
                composer,
                0,
            ),
            null,
            AppColors.cancelTextColor(),
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            AppTypography.button(),
            composer,
            0b0001_1000_0000,
            0b0001_1000_0000_0000_0000_0000,
            0b1111_1111_1111_1010,
        )
        if (ComposerKt.O()) {
          ComposerKt.Y()
        }
      }

  public fun getLambda_5(): Function2<Composer, Int, Unit> {
    return lambda_5
  }

  /**
   * Allow-link body: a column built on PaddingKt.i(emptyModifier, 12 dp) that holds a title, a
   * message, a row of an icon and the first-point message, and a closing message below the row.
   */
  @JvmField
  var lambda_6: Function2<Composer, Int, Unit> =
      ComposableLambdaKt.composableLambdaInstance(
          -977695863,
          false,
      ) { composer: Composer, changed: Int ->
        if ((changed and 0b1011) == 0b0010 && composer.k()) {
          composer.L()
          return@composableLambdaInstance
        }
        if (ComposerKt.O()) {
          ComposerKt.Z(
              -977695863,
              changed,
              -1,
              "com.obsatix.comfort.rewards.linkaccount.ComposableSingletons\$LinkAccountFragmentKt.lambda-6.<anonymous> (LinkAccountFragment.kt:365)",
          )
        }
        // emptyModifier is the base of every modifier in this lambda, so no child's modifier
        // includes the column's 12 dp.
        val emptyModifier = Modifier.i1
        val modifier = PaddingKt.i(emptyModifier, Dp.of(12f))
        // Column setup starts with composer.A and this key; ColumnKt.a then builds the measure
        // policy from Arrangement.h() and Alignment.start(). The row later repeats the same
        // sequence with RowKt.a.
        composer.A(-483455358)
        val columnMeasurePolicy = ColumnKt.a(Arrangement.h(), Alignment.start(), composer, 0)
        composer.A(-1323940314)
        // Density, layout direction and view configuration are read from the composition locals
        // before the node is set up, and the Updater.c calls below write them onto it.
        val density = composer.o(CompositionLocalsKt.e())
        val layoutDirection = composer.o(CompositionLocalsKt.j())
        val viewConfiguration = composer.o(CompositionLocalsKt.n())
        // Factory for the layout node, used only on the composer.g() branch below.
        val function: () -> ComposeUiNode = ComposeUiNode.j1.a()
        // The Function3 returned by LayoutKt.b for the column's modifier is held until the node's
        // values are set, then invoked after composer.c().
        val maybeCachedBoxMeasurePolicy: Function3<ComposeNodeHolder<ComposeUiNode?>, Composer, Int, Unit> = LayoutKt.b(modifier)
        // Checked before the node is touched: if composer.l() is not an Applier,
        // ComposeErrors.invalidApplier() is called.
        if (!(composer.l() is Applier<*>)) {
          ComposeErrors.invalidApplier()
        }
        composer.G()
        // The factory is handed to composer.K only when composer.g() is true; otherwise
        // composer.q() is called and the factory goes unused.
        if (composer.g()) {
          composer.K(
              function,
          )
        } else {
          composer.q()
        }
        composer.H()
        // Updater.a wraps the composer. The four Updater.c calls then pair each value with a
        // ComposeUiNode.j1 key, in this order: measure policy, density, layout direction, view
        // configuration.
        val constructor: Composer = Updater.a(composer)
        Updater.c(constructor, columnMeasurePolicy, ComposeUiNode.j1.d())
        Updater.c(constructor, density, ComposeUiNode.j1.b())
        Updater.c(constructor, layoutDirection, ComposeUiNode.j1.c())
        Updater.c(constructor, viewConfiguration, ComposeUiNode.j1.f())
        composer.c()
        // Invoked with the composer passed through ComposeNodeHolder.wrap and then box, plus 0,
        // once the node values are in place. The children are emitted only after this call.
        maybeCachedBoxMeasurePolicy.invoke(
            ComposeNodeHolder.box(
                ComposeNodeHolder.wrap(composer),
            ),
            composer,
            0,
        )
        // The column's children start after this call. The R, t, R, R after its last child mirror,
        // in reverse, this lambda's A, A, G and this A.
        composer.A(2058660585)
        // Only the fourth float is non-zero, at 16 dp, together with 7 and null. wrap3 repeats
        // exactly these values for the message below.
        val wrap2 =
            PaddingKt.m(
                emptyModifier,
                0.0f,
                0.0f,
                0.0f,
                Dp.of(16f),
                7,
                null,
            )
        // Title text from title_allow_link_account with AppTypography.title(). It passes wrap2 as
        // the second argument and 0L in the place where the button labels pass a color.
        TextKt.c(
            StringResourceLookup.stringResource(
                R.string.title_allow_link_account,
                composer,
                0,
            ),
            wrap2,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            AppTypography.title(),
            composer,
            0b0011_0000,
            0b0001_1000_0000_0000_0000_0000,
            0b1111_1111_1111_1100,
        )
        val wrap3 =
            PaddingKt.m(
                emptyModifier,
                0.0f,
                0.0f,
                0.0f,
                Dp.of(16f),
                7,
                null,
            )
        // Message under the title. It uses the same values as the title except for
        // AppTypography.body().
        TextKt.c(
            StringResourceLookup.stringResource(
                R.string.message_allow_link_account,
                composer,
                0,
            ),
            wrap3,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            AppTypography.body(),
            composer,
            0b0011_0000,
            0b0001_1000_0000_0000_0000_0000,
            0b1111_1111_1111_1100,
        )
        // The row centers its children with Alignment.centerVertically(), except the icon, which
        // overrides this with its own Alignment.top() through RowScopeInstance.align.
        val verticalAlignment = Alignment.centerVertically()
        // wrap4 puts 8 dp in the first float and becomes the row's own modifier. wrap5 repeats the
        // same values for the message inside the row.
        val wrap4 =
            PaddingKt.m(
                emptyModifier,
                Dp.of(8f),
                0.0f,
                0.0f,
                0.0f,
                14,
                null,
            )
        // Row setup repeats the column sequence, using RowKt.a with Arrangement.g() and 48. It
        // opens inside the column, so its closing calls must come before the column's.
        composer.A(693286680)
        val rowMeasurePolicy2 = RowKt.a(Arrangement.g(), verticalAlignment, composer, 48)
        composer.A(-1323940314)
        val density2 = composer.o(CompositionLocalsKt.e())
        val layoutDirection2 = composer.o(CompositionLocalsKt.j())
        val viewConfiguration2 = composer.o(CompositionLocalsKt.n())
        val function2: () -> ComposeUiNode = ComposeUiNode.j1.a()
        val maybeCachedBoxMeasurePolicy2: Function3<ComposeNodeHolder<ComposeUiNode?>, Composer, Int, Unit> = LayoutKt.b(wrap4)
        if (!(composer.l() is Applier<*>)) {
          ComposeErrors.invalidApplier()
        }
        composer.G()
        if (composer.g()) {
          composer.K(
              function2,
          )
        } else {
          composer.q()
        }
        composer.H()
        val constructor2: Composer = Updater.a(composer)
        Updater.c(constructor2, rowMeasurePolicy2, ComposeUiNode.j1.d())
        Updater.c(constructor2, density2, ComposeUiNode.j1.b())
        Updater.c(constructor2, layoutDirection2, ComposeUiNode.j1.c())
        Updater.c(constructor2, viewConfiguration2, ComposeUiNode.j1.f())
        composer.c()
        maybeCachedBoxMeasurePolicy2.invoke(
            ComposeNodeHolder.box(
                ComposeNodeHolder.wrap(composer),
            ),
            composer,
            0,
        )
        composer.A(2058660585)
        // Passes the icon from AppIcons.icon, converted by VectorPainters.toPainter, with an empty
        // string as the second argument. Its modifier is SizeKt.w at 10 dp, top-aligned in the
        // row, followed by 6 dp as the second float.
        IconKt.a(
            VectorPainters.toPainter(AppIcons.icon),
            "",
            PaddingKt.m(
                RowScopeInstance.align(
                    SizeKt.w(emptyModifier, Dp.of(10f)),
                    Alignment.top(),
                ),
                0.0f,
                Dp.of(6f),
                0.0f,
                0.0f,
                13,
                null,
            ),
            0L,
            composer,
            0b0011_0000,
            8,
        )
        val wrap5 =
            PaddingKt.m(
                emptyModifier,
                Dp.of(8f),
                0.0f,
                0.0f,
                0.0f,
                14,
                null,
            )
        // First-point message beside the icon, from message_allow_link_account_first.
        TextKt.c(
            StringResourceLookup.stringResource(
                R.string.message_allow_link_account_first,
                composer,
                0,
            ),
            wrap5,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            AppTypography.body(),
            composer,
            0b0011_0000,
            0b0001_1000_0000_0000_0000_0000,
            0b1111_1111_1111_1100,
        )
        // Closes the row: R, t, R, R mirror, in reverse, the row's A, A, G and the A before its
        // children. The text that follows therefore belongs to the column again.
        composer.R()
        composer.t()
        composer.R()
        composer.R()
        // Only the second float is set, at 16 dp, with 13 as the trailing int. This last message
        // sits in the column after the row.
        val wrap6 =
            PaddingKt.m(
                emptyModifier,
                0.0f,
                Dp.of(16f),
                0.0f,
                0.0f,
                13,
                null,
            )
        // Closing message from message_allow_link_account_end in body typography.
        TextKt.c(
            StringResourceLookup.stringResource(
                R.string.message_allow_link_account_end,
                composer,
                0,
            ),
            wrap6,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            AppTypography.body(),
            composer,
            0b0011_0000,
            0b0001_1000_0000_0000_0000_0000,
            0b1111_1111_1111_1100,
        )
        // Closes the column with the same reverse sequence. Removing or reordering any of these
        // four calls would break the mirror with the column's setup calls.
        composer.R()
        composer.t()
        composer.R()
        composer.R()
        if (ComposerKt.O()) {
          ComposerKt.Y()
        }
      }

  public fun getLambda_6(): Function2<Composer, Int, Unit> {
    return lambda_6
  }

  /**
   * Unlink notice: a column built like lambda_6, but holding only a title and one row of an icon
   * and a message, with no text after the row.
   */
  @JvmField
  var lambda_7: Function2<Composer, Int, Unit> =
      ComposableLambdaKt.composableLambdaInstance(
          -808441022,
          false,
      ) { composer: Composer, changed: Int ->
        if ((changed and 0b1011) == 0b0010 && composer.k()) {
          composer.L()
          return@composableLambdaInstance
        }
        if (ComposerKt.O()) {
          ComposerKt.Z(
              -808441022,
              changed,
              -1,
              "com.obsatix.comfort.rewards.linkaccount.ComposableSingletons\$LinkAccountFragmentKt.lambda-7.<anonymous> (LinkAccountFragment.kt:412)",
          )
        }
        val emptyModifier = Modifier.i1
        val modifier = PaddingKt.i(emptyModifier, Dp.of(12f))
        // Unlike lambda_6, the column's modifier is SizeKt.n applied over the 12 dp modifier, with
        // 0f, 1 and null.
        val outerModifier =
            SizeKt.n(
                modifier,
                0.0f,
                1,
                null,
            )
        // Column setup follows lambda_6 exactly; only the modifier given to LayoutKt.b differs.
        composer.A(-483455358)
        val columnMeasurePolicy = ColumnKt.a(Arrangement.h(), Alignment.start(), composer, 0)
        composer.A(-1323940314)
        val density = composer.o(CompositionLocalsKt.e())
        val layoutDirection = composer.o(CompositionLocalsKt.j())
        val viewConfiguration = composer.o(CompositionLocalsKt.n())
        val function: () -> ComposeUiNode = ComposeUiNode.j1.a()
        val maybeCachedBoxMeasurePolicy: Function3<ComposeNodeHolder<ComposeUiNode?>, Composer, Int, Unit> = LayoutKt.b(outerModifier)
        if (!(composer.l() is Applier<*>)) {
          ComposeErrors.invalidApplier()
        }
        composer.G()
        if (composer.g()) {
          composer.K(
              function,
          )
        } else {
          composer.q()
        }
        composer.H()
        val constructor: Composer = Updater.a(composer)
        Updater.c(constructor, columnMeasurePolicy, ComposeUiNode.j1.d())
        Updater.c(constructor, density, ComposeUiNode.j1.b())
        Updater.c(constructor, layoutDirection, ComposeUiNode.j1.c())
        Updater.c(constructor, viewConfiguration, ComposeUiNode.j1.f())
        composer.c()
        maybeCachedBoxMeasurePolicy.invoke(
            ComposeNodeHolder.box(
                ComposeNodeHolder.wrap(composer),
            ),
            composer,
            0,
        )
        composer.A(2058660585)
        val wrap =
            PaddingKt.m(
                emptyModifier,
                0.0f,
                0.0f,
                0.0f,
                Dp.of(16f),
                7,
                null,
            )
        // Title from title_notice_unlink_account, spaced by the 16 dp fourth float in wrap.
        TextKt.c(
            StringResourceLookup.stringResource(
                R.string.title_notice_unlink_account,
                composer,
                0,
            ),
            wrap,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            AppTypography.title(),
            composer,
            0b0011_0000,
            0b0001_1000_0000_0000_0000_0000,
            0b1111_1111_1111_1100,
        )
        val verticalAlignment = Alignment.centerVertically()
        val wrap2 =
            PaddingKt.m(
                emptyModifier,
                Dp.of(8f),
                0.0f,
                0.0f,
                0.0f,
                14,
                null,
            )
        composer.A(693286680)
        val rowMeasurePolicy2 = RowKt.a(Arrangement.g(), verticalAlignment, composer, 48)
        composer.A(-1323940314)
        val density2 = composer.o(CompositionLocalsKt.e())
        val layoutDirection2 = composer.o(CompositionLocalsKt.j())
        val viewConfiguration2 = composer.o(CompositionLocalsKt.n())
        val function2: () -> ComposeUiNode = ComposeUiNode.j1.a()
        // The row's modifier wrap2 has 8 dp as its first float, the same values that wrap3 gives
        // the message inside the row.
        val maybeCachedBoxMeasurePolicy2: Function3<ComposeNodeHolder<ComposeUiNode?>, Composer, Int, Unit> = LayoutKt.b(wrap2)
        if (!(composer.l() is Applier<*>)) {
          ComposeErrors.invalidApplier()
        }
        composer.G()
        if (composer.g()) {
          composer.K(
              function2,
          )
        } else {
          composer.q()
        }
        composer.H()
        val constructor2: Composer = Updater.a(composer)
        Updater.c(constructor2, rowMeasurePolicy2, ComposeUiNode.j1.d())
        Updater.c(constructor2, density2, ComposeUiNode.j1.b())
        Updater.c(constructor2, layoutDirection2, ComposeUiNode.j1.c())
        Updater.c(constructor2, viewConfiguration2, ComposeUiNode.j1.f())
        composer.c()
        maybeCachedBoxMeasurePolicy2.invoke(
            ComposeNodeHolder.box(
                ComposeNodeHolder.wrap(composer),
            ),
            composer,
            0,
        )
        composer.A(2058660585)
        // Same icon and modifier chain as in lambda_6: 10 dp, top-aligned, then 6 dp.
        IconKt.a(
            VectorPainters.toPainter(AppIcons.icon),
            "",
            PaddingKt.m(
                RowScopeInstance.align(
                    SizeKt.w(emptyModifier, Dp.of(10f)),
                    Alignment.top(),
                ),
                0.0f,
                Dp.of(6f),
                0.0f,
                0.0f,
                13,
                null,
            ),
            0L,
            composer,
            0b0011_0000,
            8,
        )
        val wrap3 =
            PaddingKt.m(
                emptyModifier,
                Dp.of(8f),
                0.0f,
                0.0f,
                0.0f,
                14,
                null,
            )
        // Notice message beside the icon, from message_notice_unlink_account.
        TextKt.c(
            StringResourceLookup.stringResource(
                R.string.message_notice_unlink_account,
                composer,
                0,
            ),
            wrap3,
            0L,
            0L,
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            AppTypography.body(),
            composer,
            0b0011_0000,
            0b0001_1000_0000_0000_0000_0000,
            0b1111_1111_1111_1100,
        )
        // Eight closing calls in a row: the first four close the row and the next four close the
        // column, because the message is the last child of both. Content added after the row must
        // go between these two groups of four.
        composer.R()
        composer.t()
        composer.R()
        composer.R()
        composer.R()
        composer.t()
        composer.R()
        composer.R()
        // Ends the trace for this lambda, paired with the ComposerKt.Z call at its start.
        if (ComposerKt.O()) {
          ComposerKt.Y()
        }
      }

  /**
   * Returns lambda_7's current value, so a reassignment of the var is seen here as with the other
   * getters.
   */
  public fun getLambda_7(): Function2<Composer, Int, Unit> {
    return lambda_7
  }
}
