/*
 * Builds a job-search URL, fetches the listings through App.networkManager inside runAsync and
 * turns each listing into Job and Company objects. Flags already stored in Realm are copied onto
 * these objects, and both lists are then written in a single transaction. searchJobs composes the
 * URL and passes a callback to parseJobs. That callback records the result count per search term
 * on the UI thread and then notifies the caller. When requested, keyword proposals from the
 * response are added to the similar-search keywords kept in settings.
 */
package com.example.jobify.parser

import com.example.jobify.App
import com.example.jobify.database.Company
import com.example.jobify.database.Job
import com.example.jobify.extensions.runAsync
import com.example.jobify.extensions.runOnUiThread
import com.example.jobify.extensions.runRealm
import com.example.jobify.extensions.runRealmTransaction
import com.example.jobify.ui.search.SearchFragment
import java.util.Locale

class KarriereATParser {

    companion object {
        const val BASE_URL = "https://www.karriere.at"
    }

    class SearchParams(
        val jobTitle: String = "",
        val jobLocation: String = "",
        val searchFilters: List<SearchFragment.SearchFilter> = emptyList(),
        val shouldInfluenceKeywordAlgorithm: Boolean = false,
        val recommend: Boolean = false
    )

    /**
     * The path is lowercased and the filters are joined as a query string using each filter's
     * string form. For example, title "Dev", location "Wien" and filters [a=1, b=2] give
     * "{portalUrl}/jobs/dev/wien?a=1&b=2".
     */
    fun searchJobs(params: SearchParams, onFinished: ((jobs: List<Job>) -> Unit)? = null) {
        var searchUrl = if (params.jobTitle.isNotEmpty())
            "${App.settings.portalUrl}/jobs/${params.jobTitle.lowercase(Locale.ROOT)}"
        else
            "${App.settings.portalUrl}/jobs"
        if (params.jobLocation.isNotEmpty())
            searchUrl += "/${params.jobLocation.lowercase(Locale.ROOT)}"
        for ((i, searchFilter) in params.searchFilters.withIndex()) {
            if (i == 0) searchUrl += "?$searchFilter"
            else searchUrl += "&$searchFilter"
        }

        this.parseJobs(
            url = searchUrl,
            onFinished = { jobs ->
                runOnUiThread {
                    // A count is recorded only the first time a term is searched. The map mutated
                    // by apply is assigned back so that the settings setter runs.
                    if (params.jobTitle.isNotEmpty() && !App.settings.searchTermToResultCount.containsKey(params.jobTitle)) {
                        App.settings.searchTermToResultCount =
                            App.settings.searchTermToResultCount.apply { put(params.jobTitle, jobs.size) }
                    }
                    onFinished?.invoke(jobs)
                }
            },
            shouldInfluenceKeywordAlgorithm = params.shouldInfluenceKeywordAlgorithm,
            recommend = params.recommend,
            fromSearch = true
        )
    }

    fun parseJobs(
        url: String,
        onFinished: ((jobs: List<Job>) -> Unit)? = null,
        shouldInfluenceKeywordAlgorithm: Boolean = false,
        recommend: Boolean = false,
        fromSearch: Boolean = false
    ) = runAsync {
        val response = App.networkManager.parseJobs(url)
        // Both early exits still pass an empty list, so onFinished is called once on every path.
        if (response == null) {
            onFinished?.invoke(listOf())
            return@runAsync
        }

        // Listings without a job item or company id are dropped, which is what makes the later !!
        // on jobsItem hold.
        val jobListings =
            response.jobsSearchList
                ?.activeItems?.items?.filter {
                    it.jobsItem != null
                }?.filter {
                    it.jobsItem?.companyId != null
                }

        if (jobListings.isNullOrEmpty()) {
            onFinished?.invoke(listOf())
            return@runAsync
        }

        // Each conversion reads the stored row with the same id so its user flags can be carried
        // over.
        val jobs = jobListings.map {
            return@map runRealm {
                val jobObject =
                    where(Job::class.java).equalTo("id", it.jobsItem!!.id)
                        .findFirst()
                return@runRealm Job().apply {
                    this.id = it.jobsItem!!.id
                    this.title = it.jobsItem!!.title
                    this.companyId = it.jobsItem!!.companyId
                    this.link = it.jobsItem!!.link
                    this.description = it.jobsItem!!.snippet
                    // The date keeps the second space-separated token, so "X Y" becomes "Y". A
                    // value without a space has no index 1.
                    this.date = it.jobsItem!!.date.split(" ")[1]
                    // Location names are joined with "#;#" into one string.
                    this.locations = it.jobsItem!!.locations.joinToString("#;#") { location ->
                        location.name
                    }
                    // Saved, searched, advertised and sort score are copied from the stored row
                    // because insertOrUpdate replaces the whole object; a search marks its results
                    // searched.
                    this.saved = jobObject != null && jobObject.saved
                    this.advertised = jobObject != null && jobObject.advertised
                    this.sortScore = jobObject?.sortScore ?: 0
                    // Recommended is set from this call rather than copied, so a later
                    // non-recommend parse clears it.
                    this.recommended = recommend
                    this.searched = fromSearch || (jobObject != null && jobObject.searched)
                }
            }
        }

        // One Company is built per listing. Several listings from one company yield repeated ids,
        // which insertOrUpdate collapses into one row.
        val companies = jobListings.map {
            return@map runRealm {
                val companyObject =
                    where(Company::class.java).equalTo("id", it.jobsItem!!.companyId)
                        .findFirst()
                return@runRealm Company().apply {
                    this.id = it.jobsItem!!.companyId
                    this.name = it.jobsItem!!.company.name
                    this.link = it.jobsItem!!.company.link
                    this.profileImageUrl =
                        if (it.jobsItem!!.company.logoUrl.isNullOrEmpty()) "" else "https:${it.jobsItem!!.company.logoUrl}"
                    this.saved = companyObject != null && companyObject.saved
                    this.recommended = companyObject != null && companyObject.recommended
                    this.searched = companyObject != null && companyObject.searched
                }
            }
        }
        // Jobs and companies are written together in one transaction.
        runRealmTransaction {
            if (jobs.isNotEmpty()) insertOrUpdate(jobs)
            if (companies.isNotEmpty()) insertOrUpdate(companies)
        }
        // The set removes duplicate keyword proposals.
        val similarSearchKeywords =
            response.jobsSearchList.proposals.keyword.items.map { it.keywords }.toSet()
        if (shouldInfluenceKeywordAlgorithm
            && response.jobsSearchList.proposals.hasKeywordOrLocationProposals
            && similarSearchKeywords.isNotEmpty()
        ) {
            // The new keywords are merged into the stored set rather than replacing it.
            App.settings.similarSearchKeywords = App.settings.similarSearchKeywords.plus(
                similarSearchKeywords
            )
        }
        // The callback gets the unmanaged objects built above.
        onFinished?.invoke(jobs)
    }

}
