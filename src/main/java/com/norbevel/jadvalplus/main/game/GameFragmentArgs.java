/*
 * Holds one required navigation argument, the crossword id, in an untyped map and converts it to
 * and from an Android Bundle. fromBundle copies the id out of a Bundle or throws when it is
 * absent, and toBundle writes it back under the same "crosswordId" key. The Builder fills its own
 * map, from an id or by copying an existing instance, and build copies that map into a new
 * instance. Equality, hashing and the text form all read the id through getCrosswordId.
 */
package com.norbevel.jadvalplus.main.game;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class GameFragmentArgs implements NavArgs {
	@SuppressWarnings("CanBeFinal")
	private final HashMap arguments = new HashMap();

	private GameFragmentArgs() {}

	private GameFragmentArgs(@SuppressWarnings("SameParameterValue") HashMap argumentsMap) {
		arguments.putAll(argumentsMap);
	}

	
	/**
	 * Sets the class loader before reading so the Bundle can unparcel its contents. A missing key
	 * is an error because the argument has no default value.
	 */
	public static GameFragmentArgs fromBundle(@NonNull Bundle bundle) {
		GameFragmentArgs __result = new GameFragmentArgs();
		bundle.setClassLoader(GameFragmentArgs.class.getClassLoader());
		if (bundle.containsKey("crosswordId")) {
			int crosswordId;
			crosswordId = bundle.getInt("crosswordId");
			__result.arguments.put("crosswordId", crosswordId);
		} else {
			throw new IllegalArgumentException("Required argument \"crosswordId\" is missing and does not have an android:defaultValue");
		}
		return __result;
	}

	
	/**
	 * Unboxes the stored Integer. Every instance made through fromBundle or a Builder built from
	 * an id holds the key.
	 */
	public int getCrosswordId() {
		return (Integer) arguments.get("crosswordId");
	}

	/**
	 * Writes the id only if the map holds it, so a map without the key gives an empty Bundle.
	 */
	@SuppressWarnings("unchecked")
    @NonNull
	public Bundle toBundle() {
		Bundle __result = new Bundle();
		if (arguments.containsKey("crosswordId")) {
			int crosswordId = (Integer) arguments.get("crosswordId");
			__result.putInt("crosswordId", crosswordId);
		}
		return __result;
	}

	/**
	 * Two instances are equal when both or neither hold the key and their ids match.
	 */
	@Override
	public boolean equals(Object object) {
		if (this == object) {
			return true;
		}
		if (object == null || getClass() != object.getClass()) {
			return false;
		}
		GameFragmentArgs that = (GameFragmentArgs) object;
		if (arguments.containsKey("crosswordId") != that.arguments.containsKey("crosswordId")) {
			return false;
		}
        return getCrosswordId() == that.getCrosswordId();
    }

	/**
	 * Standard 31-based hash over the one field; an id of 7 gives 31 * 1 + 7 = 38.
	 */
	@Override
	public int hashCode() {
		int result = 1;
		result = 31 * result + getCrosswordId();
		return result;
	}

	@Override
	public String toString() {
		return "GameFragmentArgs{"
			+ "crosswordId=" + getCrosswordId()
			+ "}";
	}

	/**
	 * Builds a new instance from an id, or copies an existing instance so its id can be changed.
	 */
	public static class Builder {
		@SuppressWarnings("CanBeFinal")
		private final HashMap arguments = new HashMap();

		public Builder(int crosswordId) {
			arguments.put("crosswordId", crosswordId);
		}

		public Builder(GameFragmentArgs original) {
			arguments.putAll(original.arguments);
		}

		
		@NonNull
		public GameFragmentArgs build() {
			GameFragmentArgs result = new GameFragmentArgs(arguments);
			return result;
		}

		@NonNull
		public Builder setCrosswordId(int crosswordId) {
			arguments.put("crosswordId", crosswordId);
			return this;
		}

		
		public int getCrosswordId() {
			return (Integer) arguments.get("crosswordId");
		}
	}
}
