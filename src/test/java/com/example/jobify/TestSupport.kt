package com.example.jobify

import android.content.Intent
import android.os.Looper
import androidx.startup.InitializationProvider
import org.robolectric.RuntimeEnvironment
import com.example.jobify.activities.FragmentHostActivity
import com.example.jobify.activities.JActivity
import com.example.jobify.activities.MainActivity
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import standins.BackendServer
import standins.PortalServer
import standins.StubData

/** The stand-in servers, started once for the test process on free ports of 127.0.0.1. */
object StandIns {
    val data = StubData()
    val backend: BackendServer by lazy { BackendServer(data).apply { start() } }
    val portal: PortalServer by lazy { PortalServer(data).apply { start() } }
}

/** What a device does before the first activity: point the app at the stand-ins, create the manifest's providers. */
fun startApp(backendUrl: String = StandIns.backend.url, portalUrl: String = StandIns.portal.url) {
    App.settings.backendUrl = backendUrl
    App.settings.portalUrl = portalUrl
    Robolectric.setupContentProvider(InitializationProvider::class.java, "com.example.jobify.androidx-startup")
    Robolectric.setupContentProvider(PicassoProvider::class.java, "com.example.jobify.com.squareup.picasso")
}

fun launchMain(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java).setup()

fun launchHost(params: FragmentHostActivity.Params): ActivityController<FragmentHostActivity> =
    Robolectric.buildActivity(
        FragmentHostActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), FragmentHostActivity::class.java).putExtra(JActivity.PARAMS, params)
    ).setup()

/**
 * Runs the main looper, a frame (16 ms) at a time, until the condition holds; background threads
 * (network, parser) go on meanwhile.
 */
fun waitFor(what: String = "condition", timeoutMs: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16))
        if (condition()) return
        if (System.currentTimeMillis() > end) throw AssertionError("$what not reached in time")
        Thread.sleep(20)
    }
}

fun string(id: Int, vararg args: Any): String = RuntimeEnvironment.getApplication().getString(id, *args)
