/*
 * Shows a sign-up web page in a WebView, with a loading overlay, a close button and a timeout
 * dialog. Two remembered flags drive the UI. The page-finished, error and timeout callbacks passed
 * to rememberWebView each clear loading, and only the timeout callback sets timeout. Every
 * finished page gets a script that fills and dims the email and mobile fields. A finished URL
 * equal to registerSuccessUrl calls onLaunchCheckEmailScreen.
 */
package com.ralrivio.evcharging.ui.registration

import android.webkit.WebResourceError
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.ralrivio.core.compose.rememberWebView
import com.ralrivio.evcharging.R
import com.ralrivio.evcharging.ui.components.FullScreenLoading
import com.ralrivio.core.compose.theme.LocalSpacing
import com.fullstory.FS
import org.json.JSONObject
import timber.log.Timber

@Composable
fun RegisterScreen(
  registerUrl: String,
  registerSuccessUrl: String,
  modifier: Modifier = Modifier,
  email: String,
  phone: String,
  onLaunchCheckEmailScreen: () -> Unit,
  onClose: () -> Unit
) {

  // Starts true so the loader covers the first load; the callbacks below write these flags, and
  // each write triggers recomposition.
  var loading by remember { mutableStateOf(true) }
  var timeout by remember { mutableStateOf(false) }
  
  // Runs for every finished page, not just the form. JSONObject.quote turns each Kotlin string
  // into a quoted, escaped JS literal, so a"b becomes "a\"b". Dispatching keyup lets the page's
  // key listeners see the injected values, and tabindex -1 drops the fields from tab order. If
  // #email or #mobile is absent, the script throws at that step and skips the rest, but the
  // success check below still runs.
  val onPageFinished: (WebView?, String?) -> Unit =
    { webView: WebView?, it: String? ->
      Timber.d("url from remember WebView : $it")
      loading = false

      // Prefilled email and mobile no
      webView?.evaluateJavascript(
        """javascript:
            (function(){
            var email = document.querySelector('#email');
            var mobile = document.querySelector('#mobile');
            var flag = document.querySelector('.selected-flag');
            var style = document.createElement('style');
            style.innerHTML = `
                .zig-prefilled:before{
                    content:' ';
                     position:absolute;
                     top:-20px;
                     left:0; 
                     width:100%;
                     height: calc(100% + 20px);
                     z-index:10;
                     background:#fff;
                     opacity:0.3;
                 }
             `;
             document.head.appendChild(style);
             
             email.value = ${JSONObject.quote(email)};
             email.setAttribute('tabindex',-1);
             email.dispatchEvent(new Event('keyup'));
             email.closest('.input-field').className += ' ' + 'zig-prefilled';
           
             mobile.value = ${JSONObject.quote(phone)};
             mobile.setAttribute('tabindex',-1);
             mobile.dispatchEvent(new Event('keyup'));
             mobile.closest('.input-field').className += ' ' + 'zig-prefilled';
           
             flag.setAttribute('tabindex',-1);
            })();
            """
      ) { }

      if (it == registerSuccessUrl) {
        // Exact string equality, so a URL that differs only by query or trailing slash does not
        // match.
        onLaunchCheckEmailScreen()
      }
    }

  // Errors only hide the loader; unlike a timeout they raise no dialog.
  val onReceivedError: (WebView?, WebResourceError?) -> Unit =
    { _: WebView?, _: WebResourceError? ->
      loading = false
    }

  // Page load timed out: stop the loader and show the retry dialog
  val onPageLoad: (String?) -> Unit =
    {
      loading = false
      timeout = true
    }

  // One remembered instance is shared by the back handler, the container and the retry button, so
  // all of them act on the same page history.
  val webView: WebView = rememberWebView(
    currentUrl = registerUrl,
    onPageFinished = onPageFinished,
    onReceivedError = onReceivedError,
    onReceivedTimeout = { onPageLoad(it.url) },
  )

  // Always enabled, so system back first steps back through WebView history and calls onClose only
  // when there is no history left.
  BackHandler(enabled = true) {
    if (webView.canGoBack()) {
      webView.goBack()
    } else {
      onClose()
    }
  }

  Box(
    modifier = modifier
      .background(color = MaterialTheme.colors.background)
      .fillMaxSize(),
    contentAlignment = Alignment.Center
  ) {
    if (loading) {
      FullScreenLoading()
    }

    WebViewContainer(webView = webView)

    // Transparent with zero elevation and drawn last in the Box, so it sits over the web content
    // with the icon pushed to the row's end.
    TopAppBar(
      backgroundColor = Color.Transparent,
      elevation = 0.dp
    ) {
      Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
      ) {
        IconButton(onClick = onClose) {
          Icon(
            painter = painterResource(id = R.drawable.ic_close_forn_register),
            contentDescription = "Back Arrow"
          )
        }
      }
    }
  }

  // Shown only while timeout is true; dismissing the dialog or pressing either button clears it.
  if (timeout)
    AlertDialog(
      onDismissRequest = { timeout = false },
      confirmButton = {
        Button(
          modifier = Modifier
            .padding(
              vertical = LocalSpacing.current.spacingMedium,
              horizontal = LocalSpacing.current.oneTwoDp
            )
            .fillMaxWidth(),
          onClick = {
            timeout = false
            loading = true
            FS.trackWebView(webView)
            webView.loadUrl(registerUrl)
          }
        ) {
          // This button's handler reloads registerUrl and sets loading back to true, so the loader
          // shows until a finish, error or timeout callback clears it again.
          Text(text = "CLOSE")
        }
      },
      dismissButton = {
        Button(
          modifier = Modifier
            .padding(
              vertical = LocalSpacing.current.spacingMedium,
              horizontal = LocalSpacing.current.oneTwoDp
            )
            .fillMaxWidth(),
          onClick = { timeout = false }
        ) {
          Text(text = "CANCEL")
        }
      },
      title = {
        Text(text = "Sign up")
      },
      text = {
        Text(text = "Timed out connecting")
      }
    )

}

@Composable
fun WebViewContainer(
  webView: WebView
) {
  // factory hands over the remembered WebView instead of building a new one, and update is empty.
  // Page changes therefore come only through the WebView's own calls, such as loadUrl and goBack.
  AndroidView(
    factory = {
      webView
    }, update = {
    }
  )
}
