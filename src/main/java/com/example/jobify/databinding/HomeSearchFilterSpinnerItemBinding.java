/*
 * Wraps the home_search_filter_spinner_item layout, whose whole content is a single
 * CheckedTextView. There are no children to look up, so bind only checks for null and casts the
 * root.
 */
package com.example.jobify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.example.jobify.R;

public final class HomeSearchFilterSpinnerItemBinding implements ViewBinding {
  /**
   * Also the only view in this layout, so callers set text and checked state directly on getRoot.
   */
  @NonNull
  private final CheckedTextView rootView;

  private HomeSearchFilterSpinnerItemBinding(@NonNull CheckedTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeSearchFilterSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeSearchFilterSpinnerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the CheckedTextView itself; attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.home_search_filter_spinner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeSearchFilterSpinnerItemBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so this check turns a null argument into a
    // NullPointerException naming rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root must be a CheckedTextView, or the cast throws ClassCastException.
    return new HomeSearchFilterSpinnerItemBinding((CheckedTextView) rootView);
  }
}
