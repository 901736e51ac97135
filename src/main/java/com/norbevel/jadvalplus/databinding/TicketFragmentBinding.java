/*
 * Holds the views of the ticket_fragment layout: an action bar with its coins frame and guideline,
 * two description texts, a plain View under the id dummy, a Material linear progress indicator,
 * phone number and problem EditTexts, and two send images. inflate builds the tree from
 * R.layout.ticket_fragment and passes it to bind. bind checks all eleven ids under the root in
 * alphabetical order. It returns a binding whose final fields point into that tree, or throws
 * NullPointerException with the resource name of the first id it could not find.
 */
package com.norbevel.jadvalplus.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;
import com.norbevel.jadvalplus.R;

/**
 * The private constructor means bind is the only way to get an instance, so no field is ever left
 * unset.
 */
public final class TicketFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final FrameLayout actionCoins;

  @NonNull
  public final MaterialTextView description1;

  @NonNull
  public final MaterialTextView description2;

  /**
   * Typed as View, so bind accepts any view class carrying this id.
   */
  @NonNull
  public final View dummy;

  @NonNull
  public final Guideline guideActionBar;

  @NonNull
  public final LinearProgressIndicator loading;

  /**
   * These EditTexts expose whatever the user typed. The binding itself reads nothing from them; it
   * only holds them.
   */
  @NonNull
  public final EditText phoneNumber;

  @NonNull
  public final EditText problem;

  /**
   * sendTicket and sendTicketBot are separate image views with separate ids, and bind requires
   * both.
   */
  @NonNull
  public final ShapeableImageView sendTicket;

  @NonNull
  public final ShapeableImageView sendTicketBot;

  private TicketFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionBar, @NonNull FrameLayout actionCoins,
      @NonNull MaterialTextView description1, @NonNull MaterialTextView description2,
      @NonNull View dummy, @NonNull Guideline guideActionBar,
      @NonNull LinearProgressIndicator loading, @NonNull EditText phoneNumber,
      @NonNull EditText problem, @NonNull ShapeableImageView sendTicket,
      @NonNull ShapeableImageView sendTicketBot) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.actionCoins = actionCoins;
    this.description1 = description1;
    this.description2 = description2;
    this.dummy = dummy;
    this.guideActionBar = guideActionBar;
    // A Material LinearProgressIndicator, not a plain ProgressBar, so callers use the Material
    // indicator's methods on it.
    this.loading = loading;
    this.phoneNumber = phoneNumber;
    this.problem = problem;
    this.sendTicket = sendTicket;
    this.sendTicketBot = sendTicketBot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can derive layout params. Attaching waits for the
    // addView below, so the return value stays the layout root.
    View root = inflater.inflate(R.layout.ticket_fragment, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step sets id before its lookup, so after a break id still names the view that was not
      // found.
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

      id = R.id.description1;
      MaterialTextView description1 = rootView.findViewById(id);
      if (description1 == null) {
        break missingId;
      }

      id = R.id.description2;
      MaterialTextView description2 = rootView.findViewById(id);
      if (description2 == null) {
        break missingId;
      }

      id = R.id.dummy;
      // Any view type satisfies this lookup, but it must still exist, or bind throws just as for
      // the typed views.
      View dummy = rootView.findViewById(id);
      if (dummy == null) {
        break missingId;
      }

      id = R.id.guideActionBar;
      Guideline guideActionBar = rootView.findViewById(id);
      if (guideActionBar == null) {
        break missingId;
      }

      id = R.id.loading;
      LinearProgressIndicator loading = rootView.findViewById(id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      EditText phoneNumber = rootView.findViewById(id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.problem;
      EditText problem = rootView.findViewById(id);
      if (problem == null) {
        break missingId;
      }

      id = R.id.sendTicket;
      ShapeableImageView sendTicket = rootView.findViewById(id);
      if (sendTicket == null) {
        break missingId;
      }

      id = R.id.sendTicketBot;
      ShapeableImageView sendTicketBot = rootView.findViewById(id);
      if (sendTicketBot == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeed. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new TicketFragmentBinding((ConstraintLayout) rootView, actionBar, actionCoins,
          description1, description2, dummy, guideActionBar, loading, phoneNumber, problem,
          sendTicket, sendTicketBot);
    }
    // getResourceName produces package:type/name text for the failing id. It throws
    // Resources.NotFoundException if the id matches no resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
