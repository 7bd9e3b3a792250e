/*
 * Keeps three composable lambdas that are created once when the object initializes, so every
 * reader gets the same instance until a field is reassigned; the accessor functions simply return
 * the current field values.
 */
@file:Suppress("ClassName", "RemoveRedundantQualifierName", "ktlint:standard:filename")

package com.obsatix.comfort.editprofile.editname.compose

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.obsatix.comfort.R
import com.ralrivio.accompanist.designsystem.theme.CdgZigColor
import com.ralrivio.accompanist.designsystem.theme.CdgZigTextStyle

/**
 * Composable lambdas shared by the edit name screen: the close icon, the update button label
 * and the leave-page confirmation message.
 */
object `ComposableSingletons$EditNameScreenKt` {
    /**
     * As a JvmField var in an object, this is a mutable static field, so any reassignment changes
     * what every later reader and accessor receives.
     */
    @JvmField
    var closeIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_close_reskin),
            contentDescription = null
        )
    }

    @JvmField
    var updateButtonText: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.edit_name_btn_update)
        )
    }

    @JvmField
    var leavePageMessage: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.msg_sure_leave_page),
            color = CdgZigColor.color10,
            style = CdgZigTextStyle.bodyLargeSemiBold
        )
    }

    /**
     * Reads the field at call time, so it reflects any reassignment.
     */
    fun closeIconLambda(): @Composable () -> Unit = closeIcon

    fun updateButtonTextLambda(): @Composable () -> Unit = updateButtonText

    fun leavePageMessageLambda(): @Composable () -> Unit = leavePageMessage
}
