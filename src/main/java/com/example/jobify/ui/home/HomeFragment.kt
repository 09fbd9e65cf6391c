package com.example.jobify.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.jobify.App
import com.example.jobify.R
import com.example.jobify.activities.MainActivity
import com.example.jobify.databinding.FragmentHomeBinding
import com.example.jobify.extensions.JFragment
import com.example.jobify.extensions.addRippleEffectOnClick
import com.example.jobify.parser.KarriereATParser

/**
 * Home screen with a vertical list of recommended jobs and a horizontal strip of advertised jobs.
 */
class HomeFragment : JFragment<FragmentHomeBinding>() {
    private var recentJobsAdapter: RecommendedJobsAdapter? = null
    private var advertisedJobsAdapter: AdvertisedJobsAdapter? = null

    override val binderInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentHomeBinding =
        FragmentHomeBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recentJobsAdapter = RecommendedJobsAdapter(this, binding.jobList)
        binding.jobList.adapter = recentJobsAdapter
        binding.jobList.layoutManager = LinearLayoutManager(
            requireContext(), LinearLayoutManager.VERTICAL,
            false
        )

        advertisedJobsAdapter = AdvertisedJobsAdapter(this, binding.advertisedJobsList)
        binding.advertisedJobsList.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.HORIZONTAL, false
        )
        binding.advertisedJobsList.adapter = advertisedJobsAdapter

        // The field is not typed into here; gaining focus switches to the search tab.
        binding.searchBar.searchBarField.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) (activity as MainActivity).navigateToItem(R.id.navigation_search)
        }

        binding.searchBar.filterJobsButton.setOnClickListener {
            (activity as MainActivity).navigateToItem(R.id.navigation_search)
        }

        binding.showMoreFeaturedJobs.addRippleEffectOnClick()
        binding.showMoreFeaturedJobs.setOnClickListener {
            (activity as MainActivity).navigateToItem(R.id.navigation_search)
        }

        binding.showMoreRecentJobs.addRippleEffectOnClick()
        binding.showMoreRecentJobs.setOnClickListener {
            (activity as MainActivity).navigateToItem(R.id.navigation_search)
        }

        // Skipped on the first app start (count 0 here, as the process start is counted after
        // this view is created), when the loading screen fetches the list. The flag is cleared
        // right after, so this parse runs only once until loadRecommendedJobs is set again.
        if (App.settings.appStartCount != 0 && App.settings.loadRecommendedJobs) {
            KarriereATParser().parseJobs("${App.settings.portalUrl}/jobs", fromSearch = false)
            App.settings.loadRecommendedJobs = false
        }

        // Section visibility is recomputed once sponsored jobs have been fetched, unless the
        // screen was left meanwhile. The strip is hidden when no advertised job is stored.
        App.networkManager.getSponsoredJobs {
            if (bindingOrNull != null) hideFeaturedJobsIfNeeded()
        }
    }

    private fun hideFeaturedJobsIfNeeded() {
        // hasNoItems queries Realm itself, so it sees what the fetch stored even if the adapter
        // has not refreshed yet.
        if (advertisedJobsAdapter!!.hasNoItems()) {
            binding.advertisedJobsLayout.visibility = View.GONE
            binding.advertisedJobsList.visibility = View.GONE
        } else {
            binding.advertisedJobsLayout.visibility = View.VISIBLE
            binding.advertisedJobsList.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        // Drops the adapters so the fragment no longer holds them after destruction.
        recentJobsAdapter = null
        advertisedJobsAdapter = null
        super.onDestroy()
    }
}
