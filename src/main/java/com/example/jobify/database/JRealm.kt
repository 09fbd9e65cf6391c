/*
 * Sets up the single Realm configuration for the process and hands out Realm instances opened with
 * it. initialize must run before instance; otherwise instance throws IllegalStateException.
 */
package com.example.jobify.database

import android.content.Context
import com.example.jobify.extensions.tryRealm
import io.realm.Realm
import io.realm.RealmConfiguration

object JRealm {
    private var config: RealmConfiguration? = null

    /**
     * Process-wide flag, so the compaction check and its log line run only on the first callback.
     */
    private var checkForRealmCompaction = true

    fun initialize(context: Context) {
        Realm.init(context)

        config = RealmConfiguration.Builder()
            .name("app.realm")
            .allowWritesOnUiThread(true)
            .compactOnLaunch { totalBytes, usedBytes ->
                // Only decide once per process: compact files over 50 MB that are less than half used
                if (checkForRealmCompaction) {
                    checkForRealmCompaction = false

                    var compact = false

                    // Example: a 60 MB file holding 20 MB of data gives a ratio of 0.33 and is
                    // compacted. A 40 MB file is never compacted, however empty it is.
                    if (totalBytes > 50 * 1024 * 1024 && usedBytes.toDouble() / totalBytes < 0.5)
                        compact = true

                    // The integer division keeps only whole kilobytes before the value is
                    // converted to megabytes with two decimals.
                    val totalMB = String.format("%.2f", (totalBytes / 1024) / 1024.0)
                    val usedMB = String.format("%.2f", (usedBytes / 1024) / 1024.0)

                    var message = "Realm file size: $totalMB MB (data size: $usedMB MB)"
                    if (compact)
                        message += " --> COMPACT REALM ON LAUNCH"

                    println(message)

                    return@compactOnLaunch compact
                }

                false
            }
            .build()

        Realm.setDefaultConfiguration(config!!)
    }

    fun instance(): Realm {
        if (config == null) {
            throw IllegalStateException("JRealm.initialize(...) has not been called yet!")
        }

        return tryRealm {
            Realm.getInstance(config!!)
        }
    }
}
