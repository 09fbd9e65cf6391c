/*
 * Checks four groups of rules: Settings storage, how KarriereATParser merges portal jobs with
 * stored ones, the runRealm helpers, and the network manager's handling of backend refusals. setUp
 * starts the app afresh before each test. Reads go through job(), which hands back an unmanaged
 * copy, because runRealm throws on managed results.
 */
package com.example.jobify

import com.example.jobify.database.Job
import com.example.jobify.database.User
import com.example.jobify.extensions.copyFromRealm
import com.example.jobify.extensions.runRealm
import com.example.jobify.extensions.runRealmTransaction
import com.example.jobify.parser.KarriereATParser
import com.example.jobify.settings.Settings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The rules under the jobs: stored settings, the parser's stored flags, the Realm helpers, the backend's refusals. */
@RunWith(RobolectricTestRunner::class)
class RulesTest {
    @Before
    fun setUp() = startApp()

    /**
     * Returns null when no row has this id.
     */
    private fun job(id: String) = runRealm { where(Job::class.java).equalTo("id", id).findFirst()?.copyFromRealm() }

    @Test
    fun settingsKeepListsAndMapsThroughTheirSeparators() {
        val settings = App.settings
        assertEquals(emptySet<String>(), settings.similarSearchKeywords)
        assertEquals(emptyMap<String, Int>(), settings.searchTermToResultCount)
        settings.similarSearchKeywords = setOf("kotlin", "mobile apps")
        settings.searchTermToResultCount = mutableMapOf("android" to 2, "care work" to 14)
        // A second Settings is built here before the next writes, and it still sees them. So
        // stored values are not fixed when a Settings is built.
        val reread = Settings(RuntimeEnvironment.getApplication() as App)
        assertEquals(setOf("kotlin", "mobile apps"), reread.similarSearchKeywords)
        assertEquals(mapOf("android" to 2, "care work" to 14), reread.searchTermToResultCount)
        // A set holding only an empty entry reads back as an empty set.
        settings.similarSearchKeywords = setOf("")
        assertEquals(emptySet<String>(), reread.similarSearchKeywords)
    }

    @Test
    fun parserKeepsSavedAndSearchedFromTheStoredJob_andMarksSearchResultsSearched() {
        // Stored flags that the home page parse must merge with.
        runRealmTransaction {
            insertOrUpdate(Job().apply { id = "9001"; saved = true; searched = true })
            insertOrUpdate(Job().apply { id = "9002"; saved = false; searched = false; recommended = true })
        }
        var done = false
        KarriereATParser().parseJobs("${App.settings.portalUrl}/jobs", onFinished = { done = true })
        waitFor("home load") { done }
        // Job 9001 keeps saved and searched from the stored row. recommended stays false.
        assertEquals(listOf(true, true, false), job("9001")!!.let { listOf(it.saved, it.searched, it.recommended) })
        // Job 9002 loses its stored recommended flag, while its title is refreshed from the
        // portal. So the parser keeps saved and searched but not recommended.
        assertEquals(listOf(false, false, false), job("9002")!!.let { listOf(it.saved, it.searched, it.recommended) })
        assertEquals("Kotlin Backend Developer", job("9002")!!.title)

        done = false
        // recommend = true marks the results recommended as well as searched.
        KarriereATParser().searchJobs(KarriereATParser.SearchParams(jobTitle = "Nurse", recommend = true)) { done = true }
        waitFor("search") { done }
        assertEquals(listOf(false, true, true), job("9013")!!.let { listOf(it.saved, it.searched, it.recommended) })
        // The request path uses the lower-cased title, but the result count is stored under the
        // term as typed, "Nurse", with one result.
        assertTrue(StandIns.portal.requests.contains("/jobs/nurse"))
        assertEquals(mapOf("Nurse" to 1), App.settings.searchTermToResultCount)
    }

    @Test
    fun realmHelpersStoreAndReadBack_andRefuseManagedResults() {
        runRealmTransaction { insertOrUpdate(Job().apply { id = "a"; title = "First" }) }
        // The write happens in a second transaction on the managed row, so the read below checks
        // that both transactions were stored.
        runRealmTransaction { where(Job::class.java).equalTo("id", "a").findFirst()!!.saved = true }
        val copy = job("a")!!
        assertEquals(listOf("First", true, false), listOf(copy.title, copy.saved, copy.isManaged))
        // runRealm throws IllegalStateException when a block returns a managed object or a managed
        // result list, so results must be copied first.
        assertTrue(runCatching { runRealm { where(Job::class.java).findFirst() } }.exceptionOrNull() is IllegalStateException)
        assertTrue(runCatching { runRealm { where(Job::class.java).findAll() } }.exceptionOrNull() is IllegalStateException)
        runRealmTransaction { where(Job::class.java).findAll().deleteAllFromRealm() }
        assertEquals(null, job("a"))
        // Deleting the rows leaves the earlier copy unchanged.
        assertEquals(listOf("First", true), listOf(copy.title, copy.saved))
    }

    @Test
    fun backendRefusalsLeaveTheStoredUserAlone() {
        // The backend refuses this token, so neither call below may succeed.
        runRealmTransaction { insertOrUpdate(User().apply { id = "u"; token = "unknown" }) }
        var deleted = false
        App.networkManager.deleteUser("unknown") { deleted = true }
        var updated = false
        App.networkManager.updateProfileInfo(runRealm { where(User::class.java).findFirst()!!.copyFromRealm() }) { updated = true }
        // The sleep gives the background calls time to answer before the checks. Neither callback
        // has run, and the user is still stored.
        Thread.sleep(500)
        waitFor { true }
        assertFalse(deleted || updated)
        assertEquals(1, runRealm { where(User::class.java).findAll().size })
    }
}
