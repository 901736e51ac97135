/*
 * Wraps the dialog_replay layout in an object that exposes its cancel and replay images and its
 * title and message texts. inflate produces the view tree, and bind resolves those four ids
 * beneath the root. It returns a binding only when all four are present and otherwise throws
 * NullPointerException naming the first absent id.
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

public final class DialogReplayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Final and non-null; the constructor stores the reference bind found inside rootView, so this
   * field and the view in the tree are one object.
   */
  @NonNull
  public final ShapeableImageView cancel;

  @NonNull
  public final MaterialTextView message;

  @NonNull
  public final ShapeableImageView replay;

  @NonNull
  public final MaterialTextView title;

  private DialogReplayBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView cancel, @NonNull MaterialTextView message,
      @NonNull ShapeableImageView replay, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.message = message;
    this.replay = replay;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_replay, parent, false);
    // attachToParent true with a null parent throws NullPointerException here; the one-argument
    // inflate never reaches this line because it passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReplayBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups go cancel, message, replay, title; with cancel and title both absent, the message
      // ends with id/cancel.
      id = R.id.cancel;
      ShapeableImageView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.message;
      MaterialTextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.replay;
      ShapeableImageView replay = rootView.findViewById(id);
      if (replay == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root throws
      // ClassCastException.
      return new DialogReplayBinding((ConstraintLayout) rootView, cancel, message, replay, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
