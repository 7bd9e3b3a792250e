/*
 * Shows a full-screen error state after a failed checkout: a title and description at the top, an
 * illustration centred in the content area, and two stacked action buttons at the bottom.
 * Navigation is left to the caller, since the screen only invokes its three lambdas: onBack for
 * the top-bar icon and the system back, plus try again and change payment. Layout runs through one
 * ConstraintLayout whose placement rules live in the sibling constraint objects. The try-again
 * button is anchored to the change-payment button's top, so the pair stays stacked at the bottom
 * whatever the screen height.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.result

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.ralrivio.accompanist.designsystem.utils.testIdTag as testId
import com.ralrivio.core.compose.OutlinedButtonLarge
import com.ralrivio.core.compose.UnElevatedButtonLage
import com.ralrivio.cdg_comfortconnect.R

@Composable
fun CheckOutFailedScreen(
    onChangePayment: () -> Unit,
    onTryAgain: () -> Unit,
    onBack: () -> Unit
) {
    // Sends the system back press to the same onBack as the top-bar icon, so both exits behave
    // alike instead of the back press skipping onBack.
    BackHandler { onBack() }
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = {},
                backgroundColor = Color.White,
                navigationIcon = { BackButton(onBack) },
                elevation = 0.dp
            )
        }, backgroundColor = Color.White
    ) {
        // padding(it) applies the Scaffold's inner padding, so the content starts below the top
        // bar rather than under it.
        ConstraintLayout(modifier = Modifier
            .fillMaxSize()
            .padding(it)) {
            // Each of the four references is bound to one child below through constrainAs;
            // changePayment is also handed to the try-again constraints as their anchor.
            val (text, image, tryAgain, changePayment) = createRefs()
            // TopConstraints sets only horizontal links with a fill-to-constraints width, so the
            // column's text wraps within the 16 dp margins; no vertical link is set for it.
            Column(modifier = Modifier.constrainAs(text, TopConstraints)) {
                Text(
                    stringResource(R.string.drivePolicyQuestionMaterial0),
                    modifier = Modifier.testId("lblSomethingWentWrong"),
                    style = MaterialTheme.typography.h6.copy(color = Color.Black, fontWeight = FontWeight.Bold)
                )
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    stringResource(R.string.somethingWentWrongPleaseCheckYourPaymentDetailsAndTryAgain),
                    modifier = Modifier.testId("lblSomethingWentWrongDescription")
                )
            }
            // ImageConstraints links all four edges to the parent, centring the illustration
            // independently of the text and the buttons.
            Image(
                modifier = Modifier
                    .constrainAs(image, ImageConstraints)
                    .testId("imgSomethingWentWrong"),
                painter = painterResource(id = R.drawable.ic_nodata_connectionerrorillo),
                contentDescription = "Finance"
            )
            // remember keyed on changePayment keeps one TryAgainButtonConstraints instance across
            // recompositions while the reference is unchanged. The 8 dp bottom padding leaves a
            // gap above the change-payment button it sits on.
            UnElevatedButtonLage(
                onClick = onTryAgain,
                enabled = true,
                text = stringResource(R.string.transportationBtnTryagain),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
                    .constrainAs(tryAgain, remember(changePayment) { TryAgainButtonConstraints(changePayment) })
                    .testId("btnTryAgain")
            )
            // Lowest element on the screen; ChangePaymentConstraints holds it to the parent's
            // bottom, and the 16 dp bottom padding keeps it off the edge.
            OutlinedButtonLarge(
                modifier = Modifier
                    .fillMaxWidth()
                    .constrainAs(changePayment, ChangePaymentConstraints)
                    .padding(
                        start = 16.dp, end = 16.dp, bottom = 16.dp
                    )
                    .testId("btnChangePaymentMethod"),
                text = stringResource(R.string.directorySearchMaterial0),
                onClick = onChangePayment
            )
        }
    }
}
