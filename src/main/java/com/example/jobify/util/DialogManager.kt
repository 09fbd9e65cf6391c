/*
 * Shows an AlertDialog whose title and message come from string resource ids, with optional
 * callbacks on its positive and negative buttons, and then recolours both buttons.
 */
package com.example.jobify.util

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import androidx.core.content.ContextCompat
import com.example.jobify.R

object DialogManager {

    fun showDialog(context: Context,
                   title: Int,
                   message: Int,
                   positiveButtonTitle: Int = android.R.string.ok,
                   negativeButtonTitle: Int = android.R.string.cancel,
                   onPositive: (() -> Unit)? = null,
                   onNegative: (() -> Unit)? = null,
                   colorPositiveButtonRed: Boolean = false,) {
        val dialog = AlertDialog.Builder(context)
            .setTitle(context.getString(title))
            .setMessage(context.getString(message))
            .setPositiveButton(positiveButtonTitle) { _, _ -> onPositive?.invoke() }
            .setNegativeButton(negativeButtonTitle) { _, _ -> onNegative?.invoke() }
            .show()

        // The colours are applied after show() because an AlertDialog only creates its buttons
        // when it is shown; before that, getButton returns null. The positive button turns red
        // when asked; otherwise it, like the negative button, uses the app's primary colour.
        if (colorPositiveButtonRed) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
                ContextCompat.getColor(context, android.R.color.holo_red_dark)
            )
        } else {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, R.color.primary_color))
        }

        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, R.color.primary_color))
    }

}
