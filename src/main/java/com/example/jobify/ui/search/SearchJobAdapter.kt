/*
 * Holds the search-result jobs shown as rows, and looks up each row's company when the row is
 * bound. Callers either replace the whole list or append another batch of jobs.
 */
package com.example.jobify.ui.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.jobify.R
import com.example.jobify.database.Company
import com.example.jobify.database.Job
import com.example.jobify.extensions.copyFromRealm
import io.realm.kotlin.where

class SearchJobAdapter(
    private val fragment: SearchFragment,
    recyclerView: RecyclerView,
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items : MutableList<Job> = mutableListOf()

    fun updateItems(jobs: List<Job>) {
        items.clear()
        items.addAll(jobs)
        notifyDataSetChanged()
    }

    fun addItems(jobs: List<Job>) {
        // Only jobs whose id is not yet listed are appended. For example, with ids [1, 2] shown, a
        // batch [2, 3] adds only 3.
        val uniqueJobs = jobs.filterNot { job -> items.map { it.id }.contains(job.id) }
        items.addAll(uniqueJobs)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.home_search_job_item, parent, false)
        return JobItemViewHolder(view)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val job = items[position]
        // The company is copied before binding. When no company has this id, null is passed.
        val company = fragment.realm
            .where<Company>()
            .equalTo("id", job.companyId)
            .findFirst()

        (holder as JobItemViewHolder).bind(job, company?.copyFromRealm())
    }
}
