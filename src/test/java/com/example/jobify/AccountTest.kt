package com.example.jobify

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import com.example.jobify.activities.FragmentHostActivity
import com.example.jobify.activities.JActivity
import com.example.jobify.database.User
import com.example.jobify.extensions.copyFromRealm
import com.example.jobify.extensions.runRealm
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountTest {
    /**
     * A new test instance is made for each test method, and nanoTime makes each instance's address
     * differ. So the duplicate refusal in the first test comes from its own first sign-up.
     */
    private val email = "anna${System.nanoTime()}@mail.example"

    @Before
    fun setUp() = startApp()

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    /**
     * Returns the empty string when the layout has no error, so fields without a message compare
     * equal to "".
     */
    private fun Activity.error(id: Int) = findViewById<TextInputLayout>(id).error?.toString().orEmpty()
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    /**
     * Opens the Register screen, types into all three fields and clicks sign up without waiting.
     * Callers then either read the field errors at once or wait for the answer themselves.
     */
    private fun signUp(name: String, mail: String, password: String): Activity {
        val activity = launchHost(FragmentHostActivity.Params.Register).get()
        activity.type(R.id.name_text_field, name)
        activity.type(R.id.email_text_field, mail)
        activity.type(R.id.password_text_field, password)
        activity.click(R.id.sign_up_button)
        return activity
    }

    private fun logIn(mail: String, password: String): Activity {
        val activity = launchHost(FragmentHostActivity.Params.Login).get()
        activity.type(R.id.email_text_field, mail)
        activity.type(R.id.password_text_field, password)
        activity.click(R.id.login_button)
        return activity
    }

    /**
     * Reads the first stored User and copies it out of Realm so its fields can be read after
     * runRealm returns. The result is null when no user is stored.
     */
    private fun storedUser() = runRealm { where(User::class.java).findFirst()?.copyFromRealm() }

    @Test
    fun signUpCreatesTheAccountAndOpensLogin_thenTheSameEmailIsRefused() {
        val activity = signUp("Anna", email, "secret1")
        // A successful sign-up finishes the Register screen and starts Login, so the screen
        // finishing marks the answer as handled.
        waitFor("sign-up answer") { activity.isFinishing }
        assertEquals(string(R.string.signup_success_text), ShadowToast.getTextOfLatestToast())
        val next = shadowOf(activity).nextStartedActivity
        assertTrue(next.getSerializableExtra(JActivity.PARAMS) is FragmentHostActivity.Params.Login)
        assertTrue(StandIns.backend.accounts.any { it.email == email && it.name == "Anna" })

        // Signing up with the same address again is refused, and the message lands on the email
        // field's layout rather than in a toast.
        val again = signUp("Anna", email, "secret1")
        waitFor("409 answer") { again.error(R.id.email_text_input_layout).isNotEmpty() }
        assertEquals(string(R.string.signup_credentials_already_exist), again.error(R.id.email_text_input_layout))
    }

    @Test
    fun signUpFieldChecksShowOnlyTheFirstFailingField() {
        // Each case breaks one rule and names the one layout expected to carry a message. For
        // example, "ab1" has a letter and a digit but only three characters, so it fails on
        // length, while "abcdef" is long enough but has no digit.
        val cases = listOf(
            Triple("", email, "secret1") to (R.id.name_text_field_layout to "Name must at least contain one character!"),
            Triple("Anna", "no-mail", "secret1") to (R.id.email_text_input_layout to string(R.string.login_wrong_email_format_error)),
            Triple("Anna", email, "ab1") to (R.id.password_text_input_layout to string(R.string.login_password_to_short_error)),
            Triple("Anna", email, "abcdef") to (R.id.password_text_input_layout to string(R.string.login_password_contains_no_digit_error)),
            Triple("Anna", email, "123456") to (R.id.password_text_input_layout to string(R.string.login_password_contains_no_letter_error)))
        val fields = listOf(R.id.name_text_field_layout, R.id.email_text_input_layout, R.id.password_text_input_layout)
        for ((input, expected) in cases) {
            val activity = signUp(input.first, input.second, input.third)
            // Every layout is checked for each case, so a message on any other field fails the
            // test as much as a missing one does.
            for (field in fields) assertEquals(if (field == expected.first) expected.second else "", activity.error(field))
        }
        // An empty email fails without a message.
        val activity = signUp("Anna", "", "secret1")
        assertEquals(listOf("", "", ""), fields.map { activity.error(it) })
        // Every case in the list used email and failed a field check, so none of them may have
        // created an account.
        assertTrue(StandIns.backend.accounts.none { it.email == email })
    }

    @Test
    fun logInStoresTheUserWithItsToken_wrongCredentialsAndNoServerShowErrors() {
        StandIns.backend.accounts.add(standins.BackendServer.Account("u1", "Ben", email, "secret1"))
        val wrong = logIn(email, "secret2")
        waitFor("409 answer") { wrong.error(R.id.email_text_input_layout).isNotEmpty() }
        assertEquals(string(R.string.login_wrong_credentials), wrong.error(R.id.email_text_input_layout))
        // A refused log-in must leave no user in Realm.
        assertNull(storedUser())

        val activity = logIn(email, "secret1")
        waitFor("login") { activity.isFinishing }
        assertEquals(string(R.string.login_success_text), ShadowToast.getTextOfLatestToast())
        val user = storedUser()!!
        assertEquals(listOf("u1", "Ben", email), listOf(user.id, user.name, user.email))
        assertTrue(user.token.isNotEmpty())

        // Screens left before the refusal arrives.
        StandIns.backend.answerDelayMs = 300
        // The Login screen has no name field, so the safe call skips it there. Each screen is
        // destroyed right after its click, before the 300 ms delay runs out.
        for ((params, button) in listOf(FragmentHostActivity.Params.Login to R.id.login_button, FragmentHostActivity.Params.Register to R.id.sign_up_button)) {
            val host = launchHost(params)
            host.get().findViewById<EditText>(R.id.name_text_field)?.setText("Ben")
            host.get().type(R.id.email_text_field, email)
            host.get().type(R.id.password_text_field, "secret2")
            host.get().click(button)
            host.pause().stop().destroy()
        }
        // Sleeping 800 ms outlasts the 300 ms delay, so both refusals come back after their
        // screens were destroyed. The delay is then reset so later requests answer at once.
        Thread.sleep(800)
        waitFor { true }
        StandIns.backend.answerDelayMs = 0

        App.settings.backendUrl = "http://127.0.0.1:9"
        val offline = logIn(email, "secret1")
        waitFor("no answer") { offline.error(R.id.email_text_input_layout).isNotEmpty() }
        assertEquals(string(R.string.no_connection_error_message), offline.error(R.id.email_text_input_layout))
        val signUpOffline = signUp("Anna", "x$email", "secret1")
        waitFor("no answer") { signUpOffline.error(R.id.email_text_input_layout).isNotEmpty() }
        assertEquals(string(R.string.no_connection_error_message), signUpOffline.error(R.id.email_text_input_layout))
    }

    @Test
    fun loginFieldChecks() {
        // Unlike sign-up, an empty email here shows the format error. An empty password fails on
        // length before the digit and letter checks.
        val cases = listOf(
            Pair("", "secret1") to (R.id.email_text_input_layout to string(R.string.login_wrong_email_format_error)),
            Pair(email, "") to (R.id.password_text_input_layout to string(R.string.login_password_to_short_error)),
            Pair(email, "abcdef") to (R.id.password_text_input_layout to string(R.string.login_password_contains_no_digit_error)),
            Pair(email, "123456") to (R.id.password_text_input_layout to string(R.string.login_password_contains_no_letter_error)))
        for ((input, expected) in cases) {
            val activity = logIn(input.first, input.second)
            for (field in listOf(R.id.email_text_input_layout, R.id.password_text_input_layout))
                assertEquals(if (field == expected.first) expected.second else "", activity.error(field))
        }
    }

    @Test
    fun loginAndSignUpLinkToEachOther() {
        // Each screen's link must start the other screen and finish the current one, so the two
        // never stack.
        for ((from, link, to) in listOf(
            Triple(FragmentHostActivity.Params.Login, R.id.sign_up_button, FragmentHostActivity.Params.Register::class.java),
            Triple(FragmentHostActivity.Params.Register, R.id.login_button, FragmentHostActivity.Params.Login::class.java))) {
            val activity = launchHost(from).get()
            activity.click(link)
            assertTrue(to.isInstance(shadowOf(activity).nextStartedActivity.getSerializableExtra(JActivity.PARAMS)))
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun profileShowsTheOverlaySignedOut_andSavesPhoneLocationAndPictureSignedIn() {
        val account = standins.BackendServer.Account("u2", "Cleo", email, "secret1")
        StandIns.backend.accounts.add(account)
        val main = launchMain().get()
        main.navigateToItem(R.id.navigation_profile)
        // The profile tab's views exist only once navigation completes, so the wait is on the
        // content layout being present.
        waitFor("profile") { main.findViewById<View>(R.id.profile_content_layout) != null }
        val overlay = main.findViewById<View>(R.id.profile_introducation_overlay)
        // While signed out, the introduction overlay is shown and the profile content is hidden.
        assertEquals(View.VISIBLE, overlay.visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.profile_content_layout).visibility)
        main.click(R.id.register_button)
        assertTrue(shadowOf(main).nextStartedActivity.getSerializableExtra(JActivity.PARAMS) is FragmentHostActivity.Params.Register)

        // Logging in on a separate Login screen is enough: the main screen's profile tab reacts to
        // the stored user by hiding the overlay and filling in name and email.
        logIn(email, "secret1")
        waitFor("signed in") { overlay.visibility == View.GONE }
        assertEquals("Cleo", main.findViewById<EditText>(R.id.name_text_field).text.toString())
        assertEquals(email, main.findViewById<EditText>(R.id.email_text_field).text.toString())

        // A malformed number puts an error on the phone field right after the click.
        main.type(R.id.phone_text_field, "not a phone")
        main.click(R.id.save_profile_info_button)
        assertEquals("Invalid Phone Number", main.findViewById<EditText>(R.id.phone_text_field).error)
        main.type(R.id.phone_text_field, "+43 660 1234567")
        main.type(R.id.location_text_field, "Graz")
        main.click(R.id.save_profile_info_button)
        // The wait reads the same Account instance that was added to the backend, so the save must
        // update that object. The values must then match both there and in the stored User.
        waitFor("profile sent") { account.phoneNumber.isNotEmpty() }
        assertEquals(listOf("+43 660 1234567", "Graz"), listOf(account.phoneNumber, account.preferredLocation))
        assertEquals(listOf("+43 660 1234567", "Graz"), storedUser()!!.let { listOf(it.phoneNumber, it.preferredLocation) })

        // Clicking the picture starts an activity for a result, which the test answers with a
        // picker URI instead of a real picker.
        main.click(R.id.profile_picture)
        val pick = shadowOf(main).nextStartedActivityForResult
        // The system photo picker that answers on a device: its provider grants the picked image.
        org.robolectric.Robolectric.setupContentProvider(PickerProvider::class.java, "media")
        // The URI's authority matches the provider registered just above, so type lookups for it
        // reach PickerProvider.
        val picture = Uri.parse("content://media/picker/0/images/7")
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picture))
        // Once the result is handled, the image view becomes visible and the stored user keeps the
        // URI string as its profile image URL.
        waitFor("picture shown") { main.findViewById<View>(R.id.profile_image_view).visibility == View.VISIBLE }
        assertEquals(picture.toString(), storedUser()!!.profileImageUrl)
    }

    /**
     * A minimal content provider for the picked URI. getType reports image/png for every URI, and
     * every other call returns null or 0, so only the type lookup carries information.
     */
    class PickerProvider : android.content.ContentProvider() {
        override fun onCreate() = true
        override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = null
        override fun getType(uri: Uri) = "image/png"
        override fun insert(uri: Uri, values: android.content.ContentValues?) = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: android.content.ContentValues?, s: String?, a: Array<String>?) = 0
    }
}
