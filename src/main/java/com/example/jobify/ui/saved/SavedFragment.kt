/*
 * Shows the saved-jobs list. Once the view exists, it attaches a SavedJobsAdapter, given the list
 * and the empty view, and sets a vertical layout manager.
 */
package com.example.jobify.ui.saved

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.jobify.databinding.FragmentSavedBinding
import com.example.jobify.extensions.JFragment

class SavedFragment: JFragment<FragmentSavedBinding>() {
    override val binderInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSavedBinding =
        FragmentSavedBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter shows or hides the empty view itself whenever it refreshes.
        binding.savedJobsList.adapter = SavedJobsAdapter(this, binding.savedJobsList, binding.emptyView)
        binding.savedJobsList.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
    }
}
