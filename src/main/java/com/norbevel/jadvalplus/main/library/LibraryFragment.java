/*
 * Shows the crossword library for the difficulty chosen in the activity-scoped MainViewModel as a
 * four-column grid, with an animated coin counter and a shop dialog. A tapped book opens the game
 * only after the interstitial flow. On resume, a crossword id left pending in MainViewModel is
 * turned into its successor, and the fragment navigates to that. The grid's scroll position is
 * saved per difficulty in UserDataPrefs when the view is destroyed, and restored whenever the
 * crossword list arrives. parentViewModel is first set in onViewCreated, and onResume's delayed
 * timer reads it.
 */
package com.norbevel.jadvalplus.main.library;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.norbevel.jadvalplus.R;
import com.norbevel.jadvalplus.UserDataPrefs;
import com.norbevel.jadvalplus.databinding.LibraryFragmentBinding;
import com.norbevel.jadvalplus.iap.IapPrefs;
import com.norbevel.jadvalplus.iap.shop.IapDialog;
import com.norbevel.jadvalplus.main.MainViewModel;
import com.norbevel.jadvalplus.main.map.Difficulty;
import com.norbevel.jadvalplus.r_plus.AdMan;
import com.norbevel.jadvalplus.utils.NumberAnimator;

public class LibraryFragment extends Fragment {


    private LibraryAdapter libraryAdapter;

    private MainViewModel parentViewModel;

    private LibraryFragmentBinding binding;

    private LibraryViewModel viewModel;

    private int difficulty;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = LibraryFragmentBinding.inflate(inflater, container, false);

        // This ViewModel is scoped to this fragment, while the MainViewModel below is shared
        // through the activity.
        viewModel = new ViewModelProvider(this).get(LibraryViewModel.class);


        binding.actionBack.setOnClickListener(v -> requireActivity().onBackPressed());

        binding.libraryBooks.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        libraryAdapter = new LibraryAdapter(requireContext());
        binding.libraryBooks.setAdapter(libraryAdapter);


        // The id passed here is the crossword number the adapter reads from the tapped item.
        libraryAdapter.setLevelClickListener(crosswordId -> libraryToGame(crosswordId));

        binding.actionCoins.setOnClickListener(v -> {
            // The shop dialog's support action navigates to ticketFragment with the NavController
            // found from this view.
            new IapDialog(requireContext())
                    .setSupportListener(() -> Navigation.findNavController(binding.getRoot()).navigate(R.id.ticketFragment))
                    .show();
        });


        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AdMan.getInstance().checkInterstitial(getContext());

        parentViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);

        // Seeds the counter with the stored coin count, so the animator below always has a plain
        // integer to parse.
        binding.actionCoinsText.setText(String.valueOf(IapPrefs.getInstance(requireContext()).getUserCoins()));

        parentViewModel.getUserCoins().observe(getViewLifecycleOwner(), coins -> {
            // Each coin update counts from the number currently shown to the new value. parseInt
            // relies on the text holding only digits, which the seed above and onTick keep true.
            new NumberAnimator()
                    .setStartingNumber(Integer.parseInt(binding.actionCoinsText.getText().toString()))
                    .setTargetNumber(coins)
                    .onTick(number -> binding.actionCoinsText.setText(String.valueOf(number)))
                    .start();
        });

        //show the level difficulty title
        binding.difficultyTitle.setText(
                Difficulty.getDifficulties(requireContext())
                        .get(parentViewModel.getDifficulty())
                        .getDifficulty());

        // The title list uses the zero-based index directly, while the query and the prefs key use
        // index + 1. Index 0 therefore loads difficulty 1.
        difficulty = parentViewModel.getDifficulty() + 1;


        // Every emission resubmits the list and scrolls back to the saved position. Any exception
        // from the prefs lookup or the scroll is printed and ignored.
        viewModel.getCrosswords(difficulty).observe(getViewLifecycleOwner(), crosswords -> {
            libraryAdapter.submitList(crosswords);

            try {
                binding.libraryBooks.smoothScrollToPosition(
                        UserDataPrefs.getInstance(requireContext())
                                .getLibraryPosition(String.valueOf(difficulty))
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        });


    }


    @Override
    public void onResume() {
        super.onResume();

        //After a short delay, open the next crossword if one is pending
        new CountDownTimer(100, 100) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                // A crossword id of -1 means nothing is pending, and libraryToGameNext returns at
                // once.
                libraryToGameNext(parentViewModel.getCrosswordId());
            }
        }.start();

    }

    @Override
    public void onPause() {
        super.onPause();


    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (binding.libraryBooks.getLayoutManager() != null) {
            // The cast holds because GridLayoutManager extends LinearLayoutManager. The saved
            // value is the last fully visible item, keyed by the difficulty number as a string.
            UserDataPrefs.getInstance(requireContext()).setLibraryPosition(
                    String.valueOf(difficulty),
                    ((LinearLayoutManager) binding.libraryBooks.getLayoutManager()).findLastCompletelyVisibleItemPosition()
            );
        }


    }

    /**
     * Navigation waits until the interstitial's callback has run, then a further 150 ms. By then a
     * second tap may already have navigated, or the player may have left, and it is dropped.
     */
    private void libraryToGame(int crosswordId) {
        try {

            AdMan.getInstance().showInterstitial(requireActivity(), () -> {
                new Handler().postDelayed(() -> {
                    try {
                        LibraryFragmentDirections.ActionLibraryToGame action =
                                LibraryFragmentDirections.actionLibraryToGame(crosswordId);
                        NavHostFragment.findNavController(LibraryFragment.this).navigate(action);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, 150);
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the repository for the crossword after the pending one and navigates to it.
     */
    final void libraryToGameNext(int crosswordId) {
        // -1 is the sentinel meaning no crossword is pending.
        if (crosswordId == -1) return;
        viewModel.getNextCrosswordId(difficulty, crosswordId, nextCrosswordId -> {
            try {
                LibraryFragmentDirections.ActionLibraryToGame action =
                        LibraryFragmentDirections.actionLibraryToGame(nextCrosswordId);
                NavHostFragment.findNavController(LibraryFragment.this).navigate(action);

                // The pending id is cleared only after navigate succeeds, so a failure keeps it
                // for the retry below or for the next onResume.
                parentViewModel.setCrosswordId(-1);

            } catch (Exception e) {
                // If navigation fails, call the function again after a short delay while the
                // library is resumed; onResume starts it again otherwise.
                new CountDownTimer(100, 100) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        if (isResumed()) libraryToGameNext(crosswordId);
                    }
                }.start();
            }
        });


    }


}
