/*
 * Binds fragment_loading_screen: a LinearLayout root with a Button, a TextView and a
 * LinearProgressIndicator. Both inflate overloads end in bind. bind finds the three ids in order
 * and returns the holder, or throws NullPointerException naming the first id it could not find.
 */
package com.example.jobify.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.jobify.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * Holds the views of the fragment_loading_screen layout.
 */
public final class FragmentLoadingScreenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button finishButton;

  @NonNull
  public final TextView loadingInfoText;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  private FragmentLoadingScreenBinding(@NonNull LinearLayout rootView, @NonNull Button finishButton,
      @NonNull TextView loadingInfoText, @NonNull LinearProgressIndicator progressIndicator) {
    this.rootView = rootView;
    this.finishButton = finishButton;
    this.loadingInfoText = loadingInfoText;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadingScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadingScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_loading_screen, parent, false);
    // Attaching is separate from inflating so the root is added at most once; when attachToParent
    // is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadingScreenBinding bind(@NonNull View rootView) {
    int id;
    // The id is set before each lookup so the error path below can name the failing view. Example:
    // if only loading_info_text is missing, finish_button passes, id becomes
    // R.id.loading_info_text, the break fires, and progress_indicator is never looked up.
    missingId: {
      id = R.id.finish_button;
      Button finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.loading_info_text;
      TextView loadingInfoText = ViewBindings.findChildViewById(rootView, id);
      if (loadingInfoText == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout; any other root throws ClassCastException after all
      // three children were found.
      return new FragmentLoadingScreenBinding((LinearLayout) rootView, finishButton,
          loadingInfoText, progressIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
