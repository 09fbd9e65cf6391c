/*
 * Shows one job's details. When the view is created it asks the network manager for the job whose
 * id is stored in the arguments, and shows a progress indicator until that callback arrives.
 * setUpUi then fills the screen from the job and from the matching company in the local Realm. It
 * also wires the apply and company links to FragmentHostActivity, the tag chips, share and back,
 * the save toggle that flips the stored flag in a Realm transaction, and a toolbar title that
 * changes on scroll. changeSavedIconIfNeeded draws the save icon, first from the fetched job and
 * again after each toggle.
 */
package com.example.jobify.ui.detail

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.jobify.App
import com.example.jobify.R
import com.example.jobify.activities.FragmentHostActivity
import com.example.jobify.database.Company
import com.example.jobify.database.Job
import com.example.jobify.databinding.FragmentJobDetailBinding
import com.example.jobify.extensions.JFragment
import com.example.jobify.extensions.addRippleEffectOnClick
import com.example.jobify.extensions.copyFromRealm
import com.example.jobify.extensions.runOnUiThread
import com.example.jobify.extensions.runRealmTransaction
import com.example.jobify.extensions.startJActivity
import com.example.jobify.extensions.truncate
import com.squareup.picasso.Picasso

class JobDetailFragment() : JFragment<FragmentJobDetailBinding>() {

    // Kept in the arguments, which the system hands back when it re-creates the fragment through
    // the constructor without arguments.
    constructor(jobId: String) : this() { arguments = bundleOf("jobId" to jobId) }

    /**
     * Throws when the fragment has no arguments or no "jobId" entry, so it has to be created
     * through the constructor that takes an id.
     */
    val jobId: String get() = requireArguments().getString("jobId")!!

    override val binderInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentJobDetailBinding =
        FragmentJobDetailBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hidden at the end of the callback even when setUpUi returns early because the company is
        // missing.
        binding.progressIndicator.show()

        App.networkManager.getJobDetails(jobId) { job ->
            // A detail that arrives after the screen is left finds no view and is dropped.
            if (bindingOrNull == null) return@getJobDetails
            setUpUi(job)
            binding.progressIndicator.hide()
        }
    }

    /**
     * Needs the job's company to be stored in Realm already; without it the method returns before
     * anything is bound, leaving the fields and buttons unset.
     */
    private fun setUpUi(job: Job) {
        val company = realm.where(Company::class.java)
            .equalTo("id", job.companyId)
            .findFirst()?.copyFromRealm() ?: return

        if (company.profileImageUrl.isNotEmpty()) {
            // Scales the logo to the image view's current size and crops it to fill the view.
            Picasso.get()
                .load(company.profileImageUrl)
                .resize(binding.companyImage.width, binding.companyImage.height)
                .centerCrop()
                .into(binding.companyImage)
        } else {
            // fall back to a placeholder image
            binding.companyImage.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_image_not_found
                )
            )
        }

        binding.jobDetailContent.settings.javaScriptEnabled = false
        binding.jobDetailContent.settings.allowFileAccess = false
        // With this base URL the relative stylesheet.css link resolves against the app's assets,
        // while job.detailHtml goes into the body unchanged.
        binding.jobDetailContent.loadDataWithBaseURL(
            "file:///android_asset/",
            "<HTML>" + "<HEAD>" + "<LINK href=\"stylesheet.css\" " +
                    "type=\"text/css\" " + "rel=\"stylesheet\"/>" + "</HEAD>" + "<body>"
                    + job.detailHtml + "</body></HTML>",
            "text/html",
            "utf-8",
            null
        )

        // if no url is provided hide the apply now button
        if (job.applyUrl.isNotEmpty()) {
            binding.applyNowButton.visibility = View.VISIBLE
            binding.applyNowButton.setOnClickListener {
                // The target activity reads the page to open from JActivity.PARAMS.
                requireActivity().startJActivity<FragmentHostActivity>(FragmentHostActivity.Params.HostedWeb(job.applyUrl))
            }
        } else {
            binding.applyNowButton.visibility = View.GONE
        }

        // The company link is fetched on every tap, using the slug of the company copy read above.
        binding.jobCompany.setOnClickListener {
            App.networkManager.getCompanyLink(company.slug) { companyUrl ->
                // Null when the screen was left before the link arrived.
                val activity = activity ?: return@getCompanyLink
                activity.startJActivity<FragmentHostActivity>(FragmentHostActivity.Params.HostedWeb(companyUrl))
            }
        }


        binding.jobTitleInfo.text = job.title
        binding.toolbar.toolbarTitle.text =
            requireContext().getString(R.string.job_detail_title)
        binding.jobCompany.text = company.name
        binding.jobCompany.addRippleEffectOnClick()
        // update recyclerview


        binding.tagList.adapter = JobTagAdapter(this@JobDetailFragment, jobId)
        binding.tagList.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        // set up top bar
        binding.toolbar.buttonRight.addRippleEffectOnClick()
        binding.toolbar.buttonRight.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.ic_share
            )
        )
        binding.toolbar.buttonRight.setOnClickListener {
            // share
            val sharingIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(
                    Intent.EXTRA_TEXT,
                    job.title + "\n" + job.description
                )
                type = "text/plain"
            }
            // Shares the title and the description on separate lines, through a chooser with no
            // title.
            startActivity(Intent.createChooser(sharingIntent, null))
        }
        binding.toolbar.backButton.addRippleEffectOnClick()
        binding.toolbar.backButton.setOnClickListener {
            // Closes the whole hosting activity rather than only this fragment.
            activity?.finish()
        }

        // check if job is saved
        changeSavedIconIfNeeded(binding.saveButton, job.saved)
        binding.saveButton.setOnClickListener {
            // Flips the stored row, not the captured job, so repeated taps alternate. For example,
            // stored false becomes true and shows job_saved. With no row for the id, nothing
            // changes and no toast appears.
            runRealmTransaction {
                val dbJob = where(Job::class.java).equalTo("id", job.id)
                    .findFirst() ?: return@runRealmTransaction
                dbJob.saved = !dbJob.saved
                if (!dbJob.saved) {
                    Toast.makeText(
                        requireContext(),
                        requireContext().getString(R.string.job_unsaved),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(
                        requireContext(),
                        requireContext().getString(R.string.job_saved),
                        Toast.LENGTH_SHORT
                    ).show()
                }


                // Redraws the icon from the value just written, on the UI thread.
                runOnUiThread {
                    changeSavedIconIfNeeded(binding.saveButton, dbJob.saved)
                }
            }
        }

        // change toolbar title on scroll
        binding.jobDetailScrollView.setOnScrollChangeListener { _,_,_,_,_ ->
            val scrollBounds = Rect()
            binding.jobDetailScrollView.getHitRect(scrollBounds)
            // True while any part of the job title is still on screen. Once the title has scrolled
            // out, the toolbar shows it instead, passed through truncate(40).
            if (binding.jobTitleInfo.getLocalVisibleRect(scrollBounds)) {
                binding.toolbar.toolbarTitle.text =
                    requireContext().getString(R.string.job_detail_title)
            } else {
                binding.toolbar.toolbarTitle.text = job.title.truncate(40)
            }
        }
    }

    /**
     * Sets ic_saved when saved is true and ic_save otherwise, on every call, whatever the button
     * currently shows.
     */
    fun changeSavedIconIfNeeded(jobSaveButton: ImageButton, saved: Boolean) {
        if (saved) {
            jobSaveButton.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_saved)
            )
        } else {
            jobSaveButton.setImageDrawable(
                ContextCompat.getDrawable(requireContext(), R.drawable.ic_save)
            )
        }
    }

}
