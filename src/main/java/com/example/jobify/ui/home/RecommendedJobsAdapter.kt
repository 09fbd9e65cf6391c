/*
 * Shows the jobs whose "advertised" flag is false as cards in a recycler view. Rows are built from
 * copied Job objects kept in a local list, so binding never reads live query results. The list is
 * filled once at construction and refilled whenever the observed query reports a change, through
 * the same refresh method. Each bind looks up the job's company, fills the text fields, loads the
 * company image with Picasso or a placeholder, and opens the job detail screen on click.
 */
package com.example.jobify.ui.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.example.jobify.R
import com.example.jobify.activities.FragmentHostActivity
import com.example.jobify.database.Company
import com.example.jobify.database.Job
import com.example.jobify.extensions.copyFromRealm
import com.example.jobify.extensions.observe
import com.example.jobify.extensions.runRealm
import com.example.jobify.extensions.startJActivity
import com.example.jobify.extensions.truncate
import com.example.jobify.extensions.addRippleEffectOnClick
import com.squareup.picasso.Picasso
import io.realm.RealmResults
import io.realm.kotlin.where
import androidx.recyclerview.widget.RecyclerView

class RecommendedJobsAdapter (val fragment: HomeFragment, recyclerView: RecyclerView) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private class RecentlyAddedJobViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private val items: MutableList<Job> = mutableListOf()
    /**
     * Hands refresh to the observe extension as the update callback for the same query refresh
     * runs, tied to the fragment and the recycler view.
     */
    private val jobObserver: RealmResults<Job> = fragment.realm
            .where<Job>()
            .equalTo("advertised", false)
            .findAll()
            .observe(fragment, this, recyclerView, customAdapterUpdate = { _, _ -> refresh() })

    /**
     * Runs after the property initializers above, so items already exists when refresh fills it;
     * moving items below this block would leave it uninitialized at that point.
     */
    init {
        refresh()
    }

    /**
     * Rebuilds the whole list and notifies every row, with no diffing, so each change rebinds all
     * visible cards.
     */
    private fun refresh() {
        items.clear()
        items.addAll(fragment.realm
                .where<Job>()
                .equalTo("advertised", false)
                .findAll()
            .copyFromRealm())
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.home_recent_job_item, parent, false)
        return RecentlyAddedJobViewHolder(view)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // position comes from getItemCount, which reads the same list, so it stays in range as
        // long as items only changes inside refresh.
        val job = items[position]

        val title = holder.itemView.findViewById<TextView>(R.id.job_title)
        val companyIcon = holder.itemView.findViewById<ImageView>(R.id.job_company_image)
        val companyName = holder.itemView.findViewById<TextView>(R.id.job_company)
        val date = holder.itemView.findViewById<TextView>(R.id.job_date)
        val location = holder.itemView.findViewById<TextView>(R.id.job_location)
        val separator = holder.itemView.findViewById<CardView>(R.id.separator)

        // The company is looked up on every bind by job.companyId. If none matches, the row
        // shows the job without a company name and with the placeholder image.
        val company: Company = runRealm {
            where<Company>()
                .equalTo("id", job.companyId)
                .findFirst()
                ?.copyFromRealm()
        } ?: Company()

        title.text = job.title.truncate(40)
        companyName.text = company.name.truncate(15)
        // job.date is inserted as it stands, so a value of 3 reads "Vor 3 Tage".
        date.text = String.format("Vor %s Tage", job.date)
        // Locations are stored joined by "#;#", so "Wien#;#Graz" becomes "Wien, Graz" before it is
        // shortened.
        location.text = job.locations.replace("#;#", ", ").truncate(15)
        // The check uses the raw string; only an empty one hides the separator.
        if (job.locations.isEmpty())
            separator.visibility = View.GONE
        else
            separator.visibility = View.VISIBLE

        if (company.profileImageUrl.isNotEmpty()) {
            Picasso.get()
                .load(company.profileImageUrl)
                .into(companyIcon)
        } else {
            companyIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                            holder.itemView.context,
                            R.drawable.ic_image_not_found
                    )
            )
        }

        // The listener is set again on every bind, so a recycled row opens the job it currently
        // shows, not an earlier one.
        holder.itemView.setOnClickListener {
            holder.itemView.context.startJActivity<FragmentHostActivity>(FragmentHostActivity.Params.JobDetail(job.id))
        }

        val rippleAnimationLayout = holder.itemView.findViewById<View>(R.id.card_view_animation_layout)
        rippleAnimationLayout.addRippleEffectOnClick()
    }
}
