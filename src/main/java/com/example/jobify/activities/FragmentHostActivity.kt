/*
 * Shows a single fragment in a container, chosen by the Params value passed in the launching
 * intent. onCreate inflates the layout, reads the params through JActivity.getAbstractParams, and
 * maps each Params case to a fragment on first creation only. Because Params is sealed, the when
 * covers every case without an else branch.
 */
package com.example.jobify.activities

import android.os.Bundle
import com.example.jobify.R
import com.example.jobify.databinding.ActivityFragmentHostContainerBinding
import com.example.jobify.extensions.JFragment
import com.example.jobify.ui.detail.JobDetailFragment
import com.example.jobify.ui.loadingscreen.LoadingScreenFragment
import com.example.jobify.ui.profile.LoginFragment
import com.example.jobify.ui.profile.SignupFragment
import com.example.jobify.ui.web.WebFragment

class FragmentHostActivity : JActivity()  {
    private lateinit var params: Params
    private lateinit var binding: ActivityFragmentHostContainerBinding

    /**
     * Cases travel as Serializable intent extras, so their fields must stay serializable; is
     * checks still match an object case after deserialization makes a fresh instance.
     */
    sealed class Params : AbstractParams() {
        object LoadingScreen: Params()
        class HostedWeb(val url: String) : Params()
        class JobDetail(val jobId: String) : Params()
        object Register : Params()
        object Login : Params()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFragmentHostContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Throws NullPointerException when the intent carries no params extra.
        params = getAbstractParams<Params>()!!
        // On a re-creation (a turn, a restored process) the fragment manager brings back the
        // screen it held, so a new one is made only on the first creation.
        if (savedInstanceState != null) return

        // The explicit casts are needed because params is a lateinit var, which Kotlin cannot
        // smart-cast.
        val fragment: JFragment<*> = when (params) {
            is Params.LoadingScreen -> LoadingScreenFragment()
            is Params.HostedWeb -> WebFragment((params as Params.HostedWeb).url)
            is Params.JobDetail -> JobDetailFragment((params as Params.JobDetail).jobId)
            is Params.Register -> SignupFragment()
            is Params.Login -> LoginFragment()
        }

        supportFragmentManager
            .beginTransaction()
            .add(R.id.activity_fragment_host_container, fragment)
            .commit()
    }
}
