/*
 * Wraps the activity_fragment_host_container layout, whose root is a FrameLayout and which has no
 * child views to look up. Binding is therefore only a null check and a cast. The inflate overloads
 * build the view and end in bind, and getRoot returns that same FrameLayout.
 */
package com.example.jobify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.jobify.R;

/**
 * The root is the container that FragmentHostActivity adds its fragment to.
 */
public final class ActivityFragmentHostContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActivityFragmentHostContainerBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFragmentHostContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFragmentHostContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for it, and adding is left
    // to the check below. A true attachToParent with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_fragment_host_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFragmentHostContainerBinding bind(@NonNull View rootView) {
    // With no id lookups to fail, this explicit check is the only way this bind reports a bad
    // argument; its message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    return new ActivityFragmentHostContainerBinding((FrameLayout) rootView);
  }
}
