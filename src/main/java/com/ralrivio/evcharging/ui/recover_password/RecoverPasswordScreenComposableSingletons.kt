/*
 * Holds two stored composable lambdas for the recover password screen: one draws a Text with an
 * empty string, the other draws the recover password image from a drawable resource.
 */
package com.ralrivio.evcharging.ui.recover_password

import androidx.compose.foundation.Image
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.ralrivio.evcharging.R.drawable as DrawableResources
import com.ralrivio.evcharging.R.string as StringResources
import unnamed.resourcePainter
import unnamed.resourceString

// Shared composable contents used by the recover password screen.
object RecoverPasswordScreenComposableSingletons {
   internal val `lambda-1`: @Composable () -> Unit = {
      Text("")
   }

   /**
    * The second argument is the image's content description, taken from a string resource.
    */
   internal val `lambda-2`: @Composable () -> Unit = {
      Image(
         resourcePainter(DrawableResources.recover_password_image),
         resourceString(StringResources.recoverPasswordImageDescription)
      )
   }
}
