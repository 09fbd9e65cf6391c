/*
 * Runs the login screen: the toolbar's back button closes the host activity, its right button
 * opens support, and sign-up switches to the Register screen. The login button checks the email
 * and then the password locally, writing any error into the matching input layout. If both pass,
 * it calls App.networkManager.signIn and maps the returned status to closing the screen or showing
 * an error. The form is disabled while a check or request runs and re-enabled on every failure
 * path that the code handles.
 */
package com.example.jobify.ui.profile

import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.example.jobify.App
import com.example.jobify.R
import com.example.jobify.activities.FragmentHostActivity
import com.example.jobify.databinding.FragmentLoginBinding
import com.example.jobify.extensions.JFragment
import com.example.jobify.extensions.addRippleEffectOnClick
import com.example.jobify.extensions.startJActivity

class LoginFragment : JFragment<FragmentLoginBinding>() {
    override val binderInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentLoginBinding =
        FragmentLoginBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.toolbarTitle.text = requireContext().getString(R.string.login_text)
        binding.toolbar.backButton.addRippleEffectOnClick()
        // Finishing the activity closes this screen along with it.
        binding.toolbar.backButton.setOnClickListener {
            activity?.finish()
        }
        binding.toolbar.buttonRight.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_support))
        binding.toolbar.buttonRight.addRippleEffectOnClick()
        binding.toolbar.buttonRight.setOnClickListener {
            App.showSupport(requireContext())
        }

        binding.signUpButton.addRippleEffectOnClick()
        binding.signUpButton.setOnClickListener {
            // The login activity is finished after starting Register, so going back from Register
            // does not return here.
            requireActivity().startJActivity<FragmentHostActivity>(FragmentHostActivity.Params.Register)
            activity?.finish()
        }

        // Focusing a field clears only that field's error and leaves the other field's message in
        // place.
        binding.passwordTextField.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus)
                binding.passwordTextInputLayout.error = ""
        }

        binding.emailTextField.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus)
                binding.emailTextInputLayout.error = ""
        }

        binding.loginButton.setOnClickListener {
            // Errors are cleared first so a message from an earlier attempt cannot remain next to
            // a field that now passes.
            binding.emailTextInputLayout.error = ""
            binding.passwordTextInputLayout.error = ""
            val email = binding.emailTextField.text.toString()
            val password = binding.passwordTextField.text.toString()

            // The form is disabled before validation runs; both the invalid branch below and the
            // 400 and 409 results re-enable it.
            enableUiFields(false)
            if (areCredentialsValid(email, password)) {
                App.networkManager.signIn(email, password) { resultStatus ->
                    // A result that arrives after the screen is left finds no view and is dropped.
                    if (bindingOrNull == null) return@signIn
                    // Only these three codes are handled; for any other status no branch runs and
                    // the form stays disabled with the indicator showing.
                    when (resultStatus) {
                        200 -> {
                            activity?.finish()
                            Toast.makeText(requireContext(), requireContext().getText(R.string.login_success_text), Toast.LENGTH_SHORT).show()
                        }
                        400 -> {
                            binding.emailTextInputLayout.error = requireContext().getString(R.string.no_connection_error_message)
                            enableUiFields(true)
                        }
                        409 -> {
                            binding.emailTextInputLayout.error = requireContext().getString(R.string.login_wrong_credentials)
                            enableUiFields(true)
                        }
                    }
                }
            } else {
                enableUiFields(true)
            }
        }
    }

    /**
     * Disabling the inputs and the button always shows the loading indicator, and enabling them
     * hides it.
     */
    private fun enableUiFields(enable: Boolean) {
        binding.emailTextField.isEnabled = enable
        binding.passwordTextField.isEnabled = enable
        binding.loginButton.isEnabled = enable
        if (enable) {
            binding.loadingIndicator.visibility = View.GONE
        } else {
            binding.loadingIndicator.visibility = View.VISIBLE
        }
    }

    /**
     * An empty address and one that fails Patterns.EMAIL_ADDRESS both get the same error message.
     */
    private fun isValidEmail(email: String): Boolean {
        var isValid = true
        if (TextUtils.isEmpty(email)) {
            binding.emailTextInputLayout.error = requireContext().getString(R.string.login_wrong_email_format_error)
            isValid = false
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding.emailTextInputLayout.error = requireContext().getString(R.string.login_wrong_email_format_error)
            isValid = false
        }

        return isValid
    }

    /**
     * Rules are checked in order, and only the first one that fails sets its message. For example,
     * "abcde" passes the length check but fails the digit check, while "12345" fails the letter
     * check.
     */
    private fun isValidPassword(password: String): Boolean {
        var lacksRequiredCharacter = false
        if (password.isEmpty()) {
            binding.passwordTextInputLayout.error = requireContext().getString(R.string.login_password_to_short_error)
            return false
        }

        if (password.length < 5) {
            binding.passwordTextInputLayout.error = requireContext().getString(R.string.login_password_to_short_error)
            return false
        }

        // The flag becomes true at each non-digit and is reset to false at the first digit, so it
        // ends true only when the password has no digit at all. The empty check above guarantees
        // the loop runs at least once.
        for (i in password.indices) {
            if (password[i].isDigit()) {
                lacksRequiredCharacter = false
                break
            } else
                lacksRequiredCharacter = true
        }

        if (lacksRequiredCharacter) {
            binding.passwordTextInputLayout.error = requireContext().getString(R.string.login_password_contains_no_digit_error)
            return false
        }

        // The flag is false on entry because the digit check passed, and the same scan now looks
        // for a letter.
        for (i in password.indices) {
            if (password[i].isLetter()) {
                lacksRequiredCharacter = false
                break
            } else
                lacksRequiredCharacter = true
        }

        if (lacksRequiredCharacter) {
            binding.passwordTextInputLayout.error = requireContext().getString(R.string.login_password_contains_no_letter_error)
            return false
        }

        return true
    }

    /**
     * The && short-circuits, so an invalid email skips the password check and only the email error
     * is shown.
     */
    private fun areCredentialsValid(email: String, password: String) = isValidEmail(email) && isValidPassword(password)
}
