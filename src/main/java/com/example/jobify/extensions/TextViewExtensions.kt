package com.example.jobify.extensions

import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

/**
 * Parses an HTML string using [htmlToSpanned]
 * and displays it in the TextView with clickable links.
 *
 * @param [customLinkClickHandler] optional lambda that is invoked when text link is clicked.
 * Navigation should most likely be done here.
 *
 */
fun TextView.setHtmlString(
    html: String,
    customLinkClickHandler: ((String) -> Unit)? = null
) {
    val strBuilder = SpannableStringBuilder(html.htmlToSpanned())
    val urls = strBuilder.getSpans(0, strBuilder.length, URLSpan::class.java)

    // Links are rewritten only when a handler is given. Otherwise the URLSpans keep their default
    // behaviour.
    urls.forEach { span -> customLinkClickHandler?.let { customClickAction(span, strBuilder, it) } }

    text = strBuilder
    // Without LinkMovementMethod the spans are displayed but do not respond to clicks.
    movementMethod = LinkMovementMethod.getInstance()
}

// Replaces the URL span with a clickable span that forwards the URL to the handler
private fun customClickAction(
    urlSpan: URLSpan,
    strBuilder: SpannableStringBuilder,
    linkClickHandler: (String) -> Unit
) {
    val startIndex = strBuilder.getSpanStart(urlSpan)
    val endIndex = strBuilder.getSpanEnd(urlSpan)
    val flags = strBuilder.getSpanFlags(urlSpan)

    val clickable = object : ClickableSpan() {
        override fun onClick(view: View) {
            val url = urlSpan.url

            linkClickHandler(url)
        }
    }

    // Reuses the original range and flags so the new span covers exactly the link text.
    strBuilder.setSpan(clickable, startIndex, endIndex, flags)
    // Removed so the URLSpan does not also handle the same click.
    strBuilder.removeSpan(urlSpan)
}
