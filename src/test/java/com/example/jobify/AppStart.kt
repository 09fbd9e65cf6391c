package com.example.jobify

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.example.jobify.activities.FragmentHostActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Starts the app as a device would, under Robolectric: the manifest's App, its providers, then
 * MainActivity, with the stand-in servers on 127.0.0.1. Saves what the screens show under
 * target/screenshots. Run it with `mvn test -Dtest=AppStart`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class AppStart {
    private fun screenshot(activity: Activity, name: String) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/screenshots/$name.png").absoluteFile
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: $file")
    }

    @Test
    fun start() {
        startApp()
        val main = launchMain().get()
        // On a first start MainActivity opens the loading screen on top: the host starts it.
        shadowOf(main).nextStartedActivity?.let { next ->
            val loading = Robolectric.buildActivity(FragmentHostActivity::class.java, next).setup().get()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
            waitFor("loading finished") { loading.findViewById<android.view.View>(R.id.finish_button).isShown }
            screenshot(loading, "loading")
            loading.findViewById<android.view.View>(R.id.finish_button).performClick()
        }
        waitFor("home screen") {
            main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.job_list).childCount > 0 &&
                main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.advertised_jobs_list).childCount > 0
        }
        screenshot(main, "main")
    }
}
