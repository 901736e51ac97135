/*
 * Binds the library_fragment layout: a back image, an action bar with a coin frame and text, a
 * difficulty title, a guideline and a RecyclerView of books. inflate creates the tree, and bind
 * looks up seven ids beneath the root in a fixed order. It yields a binding only when all seven
 * are found and throws on the first one that is not.
 */
package com.norbevel.jadvalplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.norbevel.jadvalplus.R;

public final class LibraryFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView actionBack;

  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final FrameLayout actionCoins;

  /**
   * Declared as a plain TextView, so any TextView subclass in the layout binds here.
   */
  @NonNull
  public final TextView actionCoinsText;

  @NonNull
  public final MaterialTextView difficultyTitle;

  @NonNull
  public final Guideline guideActionBar;

  /**
   * The binding only finds the RecyclerView and sets no adapter or layout manager; the list shows
   * nothing until both are set.
   */
  @NonNull
  public final RecyclerView libraryBooks;

  private LibraryFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView actionBack, @NonNull LinearLayout actionBar,
      @NonNull FrameLayout actionCoins, @NonNull TextView actionCoinsText,
      @NonNull MaterialTextView difficultyTitle, @NonNull Guideline guideActionBar,
      @NonNull RecyclerView libraryBooks) {
    this.rootView = rootView;
    this.actionBack = actionBack;
    this.actionBar = actionBar;
    this.actionCoins = actionCoins;
    this.actionCoinsText = actionCoinsText;
    this.difficultyTitle = difficultyTitle;
    this.guideActionBar = guideActionBar;
    this.libraryBooks = libraryBooks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LibraryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LibraryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Reusing the parent for layout params but not attaching lets the caller choose when the root
    // joins the hierarchy; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.library_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LibraryFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.actionBack;
      ShapeableImageView actionBack = rootView.findViewById(id);
      if (actionBack == null) {
        break missingId;
      }

      // actionBar and the coin views are looked up independently from the root, so moving the coin
      // frame out of the bar does not break bind as long as the ids remain under the root.
      id = R.id.actionBar;
      LinearLayout actionBar = rootView.findViewById(id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.actionCoins;
      FrameLayout actionCoins = rootView.findViewById(id);
      if (actionCoins == null) {
        break missingId;
      }

      id = R.id.actionCoinsText;
      TextView actionCoinsText = rootView.findViewById(id);
      if (actionCoinsText == null) {
        break missingId;
      }

      // difficultyTitle is a MaterialTextView, so a plain TextView under this id throws
      // ClassCastException at this assignment.
      id = R.id.difficultyTitle;
      MaterialTextView difficultyTitle = rootView.findViewById(id);
      if (difficultyTitle == null) {
        break missingId;
      }

      id = R.id.guideActionBar;
      Guideline guideActionBar = rootView.findViewById(id);
      if (guideActionBar == null) {
        break missingId;
      }

      id = R.id.libraryBooks;
      RecyclerView libraryBooks = rootView.findViewById(id);
      if (libraryBooks == null) {
        break missingId;
      }

      // Argument order must follow the constructor; difficultyTitle could be passed in the
      // actionCoinsText slot and still compile, since a MaterialTextView is a TextView.
      return new LibraryFragmentBinding((ConstraintLayout) rootView, actionBack, actionBar,
          actionCoins, actionCoinsText, difficultyTitle, guideActionBar, libraryBooks);
    }
    // For an absent list of books, the message ends with
    // "com.norbevel.jadvalplus:id/libraryBooks".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
  
}
