/*
 * Holds typed references to the five child views of the recycler_difficulty layout, read as fields
 * instead of found by id. inflate builds the layout and passes its root to bind. bind checks each
 * view in turn and throws with the resource name of the first one absent; otherwise it hands all
 * five and the root to the private constructor. getRoot returns that root.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.norbevel.jadvalplus.R;

public final class RecyclerDifficultyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView difficultyImage;

  @NonNull
  public final MaterialTextView difficultyText;

  /**
   * Guidelines draw nothing; children constrained to them move when their layout params change.
   */
  @NonNull
  public final Guideline guideSelectLeft;

  @NonNull
  public final Guideline guideSelectRight;

  @NonNull
  public final ShapeableImageView select;

  /**
   * Private, so every instance has passed bind's five null checks.
   */
  private RecyclerDifficultyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView difficultyImage, @NonNull MaterialTextView difficultyText,
      @NonNull Guideline guideSelectLeft, @NonNull Guideline guideSelectRight,
      @NonNull ShapeableImageView select) {
    this.rootView = rootView;
    this.difficultyImage = difficultyImage;
    this.difficultyText = difficultyText;
    this.guideSelectLeft = guideSelectLeft;
    this.guideSelectRight = guideSelectRight;
    this.select = select;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerDifficultyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root's layout attributes unresolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerDifficultyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the add happens below only on request, and then parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.recycler_difficulty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches root's own subtree, so the result is the same whether or not root was
    // attached.
    return bind(root);
  }

  @NonNull
  public static RecyclerDifficultyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.difficultyImage;
      // findViewById's result is cast on assignment; a view with this id but an unrelated class
      // throws ClassCastException instead of taking the missing-id path.
      ShapeableImageView difficultyImage = rootView.findViewById(id);
      if (difficultyImage == null) {
        break missingId;
      }

      id = R.id.difficultyText;
      MaterialTextView difficultyText = rootView.findViewById(id);
      if (difficultyText == null) {
        break missingId;
      }

      id = R.id.guideSelectLeft;
      Guideline guideSelectLeft = rootView.findViewById(id);
      if (guideSelectLeft == null) {
        break missingId;
      }

      id = R.id.guideSelectRight;
      Guideline guideSelectRight = rootView.findViewById(id);
      if (guideSelectRight == null) {
        break missingId;
      }

      id = R.id.select;
      ShapeableImageView select = rootView.findViewById(id);
      if (select == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException here.
      return new RecyclerDifficultyBinding((ConstraintLayout) rootView, difficultyImage,
          difficultyText, guideSelectLeft, guideSelectRight, select);
    }
    // For example, "com.norbevel.jadvalplus:id/select" when only the select view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // If the id is not in these resources, getResourceName throws Resources.NotFoundException
    // first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
