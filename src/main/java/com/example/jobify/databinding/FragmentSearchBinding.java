/*
 * Gives typed access to the search screen's views. inflate builds the fragment_search layout, and
 * bind looks up, in order, the empty view, the ExpandableLayout filter, the loading indicator and
 * the search list. It keeps them with the LinearLayout root. Every lookup must succeed: the first
 * missing id ends the labelled block and becomes a NullPointerException that names the resource.
 */
package com.example.jobify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.jobify.R;
import expandablelayout.ExpandableLayout;

/**
 * Holds the views of the fragment_search layout; the search bar and filter views are found from
 * the root.
 */
public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyView;

  @NonNull
  public final ExpandableLayout filterLayout;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final RecyclerView searchList;

  private FragmentSearchBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout emptyView,
      @NonNull ExpandableLayout filterLayout, @NonNull ProgressBar loadingIndicator,
      @NonNull RecyclerView searchList) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.filterLayout = filterLayout;
    this.loadingIndicator = loadingIndicator;
    this.searchList = searchList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params.
    // The optional addView then needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed. For
    // example, if filter_layout is missing, the message names filter_layout, and the indicator and
    // list are never looked up.
    missingId: {
      id = R.id.empty_view;
      LinearLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.filter_layout;
      ExpandableLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.search_list;
      RecyclerView searchList = ViewBindings.findChildViewById(rootView, id);
      if (searchList == null) {
        break missingId;
      }

      // The cast assumes that the layout's root is a LinearLayout.
      return new FragmentSearchBinding((LinearLayout) rootView, emptyView, filterLayout,
          loadingIndicator, searchList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
