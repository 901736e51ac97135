/*
 * Holds typed references to the cancel, message, ok and title views of the dialog_exit layout.
 * Callers go through inflate, which builds the tree and passes it to bind. bind resolves the four
 * ids in turn, then either builds the binding around the ConstraintLayout root or throws, naming
 * the first id it could not find.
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

public final class DialogExitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView cancel;

  @NonNull
  public final MaterialTextView message;

  @NonNull
  public final ShapeableImageView ok;

  @NonNull
  public final MaterialTextView title;

  private DialogExitBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView cancel, @NonNull MaterialTextView message,
      @NonNull ShapeableImageView ok, @NonNull MaterialTextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.message = message;
    this.ok = ok;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, inflate returns the inflated root rather than parent, so bind always gets
    // the dialog's own ConstraintLayout. Adding it to parent is a separate step, and that step
    // fails if parent is null.
    View root = inflater.inflate(R.layout.dialog_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order cancel, message, ok, title. If both ok and title were absent, id
    // would still hold R.id.ok when the break leaves the block, so only ok is reported.
    missingId: {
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

      id = R.id.ok;
      ShapeableImageView ok = rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.title;
      MaterialTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new DialogExitBinding((ConstraintLayout) rootView, cancel, message, ok, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
