/*
 * Drives the search tab of MainActivity against StandIns.portal, which records each request path.
 * setUp launches the app and clears the requests, so each test sees only its own. The helpers
 * switch tabs, type into the search bar and read the listed titles. searches() drops page loads
 * from 2 up: "/jobs?page=1" stays, while "/jobs?page=2" and "page=12" are dropped. The tests check
 * how filters become a URL, paging, remembered result counts and suggestions, cleanup of searched
 * jobs, and which searches recommendations send.
 */
package com.example.jobify

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.example.jobify.activities.MainActivity
import com.example.jobify.database.Job
import com.example.jobify.database.User
import com.example.jobify.extensions.runRealm
import com.example.jobify.extensions.runRealmTransaction
import com.google.android.material.chip.Chip
import expandablelayout.ExpandableLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var main: MainActivity
    /**
     * This is a getter, so the view is looked up again on each use; the search list is replaced
     * whenever the tab is left and opened again.
     */
    private val list get() = main.findViewById<RecyclerView>(R.id.search_list)
    private val portal = StandIns.portal

    @Before
    fun setUp() {
        startApp()
        controller = launchMain()
        main = controller.get()
        // Clears the requests made while the main activity launched.
        portal.requests.clear()
    }

    private fun openSearch() {
        main.navigateToItem(R.id.navigation_search)
        waitFor("search screen") { main.findViewById<RecyclerView>(R.id.search_list) != null }
    }

    private fun goHome() {
        main.navigateToItem(R.id.navigation_home)
        waitFor("home screen") { main.findViewById<View>(R.id.search_list) == null }
    }

    private fun titles() = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.job_title).text.toString() }
    /**
     * The search bar is reached from the search list two parents up, so this only works while the
     * search screen is shown.
     */
    private fun searchField() = main.findViewById<View>(R.id.filter_layout).rootView.let {
        (it.findViewById<View>(R.id.search_list).parent.parent as View).findViewById<AutoCompleteTextView>(R.id.search_bar_field)
    }
    /** The searches asked for, without the page loads that a short list makes when it is laid out. */
    private fun searches() = portal.requests.filter { !Regex("page=([2-9]|\\d\\d)").containsMatchIn(it) }

    private fun search(term: String) {
        // Clears earlier requests so the wait below only ends on this search's request. Once the
        // request is seen, the sleep and the wait for the loading indicator to hide let the answer
        // be shown before returning.
        portal.requests.clear()
        searchField().setText(term)
        searchField().onEditorAction(EditorInfo.IME_ACTION_DONE)
        waitFor("search request") { searches().isNotEmpty() }
        Thread.sleep(200)
        waitFor("search answer") { main.findViewById<View>(R.id.loading_indicator).visibility == View.GONE }
    }

    @Test
    fun searchWithLocationAndTickedFiltersListsThePortalsResults() {
        // With recommendations off, opening the tab sends no requests, as the last test checks.
        App.settings.isJobRecommendationAlgorithmEnabled = false
        openSearch()
        main.findViewById<View>(R.id.filter_jobs_button).performClick()
        assertTrue(main.findViewById<ExpandableLayout>(R.id.filter_layout).isExpanded)
        val location = main.findViewById<AutoCompleteTextView>(R.id.location_search_bar_field)
        location.setText("Wien")
        // NEXT on the location field and a search action on the main field both leave the location
        // field open. Only DONE on the location closes it and turns the text into a chip.
        location.onEditorAction(EditorInfo.IME_ACTION_NEXT)
        searchField().onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(View.VISIBLE, location.visibility)
        location.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals(View.GONE, location.visibility)
        assertEquals("Wien", main.findViewById<Chip>(R.id.location_chip).text.toString())
        main.findViewById<SwitchCompat>(R.id.job_home_office_switch).performClick()
        main.findViewById<CheckBox>(R.id.employment_type_checkbox).isChecked = true
        main.findViewById<CheckBox>(R.id.position_level_checkbox).isChecked = true
        searchField().setText("Developer")
        main.findViewById<View>(R.id.search_filter_button).performClick()
        waitFor("results") { list.childCount > 0 }
        // Term and location appear lower-cased as path parts, and home office becomes
        // homeoffice=true. Each ticked checkbox adds an employmentTypes[] or jobLevels[] entry
        // with the brackets percent-encoded, and the first page is page=1.
        assertEquals(listOf("/jobs/developer/wien?homeoffice=true&employmentTypes%5B%5D=3960&jobLevels%5B%5D=3954&page=1"), searches())
        assertEquals(listOf("Android Developer"), titles())
        // Running a search collapses the filter panel.
        assertFalse(main.findViewById<ExpandableLayout>(R.id.filter_layout).isExpanded)

        // A search with no results shows the empty view and leaves the adapter empty.
        search("nothing-like-this")
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.empty_view).visibility)
        assertEquals(0, list.adapter!!.itemCount)
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPage() {
        App.settings.isJobRecommendationAlgorithmEnabled = false
        openSearch()
        // An empty term searches "/jobs" and returns ten jobs a page.
        searchField().onEditorAction(EditorInfo.IME_ACTION_DONE)
        waitFor("first page") { list.adapter!!.itemCount == 10 }
        // The end of the list is reached twice, yet the check below shows only one page-2 request.
        list.scrollBy(0, 100_000)
        list.scrollBy(0, -1)
        list.scrollBy(0, 100_000)
        waitFor("second page") { list.adapter!!.itemCount == 20 }
        Thread.sleep(200)
        assertEquals(listOf("/jobs?page=1", "/jobs?page=2"), portal.requests)
        // All twenty loaded jobs are stored as searched.
        assertTrue(runRealm { where(Job::class.java).equalTo("searched", true).findAll().size } == 20)

        // The app closed while the next page is on its way.
        portal.answerDelayMs = 300
        // The page-3 request leaves, and then the activity is destroyed before its delayed answer
        // comes. The test only needs the request to have been made and the late answer to do no
        // harm.
        list.scrollBy(0, 100_000)
        controller.pause().stop().destroy()
        Thread.sleep(600)
        waitFor { true }
        portal.answerDelayMs = 0
        assertEquals("/jobs?page=3", portal.requests.last())
    }

    @Test
    fun firstResultCountsAreRememberedAndOffered_keywordProposalsBecomeSimilarKeywords() {
        App.settings.isJobRecommendationAlgorithmEnabled = false
        openSearch()
        search("android")
        search("nurse")
        // Each term is stored with its result count, 2 for android and 1 for nurse. The keywords
        // the portal proposes become similar keywords.
        assertEquals(mapOf("android" to 2, "nurse" to 1), App.settings.searchTermToResultCount)
        assertEquals(setOf("kotlin", "mobile", "health", "care"), App.settings.similarSearchKeywords)

        goHome()
        openSearch()
        val offered = searchField().adapter as android.widget.ArrayAdapter<*>
        // Offers are filtered by the typed prefix: "n" matches nurse, "a" matches android, "x"
        // matches nothing and "" matches both. count starts at -1 so the wait only ends once the
        // filter callback has run.
        for ((typed, offers) in mapOf("n" to 1, "a" to 1, "x" to 0, "" to 2)) {
            var count = -1
            offered.filter.filter(typed) { count = it }
            waitFor("suggestions for $typed") { count == offers }
        }
    }

    @Test
    fun leavingTheSearchScreenDropsJobsThatAreOnlySearchResults() {
        App.settings.isJobRecommendationAlgorithmEnabled = false
        openSearch()
        search("android")
        // One of the two android results is saved, so leaving the tab deletes only the other
        // searched job.
        runRealmTransaction { where(Job::class.java).equalTo("id", "9001").findFirst()!!.saved = true }
        goHome()
        waitFor("search screen gone") { runRealm { where(Job::class.java).equalTo("searched", true).findAll().size } == 1 }
    }

    @Test
    fun openingSearchRecommendsJobs() {
        // No similar keywords and no term with more than five results: one search, by the preferred location.
        runRealmTransaction { insertOrUpdate(User().apply { id = "u"; preferredLocation = "Graz" }) }
        openSearch()
        waitFor("recommended") { list.childCount > 0 }
        assertEquals(listOf("/jobs/graz"), searches())
        assertTrue(runRealm { where(Job::class.java).equalTo("recommended", true).findAll().size } > 0)

        // The app closed while recommendations and a search are on their way.
        portal.answerDelayMs = 700
        goHome()
        openSearch()
        searchField().onEditorAction(EditorInfo.IME_ACTION_DONE)
        controller.pause().stop().destroy()
        Thread.sleep(1800)
        waitFor { true }
        portal.answerDelayMs = 0
    }

    @Test
    fun recommendationsPreferSimilarKeywordsThenFrequentTerms() {
        App.settings.loadRecommendedJobs = false
        // Only developer has more than five results, so one search for "developer" is sent and
        // nurse is left out.
        App.settings.searchTermToResultCount = mutableMapOf("developer" to 9, "nurse" to 1)
        openSearch()
        waitFor("recommended") { list.childCount > 0 }
        assertEquals(listOf("/jobs/developer"), searches())

        portal.requests.clear()
        App.settings.similarSearchKeywords = setOf("kotlin", "care")
        goHome()
        openSearch()
        // Similar keywords win over remembered terms, with one search for each. Their order is not
        // fixed, so sets are compared.
        waitFor("two searches, not ${portal.requests}") { searches().size == 2 }
        assertEquals(setOf("/jobs/kotlin", "/jobs/care"), searches().toSet())

        portal.requests.clear()
        App.settings.similarSearchKeywords = setOf("kotlin", "care", "media", "lab")
        goHome()
        openSearch()
        // Four keywords still give three different searches.
        waitFor("three searches") { searches().size == 3 }
        assertEquals(3, searches().toSet().size)
    }

    @Test
    fun switchedOffRecommendationsSearchNothing_andLeaveNoLoadingIndicator() {
        // Switched off, opening the tab requests nothing, lists nothing and leaves no loading
        // indicator shown.
        App.settings.isJobRecommendationAlgorithmEnabled = false
        openSearch()
        Thread.sleep(300)
        waitFor { true }
        assertEquals(emptyList<String>(), portal.requests)
        assertEquals(0, list.adapter!!.itemCount)
        assertEquals(View.GONE, main.findViewById<View>(R.id.loading_indicator).visibility)
    }
}
