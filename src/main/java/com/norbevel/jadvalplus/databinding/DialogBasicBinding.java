/*
 * Binds the views of the dialog_basic layout to typed fields. inflate creates the view tree, bind
 * finds the button, close and message views by id, and the private constructor stores them with
 * the ConstraintLayout root that getRoot returns. If any of the three ids is missing from the
 * layout, bind throws instead of returning a partial binding.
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

public final class DialogBasicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView button;

  @NonNull
  public final ShapeableImageView close;

  @NonNull
  public final MaterialTextView message;

  private DialogBasicBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView button,
      @NonNull ShapeableImageView close, @NonNull MaterialTextView message) {
    this.rootView = rootView;
    this.button = button;
    this.close = close;
    this.message = message;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBasicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBasicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still applies the parent's layout params, but it
    // returns the layout root itself, which is what bind needs. When attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.dialog_basic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBasicBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still set to that view's id. Only a
    // complete set of views reaches the return.
    missingId: {
      id = R.id.button;
      ShapeableImageView button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.close;
      ShapeableImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.message;
      MaterialTextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      return new DialogBasicBinding((ConstraintLayout) rootView, button, close, message);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
