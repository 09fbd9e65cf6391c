/*
 * Fills one job row from a Job and its optional Company, and wires the row's two click actions.
 * The save button toggles the saved flag on the stored row, found by id inside a Realm
 * transaction. It then shows a toast and updates the icon through changeSavedIconIfNeeded. Tapping
 * the row opens that job's detail screen.
 */
package com.example.jobify.ui.search

import android.view.View
import android.widget.ImageButton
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
import com.example.jobify.extensions.runOnUiThread
import com.example.jobify.extensions.runRealmTransaction
import com.example.jobify.extensions.startJActivity
import com.example.jobify.extensions.truncate
import com.squareup.picasso.Picasso
import io.realm.kotlin.where

class JobItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

    fun bind(job: Job, company: Company?) {
        val jobTitle = itemView.findViewById<TextView>(R.id.job_title)
        val jobCompany = itemView.findViewById<TextView>(R.id.job_company)
        val jobLocation = itemView.findViewById<TextView>(R.id.job_location)
        val jobImage = itemView.findViewById<ImageView>(R.id.job_company_image)
        val jobDate = itemView.findViewById<TextView>(R.id.job_date)
        val jobSaveButton = itemView.findViewById<ImageButton>(R.id.job_save_button)
        val rootLayout = itemView.findViewById<LinearLayout>(R.id.root_layout)

        jobTitle.text = job.title
        jobCompany.text = company?.name
        // Locations are stored joined by "#;#", so "Berlin#;#Hamburg" becomes "Berlin, Hamburg"
        // before truncate limits the text to 50.
        jobLocation.text = job.locations.replace("#;#", ", ").truncate(50)
        // For a job.date of 3 this yields "Vor 3 Tage".
        jobDate.text = String.format("Vor %s Tage", job.date)

        // If the company is missing, or its image URL is null or empty, the row shows the
        // not-found drawable instead of loading an image with Picasso.
        if (company == null || company.profileImageUrl.isNullOrEmpty()) {
            jobImage.setImageDrawable(
                ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.ic_image_not_found
                )
            )
        } else {
            Picasso.get().load(company.profileImageUrl).into(jobImage)
        }

        changeSavedIconIfNeeded(jobSaveButton, job.saved)

        jobSaveButton.setOnClickListener {
            runRealmTransaction {
                // The bound job may be a copy, so the stored row is fetched by id. If that row no
                // longer exists, the click changes nothing.
                val newJob = where<Job>().equalTo("id", job.id).findFirst() ?: return@runRealmTransaction
                // Setting saved to false drops the job from SavedJobsAdapter's saved query, and
                // that query's callback then rebuilds the saved list.
                newJob.saved = !newJob.saved
                if (!newJob.saved) {
                    Toast.makeText(itemView.context, itemView.context.getString(R.string.job_unsaved), Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(itemView.context, itemView.context.getString(R.string.job_saved), Toast.LENGTH_SHORT).show()
                }

                // The icon follows the stored row's new flag, not the value in the bound job.
                runOnUiThread { changeSavedIconIfNeeded(jobSaveButton, newJob.saved) }
            }
        }

        rootLayout.setOnClickListener {
            itemView.context.startJActivity<FragmentHostActivity>(FragmentHostActivity.Params.JobDetail(job.id))
        }

        rootLayout.addRippleEffectOnClick()
    }

    /**
     * Picks ic_saved for saved jobs and ic_save otherwise. It runs when the row is bound and after
     * every toggle.
     */
    private fun changeSavedIconIfNeeded(jobSaveButton: ImageButton, saved: Boolean) {
        if (saved) {
            jobSaveButton.setImageDrawable(
                ContextCompat.getDrawable(itemView.context, R.drawable.ic_saved)
            )
        } else {
            jobSaveButton.setImageDrawable(
                ContextCompat.getDrawable(itemView.context, R.drawable.ic_save)
            )
        }
    }
}
