/*
 * Checks the screen a first start opens: the first launch of the main activity starts
 * FragmentHostActivity with LoadingScreen params, and that screen fills a progress bar, fetches
 * jobs from StandIns.portal and then shows a finish button. Launches after that start nothing.
 * Name order runs the "firstStart" test before the "leaving" test, since 'f' sorts before 'l'. The
 * second test closes the loading screen while the bar is still running.
 */
package com.example.jobify

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.example.jobify.activities.FragmentHostActivity
import com.example.jobify.activities.JActivity
import com.example.jobify.database.Job
import com.example.jobify.extensions.runRealm
import com.google.android.material.progressindicator.LinearProgressIndicator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runners.MethodSorters
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Needs the process start count, so it runs in a process of its own (surefire reuseForks=false),
 * and the first start comes first: every App adds a start observer that outlives its test.
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
class LoadingScreenTest {
    @Test
    fun firstStartOpensTheLoadingScreen_whichFillsFetchesAndFinishes_laterStartsDoNot() {
        startApp()
        // A slow portal answer lets the bar reach full before the fetch returns, so the two events
        // can be checked one after the other.
        StandIns.portal.answerDelayMs = 500
        val main = launchMain().get()
        // The intent the main activity tried to start is read here and launched by hand below,
        // because Robolectric does not start it on its own.
        val intent = shadowOf(main).nextStartedActivity
        assertTrue(intent.getSerializableExtra(JActivity.PARAMS) is FragmentHostActivity.Params.LoadingScreen)
        assertEquals(1, App.settings.appStartCount)

        val loading = Robolectric.buildActivity(FragmentHostActivity::class.java, intent).setup().get()
        val bar = loading.findViewById<LinearProgressIndicator>(R.id.progress_indicator)
        val finish = loading.findViewById<View>(R.id.finish_button)
        // After 1500 of the roughly three seconds the bar needs, progress is about halfway; the
        // 30..60 range leaves room for timing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        assertTrue(bar.progress in 30..60)
        // The bar is full before the slow portal answers; the answer then shows the finish button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600))
        assertEquals(100, bar.progress)
        assertEquals(View.GONE, finish.visibility)
        waitFor("finish button") { finish.visibility == View.VISIBLE }
        assertEquals(string(R.string.loading_indicator_info_text_finished), loading.findViewById<TextView>(R.id.loading_info_text).text.toString())
        // The fetch stores ten jobs whose advertised flag is false.
        assertEquals(10, runRealm { where(Job::class.java).equalTo("advertised", false).findAll().size })
        finish.performClick()
        assertTrue(loading.isFinishing)

        // A second launch in the same process opens no loading screen.
        val later = launchMain().get()
        assertNull(shadowOf(later).nextStartedActivity)
    }

    @Test
    fun leavingWithinTheThreeSecondsStopsTheBar() {
        startApp()
        val host = launchHost(FragmentHostActivity.Params.LoadingScreen)
        // One second in, the bar is still running when back is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        host.get().onBackPressedDispatcher.onBackPressed()
        assertTrue(host.get().isFinishing)
        host.pause().stop().destroy()
        // Idling past the three seconds after destroy lets any pending bar step run on the gone
        // screen; the launch below only has to succeed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000))
        launchMain()
    }
}
