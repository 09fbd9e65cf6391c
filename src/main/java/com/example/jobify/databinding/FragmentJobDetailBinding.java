/*
 * Binds the fragment_job_detail layout: a RelativeLayout root holding ten required children. These
 * include a WebView, a ScrollView, a RecyclerView, a CircularProgressIndicator and a nested
 * HomeToolbarBinding. The inflate overloads build the view tree and end in bind. bind resolves
 * each id in the order written, wraps the toolbar view in its own binding, and then either returns
 * the immutable holder or throws NullPointerException with the resource name of the first id it
 * could not find.
 */
package com.example.jobify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.jobify.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * Holds the views of the fragment_job_detail layout; toolbar is the included home_toolbar.
 */
public final class FragmentJobDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button applyNowButton;

  @NonNull
  public final ImageView companyImage;

  @NonNull
  public final TextView jobCompany;

  @NonNull
  public final WebView jobDetailContent;

  @NonNull
  public final ScrollView jobDetailScrollView;

  @NonNull
  public final TextView jobTitleInfo;

  /**
   * Read here as a CircularProgressIndicator, while FragmentLoadingScreenBinding reads the same
   * progress_indicator id as a LinearProgressIndicator; each binding casts to its own declared
   * type.
   */
  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final ImageButton saveButton;

  @NonNull
  public final RecyclerView tagList;

  /**
   * Nested binding over the view with id toolbar; FragmentLoginBinding and FragmentRegisterBinding
   * hold the same binding type for their own toolbar.
   */
  @NonNull
  public final HomeToolbarBinding toolbar;

  private FragmentJobDetailBinding(@NonNull RelativeLayout rootView, @NonNull Button applyNowButton,
      @NonNull ImageView companyImage, @NonNull TextView jobCompany,
      @NonNull WebView jobDetailContent, @NonNull ScrollView jobDetailScrollView,
      @NonNull TextView jobTitleInfo, @NonNull CircularProgressIndicator progressIndicator,
      @NonNull ImageButton saveButton, @NonNull RecyclerView tagList,
      @NonNull HomeToolbarBinding toolbar) {
    this.rootView = rootView;
    this.applyNowButton = applyNowButton;
    this.companyImage = companyImage;
    this.jobCompany = jobCompany;
    this.jobDetailContent = jobDetailContent;
    this.jobDetailScrollView = jobDetailScrollView;
    this.jobTitleInfo = jobTitleInfo;
    this.progressIndicator = progressIndicator;
    this.saveButton = saveButton;
    this.tagList = tagList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJobDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJobDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching is done by the branch below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_job_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJobDetailBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id naming the missing view, and later ids
    // are never checked. Example: if only save_button is missing, the seven lookups before it
    // succeed, id becomes R.id.save_button, and tag_list and toolbar are skipped.
    missingId: {
      id = R.id.apply_now_button;
      Button applyNowButton = ViewBindings.findChildViewById(rootView, id);
      if (applyNowButton == null) {
        break missingId;
      }

      id = R.id.company_image;
      ImageView companyImage = ViewBindings.findChildViewById(rootView, id);
      if (companyImage == null) {
        break missingId;
      }

      id = R.id.job_company;
      TextView jobCompany = ViewBindings.findChildViewById(rootView, id);
      if (jobCompany == null) {
        break missingId;
      }

      id = R.id.job_detail_content;
      // findChildViewById returns the requested type, so a view with this id that is not a WebView
      // fails with ClassCastException at this assignment rather than taking the missing-id path.
      WebView jobDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailContent == null) {
        break missingId;
      }

      id = R.id.job_detail_scroll_view;
      ScrollView jobDetailScrollView = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailScrollView == null) {
        break missingId;
      }

      id = R.id.job_title_info;
      TextView jobTitleInfo = ViewBindings.findChildViewById(rootView, id);
      if (jobTitleInfo == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.save_button;
      ImageButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.tag_list;
      RecyclerView tagList = ViewBindings.findChildViewById(rootView, id);
      if (tagList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar's binding is built last, after every other child was found, so any failure
      // inside HomeToolbarBinding.bind can only surface once the rest of the layout is complete.
      HomeToolbarBinding binding_toolbar = HomeToolbarBinding.bind(toolbar);

      return new FragmentJobDetailBinding((RelativeLayout) rootView, applyNowButton, companyImage,
          jobCompany, jobDetailContent, jobDetailScrollView, jobTitleInfo, progressIndicator,
          saveButton, tagList, binding_toolbar);
    }
    // getResourceName maps the failing int id to a name of the form package:id/entry for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
