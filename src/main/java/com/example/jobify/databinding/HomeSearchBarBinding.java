/*
 * Binds the home_search_bar layout, exposing a filter ImageButton, an AutoCompleteTextView search
 * field and the layout itself. Only two children are looked up by id. searchBarLayout is not
 * looked up but taken as the root view, so it and getRoot return the same object. A missing child
 * stops bind with a NullPointerException that names its id.
 */
package com.example.jobify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.jobify.R;

public final class HomeSearchBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton filterJobsButton;

  @NonNull
  public final AutoCompleteTextView searchBarField;

  /**
   * Same object as rootView; bind assigns the root itself here instead of searching by id.
   */
  @NonNull
  public final RelativeLayout searchBarLayout;

  private HomeSearchBarBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton filterJobsButton, @NonNull AutoCompleteTextView searchBarField,
      @NonNull RelativeLayout searchBarLayout) {
    this.rootView = rootView;
    this.filterJobsButton = filterJobsButton;
    this.searchBarField = searchBarField;
    this.searchBarLayout = searchBarLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the bar itself because attachToRoot is false; attaching is done by hand only when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.home_search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSearchBarBinding bind(@NonNull View rootView) {
    // id holds the view currently looked up, so a missing one can be reported by name.
    int id;
    // Only filter_jobs_button and search_bar_field can fail here, so the thrown message names one
    // of those two ids.
    missingId: {
      id = R.id.filter_jobs_button;
      ImageButton filterJobsButton = ViewBindings.findChildViewById(rootView, id);
      if (filterJobsButton == null) {
        break missingId;
      }

      id = R.id.search_bar_field;
      AutoCompleteTextView searchBarField = ViewBindings.findChildViewById(rootView, id);
      if (searchBarField == null) {
        break missingId;
      }

      // No lookup is needed because the root itself serves as the bar layout, and this cast fails
      // if the root is not a RelativeLayout.
      RelativeLayout searchBarLayout = (RelativeLayout) rootView;

      return new HomeSearchBarBinding((RelativeLayout) rootView, filterJobsButton, searchBarField,
          searchBarLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
