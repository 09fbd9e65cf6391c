/*
 * Drives the settings tab of MainActivity. Each test opens it in setUp and waits until its list
 * has an adapter. Rows are found by their title text, and tap clicks one. signIn adds an account
 * to StandIns.backend, signs in through the network manager and waits for the logout row to
 * appear. The tests check what each row does to the stored settings, to the stored User and to the
 * backend, and which toast or dialog it shows.
 */
package com.example.jobify

import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.example.jobify.activities.FragmentHostActivity
import com.example.jobify.activities.JActivity
import com.example.jobify.activities.MainActivity
import com.example.jobify.database.User
import com.example.jobify.extensions.runRealm
import com.example.jobify.extensions.runRealmTransaction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var main: MainActivity
    /**
     * This is a getter, so rows are read from the list as it is now.
     */
    private val list get() = main.findViewById<RecyclerView>(R.id.settings_list)

    @Before
    fun setUp() {
        startApp()
        controller = launchMain()
        main = controller.get()
        main.navigateToItem(R.id.navigation_settings)
        waitFor("settings") { main.findViewById<RecyclerView>(R.id.settings_list)?.adapter != null }
    }

    private fun rows() = (0 until list.childCount).map { list.getChildAt(it) }
    private fun titles() = rows().map { it.findViewById<TextView>(R.id.settings_item_title).text.toString() }
    /**
     * first() throws when no shown row has this title.
     */
    private fun row(title: Int) = rows().first { it.findViewById<TextView>(R.id.settings_item_title).text == string(title) }
    private fun tap(title: Int) {
        row(title).performClick()
        waitFor { true }
    }

    private fun signIn(token: String) {
        // Id and email are built from the token, so each test can tell its accounts apart.
        val account = standins.BackendServer.Account("id-$token", "Dora", "$token@mail.example", "secret1")
        StandIns.backend.accounts.add(account)
        App.networkManager.signIn(account.email, account.password) {}
        // The logout row appears only when signed in, so its title shows that the sign-in has
        // arrived.
        waitFor("signed-in rows") { titles().contains(string(R.string.settings_logout_title)) }
    }

    private fun userCount() = runRealm { where(User::class.java).findAll().size }

    @Test
    fun clearSearchHistoryForgetsTheRememberedTerms() {
        // Clearing empties the stored term counts and confirms with a toast.
        App.settings.searchTermToResultCount = mutableMapOf("android" to 2, "nurse" to 7)
        tap(R.string.settings_clear_search_history_title)
        assertTrue(App.settings.searchTermToResultCount.isEmpty())
        assertEquals(string(R.string.settings_search_history_cleared_text), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun recommendationSwitchTogglesTheSettingWithAToast() {
        val switch = row(R.string.settings_job_recommendation_algorithm_title).findViewById<SwitchCompat>(R.id.settings_switch)
        // The switch starts checked. Tapping the row and clicking the switch itself both flip the
        // setting and show a toast.
        assertTrue(switch.isChecked)
        tap(R.string.settings_job_recommendation_algorithm_title)
        assertFalse(App.settings.isJobRecommendationAlgorithmEnabled)
        assertFalse(switch.isChecked)
        assertEquals(string(R.string.settings_jra_disabled), ShadowToast.getTextOfLatestToast())
        switch.performClick()
        assertTrue(App.settings.isJobRecommendationAlgorithmEnabled)
        assertEquals(string(R.string.settings_jra_enabled), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun contactSupportOpensTheSupportDialog() {
        App.settings.searchTermToResultCount = mutableMapOf("android" to 2)
        tap(R.string.settings_contact_support)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(string(R.string.settings_contact_support), shadowOf(dialog).title)
        assertEquals(string(R.string.settings_contact_support_description), shadowOf(dialog).message)
        // Contact support leaves the search history alone.
        assertEquals(mapOf("android" to 2), App.settings.searchTermToResultCount)
    }

    @Test
    fun aboutShowsTheVersionAndSignsOutWhenTheTokenIsRefused() {
        val about = row(R.string.settings_about_title).findViewById<TextView>(R.id.settings_item_subtitle)
        // The about subtitle shows the version, "1.0".
        assertEquals(string(R.string.settings_about_description, "1.0"), about.text.toString())
        signIn("good")
        tap(R.string.settings_about_title)
        // With a token the backend accepts, tapping about keeps the user.
        Thread.sleep(300)
        assertEquals(1, userCount())

        // With a token the backend refuses, tapping about signs the user out: the User row goes
        // and the login row returns.
        runRealmTransaction { where(User::class.java).findFirst()!!.token = "unknown" }
        tap(R.string.settings_about_title)
        waitFor("signed out") { userCount() == 0 && titles().contains(string(R.string.login_text)) }
    }

    @Test
    fun deleteAccountAsksThenDeletesItOnTheBackendAndHere() {
        signIn("del")
        // Deleting first asks in a dialog, and only the positive button deletes the account on the
        // backend and locally.
        tap(R.string.settings_delete_account_title)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(string(R.string.settings_delete_account_are_you_sure_title), shadowOf(dialog).title)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("deleted") { userCount() == 0 && ShadowToast.getTextOfLatestToast() == string(R.string.settings_delete_account_success_text) }
        assertTrue(StandIns.backend.accounts.none { it.id == "id-del" })
        waitFor("login row") { titles().last() == string(R.string.login_text) }

        // The app closed before the backend answers.
        signIn("gone")
        tap(R.string.settings_delete_account_title)
        StandIns.backend.answerDelayMs = 300
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        controller.pause().stop().destroy()
        Thread.sleep(600)
        waitFor("deleted") { userCount() == 0 }
        StandIns.backend.answerDelayMs = 0
    }

    @Test
    fun logOutRemovesTheUser_andLogInOpensTheLoginScreen() {
        signIn("out")
        // Signed in there are six rows. Logging out leaves five, with the login row last.
        assertEquals(6, titles().size)
        tap(R.string.settings_logout_title)
        assertEquals(0, userCount())
        assertEquals(string(R.string.settings_logout_succes_text), ShadowToast.getTextOfLatestToast())
        waitFor("login row") { titles().size == 5 && titles().last() == string(R.string.login_text) }
        tap(R.string.login_text)
        // Tapping the login row starts FragmentHostActivity with Login params.
        val next = shadowOf(main).nextStartedActivity
        assertTrue(next.getSerializableExtra(JActivity.PARAMS) is FragmentHostActivity.Params.Login)
    }
}
