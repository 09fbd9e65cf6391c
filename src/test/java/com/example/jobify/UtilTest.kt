/*
 * Checks, under Robolectric, the app's helper functions with fixed inputs and known results: SHA
 * digests, truncation, HTML-to-span conversion, URI encoding, activity intents and the threading
 * helpers. The tests share only the application context and each stands alone. The threading test
 * depends on waitFor from the test support file, which steps the main looper while a background
 * task runs. It also steps the shadow main looper's clock by hand to see when a delayed post
 * fires.
 */
package com.example.jobify

import android.content.Intent
import android.os.Looper
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.Spanned
import android.widget.TextView
import com.example.jobify.activities.FragmentHostActivity
import com.example.jobify.activities.JActivity
import com.example.jobify.extensions.createIntent
import com.example.jobify.extensions.encodeAsURIComponent
import com.example.jobify.extensions.htmlToSpanned
import com.example.jobify.extensions.requireMainThread
import com.example.jobify.extensions.runAsync
import com.example.jobify.extensions.runDelayed
import com.example.jobify.extensions.runOnUiThread
import com.example.jobify.extensions.setHtmlString
import com.example.jobify.extensions.startJActivity
import com.example.jobify.extensions.truncate
import com.example.jobify.util.Hashing
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The utility calls offered to the code: hashing, strings, HTML, intents and threading. */
@RunWith(RobolectricTestRunner::class)
class UtilTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun hashingGivesUppercaseHexOfTheDigest() {
        // The well-known digest of "abc", so this also pins the hex to uppercase with no
        // separators.
        assertEquals("BA7816BF8F01CFEA414140DE5DAE2223B00361A396177A9CB410FF61F20015AD", Hashing.sha256("abc"))
        // The String overload must hash the same bytes as toByteArray(), which in Kotlin is UTF-8.
        assertEquals(Hashing.sha256("abc"), Hashing.sha256("abc".toByteArray()))
        assertEquals("DDAF35A193617ABACC417349AE20413112E6FA4E89A97EA20A9EEEE64B55D39A" +
            "2192992A274FC1A836BA3C23A3FEEBBD454D4423643CE80E2A9AC94FA54CA49F", Hashing.sha512("abc"))
        assertEquals(Hashing.sha512("abc"), Hashing.sha512("abc".toByteArray()))
    }

    @Test
    fun truncateCutsAtWordsWhenThatKeepsMoreThanHalf_elseMidWord() {
        assertEquals("Short text", "Short text".truncate(20))
        // The expected value fits the limit with its ellipsis (16 + 3 = 19 characters) and ends at
        // the space before "fox", so the word is dropped whole rather than cut.
        assertEquals("The quick brown ...", "The quick brown fox jumps over the lazy dog".truncate(20))
        // No space to cut at, so the word is cut mid-way: 7 letters plus "..." makes exactly 10.
        assertEquals("Superca...", "Supercalifragilisticexpialidocious".truncate(10))
        // A limit smaller than the ellipsis still yields all three dots, so the result can be
        // longer than the limit.
        assertEquals("...", "abcdef".truncate(2))
        // A negative limit is rejected up front instead of producing a string.
        assertTrue(runCatching { "x".truncate(-1) }.exceptionOrNull() is IllegalArgumentException)
    }

    @Test
    fun htmlHelpersAndUriEncoding() {
        val spanned = "<b>bold</b> text".htmlToSpanned()
        assertEquals("bold text", spanned.toString())
        // The <b> becomes one StyleSpan over "bold", and the tags themselves leave no text behind.
        assertEquals(1, spanned.getSpans(0, spanned.length, StyleSpan::class.java).size)
        // A space becomes %20 (not +), & and / are escaped too, and ä becomes its two UTF-8 bytes.
        assertEquals("a%20b%26c%2F%C3%A4", "a b&c/ä".encodeAsURIComponent())

        val clicked = mutableListOf<String>()
        val withHandler = TextView(context).apply { setHtmlString("Go <a href=\"https://x.example/a\">there</a>") { clicked.add(it) } }
        val text = withHandler.text as Spanned
        // With a click handler, links are turned into ClickableSpans that call it with the href,
        // and no URLSpan is left to open a browser.
        assertEquals(0, text.getSpans(0, text.length, URLSpan::class.java).size)
        text.getSpans(0, text.length, ClickableSpan::class.java).single().onClick(withHandler)
        assertEquals(listOf("https://x.example/a"), clicked)
        // Without a handler the link stays a URLSpan carrying its href.
        val plain = TextView(context).apply { setHtmlString("<a href=\"https://x.example/b\">b</a>") }.text as Spanned
        assertEquals("https://x.example/b", plain.getSpans(0, plain.length, URLSpan::class.java).single().url)
    }

    @Test
    fun startJActivityAndCreateIntentCarryTheParamsAndFlags() {
        val params = FragmentHostActivity.Params.HostedWeb("https://x.example")
        context.startJActivity<FragmentHostActivity>(params, intentFlags = Intent.FLAG_ACTIVITY_NEW_TASK)
        val started = shadowOf(context).nextStartedActivity
        assertEquals(FragmentHostActivity::class.java.name, started.component!!.className)
        assertEquals("https://x.example", (started.getSerializableExtra(JActivity.PARAMS) as FragmentHostActivity.Params.HostedWeb).url)
        // Only the given flag is set, so the helper adds no flags of its own.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.flags)
        val intent = context.createIntent<FragmentHostActivity>(FragmentHostActivity.Params.Login)
        assertTrue(intent.getSerializableExtra(JActivity.PARAMS) is FragmentHostActivity.Params.Login)
        // Without params, no PARAMS extra is put, rather than a null one.
        assertFalse(context.createIntent<FragmentHostActivity>().hasExtra(JActivity.PARAMS))
    }

    @Test
    fun threadingHelpersRunWhereTheySay() {
        // Written from the background task and read on the test thread, hence a thread-safe list.
        val events = java.util.concurrent.CopyOnWriteArrayList<String>()
        runAsync {
            events.add("async on main: ${Looper.myLooper() == Looper.getMainLooper()}")
            events.add("require: ${runCatching { requireMainThread() }.exceptionOrNull()?.message}")
            // Posted from a background thread, so it runs only once waitFor below steps the main
            // looper.
            runOnUiThread { events.add("ui on main: ${Looper.myLooper() == Looper.getMainLooper()}") }
        }
        waitFor("ui action") { events.size == 3 }
        assertEquals(listOf("async on main: false", "require: This should be called from the main thread only!", "ui on main: true"), events)

        // Already on the main thread, so the action runs at once, with no looper step needed.
        runOnUiThread { events.add("at once") }
        assertEquals("at once", events.last())
        requireMainThread()
        assertTrue(runDelayed(1000) { events.add("delayed") })
        // 1 ms short of the delay, so nothing has run yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999))
        assertEquals("at once", events.last())
        // The last millisecond reaches 1000 ms and the delayed action runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertEquals("delayed", events.last())
    }
}
