// Stand-in for the Singpass sign-in SDK's web view client (sg.ndi.sp.webview, not served by any registry
// reachable here): a plain WebViewClient, so the Singpass login page and its redirect load in the app's web
// view and the screen's own overrides read the redirect; nothing hands off to a Singpass app.
package sg.ndi.sp.webview

import android.webkit.WebViewClient

open class SingpassWebViewClient : WebViewClient()
