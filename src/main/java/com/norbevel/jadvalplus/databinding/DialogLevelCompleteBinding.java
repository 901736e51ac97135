/*
 * Binds the dialog_level_complete layout: home, next and replay image controls, a stars image and
 * a message text, all held as final fields beside the ConstraintLayout root. inflate produces the
 * view tree and passes it to bind. bind checks the five ids in order and builds the binding only
 * if every one resolves; otherwise it throws, naming the first missing id.
 */
package com.norbevel.jadvalplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.norbevel.jadvalplus.R;

public final class DialogLevelCompleteBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView home;

  @NonNull
  public final MaterialTextView message;

  @NonNull
  public final ShapeableImageView next;

  @NonNull
  public final ShapeableImageView replay;

  @NonNull
  public final ShapeableImageView stars;

  private DialogLevelCompleteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView home, @NonNull MaterialTextView message,
      @NonNull ShapeableImageView next, @NonNull ShapeableImageView replay,
      @NonNull ShapeableImageView stars) {
    this.rootView = rootView;
    this.home = home;
    this.message = message;
    this.next = next;
    this.replay = replay;
    this.stars = stars;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLevelCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLevelCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attach is false here, inflate returns the inflated dialog root, not parent. A true
    // attachToParent then adds the root to parent, which must not be null.
    View root = inflater.inflate(R.layout.dialog_level_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLevelCompleteBinding bind(@NonNull View rootView) {
    int id;
    // The order is home, message, next, replay, stars. Example: in a layout with every view except
    // replay, the fourth check breaks with id equal to R.id.replay, and stars is never looked up.
    missingId: {
      id = R.id.home;
      ShapeableImageView home = rootView.findViewById(id);
      if (home == null) {
        break missingId;
      }

      id = R.id.message;
      MaterialTextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.next;
      ShapeableImageView next = rootView.findViewById(id);
      if (next == null) {
        break missingId;
      }

      id = R.id.replay;
      ShapeableImageView replay = rootView.findViewById(id);
      if (replay == null) {
        break missingId;
      }

      id = R.id.stars;
      ShapeableImageView stars = rootView.findViewById(id);
      if (stars == null) {
        break missingId;
      }

      return new DialogLevelCompleteBinding((ConstraintLayout) rootView, home, message, next,
          replay, stars);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
