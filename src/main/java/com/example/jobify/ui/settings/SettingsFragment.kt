/*
 * Presents the settings screen as a vertical scrolling list: once the view exists, it gives the
 * binding's RecyclerView a vertical linear layout manager and a SettingsAdapter.
 */
package com.example.jobify.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.jobify.databinding.FragmentSettingsBinding
import com.example.jobify.extensions.JFragment

class SettingsFragment : JFragment<FragmentSettingsBinding>() {

    override val binderInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSettingsBinding = FragmentSettingsBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.settingsList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // The adapter receives both this fragment and the list it is attached to.
        binding.settingsList.adapter = SettingsAdapter(fragment = this, recyclerView = binding.settingsList)
    }

}
