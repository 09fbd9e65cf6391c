/*
 * Checks that MainActivity shows a bottom navigation with five named tabs, starts on the home
 * screen, and that each tab click shows its own fragment. shownFragment reads the last child of
 * the navigation host, which is the screen being shown.
 */
package com.example.jobify

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.example.jobify.activities.MainActivity
import com.example.jobify.ui.home.HomeFragment
import com.example.jobify.ui.profile.ProfileFragment
import com.example.jobify.ui.saved.SavedFragment
import com.example.jobify.ui.search.SearchFragment
import com.example.jobify.ui.settings.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before
    fun setUp() = startApp()

    private fun MainActivity.shownFragment(): Fragment {
        val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        return host.childFragmentManager.fragments.last()
    }

    @Test
    fun mainActivityShowsTheBottomNavigationAndEachTabOpensItsScreen() {
        val activity = launchMain().get()
        val navView = activity.findViewById<View>(R.id.nav_view) as com.google.android.material.bottomnavigation.BottomNavigationView
        assertEquals(View.VISIBLE, navView.visibility)
        assertEquals(listOf("Home", "Search", "Saved", "Profile", "Settings"),
            (0 until navView.menu.size()).map { navView.menu.getItem(it).title.toString() })
        assertTrue(activity.shownFragment() is HomeFragment)

        // Home comes last, so the loop ends where it began. Each wait also needs the fragment's
        // view to be created, not just the fragment to be present.
        val screens = mapOf(
            R.id.navigation_search to SearchFragment::class.java, R.id.navigation_saved to SavedFragment::class.java,
            R.id.navigation_profile to ProfileFragment::class.java, R.id.navigation_settings to SettingsFragment::class.java,
            R.id.navigation_home to HomeFragment::class.java)
        for ((item, screen) in screens) {
            navView.findViewById<View>(item).performClick()
            waitFor("tab $item") { screen.isInstance(activity.shownFragment()) && activity.shownFragment().view != null }
        }
    }
}
