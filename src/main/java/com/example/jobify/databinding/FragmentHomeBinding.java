/*
 * Binds the fragment_home layout: a LinearLayout root, a RelativeLayout, two RecyclerViews, two
 * TextViews and a nested HomeSearchBarBinding. inflate creates the views and defers to bind. bind
 * looks up each required id in a fixed order, wraps the search bar's view in its own binding, and
 * builds the holder only when every lookup has succeeded. Any missing view ends binding with a
 * NullPointerException naming that id.
 */
package com.example.jobify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.jobify.R;

/**
 * Holds the views of the fragment_home layout; searchBar is the included home_search_bar.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout advertisedJobsLayout;

  @NonNull
  public final RecyclerView advertisedJobsList;

  @NonNull
  public final RecyclerView jobList;

  /**
   * Nested binding built from the view found at search_bar, not a view itself; its children are
   * reached through it.
   */
  @NonNull
  public final HomeSearchBarBinding searchBar;

  @NonNull
  public final TextView showMoreFeaturedJobs;

  @NonNull
  public final TextView showMoreRecentJobs;

  private FragmentHomeBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout advertisedJobsLayout, @NonNull RecyclerView advertisedJobsList,
      @NonNull RecyclerView jobList, @NonNull HomeSearchBarBinding searchBar,
      @NonNull TextView showMoreFeaturedJobs, @NonNull TextView showMoreRecentJobs) {
    this.rootView = rootView;
    this.advertisedJobsLayout = advertisedJobsLayout;
    this.advertisedJobsList = advertisedJobsList;
    this.jobList = jobList;
    this.searchBar = searchBar;
    this.showMoreFeaturedJobs = showMoreFeaturedJobs;
    this.showMoreRecentJobs = showMoreRecentJobs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately below, and it
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before looking it up, so when a lookup returns null and breaks out,
    // id names that view. Because checks run in the order written, only the first missing view is
    // reported. Example: if advertised_jobs_layout and advertised_jobs_list exist but job_list
    // does not, id is R.id.job_list when the break fires, and the two show_more ids are never
    // checked.
    missingId: {
      id = R.id.advertised_jobs_layout;
      RelativeLayout advertisedJobsLayout = ViewBindings.findChildViewById(rootView, id);
      if (advertisedJobsLayout == null) {
        break missingId;
      }

      id = R.id.advertised_jobs_list;
      RecyclerView advertisedJobsList = ViewBindings.findChildViewById(rootView, id);
      if (advertisedJobsList == null) {
        break missingId;
      }

      id = R.id.job_list;
      RecyclerView jobList = ViewBindings.findChildViewById(rootView, id);
      if (jobList == null) {
        break missingId;
      }

      id = R.id.search_bar;
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      // The included layout's binding is built right after its root is found, before the two
      // TextView lookups run.
      HomeSearchBarBinding binding_searchBar = HomeSearchBarBinding.bind(searchBar);

      id = R.id.show_more_featured_jobs;
      TextView showMoreFeaturedJobs = ViewBindings.findChildViewById(rootView, id);
      if (showMoreFeaturedJobs == null) {
        break missingId;
      }

      id = R.id.show_more_recent_jobs;
      TextView showMoreRecentJobs = ViewBindings.findChildViewById(rootView, id);
      if (showMoreRecentJobs == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here even though every child was found.
      return new FragmentHomeBinding((LinearLayout) rootView, advertisedJobsLayout,
          advertisedJobsList, jobList, binding_searchBar, showMoreFeaturedJobs, showMoreRecentJobs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
