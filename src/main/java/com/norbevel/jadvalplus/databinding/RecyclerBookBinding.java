/*
 * Holds typed references to the two child views of the recycler_book layout. inflate builds the
 * layout and calls bind, which looks up both by id and throws with the resource name of the first
 * one missing. The instance's root is the ConstraintLayout the views were found under.
 */
package com.norbevel.jadvalplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.norbevel.jadvalplus.R;

public final class RecyclerBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bookImage;

  @NonNull
  public final MaterialTextView bookNumber;

  /**
   * Private, so instances come only from bind after both lookups succeed.
   */
  private RecyclerBookBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bookImage,
      @NonNull MaterialTextView bookNumber) {
    this.rootView = rootView;
    this.bookImage = bookImage;
    this.bookNumber = bookNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand, only when asked; attachToParent true with a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.recycler_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerBookBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.bookImage;
      // The assignment casts the found view; a view with this id but not an ImageView throws
      // ClassCastException.
      ImageView bookImage = rootView.findViewById(id);
      if (bookImage == null) {
        break missingId;
      }

      id = R.id.bookNumber;
      MaterialTextView bookNumber = rootView.findViewById(id);
      if (bookNumber == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new RecyclerBookBinding((ConstraintLayout) rootView, bookImage, bookNumber);
    }
    // For example, "com.norbevel.jadvalplus:id/bookImage" when bookImage is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
