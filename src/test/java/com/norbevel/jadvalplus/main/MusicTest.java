/*
 * Follows the MediaPlayer instances that the app creates, collected through Robolectric's create
 * listener. It checks that the background music follows the activity lifecycle, the play screen's
 * music button and the in-game settings switches. It also checks that tapping a game cell plays a
 * separate click player only while sound is on. Native graphics mode lets the test read real
 * pixels of the music icon to tell its on and off images apart, and the cell helper walks the game
 * view tree for a GameCell to tap.
 */
package com.norbevel.jadvalplus.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.norbevel.jadvalplus.R;
import com.norbevel.jadvalplus.host.AppHost;
import com.norbevel.jadvalplus.view.GameCell;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the icons' pixels: green when on, grey when off
public class MusicTest {

    @Test
    public void musicFollowsTheAppAndItsSwitchesAndCellTapsClickWhenSoundIsOn() throws Exception {
        List<MediaPlayer> players = new ArrayList<>();
        AppHost.prepare();
        // The listener is registered after prepare and before launch, so the first player recorded
        // is taken as the music.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        // Waits up to 30 s for the launch to hand over the next intent; the controller built from
        // it lets the test call pause and resume directly.
        ActivityController<? extends Activity> controller = AppHost.controller(AppHost.nextIntent(AppHost.launch(), 30_000));
        MainActivity main = (MainActivity) controller.get();
        MediaPlayer music = players.get(0);
        assertEquals(State.STARTED, shadowOf(music).getState());
        controller.pause();
        assertEquals(State.PAUSED, shadowOf(music).getState());
        controller.resume();
        assertEquals(State.STARTED, shadowOf(music).getState());

        // The play screen's button, and its icon.
        ImageView button = main.findViewById(R.id.mainMusic);
        // green returns null until a bitmap is set, and comparing with Boolean.TRUE treats null as
        // not yet.
        assertTrue(AppHost.runUntil(() -> green(button) == Boolean.TRUE, 5_000));
        button.performClick();
        assertTrue(AppHost.runUntil(() -> green(button) == Boolean.FALSE, 5_000));
        assertEquals(State.PAUSED, shadowOf(music).getState());
        button.performClick();
        assertTrue(AppHost.runUntil(() -> green(button) == Boolean.TRUE, 5_000));
        assertEquals(State.STARTED, shadowOf(music).getState());

        // In the game: a cell tap clicks; the game's settings dialog switches music and sound off.
        main.findViewById(R.id.play).performClick();
        assertTrue(AppHost.runUntil(() -> main.findViewById(R.id.select) != null, 5_000));
        main.findViewById(R.id.select).performClick();
        assertTrue(AppHost.runUntil(() -> main.findViewById(R.id.libraryBooks) != null, 5_000));
        RecyclerView books = main.findViewById(R.id.libraryBooks);
        assertTrue(AppHost.runUntil(() -> books.getChildCount() > 0, 10_000));
        books.getChildAt(0).performClick();
        assertTrue(AppHost.runUntil(() -> cell(main.findViewById(R.id.gameView)) != null, 10_000));
        GameCell cell = cell(main.findViewById(R.id.gameView));
        cell.performClick();
        // The newest player after the tap is the click sound and must not be the music player.
        MediaPlayer click = players.get(players.size() - 1);
        assertNotEquals(music, click);
        assertEquals(State.STARTED, shadowOf(click).getState());
        // The click player leaves STARTED within 5 s once it has played.
        assertTrue(AppHost.runUntil(() -> shadowOf(click).getState() != State.STARTED, 5_000));

        main.findViewById(R.id.actionSettings).performClick();
        AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != null, 2_000);
        Dialog settings = ShadowDialog.getLatestDialog();
        settings.findViewById(R.id.musicSwitch).performClick();
        // Pumps 100 ms so the switch's effect on the music player has run before its state is
        // read.
        AppHost.runUntil(() -> false, 100);
        assertEquals(State.PAUSED, shadowOf(music).getState());
        settings.findViewById(R.id.soundsSwitch).performClick();
        settings.dismiss();
        cell.performClick();
        // With sound switched off, the same click player is not started again by a tap.
        assertNotEquals(State.STARTED, shadowOf(click).getState());
    }

    /** Whether the icon shows the green (on) image; null before one is shown. */
    private static Boolean green(ImageView icon) {
        // No drawable, or a non-bitmap one, gives null.
        if (!(icon.getDrawable() instanceof BitmapDrawable)) return null;
        Bitmap bitmap = ((BitmapDrawable) icon.getDrawable()).getBitmap();
        // Samples one pixel at 3/20 of the width and half the height, e.g. x = 30, y = 50 for a
        // 200 x 100 bitmap; green means the green channel beats red by more than 40, so grey, with
        // near-equal channels, reads false.
        int pixel = bitmap.getPixel(bitmap.getWidth() * 3 / 20, bitmap.getHeight() / 2);
        return Color.green(pixel) > Color.red(pixel) + 40;
    }

    private static GameCell cell(View view) {
        // Depth first in child order, returning the first GameCell whose cell is not black; null
        // if the tree has none.
        if (view instanceof GameCell && !((GameCell) view).cell.isBlack()) return (GameCell) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            GameCell cell = cell(((ViewGroup) view).getChildAt(i));
            if (cell != null) return cell;
        }
        return null;
    }
}
