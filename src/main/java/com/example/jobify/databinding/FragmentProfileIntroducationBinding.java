/*
 * Binds fragment_profile_introducation: a LinearLayout root holding a login Button and a register
 * Button. FragmentProfileBinding.bind calls bind here on the view it finds at
 * profile_introducation_overlay. The standalone inflate overloads reach the same bind.
 */
package com.example.jobify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.jobify.R;

/**
 * Holds the views of the fragment_profile_introducation layout; profileIntroducationOverlay is
 * the root.
 */
public final class FragmentProfileIntroducationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final LinearLayout profileIntroducationOverlay;

  @NonNull
  public final Button registerButton;

  private FragmentProfileIntroducationBinding(@NonNull LinearLayout rootView,
      @NonNull Button loginButton, @NonNull LinearLayout profileIntroducationOverlay,
      @NonNull Button registerButton) {
    this.rootView = rootView;
    this.loginButton = loginButton;
    this.profileIntroducationOverlay = profileIntroducationOverlay;
    this.registerButton = registerButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileIntroducationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileIntroducationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_profile_introducation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileIntroducationBinding bind(@NonNull View rootView) {
    int id;
    // Only the two button lookups can break out of this block, so the error message can name only
    // login_button or register_button.
    missingId: {
      id = R.id.login_button;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      // No id lookup happens here: the root is cast directly, so this step cannot take the
      // missing-id path. A root that is not a LinearLayout fails with ClassCastException after
      // login_button was already found.
      LinearLayout profileIntroducationOverlay = (LinearLayout) rootView;

      id = R.id.register_button;
      Button registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      return new FragmentProfileIntroducationBinding((LinearLayout) rootView, loginButton,
          profileIntroducationOverlay, registerButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
