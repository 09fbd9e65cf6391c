package com.example.jobify.util

import com.example.jobify.App
import com.example.jobify.database.Job
import com.example.jobify.database.User
import com.example.jobify.extensions.copyFromRealm
import com.example.jobify.extensions.runRealm
import com.example.jobify.parser.KarriereATParser

/**
 * Offers suitable jobs for the user. If enabled, it searches the career
 * portal for keywords similar to the user's searches, or for frequently
 * used search terms.
 */
object JobRecommendationAlgorithm {

    /**
     * Runs searches for up to three random similar keywords. Without similar
     * keywords, it searches for every term that once returned more than five
     * results. Without any terms, a single empty search is run.
     */
    fun recommendJobs(onFinished: ((List<Job>) -> Unit)? = null) {
        if (!App.settings.isJobRecommendationAlgorithmEnabled) {
            onFinished?.invoke(emptyList())
            return
        }

        // Only the first stored User is read; with none, the location criterion is empty.
        val user: User? = runRealm {
            where(User::class.java)
                .findFirst()
                ?.copyFromRealm()
        }

        val similarSearchKeywords = App.settings.similarSearchKeywords
        var searchTerms = mutableSetOf<String>()

        if (similarSearchKeywords.isEmpty()) {
            // Only terms with more than five results count: 6 qualifies, 5 does not.
            searchTerms = App
                .settings
                .searchTermToResultCount
                .filter { (_, resultCount) -> resultCount > 5 }
                .map { (searchTerm, _) -> searchTerm }
                .toMutableSet()
        } else {
            // With fewer than three keywords every one is used, without shuffling.
            if (similarSearchKeywords.size < 3) {
                searchTerms.addAll(similarSearchKeywords)
            } else {
                // Draws at random until three distinct terms are collected; repeated draws are
                // absorbed by the set.
                while (searchTerms.size <= 2) {
                    searchTerms.add(similarSearchKeywords.shuffled().first())
                }
            }
        }

        if (searchTerms.isEmpty()) {
            // Searches with no query, filtered only by the preferred location.
            recommendJobsSearch(onFinished, searchTerm = "", user = user)
            return
        }

        for (searchTerm in searchTerms) {
            // onFinished runs once per search, so callers receive several separate lists, not one
            // merged result.
            recommendJobsSearch(onFinished, searchTerm = searchTerm, user = user)
        }
    }

    private fun recommendJobsSearch(
        onFinished: ((List<Job>) -> Unit)?,
        searchTerm: String,
        user: User?,
    ) {
        KarriereATParser().searchJobs(
            params = KarriereATParser.SearchParams(
                jobLocation = user?.preferredLocation ?: "",
                searchFilters = emptyList(),
                jobTitle = searchTerm,
                recommend = true,
            ),
            onFinished = { parsedJobs ->
                onFinished?.invoke(parsedJobs)
            }
        )
    }

}
