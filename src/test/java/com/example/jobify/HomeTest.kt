package com.example.jobify

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.jobify.activities.FragmentHostActivity
import com.example.jobify.activities.JActivity
import com.example.jobify.database.Job
import com.example.jobify.extensions.runRealm
import com.example.jobify.extensions.runRealmTransaction
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standins.BackendServer
import standins.PortalServer
import standins.StubData
import java.io.File

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    private fun rows(list: RecyclerView, id: Int) = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }

    @Test
    fun laterStartFetchesThePortalListOnce_andShowsRecentAndFeaturedJobs() {
        startApp()
        // A start count of 1 marks this as a later start. The request log is cleared so the
        // assertion counts only this start's requests.
        App.settings.appStartCount = 1
        StandIns.portal.requests.clear()
        val main = launchMain().get()
        val recent = main.findViewById<RecyclerView>(R.id.job_list)
        val featured = main.findViewById<RecyclerView>(R.id.advertised_jobs_list)
        waitFor("recent jobs") { recent.childCount > 0 && featured.childCount == 2 }
        // The portal gets exactly one request, for the jobs list, and the recommendation flag is
        // off afterwards.
        assertEquals(listOf("/jobs"), StandIns.portal.requests)
        assertFalse(App.settings.loadRecommendedJobs)

        val first = recent.getChildAt(0)
        assertEquals("Android Developer", first.findViewById<TextView>(R.id.job_title).text.toString())
        assertEquals("Nordlicht ...", first.findViewById<TextView>(R.id.job_company).text.toString())
        assertEquals("Vor 1 Tage", first.findViewById<TextView>(R.id.job_date).text.toString())
        assertEquals("Wien, Linz", first.findViewById<TextView>(R.id.job_location).text.toString())
        // This row has no company image, so the fallback drawable is shown.
        assertEquals(R.drawable.ic_image_not_found,
            shadowOf(first.findViewById<android.widget.ImageView>(R.id.job_company_image).drawable).createdFromResId)
        // A job shown in the featured strip does not also appear among the recent rows.
        assertFalse(rows(recent, R.id.job_title).contains("Nurse"))

        // Featured jobs come from the backend, lowest sort score first.
        assertEquals(listOf("Nurse", "Software Developer Trainee"), rows(featured, R.id.job_title))
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.advertised_jobs_layout).visibility)

        first.performClick()
        val detail = shadowOf(main).nextStartedActivity.getSerializableExtra(JActivity.PARAMS)
        assertEquals("9001", (detail as FragmentHostActivity.Params.JobDetail).jobId)
        featured.getChildAt(0).performClick()
        assertEquals("9013", (shadowOf(main).nextStartedActivity.getSerializableExtra(JActivity.PARAMS) as FragmentHostActivity.Params.JobDetail).jobId)

        // A row bound again to a job whose company is not stored shows that job.
        runRealmTransaction { where(Job::class.java).equalTo("id", "9001").findFirst()!!.apply { title = "Android Lead"; companyId = "gone" } }
        // Changing the stored job rebinds its row. With the company id pointing at no stored
        // company, the company text is empty while the new title shows.
        waitFor("row bound again") { rows(recent, R.id.job_title)[0] == "Android Lead" }
        assertEquals("", rows(recent, R.id.job_company)[0])
    }

    @Test
    fun sponsoredJobsOnThePortalsFirstPageStayFeatured() {
        // Every job on the first page, sponsored ones too; the portal answers after the backend.
        val portal = PortalServer(StandIns.data, pageSize = 25).apply { answerDelayMs = 500; start() }
        // With the backend answering first, the portal's later list must leave the featured strip,
        // the recent list without Nurse, and job 9013's sort score of 1 unchanged.
        startApp(portalUrl = portal.url)
        App.settings.appStartCount = 1
        val main = launchMain().get()
        waitFor("portal list stored") { runRealm { where(Job::class.java).findAll().size } == 25 }
        waitFor { true }
        assertEquals(listOf("Nurse", "Software Developer Trainee"), rows(main.findViewById(R.id.advertised_jobs_list), R.id.job_title))
        assertFalse(rows(main.findViewById(R.id.job_list), R.id.job_title).contains("Nurse"))
        assertEquals(1, runRealm { where(Job::class.java).equalTo("id", "9013").findFirst()!!.sortScore })
        portal.stop()
    }

    @Test
    fun featuredStripHidesWithoutSponsoredJobs() {
        val empty = File.createTempFile("jobs", ".json")
        // The regex empties every sponsored array in a copy of the stub data, so this backend has
        // no featured jobs.
        empty.writeText(File("stubs/data/jobs.json").readText().replace(Regex("\"sponsored\": \\[[^\\]]*\\]"), "\"sponsored\": []"))
        val backend = BackendServer(StubData(empty)).apply { start() }
        startApp(backendUrl = backend.url)
        val main = launchMain().get()
        waitFor("strip hidden") { main.findViewById<View>(R.id.advertised_jobs_layout).visibility == View.GONE }
        assertEquals(View.GONE, main.findViewById<View>(R.id.advertised_jobs_list).visibility)

        // Home left before the answer arrives.
        backend.answerDelayMs = 2000
        // A second main screen is destroyed while its request waits 2000 ms. Sleeping 2500 ms lets
        // that answer arrive after the screen is gone.
        launchMain().pause().stop().destroy()
        Thread.sleep(2500)
        waitFor { true }
        backend.stop()
    }

    @Test
    fun searchBarFilterAndShowAllSwitchToTheSearchTab() {
        startApp()
        val main = launchMain().get()
        val nav = main.findViewById<BottomNavigationView>(R.id.nav_view)
        // Home is reopened before each control because every one of them leaves it. The search bar
        // is triggered by focus rather than a click.
        for (id in listOf(R.id.filter_jobs_button, R.id.show_more_featured_jobs, R.id.show_more_recent_jobs, R.id.search_bar_field)) {
            main.navigateToItem(R.id.navigation_home)
            waitFor("home") { main.findViewById<View>(R.id.show_more_recent_jobs) != null }
            val view = main.findViewById<View>(id)
            if (id == R.id.search_bar_field) view.requestFocus() else view.performClick()
            waitFor("search tab from $id") { nav.selectedItemId == R.id.navigation_search && main.findViewById<View>(R.id.search_list) != null }
        }
    }

}
