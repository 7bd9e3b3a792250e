/*
 * Defines sample content for TripDetailCard and TitleRightButton as top-level composable lambdas
 * that feed into one another. Lambdas 1, 4 and 7 are ColumnScope extensions, each holding two
 * padded Text lines. Lambdas 2, 5 and 8 place a card on a fixed background and pass it one of
 * those content lambdas. Lambdas 5 and 8 also pass a footer lambda, 3 or 6. Lambda 9 shows both
 * button variants on their own. The references sit inside lambda bodies, so they are read only
 * when a lambda runs, not when the file's vals are initialised.
 */
package com.ralrivio.ngp.car_ride_ui.mytrips.advance.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle
import com.ralrivio.ngp.car_ride_ui.R

/**
 * Typed as a ColumnScope extension to match the content parameter it is passed to in
 * tripDetailCardLambda2, so its Text calls stack inside the card's column.
 */
internal val tripDetailCardLambda1: @Composable ColumnScope.() -> Unit = {
    // Custom content goes here
    Text(
        text = "This is custom content inside the card",
        style = CdgZigTextStyle.bodyMedium,
        color = CdgZigColor.color16,
        modifier = Modifier.padding(8.dp)
    )
    Text(
        text = "You can put any composable here",
        style = CdgZigTextStyle.labelMedium,
        color = CdgZigColor.color15,
        modifier = Modifier.padding(8.dp)
    )
}

/**
 * Title-only card with no footer; the other card samples add a right-side button to this
 * layout.
 */
internal val tripDetailCardLambda2: @Composable () -> Unit = {
    Column(
        modifier = Modifier.background(Color(0xFFF5F5F5))
    ) {
        // No footer argument is given, so TripDetailCard's own default for footer applies.
        TripDetailCard(
            title = "Sample Title",
            content = tripDetailCardLambda1
        )
    }
}

/**
 * Text-only title button, passed as footer in tripDetailCardLambda5.
 */
internal val tripDetailCardLambda3: @Composable () -> Unit = {
    TitleRightButton(
        text = "Edit",
        onClick = { }
    )
}

/**
 * Follows the same two-line pattern as tripDetailCardLambda1 with a different second line, and is
 * used as the content of tripDetailCardLambda5.
 */
internal val tripDetailCardLambda4: @Composable ColumnScope.() -> Unit = {
    // Custom content goes here
    Text(
        text = "This is custom content inside the card",
        style = CdgZigTextStyle.bodyMedium,
        color = CdgZigColor.color16,
        modifier = Modifier.padding(8.dp)
    )
    Text(
        text = "With a button on the right side of title",
        style = CdgZigTextStyle.labelMedium,
        color = CdgZigColor.color15,
        modifier = Modifier.padding(8.dp)
    )
}

internal val tripDetailCardLambda5: @Composable () -> Unit = {
    Column(
        modifier = Modifier.background(Color(0xFFF5F5F5))
    ) {
        // The footer slot receives the text-only Edit button. Its onClick is empty, so tapping it
        // does nothing.
        TripDetailCard(
            title = "Sample Title",
            footer = tripDetailCardLambda3,
            content = tripDetailCardLambda4
        )
    }
}

/**
 * Icon-plus-text title button, passed as footer in tripDetailCardLambda8.
 */
internal val tripDetailCardLambda6: @Composable () -> Unit = {
    TitleRightButton(
        iconRes = R.drawable.cdg_ic_copy,
        text = "Copy",
        onClick = { }
    )
}

/**
 * Content for tripDetailCardLambda8. Its second line names the icon-plus-text button variant shown
 * beside the title.
 */
internal val tripDetailCardLambda7: @Composable ColumnScope.() -> Unit = {
    // Custom content goes here
    Text(
        text = "Pickup: 123 Main Street",
        style = CdgZigTextStyle.bodyMedium,
        color = CdgZigColor.color16,
        modifier = Modifier.padding(8.dp)
    )
    Text(
        text = "With text and icon button",
        style = CdgZigTextStyle.labelMedium,
        color = CdgZigColor.color15,
        modifier = Modifier.padding(8.dp)
    )
}

internal val tripDetailCardLambda8: @Composable () -> Unit = {
    Column(
        modifier = Modifier.background(Color(0xFFF5F5F5))
    ) {
        // Pairs the Copy button with a different title to show the icon variant in the footer
        // slot.
        TripDetailCard(
            title = "Location Details",
            footer = tripDetailCardLambda6,
            content = tripDetailCardLambda7
        )
    }
}

/**
 * Shows both TitleRightButton variants outside any card, stacked and labelled in one padded
 * Column, so they can be compared directly.
 */
internal val tripDetailCardLambda9: @Composable () -> Unit = {
    Column(
        modifier = Modifier
            .background(Color(0xFFF5F5F5))
            .padding(16.dp)
    ) {
        Text("Button with text only:", style = CdgZigTextStyle.labelMedium)
        TitleRightButton(
            text = "Edit",
            onClick = { }
        )
        // The 16 dp spacer separates the two label-and-button pairs. Without it, the second label
        // would sit directly under the first button.
        Spacer(modifier = Modifier.size(16.dp))

        Text("Button with text and icon:", style = CdgZigTextStyle.labelMedium)
        TitleRightButton(
            iconRes = R.drawable.cdg_ic_copy,
            text = "Copy",
            onClick = { }
        )
    }
}
