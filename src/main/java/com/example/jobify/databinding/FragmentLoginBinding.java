/*
 * Binds fragment_login: a LinearLayout root holding email and password fields, each with its
 * TextInputLayout, plus a ProgressBar, a login Button, a sign-up TextView and a nested
 * HomeToolbarBinding. Callers get a binding from inflate or bind. bind resolves the eight ids in
 * order, wraps the toolbar view in its own binding, and either returns the holder or throws,
 * naming the first missing id.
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
 * Holds the views of the fragment_login layout; toolbar is the included home_toolbar.
 */
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by its own id, separately from emailTextInputLayout, so both ids must be present for
   * binding to succeed.
   */
  @NonNull
  public final TextInputEditText emailTextField;

  @NonNull
  public final TextInputLayout emailTextInputLayout;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextInputEditText passwordTextField;

  @NonNull
  public final TextInputLayout passwordTextInputLayout;

  /**
   * Typed as TextView, so the layout may use a plain TextView or any subclass, such as Button, for
   * sign_up_button.
   */
  @NonNull
  public final TextView signUpButton;

  @NonNull
  public final HomeToolbarBinding toolbar;

  private FragmentLoginBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText emailTextField, @NonNull TextInputLayout emailTextInputLayout,
      @NonNull ProgressBar loadingIndicator, @NonNull Button loginButton,
      @NonNull TextInputEditText passwordTextField,
      @NonNull TextInputLayout passwordTextInputLayout, @NonNull TextView signUpButton,
      @NonNull HomeToolbarBinding toolbar) {
    this.rootView = rootView;
    this.emailTextField = emailTextField;
    this.emailTextInputLayout = emailTextInputLayout;
    this.loadingIndicator = loadingIndicator;
    this.loginButton = loginButton;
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
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; the branch below adds the root, and it throws if
    // attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress, so a break reports exactly that view, and
    // lookups after it are skipped. Example: if password_text_input_layout is missing, the five
    // lookups before it succeed, id is R.id.password_text_input_layout at the break, and
    // sign_up_button and toolbar are never checked.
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
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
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
      TextView signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is turned into its nested binding only after it was found, so a missing
      // toolbar is reported here by its id, before HomeToolbarBinding.bind runs.
      HomeToolbarBinding binding_toolbar = HomeToolbarBinding.bind(toolbar);

      // The root is cast to LinearLayout last; a different root type throws ClassCastException
      // even though all eight children were found.
      return new FragmentLoginBinding((LinearLayout) rootView, emailTextField, emailTextInputLayout,
          loadingIndicator, loginButton, passwordTextField, passwordTextInputLayout, signUpButton,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
