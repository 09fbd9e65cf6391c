/*
 * Lists the stored jobs flagged as advertised in a RecyclerView, one inflated row per job. The
 * adapter keeps its own sorted snapshot in items. refresh rebuilds that snapshot from a fresh
 * query once at construction and again whenever the observed query reports a change. Each row
 * binding looks up the job's company in Realm for its name and image, and the row's save button
 * toggles the job's saved flag in a Realm transaction. The owning fragment supplies the Realm
 * instance and calls hasNoItems to decide whether the strip is shown.
 */
package com.example.jobify.ui.home

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.example.jobify.R
import com.example.jobify.activities.FragmentHostActivity
import com.example.jobify.database.Company
import com.example.jobify.database.Job
import com.example.jobify.extensions.addRippleEffectOnClick
import com.example.jobify.extensions.copyFromRealm
import com.example.jobify.extensions.observe
import com.example.jobify.extensions.runRealm
import com.example.jobify.extensions.runRealmTransaction
import com.example.jobify.extensions.startJActivity
import com.example.jobify.extensions.truncate
import com.squareup.picasso.Picasso
import io.realm.RealmResults

class AdvertisedJobsAdapter(private val fragment: HomeFragment, recyclerView: RecyclerView) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Snapshot read by getItemCount and onBindViewHolder; it changes only inside refresh, so
     * positions stay consistent between notifications.
     */
    private val items: MutableList<Job> = mutableListOf()
    /**
     * Holds the observed advertised-jobs query; its change callback ignores both arguments and
     * rebuilds the whole list through refresh.
     */
    private val jobObserver: RealmResults<Job>

    init {
        jobObserver = fragment.realm.where(Job::class.java)
            .equalTo("advertised", true)
            .findAll()
            .observe(fragment, this, recyclerView, customAdapterUpdate = { _, _ -> refresh() })
        // Fills the list at once, so rows show before any change notification arrives.
        refresh()
    }

    private fun refresh() {
        items.clear()
        items.addAll(getFeaturedJobs())
        // A full reload is signalled because the new list is never compared with the old one.
        notifyDataSetChanged()
    }

    /**
     * Runs its own query instead of reading items, so the answer follows the stored data even if
     * refresh has not run since the last change.
     */
    fun hasNoItems(): Boolean = getFeaturedJobs().isEmpty()

    /**
     * Returns advertised jobs in ascending sortScore order; sortedBy is stable, so equal scores
     * keep the query order. For example, scores 3, 1, 2 come out as 1, 2, 3.
     */
    private fun getFeaturedJobs(): List<Job> {
        return fragment.realm.where(Job::class.java)
            .equalTo("advertised", true)
            .findAll().copyFromRealm().sortedBy { it.sortScore }
    }

    private class AdvertisedJobItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(job: Job) {
            val jobTitle: TextView = itemView.findViewById(R.id.job_title)
            val jobLocation: TextView = itemView.findViewById(R.id.job_location)
            val jobCompanyName: TextView = itemView.findViewById(R.id.job_company_name)
            val jobCompanyImage: ImageView = itemView.findViewById(R.id.job_company_image)
            val jobDataContainer: LinearLayout = itemView.findViewById(R.id.job_data_container)
            val jobSaveButton: ImageView = itemView.findViewById(R.id.job_save_button)
            val jobDate: TextView = itemView.findViewById(R.id.job_date)

            // Every view property is set on each bind, because a recycled row still carries the
            // values of the job it showed before.
            runRealm {
                // Null when no company has this companyId; the name text then becomes null and the
                // fallback image is shown.
                val jobCompany = where(Company::class.java)
                    .equalTo("id", job.companyId)
                    .findFirst()

                val textColor = ContextCompat.getColor(itemView.context, R.color.text_color)

                with(jobDataContainer) {
                    setBackgroundColor(Color.WHITE)
                }
                with(jobTitle) {
                    text = job.title.truncate(50)
                    setTextColor(textColor)
                }
                with(jobCompanyName) {
                    text = jobCompany?.name?.truncate(30)
                    setTextColor(textColor)
                }
                with(jobLocation) {
                    // Locations are stored joined by "#;#"
                    text =
                        job.locations.replace("#;#", ", ").truncate(25)
                    setTextColor(textColor)
                }
                with(jobSaveButton) {
                    setColorFilter(textColor)
                    addRippleEffectOnClick()
                    if (job.saved) {
                        setImageDrawable(
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.ic_saved
                            )
                        )
                    } else {
                        setImageDrawable(
                            ContextCompat.getDrawable(
                                itemView.context,
                                R.drawable.ic_save
                            )
                        )
                    }
                    setOnClickListener {
                        // Writes the inverted flag to the stored job found by id; if no stored job
                        // matches, nothing is written.
                        runRealmTransaction {
                            where(Job::class.java).equalTo("id", job.id).findFirst()?.saved =
                                !job.saved
                        }
                        // The message follows the saved value this row was bound with, so a row
                        // bound as saved reports job_unsaved.
                        if (job.saved) {
                            Toast.makeText(
                                itemView.context,
                                itemView.context.getString(R.string.job_unsaved),
                                Toast.LENGTH_SHORT
                            ).show()
                        } else {
                            Toast.makeText(
                                itemView.context,
                                itemView.context.getString(R.string.job_saved),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                    itemView.setOnClickListener {
                        it.context.startJActivity<FragmentHostActivity>(FragmentHostActivity.Params.HostedWeb(job.link))
                    }
                }
                with(jobDate) {
                    setTextColor(textColor)
                    setText(job.date)
                }

                // The else branch also replaces any image left over in a recycled row.
                if (jobCompany != null && !jobCompany.profileImageUrl.isNullOrEmpty()) {
                    Picasso.get()
                        .load(jobCompany.profileImageUrl)
                        .into(jobCompanyImage)
                } else {
                    jobCompanyImage.setImageDrawable(
                        ContextCompat.getDrawable(
                            itemView.context,
                            R.drawable.ic_image_not_found
                        )
                    )
                }
                // A tap anywhere on the row opens the job's detail screen by id.
                itemView.setOnClickListener {
                    it.context.startJActivity<FragmentHostActivity>(FragmentHostActivity.Params.JobDetail(job.id))
                }
                jobDataContainer.addRippleEffectOnClick()
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the item layout's layout params apply.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.home_advertised_job_item, parent, false)
        return AdvertisedJobItemViewHolder(view)
    }

    /**
     * Counts the snapshot, not the live query.
     */
    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Only AdvertisedJobItemViewHolder is created in onCreateViewHolder, so this cast holds.
        val item = items[position]
        (holder as AdvertisedJobItemViewHolder).bind(item)
    }
}
