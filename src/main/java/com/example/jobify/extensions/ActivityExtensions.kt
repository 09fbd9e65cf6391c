/*
 * Builds an Intent for the JActivity subclass given by the reified type, sets optional flags and
 * puts optional params under JActivity.PARAMS; startJActivity then launches it, while createIntent
 * only returns it.
 */
package com.example.jobify.extensions

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityOptionsCompat
import com.example.jobify.activities.JActivity

/**
 * Extension method to start JActivity
 *
 * Parameters can be set only as type extending [JActivity.AbstractParams].
 * Uses activityResultLauncher if non-null variable is passed.
 */
inline fun <reified T: JActivity> Context.startJActivity(
    params: JActivity.AbstractParams? = null,
    activityResultLauncher: ActivityResultLauncher<Intent>? = null,
    intentFlags: Int? = null,
    activityOptions: ActivityOptionsCompat? = null
) {
    val intent = Intent(this, T::class.java)
    intentFlags?.let { intent.flags = it }
    params?.let { intent.putExtra(JActivity.PARAMS, it) }

    // A non-null launcher gets the intent and options; launch returns Unit, so the elvis branch
    // with startActivity runs only when no launcher is passed.
    activityResultLauncher?.run {
        this.launch(intent, activityOptions)
    }
        ?: this.startActivity(intent, activityOptions?.toBundle())
}

inline fun <reified T : JActivity> Context.createIntent(params: JActivity.AbstractParams? = null, intentFlags: Int? = null) : Intent {
    val intent = Intent(this, T::class.java)
    intentFlags?.let { intent.flags = it }
    params?.let { intent.putExtra(JActivity.PARAMS, it) }
    return intent
}
