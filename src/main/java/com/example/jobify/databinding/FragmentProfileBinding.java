/*
 * Binds fragment_profile: a FrameLayout root with name, email, location and phone fields, two
 * ImageViews, a ScrollView, a save Button and a nested FragmentProfileIntroducationBinding. Both
 * inflate overloads end in bind. bind looks up nine ids in a fixed order and binds the overlay
 * view through its own class partway through that sequence. It returns the holder or throws
 * NullPointerException naming the first id not found.
 */
package com.example.jobify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.jobify.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds the views of the fragment_profile layout; the sign-in overlay is the included
 * fragment_profile_introducation.
 */
public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as a plain EditText, whereas phoneTextField is a TextInputEditText; each lookup casts to
   * its own declared type, so the layout's views must match these types.
   */
  @NonNull
  public final EditText emailTextField;

  @NonNull
  public final EditText locationTextField;

  @NonNull
  public final EditText nameTextField;

  @NonNull
  public final TextInputEditText phoneTextField;

  @NonNull
  public final ScrollView profileContentLayout;

  @NonNull
  public final ImageView profileImageView;

  /**
   * Nested binding whose own bind uses the found view both as its root and as its
   * profileIntroducationOverlay field.
   */
  @NonNull
  public final FragmentProfileIntroducationBinding profileIntroducationOverlay;

  /**
   * Separate from profileImageView, with its own id; both ImageViews are required.
   */
  @NonNull
  public final ImageView profilePicture;

  @NonNull
  public final Button saveProfileInfoButton;

  private FragmentProfileBinding(@NonNull FrameLayout rootView, @NonNull EditText emailTextField,
      @NonNull EditText locationTextField, @NonNull EditText nameTextField,
      @NonNull TextInputEditText phoneTextField, @NonNull ScrollView profileContentLayout,
      @NonNull ImageView profileImageView,
      @NonNull FragmentProfileIntroducationBinding profileIntroducationOverlay,
      @NonNull ImageView profilePicture, @NonNull Button saveProfileInfoButton) {
    this.rootView = rootView;
    this.emailTextField = emailTextField;
    this.locationTextField = locationTextField;
    this.nameTextField = nameTextField;
    this.phoneTextField = phoneTextField;
    this.profileContentLayout = profileContentLayout;
    this.profileImageView = profileImageView;
    this.profileIntroducationOverlay = profileIntroducationOverlay;
    this.profilePicture = profilePicture;
    this.saveProfileInfoButton = saveProfileInfoButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the root is added below when attachToParent is true,
    // which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id first, so the error path names the view that broke out, and no
    // later id is checked. Example: if profile_picture is missing, the seven lookups and the
    // overlay binding before it all run, and id is R.id.profile_picture at the break.
    missingId: {
      id = R.id.email_text_field;
      EditText emailTextField = ViewBindings.findChildViewById(rootView, id);
      if (emailTextField == null) {
        break missingId;
      }

      id = R.id.location_text_field;
      EditText locationTextField = ViewBindings.findChildViewById(rootView, id);
      if (locationTextField == null) {
        break missingId;
      }

      id = R.id.name_text_field;
      EditText nameTextField = ViewBindings.findChildViewById(rootView, id);
      if (nameTextField == null) {
        break missingId;
      }

      id = R.id.phone_text_field;
      TextInputEditText phoneTextField = ViewBindings.findChildViewById(rootView, id);
      if (phoneTextField == null) {
        break missingId;
      }

      id = R.id.profile_content_layout;
      ScrollView profileContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (profileContentLayout == null) {
        break missingId;
      }

      id = R.id.profile_image_view;
      ImageView profileImageView = ViewBindings.findChildViewById(rootView, id);
      if (profileImageView == null) {
        break missingId;
      }

      id = R.id.profile_introducation_overlay;
      View profileIntroducationOverlay = ViewBindings.findChildViewById(rootView, id);
      if (profileIntroducationOverlay == null) {
        break missingId;
      }
      // The overlay is bound here, before profile_picture and save_profile_info_button are
      // checked. Its own checks on login_button and register_button, and its LinearLayout cast,
      // run in the middle of this sequence, and an error from them names one of its ids rather
      // than one of this layout's.
      FragmentProfileIntroducationBinding binding_profileIntroducationOverlay =
          FragmentProfileIntroducationBinding.bind(profileIntroducationOverlay);

      id = R.id.profile_picture;
      ImageView profilePicture = ViewBindings.findChildViewById(rootView, id);
      if (profilePicture == null) {
        break missingId;
      }

      id = R.id.save_profile_info_button;
      Button saveProfileInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (saveProfileInfoButton == null) {
        break missingId;
      }

      // The root is cast to FrameLayout last; a different root type throws ClassCastException
      // after every child was found.
      return new FragmentProfileBinding((FrameLayout) rootView, emailTextField, locationTextField,
          nameTextField, phoneTextField, profileContentLayout, profileImageView,
          binding_profileIntroducationOverlay, profilePicture, saveProfileInfoButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
