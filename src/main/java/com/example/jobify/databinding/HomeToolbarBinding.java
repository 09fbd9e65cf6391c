/*
 * Wraps the home_toolbar layout in typed references to its back button, right-hand image button,
 * inner toolbar layout and title text. inflate turns the layout resource into views and hands the
 * root to bind. bind resolves the four children by id in order and either returns the binding or
 * throws with the name of the first id not found. The root is cast to RelativeLayout.
 */
package com.example.jobify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.jobify.R;

public final class HomeToolbarBinding implements ViewBinding {
  /**
   * Outer layout returned by getRoot; toolbarLayout is a separate RelativeLayout found among its
   * children.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageButton buttonRight;

  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Only bind calls this, after all four lookups succeed, so every field is set to a found view.
   */
  private HomeToolbarBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backButton,
      @NonNull ImageButton buttonRight, @NonNull RelativeLayout toolbarLayout,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.buttonRight = buttonRight;
    this.toolbarLayout = toolbarLayout;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for the detached case: no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so this returns the inflated root rather than parent, which bind
    // needs; parent only supplies layout params.
    View root = inflater.inflate(R.layout.home_toolbar, parent, false);
    // Needs a non-null parent; a null parent with attachToParent true throws NullPointerException
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeToolbarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups run back button, right button, toolbar layout, then title; only the first absent
      // one is reported.
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.button_right;
      ImageButton buttonRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonRight == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      RelativeLayout toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // ClassCastException if rootView is not a RelativeLayout.
      return new HomeToolbarBinding((RelativeLayout) rootView, backButton, buttonRight,
          toolbarLayout, toolbarTitle);
    }
    // If only toolbar_title is missing, id is R.id.toolbar_title and the exception message carries
    // its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
