/*
 * Maps the dialog_rate layout onto typed fields: a frame for an ad, a close image, title and
 * message texts, and a rating bar. Either inflate path builds the tree from the layout and passes
 * its root to bind, which resolves the five ids in order and throws on the first one it cannot
 * find. Callers keep the returned object and reach the views through its public fields and
 * getRoot.
 */
package com.norbevel.jadvalplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.norbevel.jadvalplus.R;

public final class DialogRateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A FrameLayout container; the binding only holds the reference and adds nothing to it.
   */
  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final ShapeableImageView close;

  @NonNull
  public final MaterialTextView message;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final MaterialTextView title;

  private DialogRateBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adView,
      @NonNull ShapeableImageView close, @NonNull MaterialTextView message,
      @NonNull RatingBar ratingBar, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.adView = adView;
    this.close = close;
    this.message = message;
    this.ratingBar = ratingBar;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is passed so the root gets layout params fitting that parent, while false
    // defers attaching to the check below.
    View root = inflater.inflate(R.layout.dialog_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.adView;
      FrameLayout adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.close;
      // findViewById is generic, so the ShapeableImageView type is checked at this assignment; a
      // view with this id of another type throws ClassCastException here instead of yielding null.
      ShapeableImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.message;
      MaterialTextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      RatingBar ratingBar = rootView.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The constructor arguments follow the lookup order, with the root cast to ConstraintLayout,
      // which throws ClassCastException for any other root type.
      return new DialogRateBinding((ConstraintLayout) rootView, adView, close, message, ratingBar,
          title);
    }
    // The message carries the full resource name, for example "com.norbevel.jadvalplus:id/adView"
    // when the frame for the ad is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
