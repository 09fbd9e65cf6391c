package com.example.jobify

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.jobify.activities.FragmentHostActivity
import com.example.jobify.activities.JActivity
import com.example.jobify.database.Company
import com.example.jobify.database.Job
import com.example.jobify.extensions.copyFromRealm
import com.example.jobify.extensions.runRealm
import com.example.jobify.parser.KarriereATParser
import com.example.jobify.ui.detail.JobDetailFragment
import com.example.jobify.ui.web.WebFragment
import com.google.android.material.chip.Chip
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Saving jobs, the job detail and the web screen. */
@RunWith(RobolectricTestRunner::class)
class JobTest {
    @Before
    fun setUp() {
        startApp()
        // onFinished sets the flag that the wait polls, so the tests begin only after the parser
        // reports completion.
        var done = false
        KarriereATParser().parseJobs("${App.settings.portalUrl}/jobs", onFinished = { done = true })
        waitFor("jobs stored") { done }
    }

    /**
     * Copies the job out of Realm so its fields can be read after runRealm returns. The !! makes a
     * missing id fail the test at once.
     */
    private fun job(id: String) = runRealm { where(Job::class.java).equalTo("id", id).findFirst()!!.copyFromRealm() }
    /**
     * Robolectric records which resource a drawable was made from, so the save state is read from
     * the icon's resource id.
     */
    private fun icon(view: View) = shadowOf((view as ImageView).drawable).createdFromResId
    private fun paramsOf(intent: Intent) = intent.getSerializableExtra(JActivity.PARAMS)

    @Test
    fun savingFromTheSearchListShowsInTheSavedTab_andUnsavingEmptiesIt() {
        App.settings.isJobRecommendationAlgorithmEnabled = false
        val main = launchMain().get()
        main.navigateToItem(R.id.navigation_saved)
        waitFor("saved tab") { main.findViewById<View>(R.id.saved_jobs_list) != null }
        // With nothing saved, the saved tab shows its empty view.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.empty_view).visibility)

        main.navigateToItem(R.id.navigation_search)
        waitFor("search tab") { main.findViewById<View>(R.id.search_list) != null }
        val search = main.findViewById<android.widget.AutoCompleteTextView>(R.id.search_bar_field)
        search.setText("nurse")
        // The search is submitted with the IME done action, the way the keyboard would submit it.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE)
        val results = main.findViewById<RecyclerView>(R.id.search_list)
        waitFor("results") { results.childCount == 1 }
        val save = results.getChildAt(0).findViewById<View>(R.id.job_save_button)
        assertEquals(R.drawable.ic_save, icon(save))
        // The icon, the stored flag and the toast are all asserted right after the click, with no
        // wait.
        save.performClick()
        assertEquals(R.drawable.ic_saved, icon(save))
        assertTrue(job("9013").saved)
        assertEquals(string(R.string.job_saved), ShadowToast.getTextOfLatestToast())

        main.navigateToItem(R.id.navigation_saved)
        // A lambda looks the list up afresh on each call, because the saved tab's views are absent
        // until navigation finishes. The safe call in the wait covers that gap.
        val saved = { main.findViewById<RecyclerView>(R.id.saved_jobs_list) }
        waitFor("saved list") { saved()?.childCount == 1 }
        assertEquals("Nurse", saved()!!.getChildAt(0).findViewById<TextView>(R.id.job_title).text.toString())
        assertEquals(View.GONE, main.findViewById<View>(R.id.empty_view).visibility)
        saved()!!.getChildAt(0).findViewById<View>(R.id.job_save_button).performClick()
        assertEquals(string(R.string.job_unsaved), ShadowToast.getTextOfLatestToast())
        // Unsaving from the saved list must empty the adapter and bring back the empty view, which
        // the test waits for.
        waitFor("saved list empty") { saved()!!.adapter!!.itemCount == 0 && main.findViewById<View>(R.id.empty_view).visibility == View.VISIBLE }
    }

    @Test
    fun savingAFeaturedCardTogglesTheStoredJob() {
        val main = launchMain().get()
        val featured = main.findViewById<RecyclerView>(R.id.advertised_jobs_list)
        waitFor("featured") { featured.childCount == 2 }
        featured.getChildAt(0).findViewById<View>(R.id.job_save_button).performClick()
        assertEquals(string(R.string.job_saved), ShadowToast.getTextOfLatestToast())
        assertTrue(job("9013").saved)
        // The featured card's icon is checked through a wait, unlike the stored flag and toast,
        // which are read right after the click.
        waitFor("icon") { icon(featured.getChildAt(0).findViewById(R.id.job_save_button)) == R.drawable.ic_saved }
        // A second click on the same card reverses the save.
        featured.getChildAt(0).findViewById<View>(R.id.job_save_button).performClick()
        assertEquals(string(R.string.job_unsaved), ShadowToast.getTextOfLatestToast())
        assertTrue(!job("9013").saved)
    }

    @Test
    fun aSavedFeaturedJobStaysSavedWhenHomeOpensAgain() {
        val main = launchMain().get()
        // The featured list is looked up on each call, so the checks after returning home read the
        // list that is showing then.
        val featured = { main.findViewById<RecyclerView>(R.id.advertised_jobs_list) }
        waitFor("featured") { featured().childCount == 2 }
        featured().getChildAt(0).findViewById<View>(R.id.job_save_button).performClick()
        main.navigateToItem(R.id.navigation_saved)
        waitFor("saved tab") { main.findViewById<RecyclerView>(R.id.saved_jobs_list)?.childCount == 1 }
        main.navigateToItem(R.id.navigation_home)
        waitFor("featured again") { featured()?.childCount == 2 }
        // The sleep gives any refresh started by reopening home time to finish before the saved
        // flag is read. The job must still be saved.
        Thread.sleep(500)
        waitFor { true }
        assertTrue(job("9013").saved)
    }

    @Test
    fun detailFetchesAndShowsTheJob_applyCompanyShareSaveAndBack() {
        val host = launchHost(FragmentHostActivity.Params.JobDetail("9001"))
        val activity = host.get()
        val title = activity.findViewById<TextView>(R.id.job_title_info)
        // The detail arrives after launch, so a non-empty title marks it as shown.
        waitFor("detail") { title.text.isNotEmpty() }
        assertEquals("Android Developer", title.text.toString())
        assertEquals("Nordlicht Software", activity.findViewById<TextView>(R.id.job_company).text.toString())
        assertEquals(string(R.string.job_detail_title), activity.findViewById<TextView>(R.id.toolbar_title).text.toString())
        // Showing the detail stores its HTML and text on the job and the company's slug under
        // company id 501.
        val stored = job("9001")
        assertEquals("<h2>Android Developer</h2><p>You work in a <b>small team</b>.</p>", stored.detailHtml)
        assertEquals("We are looking for a Android Developer. You work in a small team.", stored.detailText)
        assertEquals("nordlicht-software", runRealm { where(Company::class.java).equalTo("id", "501").findFirst()!!.slug })
        // The WebView gets the detail HTML through loadDataWithBaseURL, inside a page that
        // references stylesheet.css.
        val page = shadowOf(activity.findViewById<android.webkit.WebView>(R.id.job_detail_content)).lastLoadDataWithBaseURL
        assertTrue(page.data.contains(stored.detailHtml) && page.data.contains("stylesheet.css"))
        val tags = activity.findViewById<RecyclerView>(R.id.tag_list)
        // The wait expects exactly six chips, in the order asserted below, so a missing or extra
        // tag keeps it from passing.
        waitFor("tags") { tags.childCount == 6 }
        assertEquals(listOf("Wien", "Linz", "Vollzeit", "Teilzeit", "Berufseinstieg", "1"),
            (0 until tags.childCount).map { tags.getChildAt(it).findViewById<Chip>(R.id.tag_chip).text.toString() })

        val apply = activity.findViewById<View>(R.id.apply_now_button)
        assertEquals(View.VISIBLE, apply.visibility)
        // Apply now opens the hosted web screen at the portal's apply path for this job id.
        apply.performClick()
        assertEquals("${App.settings.portalUrl}/apply/9001",
            (paramsOf(shadowOf(activity).nextStartedActivity) as FragmentHostActivity.Params.HostedWeb).url)

        activity.findViewById<View>(R.id.job_company).performClick()
        // The company page starts only once an activity is queued, so the test waits for that
        // before taking it.
        waitFor("company page") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("https://nordlicht.example",
            (paramsOf(shadowOf(activity).nextStartedActivity) as FragmentHostActivity.Params.HostedWeb).url)

        activity.findViewById<View>(R.id.button_right).performClick()
        // Sharing starts a chooser. The shared text sits in the intent it wraps under
        // EXTRA_INTENT: the title, a newline, then a sentence.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("Android Developer\nAndroid Developer wanted in Wien.", share.getStringExtra(Intent.EXTRA_TEXT))

        activity.findViewById<View>(R.id.save_button).performClick()
        waitFor { true }
        assertTrue(job("9001").saved)
        assertEquals(R.drawable.ic_saved, icon(activity.findViewById(R.id.save_button)))

        activity.findViewById<View>(R.id.back_button).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun detailWithoutApplyUrlHidesApplyNow_andComesBackOnceWhenTurned() {
        val host = launchHost(FragmentHostActivity.Params.JobDetail("9005"))
        waitFor("detail") { host.get().findViewById<TextView>(R.id.job_title_info).text.isNotEmpty() }
        // Job 9005 has no apply URL, so Apply now is hidden.
        assertEquals(View.GONE, host.get().findViewById<View>(R.id.apply_now_button).visibility)
        // Recreating the activity, as on rotation, must restore one JobDetailFragment for the same
        // job rather than add a second. The cast also fails if any other fragment is present.
        val turned = host.recreate().get()
        waitFor("detail again") { turned.findViewById<TextView>(R.id.job_title_info).text.isNotEmpty() }
        assertEquals(listOf("9005"), turned.supportFragmentManager.fragments.map { (it as JobDetailFragment).jobId })
    }

    @Test
    fun noCompanyPageAndAnswersAfterTheDetailIsLeftOpenNothingAndCrashNothing() {
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        // Uncaught exceptions from threads without their own handler are collected instead of
        // ending the run, so the final assertion can show that none happened.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        val host = launchHost(FragmentHostActivity.Params.JobDetail("9001"))
        val company = host.get().findViewById<TextView>(R.id.job_company)
        waitFor("detail") { company.text.isNotEmpty() }
        val portalUrl = App.settings.portalUrl
        // With the portal URL aimed at a port where nothing answers, the company click must start
        // nothing. The URL is restored after half a second.
        App.settings.portalUrl = "http://127.0.0.1:9"
        company.performClick()
        Thread.sleep(500)
        App.settings.portalUrl = portalUrl

        // The 800 ms delay lets both detail screens be destroyed before their answers come. The
        // 2000 ms sleep lets those late answers arrive while the screens are gone.
        StandIns.portal.answerDelayMs = 800
        company.performClick()
        val early = launchHost(FragmentHostActivity.Params.JobDetail("9005"))
        host.pause().stop().destroy()
        early.pause().stop().destroy()
        Thread.sleep(2000)
        waitFor { true }
        StandIns.portal.answerDelayMs = 0
        Thread.setDefaultUncaughtExceptionHandler(handler)
        // No crash may be recorded, and the first detail screen must have started nothing even
        // though its company link was clicked twice.
        assertEquals(listOf<Throwable>(), crashes)
        assertNull(shadowOf(host.get()).peekNextStartedActivity())
    }

    @Test
    fun webScreenLoadsTheUrlWithAShortTitle_sharesAndGoesBack() {
        val url = "https://nordlicht.example/careers/android-developer"
        val host = launchHost(FragmentHostActivity.Params.HostedWeb(url))
        val activity = host.get()
        // The title is the first 27 characters of the URL followed by an ellipsis.
        assertEquals("https://nordlicht.example/careers/android-developer".substring(0, 27) + "...",
            activity.findViewById<TextView>(R.id.toolbar_title).text.toString())
        assertEquals(url, shadowOf(activity.findViewById<android.webkit.WebView>(R.id.web_view)).lastLoadedUrl)
        // Sharing puts the plain URL in the wrapped intent's text.
        activity.findViewById<View>(R.id.button_right).performClick()
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(url, share.getStringExtra(Intent.EXTRA_TEXT))

        // After recreation, exactly one WebFragment holds the URL, and the WebView loads it again.
        val turned = host.recreate().get()
        assertEquals(listOf(url), turned.supportFragmentManager.fragments.map { (it as WebFragment).url })
        assertEquals(url, shadowOf(turned.findViewById<android.webkit.WebView>(R.id.web_view)).lastLoadedUrl)
        turned.findViewById<View>(R.id.back_button).performClick()
        assertTrue(turned.isFinishing)
    }
}
