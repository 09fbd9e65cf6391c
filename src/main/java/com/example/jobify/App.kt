/*
 * Sets up process-wide singletons at startup and counts how often the app comes to the foreground.
 * Settings and NetworkManager live in companion properties that onCreate assigns. The init block
 * registers a process lifecycle observer that raises Settings.appStartCount on each foreground
 * start.
 */
package com.example.jobify

import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.example.jobify.database.JRealm
import com.example.jobify.network.NetworkManager
import com.example.jobify.settings.Settings
import kotlin.properties.Delegates

class App: Application() {
    companion object {
        /**
         * Delegates.notNull throws IllegalStateException if read before onCreate assigns a value.
         */
        var settings: Settings  by Delegates.notNull()
        var networkManager: NetworkManager by Delegates.notNull()

        /**
         * The context must be able to host a dialog, such as an Activity.
         */
        fun showSupport(context: Context) {
            AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.settings_contact_support))
                .setMessage(context.getString(R.string.settings_contact_support_description))
                .setPositiveButton(android.R.string.ok
                ) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
                .show()
        }
    }

    override fun onCreate() {
        super.onCreate()
        settings = Settings(this)
        networkManager = NetworkManager()
        JRealm.initialize(this)
    }

    /**
     * Runs at construction, before onCreate, but the observer only fires once an activity starts,
     * so settings is assigned by then.
     */
    init {
        ProcessLifecycleOwner.get().lifecycle.addObserver(
            object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    // Counts foreground entries, not process starts: a launch gives 1, and leaving
                    // and returning makes it 2.
                    App.settings.appStartCount += 1
                }

                override fun onStop(owner: LifecycleOwner) {
                }
            })
    }
}
