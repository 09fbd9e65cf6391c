/*
 * Shows the settings screen as a RecyclerView list of rows, each built from a SettingsItem holding
 * a title, an optional subtitle, a text colour, an optional switch and a click action.
 * updateSettingsItems rebuilds the whole list and calls notifyDataSetChanged. It runs once at
 * construction and again from the observe callback on the User results, so the account rows follow
 * whether a User is stored. Row actions change App.settings, Realm or the network manager and
 * report the outcome with a Toast. The view holder sends both a row tap and a switch tap to the
 * same action.
 */
package com.example.jobify.ui.settings

import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.example.jobify.App
import com.example.jobify.R
import com.example.jobify.activities.FragmentHostActivity
import com.example.jobify.database.User
import com.example.jobify.extensions.addRippleEffectOnClick
import com.example.jobify.extensions.observe
import com.example.jobify.extensions.runOnUiThread
import com.example.jobify.extensions.runRealm
import com.example.jobify.extensions.runRealmTransaction
import com.example.jobify.extensions.startJActivity
import com.example.jobify.util.DialogManager
import io.realm.RealmResults
import io.realm.kotlin.where

class SettingsAdapter(
    val fragment: SettingsFragment,
    private val recyclerView: RecyclerView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows in display order. updateSettingsItems clears and refills this list, and getItemCount
     * and onBindViewHolder read it.
     */
    private val items: MutableList<SettingsItem> = mutableListOf()

    // Rebuilds the item list whenever the stored user changes (login / logout / delete)
    private val userObserver: RealmResults<User> =
        fragment.realm
            .where<User>()
            .findAll()
            .observe(fragment, this, recyclerView, customAdapterUpdate = { _, _ ->
                updateSettingsItems()
            })

    /**
     * Property initializers and init blocks run in declaration order, so items is already created
     * when this runs; if the block were moved above the items declaration, items would still be
     * null at this call.
     */
    init {
        updateSettingsItems()
    }

    /**
     * Always adds the same four rows first. It then adds delete account and logout when a User
     * exists, giving six rows, or a single login row, giving five.
     */
    private fun updateSettingsItems() {
        items.clear()

        items.add(
            SettingsItem(
                title = fragment.requireContext().getString(R.string.settings_clear_search_history_title),
                subtitle = fragment.requireContext().getString(R.string.settings_clear_search_history_description),
                textColor = R.color.text_color,
            ) {
                clearSearchHistory()
            }
        )

        items.add(
            SettingsItem(
                title = fragment.requireContext().getString(R.string.settings_job_recommendation_algorithm_title),
                subtitle = fragment.requireContext().getString(R.string.settings_job_recommendation_algorithm_descritpion),
                textColor = R.color.text_color,
                showSwitch = true,
            ) {
                // This is the only row with a switch. Its action flips the flag that bind reads to
                // set the switch's checked state.
                changeJRAEnabledState()
            }
        )

        items.add(
            SettingsItem(
                title = fragment.requireContext().getString(R.string.settings_contact_support),
                subtitle = fragment.requireContext().getString(R.string.settings_contact_support_description),
                textColor = R.color.text_color,
            ) {
                App.showSupport(fragment.requireContext())
            }
        )

        // The version name is put into the description's format string. It is empty when the
        // package lookup fails.
        items.add(
            SettingsItem(
                title = fragment.requireContext().getString(R.string.settings_about_title),
                subtitle = String.format(
                    fragment.requireContext().getString(R.string.settings_about_description),
                    getVersionName(),
                ),
                textColor = R.color.text_color,
            ) {
                aboutJobify()
            }
        )
        
        // Any stored User counts as signed in. The query runs again here and does not read
        // userObserver's results.
        if (fragment.realm.where<User>().findAll().isNotEmpty()) {
            items.add(
                SettingsItem(
                    title = fragment.requireContext().getString(R.string.settings_delete_account_title),
                    subtitle = fragment.requireContext().getString(R.string.settings_delete_account_description),
                    textColor = android.R.color.holo_red_dark,
                ) {
                    deleteAccount()
                }
            )

            items.add(
                SettingsItem(
                    title = fragment.requireContext().getString(R.string.settings_logout_title),
                    textColor = R.color.text_color,
                ) {
                    logout()
                }
            )
        }
        else {
            items.add(
                SettingsItem(
                    title = fragment.requireContext().getString(R.string.login_text),
                    textColor = R.color.text_color,
                ) {
                    showLogin()
                }
            )
        }

        notifyDataSetChanged()
    }

    /**
     * Looks up this app's own package with flags 0. If the lookup throws NameNotFoundException,
     * the trace is printed and an empty string is returned, so the about subtitle is still built.
     */
    private fun getVersionName(): String {
        return try {
            fragment.requireContext().packageManager.getPackageInfo(
                fragment.requireContext().packageName,
                0
            ).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
    }

    private fun showLogin() {
        fragment.requireActivity().startJActivity<FragmentHostActivity>(FragmentHostActivity.Params.Login)
    }

    /**
     * Starts network authentication and prints a line when its callback runs. This method shows
     * nothing to the user.
     */
    private fun aboutJobify() {
        App.networkManager.authenticate {
            println("Authenticated")
        }
    }

    /**
     * Nothing happens until the user confirms. The token is then read from the first stored User.
     * The local User record is not removed here, so the list keeps its signed-in rows after
     * deletion.
     */
    private fun deleteAccount() {
        DialogManager.showDialog(
            context = fragment.requireContext(),
            title = R.string.settings_delete_account_are_you_sure_title,
            message = R.string.settings_delete_account_description,
            positiveButtonTitle = R.string.settings_delete_account_title,
            onPositive = {
                val userToken = runRealm {
                    where<User>()
                        .findFirst()
                        ?.token
                }
                if (userToken.isNullOrEmpty()) {
                    // A missing or empty token ends the flow with the connection error message,
                    // and deleteUser is never called.
                    Toast.makeText(
                        fragment.requireContext(),
                        fragment.requireContext().getString(R.string.no_connection_error_message),
                        Toast.LENGTH_SHORT,
                    ).show()
                    // This leaves only the onPositive lambda, not deleteAccount's caller.
                    return@showDialog
                }
                App.networkManager.deleteUser(userToken) {
                    // The Toast is shown through runOnUiThread because the deleteUser callback is
                    // not assumed to run on the main thread, and only while the screen has a context.
                    runOnUiThread {
                        // fragment.context is null once the fragment is detached, so the toast is
                        // skipped there. requireContext would throw in that case.
                        val context = fragment.context ?: return@runOnUiThread
                        Toast.makeText(
                            context,
                            context.getString(R.string.settings_delete_account_success_text),
                            Toast.LENGTH_SHORT,
                        ).show()
                    }
                }
            },
            colorPositiveButtonRed = true,
        )
    }

    /**
     * Deletes the first stored User inside a transaction. With no User, the block returns early
     * and shows no toast. Removing the User changes the query userObserver watches, which rebuilds
     * the list with the login row.
     */
    private fun logout() {
        runRealmTransaction {
            val user = where<User>()
                .findFirst() ?: return@runRealmTransaction

            user.deleteFromRealm()
            Toast.makeText(
                fragment.requireContext(),
                fragment.requireContext().getString(R.string.settings_logout_succes_text),
                Toast.LENGTH_SHORT,
            ).show()
        }
    }

    private fun changeJRAEnabledState() {
        // The flag is flipped first and then read back to pick the message. For example, false
        // becomes true and the enabled toast is shown.
        App.settings.isJobRecommendationAlgorithmEnabled = !App.settings.isJobRecommendationAlgorithmEnabled

        if (App.settings.isJobRecommendationAlgorithmEnabled) {
            Toast.makeText(
                fragment.requireContext(),
                fragment.requireContext().getString(R.string.settings_jra_enabled),
                Toast.LENGTH_SHORT,
            ).show()
        }
        else {
            Toast.makeText(
                fragment.requireContext(),
                fragment.requireContext().getString(R.string.settings_jra_disabled),
                Toast.LENGTH_SHORT,
            ).show()
        }
    }

    private fun clearSearchHistory() {
        // A new empty map is assigned instead of clearing the current one.
        App.settings.searchTermToResultCount = mutableMapOf()

        Toast.makeText(
            fragment.requireContext(),
            fragment.requireContext().getString(R.string.settings_search_history_cleared_text),
            Toast.LENGTH_SHORT,
        ).show()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because the RecyclerView attaches each row view itself.
        val itemView = inflater.inflate(R.layout.home_settings_item, parent, false)
        return SettingsItemViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates SettingsItemViewHolder and there
        // is one view type.
        val item = items[position]
        (holder as SettingsItemViewHolder).bind(item)
    }

    /**
     * An empty subtitle hides the subtitle view in bind. showSwitch defaults to false, so only
     * rows that ask for it show the switch.
     */
    private class SettingsItem(
        val title: String,
        val subtitle: String = "",
        @ColorRes val textColor: Int,
        val showSwitch: Boolean = false,
        val action: () -> Unit,
    )

    private class SettingsItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Holders are recycled between rows, so each view's visibility is set in both branches.
         * Otherwise a holder reused from the switch row would keep its switch visible on a plain
         * row.
         */
        fun bind(settingsItem: SettingsItem) {
            val titleTextView = itemView.findViewById<TextView>(R.id.settings_item_title)
            titleTextView.text = settingsItem.title
            titleTextView.setTextColor(ContextCompat.getColor(itemView.context, settingsItem.textColor))

            val subtitleTextView = itemView.findViewById<TextView>(R.id.settings_item_subtitle)

            if (settingsItem.subtitle.isNotEmpty()) {
                subtitleTextView.visibility = View.VISIBLE
                subtitleTextView.text = settingsItem.subtitle
            }
            else {
                subtitleTextView.visibility = View.GONE
            }

            val switch = itemView.findViewById<SwitchCompat>(R.id.settings_switch)

            if (settingsItem.showSwitch) {
                switch.visibility = View.VISIBLE
                // Tapping the switch toggles it and runs this listener, which calls the action
                // directly.
                switch.setOnClickListener {
                    settingsItem.action()
                }

                // The checked state is set from the flag after the listener is attached. Setting
                // isChecked in code does not fire a click listener, so binding never toggles the
                // flag.
                switch.isChecked = App.settings.isJobRecommendationAlgorithmEnabled
            }
            else {
                switch.visibility = View.GONE
            }

            itemView.setOnClickListener {
                // The switch is flipped before the action runs. On the switch row this keeps the
                // checkmark in step with the flag the action toggles. On other rows the switch is
                // hidden, so flipping it changes nothing visible.
                switch.isChecked = !switch.isChecked

                settingsItem.action()
            }

            val settingsItemLayout = itemView.findViewById<View>(R.id.settings_item_layout)
            settingsItemLayout.addRippleEffectOnClick()
        }
    }
}
