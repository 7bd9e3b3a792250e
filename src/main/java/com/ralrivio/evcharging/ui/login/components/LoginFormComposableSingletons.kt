/*
 * Holds two stored composable lambdas, each drawing text from a string resource in the color
 * returned by labelTextColor.
 */
package com.ralrivio.evcharging.ui.login.components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import com.ralrivio.evcharging.R.string as StringResources
import com.ralrivio.evcharging.ui.theme.labelTextColor
import unnamed.resourceString

// Shared composable label contents used by the login form.
object LoginFormComposableSingletons {
   /**
    * The color is read inside the lambda, so it is evaluated each time the lambda runs, not once
    * when the object is created.
    */
   internal val `lambda-1`: @Composable () -> Unit = {
      Text(resourceString(StringResources.loginFormUpperLabel), style = TextStyle(color = labelTextColor()))
   }

   /**
    * Same as the upper label but with the lower label string.
    */
   internal val `lambda-2`: @Composable () -> Unit = {
      Text(resourceString(StringResources.loginFormLowerLabel), style = TextStyle(color = labelTextColor()))
   }
}
