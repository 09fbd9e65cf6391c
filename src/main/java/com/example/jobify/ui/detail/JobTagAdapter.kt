/*
 * Builds the chips shown under a job. At construction it reads the job by id through the
 * fragment's Realm and fills a list of text and icon pairs once. The RecyclerView then inflates
 * one chip layout per entry. The order is: every location, every employment type, the level if it
 * is not empty, then the date.
 */
package com.example.jobify.ui.detail

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.example.jobify.R
import com.example.jobify.database.Job
import com.google.android.material.chip.Chip

@Suppress("LocalVariableName")
class JobTagAdapter(
    val fragment: JobDetailFragment,
    val jobId: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class JobTagItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looks up the chip by id each time a row is bound and sets its text and leading icon.
         */
        fun bind(jobTag: JobTag) {
            itemView.findViewById<Chip>(R.id.tag_chip).apply {
                text = jobTag.text
                chipIcon = jobTag.icon
            }
        }
    }

    class JobTag(
        val text: String,
        val icon: Drawable
    )

    private val items: MutableList<JobTag> = mutableListOf()

    init {
        setUpTags()
    }

    /**
     * Without a matching job the list stays empty, so getItemCount returns 0.
     */
    private fun setUpTags() {
        val job = fragment.realm.where(Job::class.java)
            .equalTo("id", jobId)
            .findFirst() ?: return

        // first add locations
        val locations = job.locations.split("#;#")
        val employmentTypes = job.employmentTypes.split("#;#")


        for (location in locations) {
            // Throws if the drawable cannot be resolved, because of the !! assertion; the same
            // holds for every tag below.
            items.add(
                JobTag(
                    location,
                    ContextCompat.getDrawable(
                        fragment.requireContext(),
                        R.drawable.ic_location
                    )!!
                )
            )
        }

        for (employmentType in employmentTypes) {
            items.add(
                JobTag(
                    employmentType,
                    ContextCompat.getDrawable(
                        fragment.requireContext(),
                        R.drawable.ic_worktime
                    )!!
                )
            )
        }

        // Unlike the split lists, an empty level adds no chip.
        if (job.jobLevel.isNotEmpty()) {
            items.add(
                JobTag(
                    job.jobLevel,
                    ContextCompat.getDrawable(
                        fragment.requireContext(),
                        R.drawable.ic_work
                    )!!
                )
            )
        }

        // The date chip is always added last, even when the date is empty.
        items.add(
            JobTag(
                job.date,
                ContextCompat.getDrawable(
                    fragment.requireContext(),
                    R.drawable.ic_date
                )!!
            )
        )
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Inflated with attachToRoot false, because the RecyclerView attaches the row itself.
        val view = inflater.inflate(R.layout.home_job_detail_job_tag_item, parent, false)
        return JobTagItemViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Only one view type is created, so every holder is a JobTagItemViewHolder and the cast holds.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val tag: JobTag = items[position]
        (holder as JobTagItemViewHolder).bind(tag)
    }
}
