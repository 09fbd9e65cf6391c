/*
 * Shows a profile screen driven by the locally stored Realm User records. When there is no user,
 * an introduction overlay with register and login buttons covers the content; otherwise the form
 * shows the stored name, email, phone, location and image. A change listener on the live User
 * query re-runs the overlay and form refresh whenever stored users change. Saving copies the first
 * User out of Realm, writes valid phone and location values back in transactions, then hands the
 * copy to the network manager. The listener is attached in onViewCreated and removed in
 * onDestroyView.
 */
package com.example.jobify.ui.profile

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.example.jobify.App
import com.example.jobify.activities.FragmentHostActivity
import com.example.jobify.activities.MainActivity
import com.example.jobify.database.User
import com.example.jobify.databinding.FragmentProfileBinding
import com.example.jobify.extensions.JFragment
import com.example.jobify.extensions.copyFromRealm
import com.example.jobify.extensions.hideKeyboard
import com.example.jobify.extensions.runRealm
import com.example.jobify.extensions.runRealmTransaction
import com.example.jobify.extensions.startJActivity
import io.realm.OrderedRealmCollectionChangeListener
import io.realm.RealmResults

class ProfileFragment : JFragment<FragmentProfileBinding>() {
    /**
     * Live query results. This is null before the view is created and after it is destroyed, and
     * showOverlayIfNeeded treats null the same as having no user.
     */
    private var users: RealmResults<User>? = null

    override val binderInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentProfileBinding
        get() = FragmentProfileBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // findAll results update automatically, so the listener also fires after this fragment's
        // own save transactions. That refreshes the text fields from what was actually stored.
        users = realm.where(User::class.java).findAll().apply {
            addChangeListener(OrderedRealmCollectionChangeListener { _, _ ->
                showOverlayIfNeeded()
                updateProfileIfNeeded()
            })
        }
        // The listener only reacts to later changes, so the overlay state is set once here for the
        // data already present.
        showOverlayIfNeeded()

        // Register
        binding.profileIntroducationOverlay.registerButton.setOnClickListener {
            requireActivity().startJActivity<FragmentHostActivity>(FragmentHostActivity.Params.Register)
        }

        // Login
        binding.profileIntroducationOverlay.loginButton.setOnClickListener {
            requireActivity().startJActivity<FragmentHostActivity>(FragmentHostActivity.Params.Login)
        }

        // Photo Picker
        binding.profilePicture.setOnClickListener {
            showImagePicker()
        }

        // Photo Picker
        binding.profileImageView.setOnClickListener {
            showImagePicker()
        }

        // Save profile Info
        binding.saveProfileInfoButton.setOnClickListener {
            saveProfileInfo(
                binding.phoneTextField.text.toString(),
                binding.locationTextField.text.toString()
            )
            // The toast appears on every press, whether or not a user exists or the phone number
            // passed validation.
            Toast.makeText(requireContext(), "Profile Info saved!", Toast.LENGTH_SHORT).show()
        }

        updateProfileIfNeeded()
    }

    // Show Photo Picker
    private fun showImagePicker() {
        // On Android 13 and above, the system photo picker is used through the activity's
        // launcher. Older versions fall back to a document chooser with request code PICK_IMAGE.
        // Either way the result reaches MainActivity, and the cast throws if another activity
        // hosts this fragment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val mainActivity = requireActivity() as MainActivity
            mainActivity.pickMedia.launch(
                PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
            )
        } else {
            val intent = Intent().apply {
                type = "image/*"
                action = Intent.ACTION_OPEN_DOCUMENT
            }
            val mainActivity = requireActivity() as MainActivity
            mainActivity.startActivityForResult(Intent.createChooser(intent, "Choose"), MainActivity.PICK_IMAGE)
        }
    }

    /**
     * A null user (nothing stored) makes this a no-op. The location is written without any check,
     * so an empty field stores an empty string.
     */
    private fun updatePreferredLocation(user: User?, location: String) {
        user ?: return
        runRealmTransaction {
            user.preferredLocation = location
            insertOrUpdate(user)
        }
        binding.locationTextField.hideKeyboard()
    }

    /**
     * Empty input returns false silently, while non-empty text that the phone pattern rejects,
     * such as "abc", also sets an error on the field. Only a matching number returns true.
     */
    private fun isPhoneNumberValid(phoneNumber: String): Boolean {
        var valid = false
        if (!TextUtils.isEmpty(phoneNumber)) {
            if (Patterns.PHONE.matcher(phoneNumber).matches()) {
                valid = true
            } else {
                binding.phoneTextField.error = "Invalid Phone Number"
            }
        }
        return valid
    }

    /**
     * The copy is changed only when the number is valid. With an invalid number, the object later
     * sent to the network still carries the previously stored phone.
     */
    private fun updatePhoneNumber(user: User?, phoneNumber: String) {
        user ?: return
        if (isPhoneNumberValid(phoneNumber)) {
            runRealmTransaction {
                user.phoneNumber = phoneNumber
                insertOrUpdate(user)
            }
            binding.phoneTextField.hideKeyboard()
        }
    }

    private fun showOverlayIfNeeded() {
        if (users != null && !users!!.isEmpty()) {
            hideOverlay()
        } else {
            showOverlay()
        }
    }

    // Profile info saved to db and backend
    private fun saveProfileInfo(phoneNumber: String, location: String) {
        // copyFromRealm detaches the object, so it can be modified outside a transaction and
        // passed to the network call. When no user is stored this is null: both updates return
        // early and null is passed on.
        val user = realm.where(User::class.java).findFirst()?.copyFromRealm()

        updatePhoneNumber(user, phoneNumber)
        updatePreferredLocation(user, location)
        App.networkManager.updateProfileInfo(user) {}
    }

    private fun updateProfileIfNeeded() {
        // The form is left untouched when no user is stored. An empty profileImageUrl shows the
        // placeholder picture instead of the image view.
        val user = runRealm { where(User::class.java).findFirst()?.copyFromRealm() } ?: return
        if (user.profileImageUrl.isNotEmpty()) {
            binding.profileImageView.visibility = View.VISIBLE
            binding.profilePicture.visibility = View.GONE
            binding.profileImageView.setImageURI(Uri.parse(user.profileImageUrl))
        } else {
            binding.profileImageView.visibility = View.GONE
            binding.profilePicture.visibility = View.VISIBLE
        }
        binding.nameTextField.setText(user.name)
        binding.emailTextField.setText(user.email)
        binding.phoneTextField.setText(user.phoneNumber)
        binding.locationTextField.setText(user.preferredLocation)
    }

    private fun showOverlay() {
        binding.profileIntroducationOverlay.profileIntroducationOverlay.visibility = View.VISIBLE
        binding.profileContentLayout.visibility = View.GONE
    }

    private fun hideOverlay() {
        binding.profileIntroducationOverlay.profileIntroducationOverlay.visibility = View.GONE
        binding.profileContentLayout.visibility = View.VISIBLE
    }

    override fun onDestroyView() {
        // Removing the listener here stops later Realm commits from calling into views that belong
        // to a destroyed view hierarchy.
        users?.removeAllChangeListeners()
        users = null
        super.onDestroyView()
    }
}
