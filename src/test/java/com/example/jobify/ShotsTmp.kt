package com.example.jobify

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.example.jobify.activities.FragmentHostActivity
import com.example.jobify.parser.KarriereATParser
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ShotsTmp {
    private fun shot(activity: Activity, name: String) {
        waitFor { true }
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("/tmp/shots").mkdirs()
        File("/tmp/shots/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun shots() {
        startApp()
        var done = false
        KarriereATParser().parseJobs("${App.settings.portalUrl}/jobs", onFinished = { done = true })
        waitFor { done }
        val main = launchMain().get()
        main.navigateToItem(R.id.navigation_search)
        waitFor { main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.search_list)?.childCount ?: 0 > 0 }
        main.findViewById<View>(R.id.filter_jobs_button).performClick()
        shot(main, "search")
        main.navigateToItem(R.id.navigation_saved); waitFor { main.findViewById<View>(R.id.saved_jobs_list) != null }; shot(main, "saved")
        main.navigateToItem(R.id.navigation_profile); waitFor { main.findViewById<View>(R.id.profile_content_layout) != null }; shot(main, "profile")
        main.navigateToItem(R.id.navigation_settings); waitFor { main.findViewById<View>(R.id.settings_list) != null }; shot(main, "settings")
        val d = launchHost(FragmentHostActivity.Params.JobDetail("9001")).get()
        waitFor { d.findViewById<android.widget.TextView>(R.id.job_title_info).text.isNotEmpty() }
        shot(d, "detail")
        shot(launchHost(FragmentHostActivity.Params.Register).get(), "register")
        shot(launchHost(FragmentHostActivity.Params.Login).get(), "login")
        shot(launchHost(FragmentHostActivity.Params.HostedWeb("https://nordlicht.example/jobs")).get(), "web")
    }
}
