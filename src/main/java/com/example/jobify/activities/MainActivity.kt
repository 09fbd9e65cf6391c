/*
 * The main screen: bottom navigation bound to a nav controller, plus saving a picked image as the
 * user's profile picture. Two paths do the saving, the photo-picker launcher and onActivityResult
 * for PICK_IMAGE. Both take a persistable read grant on the uri and store its string in the first
 * stored User. On creation, if no foreground start has been counted yet, the loading screen opens
 * on top.
 */
package com.example.jobify.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import androidx.navigation.ui.setupWithNavController
import com.example.jobify.App
import com.example.jobify.R
import com.example.jobify.database.User
import com.example.jobify.databinding.ActivityMainBinding
import com.example.jobify.extensions.runRealmTransaction
import com.example.jobify.extensions.startJActivity

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding

    /**
     * findItem gives null for an id not in the menu, so setting isChecked then throws
     * NullPointerException.
     */
    fun navigateToItem(itemId: Int) {
        binding.navView.menu.findItem(itemId).isChecked = true
        binding.navView.menu.performIdentifierAction(itemId, 0)
    }

    companion object {
        const val PICK_IMAGE = 1
    }

    /**
     * Registered as a property initializer, so it runs at construction, before the activity is
     * started, as the result API requires.
     */
    val pickMedia: ActivityResultLauncher<PickVisualMediaRequest> = registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        if (uri != null) {
            println(uri)
            // The persistable grant keeps the uri readable after restarts; it throws
            // SecurityException if the provider did not offer persistable access.
            applicationContext.contentResolver.takePersistableUriPermission(
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )

            // findFirst gives null when no User is stored, and the safe call then skips the write.
            runRealmTransaction {
                where(User::class.java).findFirst()?.profileImageUrl = uri.toString()
            }
        } else {
            println("No media selected")
        }
    }

    /**
     * Handles only results from a request started with code PICK_IMAGE that returned RESULT_OK
     * with a uri.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == PICK_IMAGE && resultCode == RESULT_OK && data != null) {
            val uri = data.data
            if (uri != null) {
                applicationContext.contentResolver.takePersistableUriPermission(
                    uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )

                runRealmTransaction {
                    where(User::class.java).findFirst()?.profileImageUrl = uri.toString()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val navController = findNavController(R.id.nav_host_fragment_activity_main)
        binding.navView.setupWithNavController(navController)
        binding.navView.visibility = View.VISIBLE

        // The count rises only when an activity reaches onStart, after this onCreate, so 0 means
        // no earlier foreground start was recorded.
        if (App.settings.appStartCount == 0) {
            startJActivity<FragmentHostActivity>(FragmentHostActivity.Params.LoadingScreen)
        }
    }
}
