/*
 * Binds fragment_register: a LinearLayout root holding name, email and password fields, each with
 * a TextInputLayout, plus a ProgressBar, a sign-up Button, a login TextView and a nested
 * HomeToolbarBinding. bind resolves ten ids in the order written and wraps the toolbar view in its
 * own binding. It then returns the holder, or throws NullPointerException naming the first id it
 * could not find. Compared with FragmentLoginBinding, the button types are swapped: here
 * login_button is a TextView and sign_up_button is a Button.
 */
package com.example.jobify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.jobify.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the views of the fragment_register layout; toolbar is the included home_toolbar.
 */
public final class FragmentRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText emailTextField;

  @NonNull
  public final TextInputLayout emailTextInputLayout;

  @NonNull
  public final ProgressBar loadingIndicator;

  /**
   * Typed as TextView, while FragmentLoginBinding reads the same login_button id as a Button; each
   * binding casts to its own declared type.
   */
  @NonNull
  public final TextView loginButton;

  @NonNull
  public final TextInputEditText nameTextField;

  @NonNull
  public final TextInputLayout nameTextFieldLayout;

  @NonNull
  public final TextInputEditText passwordTextField;

  @NonNull
  public final TextInputLayout passwordTextInputLayout;

  @NonNull
  public final Button signUpButton;

  @NonNull
  public final HomeToolbarBinding toolbar;

  private FragmentRegisterBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText emailTextField, @NonNull TextInputLayout emailTextInputLayout,
      @NonNull ProgressBar loadingIndicator, @NonNull TextView loginButton,
      @NonNull TextInputEditText nameTextField, @NonNull TextInputLayout nameTextFieldLayout,
      @NonNull TextInputEditText passwordTextField,
      @NonNull TextInputLayout passwordTextInputLayout, @NonNull Button signUpButton,
      @NonNull HomeToolbarBinding toolbar) {
    this.rootView = rootView;
    this.emailTextField = emailTextField;
    this.emailTextInputLayout = emailTextInputLayout;
    this.loadingIndicator = loadingIndicator;
    this.loginButton = loginButton;
    this.nameTextField = nameTextField;
    this.nameTextFieldLayout = nameTextFieldLayout;
    this.passwordTextField = passwordTextField;
    this.passwordTextInputLayout = passwordTextInputLayout;
    this.signUpButton = signUpButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; the branch below adds the root, so a true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it naming the missing view, and the
    // remaining ids are never checked. Example: if name_text_field_layout is missing, the five
    // lookups before it succeed, id is R.id.name_text_field_layout, and the password, sign-up and
    // toolbar lookups are skipped.
    missingId: {
      id = R.id.email_text_field;
      TextInputEditText emailTextField = ViewBindings.findChildViewById(rootView, id);
      if (emailTextField == null) {
        break missingId;
      }

      id = R.id.email_text_input_layout;
      TextInputLayout emailTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailTextInputLayout == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.login_button;
      TextView loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.name_text_field;
      TextInputEditText nameTextField = ViewBindings.findChildViewById(rootView, id);
      if (nameTextField == null) {
        break missingId;
      }

      id = R.id.name_text_field_layout;
      TextInputLayout nameTextFieldLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameTextFieldLayout == null) {
        break missingId;
      }

      id = R.id.password_text_field;
      TextInputEditText passwordTextField = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextField == null) {
        break missingId;
      }

      id = R.id.password_text_input_layout;
      TextInputLayout passwordTextInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordTextInputLayout == null) {
        break missingId;
      }

      id = R.id.sign_up_button;
      Button signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar's nested binding is built only after its view was found, and it is the last
      // step before the holder is created.
      HomeToolbarBinding binding_toolbar = HomeToolbarBinding.bind(toolbar);

      // The root is cast to LinearLayout last; any other root type throws ClassCastException even
      // though all ten children were found.
      return new FragmentRegisterBinding((LinearLayout) rootView, emailTextField,
          emailTextInputLayout, loadingIndicator, loginButton, nameTextField, nameTextFieldLayout,
          passwordTextField, passwordTextInputLayout, signUpButton, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
