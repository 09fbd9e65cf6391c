/*
 * Keeps a list of jobs whose saved flag is true in step with the Realm database, and shows an
 * empty view when there are none. The init block registers an observer on the saved-jobs query,
 * and its update callback re-runs refresh. It also calls refresh once to fill the list. Each
 * refresh queries the database again and replaces items with copies. Binding a row looks up the
 * job's company by companyId.
 */
package com.example.jobify.ui.saved

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.example.jobify.R
import com.example.jobify.database.Company
import com.example.jobify.database.Job
import com.example.jobify.extensions.copyFromRealm
import com.example.jobify.extensions.observe
import com.example.jobify.ui.search.JobItemViewHolder
import io.realm.RealmResults
import io.realm.kotlin.where

class SavedJobsAdapter(
    private val fragment: SavedFragment,
    recyclerView: RecyclerView,
    private val emptyView: LinearLayout
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Changes only in refresh, which clears it and refills it in one step.
     */
    private val items : MutableList<Job> = mutableListOf()
    private val jobObserver: RealmResults<Job>

    init {
        jobObserver = fragment.realm
            .where<Job>()
            .equalTo("saved", true)
            .findAll()
            .observe(
                fragment,
                adapter = this,
                recyclerView = recyclerView,
                customAdapterUpdate = { _, _ -> refresh() }
            )

        // Fills the list for the first time, so the rows and the empty view match the database as
        // soon as the adapter exists.
        refresh()
    }

    private fun refresh() {
        items.clear()
        val savedJobs = fragment.realm
            .where<Job>()
            .equalTo("saved", true)
            .findAll()
            .copyFromRealm()

        items.addAll(savedJobs)
        if (savedJobs.isEmpty()) {
            emptyView.visibility = View.VISIBLE
        } else {
            emptyView.visibility = View.GONE
        }

        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.home_search_job_item, parent, false)
        return JobItemViewHolder(view)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val job = items[position]
        // findFirst yields null when no company has this id, and bind then shows the placeholder
        // image and no company name.
        val company = fragment.realm
            .where<Company>()
            .equalTo("id", job.companyId)
            .findFirst()

        (holder as JobItemViewHolder).bind(job, company)
    }
}
