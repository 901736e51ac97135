/*
 * A non-cancelable end-of-level dialog that shows the coins earned and offers home, replay and
 * next buttons. Each button calls its listener and then dismisses the dialog. The setters return
 * the dialog so they can be chained before show(). The coin text is read once in onCreate, so
 * setCoins must come before the first show. Each listener must be set before its button is tapped,
 * since it is called directly.
 */
package com.norbevel.jadvalplus.main.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;

import com.norbevel.jadvalplus.R;
import com.norbevel.jadvalplus.databinding.DialogLevelCompleteBinding;

public class LevelCompleteDialog extends AlertDialog {

    private int coinsEarned = 0;

    private DialogLevelCompleteBinding binding;

    public LevelCompleteDialog(Context context){
        super(context);
        if (getWindow() != null) {
            // A transparent window background leaves only the inflated layout visible, with no
            // default dialog frame around it.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DialogLevelCompleteBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        // Back presses and outside taps do not close the dialog, so it can only be left through
        // one of the three buttons.
        setCancelable(false);

        // coinsEarned fills the format argument of the levelComplete string; changing it after
        // onCreate has run does not update this text.
        binding.message.setText(getContext().getString(R.string.levelComplete , coinsEarned));

        binding.home.setOnClickListener(v -> {
            homeListener.onHome();
            dismiss();
        });

        binding.replay.setOnClickListener(v -> {
            replayListener.onReplay();
            dismiss();
        });

        binding.next.setOnClickListener(v -> {
            nextListener.onNext();
            dismiss();
        });

    }

    public LevelCompleteDialog setCoins(int coins){
        this.coinsEarned = coins;
        return this;
    }


    private HomeListener homeListener;
    private ReplayListener replayListener;
    private NextListener nextListener;
    public LevelCompleteDialog setHomeListener(HomeListener homeListener){
        this.homeListener = homeListener;
        return this;
    }

    public LevelCompleteDialog setReplayListener(ReplayListener replayListener){
        this.replayListener = replayListener;
        return this;
    }
    public LevelCompleteDialog setNextListener(NextListener nextListener){
        this.nextListener = nextListener;
        return this;
    }

    public interface HomeListener{
        void onHome();
    }

    public interface ReplayListener{
        void onReplay();
    }
    public interface NextListener{
        void onNext();
    }

}
