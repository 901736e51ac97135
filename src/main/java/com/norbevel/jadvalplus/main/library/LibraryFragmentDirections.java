/*
 * Navigation directions for the library-to-game action, carrying one int argument, crosswordId.
 * The value lives in a map and is copied into a Bundle under the same key when getArguments is
 * called. equals and hashCode use the crossword id and the action id.
 */
package com.norbevel.jadvalplus.main.library;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.norbevel.jadvalplus.R;

import java.util.HashMap;

public class LibraryFragmentDirections {
  private LibraryFragmentDirections() {
  }

  @NonNull
  public static ActionLibraryToGame actionLibraryToGame(int crosswordId) {
    return new ActionLibraryToGame(crosswordId);
  }

  public static class ActionLibraryToGame implements NavDirections {
    /**
     * The constructor always puts crosswordId, so the unboxing in getCrosswordId never finds the
     * key missing.
     */
    private final HashMap arguments = new HashMap();

    private ActionLibraryToGame(int crosswordId) {
      this.arguments.put("crosswordId", crosswordId);
    }

    @NonNull
    public ActionLibraryToGame setCrosswordId(int crosswordId) {
      this.arguments.put("crosswordId", crosswordId);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // Only a present key is written, so the Bundle stays empty if the map has no crosswordId.
      if (arguments.containsKey("crosswordId")) {
        int crosswordId = (Integer) arguments.get("crosswordId");
        __result.putInt("crosswordId", crosswordId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.actionLibraryToGame;
    }

    @SuppressWarnings("unchecked")
    public int getCrosswordId() {
      return (int) arguments.get("crosswordId");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionLibraryToGame that = (ActionLibraryToGame) object;
      // Both sides must agree on having the key before their values are compared.
      if (arguments.containsKey("crosswordId") != that.arguments.containsKey("crosswordId")) {
        return false;
      }
      if (getCrosswordId() != that.getCrosswordId()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // For crosswordId 5 this gives 31 * (31 + 5) + actionId, that is 1116 + actionId.
      int result = 1;
      result = 31 * result + getCrosswordId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionLibraryToGame(actionId=" + getActionId() + "){"
          + "crosswordId=" + getCrosswordId()
          + "}";
    }
  }
}
