/*
 * String helpers for word-aware truncation with a suffix, compact HTML-to-Spanned parsing and URI
 * component encoding.
 */
package com.example.jobify.extensions

import android.net.Uri
import android.text.Html
import android.text.Spanned

fun String.truncate(length: Int, suffix: String = "...") : String {
    require(length >= 0)

    if (this.length <= length) return this

    val strBuilder = StringBuilder()

    for (word in split(" ")) {
        if (strBuilder.length + 1 + word.length > length - 1 - suffix.length) {
            break
        }

        if (strBuilder.isNotEmpty())  strBuilder.append(" ")
        strBuilder.append(word)
    }

    // For example, "Hello wonderful world".truncate(10) keeps only "Hello", which is 5 characters
    // and not over 10/2, so it falls back to take(7) and gives "Hello w...".
    return if (strBuilder.length > length / 2) strBuilder.append(" ").append(suffix).toString()
    else take((length - suffix.length).coerceAtLeast(0)) + suffix
}

fun String.htmlToSpanned(): Spanned = Html.fromHtml(this, Html.FROM_HTML_MODE_COMPACT)

fun String.encodeAsURIComponent(): String = Uri.encode(this)
