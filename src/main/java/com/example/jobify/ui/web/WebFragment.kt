/*
 * Displays one web page in a WebView under a toolbar. The URL is stored in the fragment arguments
 * and read back on every access. When the view is created, the page loads with JavaScript enabled
 * and a progress indicator runs until a page finishes. The back button closes the whole hosting
 * activity, and the right button shares the URL as plain text.
 */
package com.example.jobify.ui.web

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.example.jobify.R
import com.example.jobify.databinding.FragmentWebBinding
import com.example.jobify.extensions.JFragment
import com.example.jobify.extensions.addRippleEffectOnClick
import com.example.jobify.extensions.truncate

class WebFragment() : JFragment<FragmentWebBinding>() {

    // Kept in the arguments, which the system hands back when it re-creates the fragment through
    // the constructor without arguments.
    constructor(url: String) : this() { arguments = bundleOf("url" to url) }

    /**
     * Throws if the fragment has no arguments or no url entry, which happens when it is built with
     * the empty constructor and nothing sets them.
     */
    val url: String get() = requireArguments().getString("url")!!

    override val binderInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentWebBinding = FragmentWebBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.toolbarTitle.text = url.truncate(30)
        binding.progressIndicator.show()
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.loadUrl(url)
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

                runOnUiThreadIfAttached { binding.progressIndicator.hide() }
            }
        }
        binding.toolbar.backButton.addRippleEffectOnClick()
        // Finishes the activity rather than popping a back stack; if the fragment is detached,
        // activity is null and nothing happens.
        binding.toolbar.backButton.setOnClickListener { activity?.finish() }
        binding.toolbar.buttonRight.addRippleEffectOnClick()
        binding.toolbar.buttonRight.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_share))
        binding.toolbar.buttonRight.setOnClickListener {
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, url)
                type = "text/plain"
            }
            // The untruncated URL is shared, and a null chooser title leaves the title to the
            // system.
            startActivity(Intent.createChooser(sendIntent, null))
        }
    }

}
