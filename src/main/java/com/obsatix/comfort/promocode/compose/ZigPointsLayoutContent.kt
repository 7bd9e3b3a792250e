/*
 * Lays out the zig points row in a constraint layout: two images, a column with the reward title
 * and subtitle, and a switch, each tied to one of four references from the scope. The switch keeps
 * its checked value in the shared MutableState and forwards changes to onToggle. The scope's d()
 * value is compared before and after composing, and onChanged runs when the two differ.
 */
package com.obsatix.comfort.promocode.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.component.CdgZigSwitch

import unnamed.ci2
import unnamed.fo1
import unnamed.rq1
import unnamed.sw4
import unnamed.toc
import unnamed.uv
import unnamed.vq1

/**
 * Content of the constraint layout in [ZigPointsSection]: the chip and zig point images,
 * the reward texts and the zig points toggle.
 */
class ZigPointsLayoutContent(
    private val scope: ConstraintLayoutScope,
    private val onChanged: () -> Unit,
    private val toggled: MutableState<Boolean>,
    private val onToggle: ((Boolean) -> Unit)?,
    private val spacing: rq1,
    private val subtitle: String?
) {
    @Composable
    operator fun invoke() {
        // Read before anything is composed, so the check at the end compares against the value at
        // entry.
        val initialCount = scope.d()
        // Reset the scope before its content is laid out again
        scope.f()

        // All four references come from one call and are bound in order, and each is used by
        // exactly one composable below.
        val (chip, zigPoint, text, switch) = scope.j()

        Image(
            painter = painterResource(R.drawable.img_chip),
            contentDescription = "",
            modifier = with(scope) { Modifier.h(chip, ChipConstraint) }
        )
        Image(
            painter = painterResource(R.drawable.img_zig_point),
            contentDescription = "",
            modifier = with(scope) { Modifier.h(zigPoint, ZigPointConstraint) }
        )
        Column(
            modifier = with(scope) {
                // The text column is constrained against the zigPoint reference, with spacing.g()
                // in the third argument where the other calls pass zero, and 4 instead of 6 in the
                // fifth.
                Modifier.h(text) { constrainScope ->
                    toc.a.a(constrainScope.g(), zigPoint.b(), spacing.g(), 0.0f, 4, null)
                    // These two calls match the first two in SwitchConstraint.
                    sw4.a.a(constrainScope.i(), constrainScope.f().e(), 0.0f, 0.0f, 6, null)
                    sw4.a.a(constrainScope.c(), constrainScope.f().a(), 0.0f, 0.0f, 6, null)
                }
            },
            verticalArrangement = Arrangement.a.b(),
            horizontalAlignment = uv.a_4.k()
        ) {
            Text(
                text = stringResource(R.string.booking_card_reward_title_text),
                color = fo1.a.l(),
                style = vq1.a.l(),
            )
            // A null subtitle shows empty text instead of leaving the line out.
            Text(
                text = subtitle ?: "",
                color = fo1.a.d(),
                style = vq1.a.n(),
            )
        }
        // remember keyed on onToggle keeps one lambda across recompositions until onToggle
        // changes. toggled is written first, so the switch flips even when onToggle is null.
        CdgZigSwitch(
            checked = toggled.value,
            onCheckedChange = remember(onToggle) { { checked: Boolean ->
                toggled.value = checked
                onToggle?.invoke(checked)
            } },
            modifier = with(scope) { Modifier.h(switch, SwitchConstraint) },
            checkedColor = ci2.a_4.b()
        )

        // Report when the helpers of the scope changed while composing
        val finalCount = scope.d()
        if (finalCount != initialCount) {
            onChanged()
        }
    }
}
