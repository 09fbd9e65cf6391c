/*
 * Runs the sign-up screen. It wires the toolbar back and support buttons, a switch to the login
 * screen, and a sign-up button that checks name, email and password locally before calling
 * App.networkManager.signup. While a request is pending, enableUiFields locks the form and shows a
 * loading indicator. The status code passed to the callback decides the outcome: either the
 * activity closes and login opens, or the email field shows an error and the form unlocks again.
 * Each field's error clears when that field gains focus, and all errors clear at the start of
 * every submit.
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
import com.example.jobify.databinding.FragmentRegisterBinding
import com.example.jobify.extensions.JFragment
import com.example.jobify.extensions.addRippleEffectOnClick
import com.example.jobify.extensions.startJActivity

class SignupFragment : JFragment<FragmentRegisterBinding>() {
    override val binderInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentRegisterBinding =
        FragmentRegisterBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.toolbarTitle.text = requireContext().getString(R.string.signup_text)

        with(binding.toolbar.backButton) {
            addRippleEffectOnClick()
            setOnClickListener {
                // Back finishes the whole hosting activity, so the fragment leaves with it.
                activity?.finish()
            }
        }

        with(binding.toolbar.buttonRight) {
            setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_support))
            addRippleEffectOnClick()
            setOnClickListener {
                App.showSupport(requireContext())
            }
        }

        binding.loginButton.addRippleEffectOnClick()
        binding.loginButton.setOnClickListener {
            // Login opens in a new FragmentHostActivity and this one is finished, so going back
            // from login does not return to this screen.
            requireActivity().startJActivity<FragmentHostActivity>(FragmentHostActivity.Params.Login)
            activity?.finish()
        }

        // Focusing a field clears only its own error; the other fields keep theirs until the next
        // submit.
        binding.passwordTextField.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.passwordTextInputLayout.error = ""
            }
        }
        binding.emailTextField.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.emailTextInputLayout.error = ""
            }
        }
        binding.nameTextField.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.nameTextFieldLayout.error = ""
            }
        }

        binding.signUpButton.setOnClickListener {
            // All three errors are reset first because validation stops at the first failing
            // field. Without this reset, a message from an earlier attempt could stay on a field
            // that this attempt never checks.
            binding.nameTextFieldLayout.error = ""
            binding.emailTextInputLayout.error = ""
            binding.passwordTextInputLayout.error = ""
            val email = binding.emailTextField.text.toString()
            val password = binding.passwordTextField.text.toString()
            val name = binding.nameTextField.text.toString()

            // The form is locked before validation, so the invalid branch and the 400 and 409
            // results each call enableUiFields(true) to unlock it again.
            enableUiFields(false)

            if (areCredentialsValid(name, email, password)) {
                // send signup request
                App.networkManager.signup(name, email, password) {
                    // A result that arrives after the screen is left finds no view and is dropped.
                    if (bindingOrNull == null) return@signup
                    // On 200 a success toast is shown, this activity finishes and the login screen
                    // opens; the form stays locked because the screen is leaving.
                    if (it == 200) {
                        Toast.makeText(
                            requireContext(),
                            requireContext().getString(R.string.signup_success_text),
                            Toast.LENGTH_SHORT
                        ).show()
                        activity?.finish()
                        activity?.startJActivity<FragmentHostActivity>(FragmentHostActivity.Params.Login)
                    } else if (it == 400) {
                        binding.emailTextInputLayout.error =
                            requireContext().getString(R.string.no_connection_error_message)
                        enableUiFields(true)
                    } else if (it == 409) {
                        binding.emailTextInputLayout.error =
                            requireContext().getString(R.string.signup_credentials_already_exist)
                        enableUiFields(true)
                    }
                }
            } else {
                enableUiFields(true)
            }
        }
    }

    /**
     * Toggles the three inputs and both buttons together, so no second sign-up or login click can
     * start while a request is pending; the loading indicator is shown exactly while they are
     * disabled.
     */
    private fun enableUiFields(enabled: Boolean) {
        binding.nameTextField.isEnabled = enabled
        binding.emailTextField.isEnabled = enabled
        binding.passwordTextField.isEnabled = enabled
        binding.loginButton.isEnabled = enabled
        binding.signUpButton.isEnabled = enabled

        if (enabled) {
            binding.loadingIndicator.visibility = View.GONE
        } else {
            binding.loadingIndicator.visibility = View.VISIBLE
        }
    }

    // ====================== Validation ======================
    private fun isValidEmail(email: String, fragment: SignupFragment): Boolean {
        return if (TextUtils.isEmpty(email)) {
            false
        } else if (Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            true
        } else {
            // show error - wrong email format
            fragment.binding.emailTextInputLayout.error =
                requireContext().getString(R.string.login_wrong_email_format_error)
            false
        }
    }

    private fun isValidPassword(password: String, fragment: SignupFragment): Boolean {
        // Rules are checked in order, and only the first failing rule's message is shown. For
        // example, "abcd" fails on length, "abcdef" has no digit, "12345" has no letter, and
        // "abcd1" passes all three.
        return if (password.length < 5) {
            // show error - password is too short
            fragment.binding.passwordTextInputLayout.error =
                requireContext().getString(R.string.login_password_to_short_error)
            false
        } else if (password.all { !it.isDigit() }) {
            // show error - password must contain at least one digit
            fragment.binding.passwordTextInputLayout.error =
                requireContext().getString(R.string.login_password_contains_no_digit_error)
            false
        } else if (password.all { !it.isLetter() }) {
            // show error - password must contain at least one letter
            fragment.binding.passwordTextInputLayout.error =
                requireContext().getString(R.string.login_password_contains_no_letter_error)
            false
        } else {
            true
        }
    }

    private fun isNameValid(name: String, fragment: SignupFragment): Boolean {
        // Only an empty name fails; it sets its message on the name layout.
        return if (name.isEmpty()) {
            fragment.binding.nameTextFieldLayout.error = "Name must at least contain one character!"
            false
        } else {
            true
        }
    }

    private fun areCredentialsValid(name: String, email: String, password: String): Boolean {
        // && short-circuits, so checks run name, then email, then password, and stop at the first
        // failure. For example, an empty name leaves email and password unchecked and without
        // errors.
        return isNameValid(name, this)
                && isValidEmail(email, this)
                && isValidPassword(password, this)
    }
}
