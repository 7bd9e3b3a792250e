/*
 * Shows a document either as a downloaded PDF, drawn page by page in a RecyclerView, or as a URL
 * loaded in a WebView. loadUrl picks the path. When a file name comes out of the URL, it hides the
 * WebView, downloads the file on an IO coroutine and hands it to loadPDF. loadPDF opens a
 * PdfRenderer and posts to the main thread to attach a PdfAdapter. Otherwise the URL goes straight
 * into the WebView. Every load shows the progress indicator; it is hidden by the main-thread post
 * or by the WebView client's finish or error callback. dismiss closes and clears the shared
 * renderer, page and pdfFile state.
 */
package com.ralrivio.marketplace.ui.util.pdf

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.pdf.PdfRenderer
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.ralrivio.core.util.retrieve
import com.ralrivio.marketplace.databinding.LayoutPdfWebViewBinding
import com.fullstory.FS

import java.io.File

import kotlinx.coroutines.launch

import com.ralrivio.marketplace.util.AppCoroutineScopes
import timber.log.Timber
import kotlinx.coroutines.Dispatchers

class PDFWebView : RelativeLayout {
    /**
     * Bound to the main looper because loadPDF is reached from the IO coroutine in loadUrl, so
     * view changes are posted through this handler.
     */
    private val cHandler = Handler(Looper.getMainLooper())

    private var renderer: PdfRenderer? = null
    private var page: PdfRenderer.Page? = null

    /**
     * Inflates with this view as parent on first access, which happens in init through setLoading.
     */
    private val binding: LayoutPdfWebViewBinding by lazy {
        LayoutPdfWebViewBinding.inflate(
            LayoutInflater.from(context),
            this
        )
    }

    private lateinit var pdfAdapter : PdfAdapter
    private var pdfFile: File? = null

    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context, attrs)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun init(context: Context, attrs: AttributeSet?) {
        setLoading(true)

        binding.pdfWebView.apply {
            getDefaultWebSettings(settings)
            FS.setWebViewClient(this, object : WebViewClient() {

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    return false
                }

                override fun onPageFinished(view: WebView?, url: String) {
                    super.onPageFinished(view, url)

                    setLoading(false)
                    Timber.d("onPageFinished: $url")
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?
                ) {
                    super.onReceivedError(view, request, error)
                    setLoading(false)
                }
            })
        }
    }

    /**
     * Closes the page before the renderer and deletes the downloaded file. Nulling the fields
     * makes a second call do nothing.
     */
    fun dismiss() {
        page?.close()
        renderer?.close()
        pdfFile?.delete()

        pdfFile = null
        page = null
        renderer = null
    }

    /**
     * sets default configurations to WebSettings
     * can be modified according to need
     */
    fun getDefaultWebSettings(webSettings: WebSettings): WebSettings {
        webSettings.run {
            builtInZoomControls = true
            javaScriptEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            domStorageEnabled = true
            allowContentAccess = true
            setDisplayZoomControls(false)
            allowFileAccess = false
        }
        scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        return webSettings
    }

    /**
     * An empty result sends loadUrl down the WebView path instead of the download path.
     */
    fun getFileName(url: String): String {
        return url.retrieve(PDF_FILE_PATTERN, 1)
    }

    fun getWebView(): WebView {
        return binding.pdfWebView
    }

    fun loadPDF(pdfFile: File?) {
        this.pdfFile = pdfFile

        Timber.d("Loading file :: ${this.pdfFile}")

        // A null file, for example from a download that returned null, posts an error toast
        // instead.
        if(this.pdfFile != null){
            // This is the PdfRenderer we use to render the PDF.
            val previous = renderer
            renderer = PdfRenderer(
                ParcelFileDescriptor.open(
                    File(this.pdfFile!!.path), ParcelFileDescriptor.MODE_READ_ONLY
                )
            )

            cHandler.post {
                setLoading(false)
                Timber.d("Rendering page ***")

                val current = renderer
                if (current != null) {
                    // measuredWidth is read when the post runs; it is 0 if the layout has not been
                    // measured yet.
                    pdfAdapter = PdfAdapter(current, pageWidth = binding.root.measuredWidth)
                    binding.pdfList.layoutManager = LinearLayoutManager(context)
                    binding.pdfList.adapter = pdfAdapter
                }
                // The identity check keeps the renderer just installed from being closed when no
                // new one replaced it.
                if (previous !== current) previous?.close()
            }
        } else {
            cHandler.post {
                setLoading(false)
                Toast.makeText(context, "Error in loading pdf.", Toast.LENGTH_SHORT).show()
            }
        }

    }

    fun loadUrl(url: String) {
        val fileName = getFileName(url)

        Timber.d("PDF fileName : $fileName")

        // For single PDF
        if(fileName.isNotEmpty()){
            setLoading(true)

            binding.pdfWebView.visibility = GONE
            binding.pdfList.visibility = VISIBLE

            // Runs the download off the main thread; pdfFile is assigned from this coroutine.
            AppCoroutineScopes.scope.launch(Dispatchers.IO) {
                pdfFile = FileDownloader(
                    context = context,
                    fileUrl = url,
                    fileName = "$fileName.pdf"
                ).downloadFile()

                Timber.d("Downloaded file :: $pdfFile")

                loadPDF(pdfFile)
            }
        } else {
            // For others Document types
            setLoading(true)

            binding.pdfWebView.visibility = VISIBLE
            binding.pdfList.visibility = GONE

            Timber.d("loading url : $url")
            FS.trackWebView(binding.pdfWebView)
            binding.pdfWebView.loadUrl(url)
        }
    }

    /**
     * Touches a view, so it must run on the main thread, as the posted calls ensure.
     */
    fun setLoading(isLoading: Boolean) {
        Timber.d("setLoading($isLoading)")

        binding.progressIndicator.isVisible = isLoading
    }
}
