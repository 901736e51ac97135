/*
 * Binds the target1 layout: a ConstraintLayout root holding a close text view, a guideline and a
 * hint text view, all required. inflate builds the tree from R.layout.target1 and calls bind. bind
 * looks up the three ids under the root in order and throws NullPointerException naming the first
 * one that is missing; otherwise the resulting fields never change.
 */
package com.norbevel.jadvalplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.norbevel.jadvalplus.R;

public final class Target1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView close;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final MaterialTextView hint;

  private Target1Binding(@NonNull ConstraintLayout rootView, @NonNull MaterialTextView close,
      @NonNull Guideline guideline, @NonNull MaterialTextView hint) {
    this.rootView = rootView;
    this.close = close;
    this.guideline = guideline;
    this.hint = hint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Target1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Target1Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching and then calling addView keeps the returned root the layout's
    // own root, even when a parent is given.
    View root = inflater.inflate(R.layout.target1, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Target1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // close, guideline and hint are the same R.id constants used by the target2 to target4
      // bindings. Each binding resolves them only inside its own tree.
      id = R.id.close;
      MaterialTextView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.hint;
      MaterialTextView hint = rootView.findViewById(id);
      if (hint == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new Target1Binding((ConstraintLayout) rootView, close, guideline, hint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
