/*
 * Starts a job parse and a three-second progress animation together and shows the finish button
 * only after both are done. Each side sets its own flag and checks the other's, so whichever
 * finishes second reveals the button and the finished text. Both checks run on the UI thread, so
 * the two flags are never read and written at once. Pressing the button closes the host activity.
 */
package com.example.jobify.ui.loadingscreen

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.example.jobify.App
import com.example.jobify.R
import com.example.jobify.databinding.FragmentLoadingScreenBinding
import com.example.jobify.extensions.JFragment
import com.example.jobify.parser.KarriereATParser

class LoadingScreenFragment : JFragment<FragmentLoadingScreenBinding>() {
    override val binderInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentLoadingScreenBinding =
        FragmentLoadingScreenBinding::inflate

    private var loadingFinished = false
    private var parsingFinished = false
    private var timer: CountDownTimer? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        KarriereATParser().parseJobs("${App.settings.portalUrl}/jobs", { _ ->
            // The parser calls back on its own thread; the views are only touched on the UI thread.
            runOnUiThreadIfAttached {
                parsingFinished = true
                if (loadingFinished) {
                    binding.finishButton.visibility = View.VISIBLE
                    binding.loadingInfoText.text = requireContext().getString(R.string.loading_indicator_info_text_finished)
                }
            }
        }, false)

        // Fills the progress indicator over three seconds
        timer = object : CountDownTimer(3000, 100) {
            override fun onTick(millisUntilFinished: Long) {
                // With a 100 ms interval over 3000 ms there are about 30 ticks, adding roughly 90
                // points in total.
                binding.progressIndicator.progress = binding.progressIndicator.progress + 3
            }

            override fun onFinish() {
                // Sets the bar to 100, since the ticks alone stop just short of the end.
                binding.progressIndicator.progress = 100
                loadingFinished = true
                if (parsingFinished) {
                    binding.finishButton.visibility = View.VISIBLE
                    binding.loadingInfoText.text = requireContext().getString(R.string.loading_indicator_info_text_finished)
                }
            }
        }.start()

        binding.finishButton.setOnClickListener {
            activity?.finish()
        }
    }

    override fun onDestroyView() {
        // The timer reads the binding, which is gone with the view.
        timer?.cancel()
        super.onDestroyView()
    }
}
