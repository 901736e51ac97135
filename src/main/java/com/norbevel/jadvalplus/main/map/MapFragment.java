/*
 * Shows the difficulty picker: a pager of levels with previous and next arrows, a page indicator,
 * a coin counter, and a circular reveal on entry and exit. The last viewed page is restored from
 * MapViewModel when the view is built and saved when it is destroyed. Selecting a page stores its
 * index as the difficulty in the activity-scoped MainViewModel and opens the library screen; the
 * select callback is set in onActivityCreated, after onCreateView creates the adapter.
 */
package com.norbevel.jadvalplus.main.map;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager.widget.ViewPager;

import com.norbevel.jadvalplus.R;
import com.norbevel.jadvalplus.databinding.MapFragmentBinding;
import com.norbevel.jadvalplus.iap.IapPrefs;
import com.norbevel.jadvalplus.iap.shop.IapDialog;
import com.norbevel.jadvalplus.main.MainViewModel;
import com.norbevel.jadvalplus.utils.CircularTransitionAnimation;
import com.norbevel.jadvalplus.utils.NumberAnimator;

public class MapFragment extends Fragment implements CircularTransitionAnimation.CircularTransition {

    private MapFragmentBinding binding;
    private MapViewModel viewModel;
    private DifficultyAdapter difficultyAdapter;
    /**
     * Keeps the reveal to once per fragment instance, so it does not replay when the view is
     * recreated on return from the back stack.
     */
    private boolean isRevealed;
    /**
     * Reveal origin from the navigation arguments, kept so onPopExit collapses toward the same
     * point.
     */
    private int centerX;
    private int centerY;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = MapFragmentBinding.inflate(inflater, container, false);
        viewModel = new ViewModelProvider(this).get(MapViewModel.class);
        difficultyAdapter = new DifficultyAdapter(requireContext());
        binding.difficulty.setAdapter(difficultyAdapter);
        binding.circleIndicator.setViewPager(binding.difficulty);
        // Restores the saved page before the page listener is added, so the arrow visibility for
        // this first page is set directly below rather than by onPageSelected.
        binding.difficulty.setCurrentItem(viewModel.loadMapLocation());

        binding.difficultyNext.setOnClickListener(v -> {
            // The bound 2 is the last index of the three-entry list built in Difficulty.
            if (binding.difficulty.getCurrentItem() < 2) {
                binding.difficulty.setCurrentItem(binding.difficulty.getCurrentItem() + 1);
            }
        });

        binding.difficultyPrev.setOnClickListener(v -> {
            if (binding.difficulty.getCurrentItem() > 0) {
                binding.difficulty.setCurrentItem(binding.difficulty.getCurrentItem() - 1);
            }
        });

        // Hides an arrow at either end, e.g. a restored index 2 leaves only the previous arrow
        // visible.
        if (binding.difficulty.getCurrentItem() == 0) {
            binding.difficultyPrev.setVisibility(View.INVISIBLE);
        } else {
            binding.difficultyPrev.setVisibility(View.VISIBLE);
        }

        if (binding.difficulty.getCurrentItem() == 2) {
            binding.difficultyNext.setVisibility(View.INVISIBLE);
        } else {
            binding.difficultyNext.setVisibility(View.VISIBLE);
        }

        binding.difficulty.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    binding.difficultyPrev.setVisibility(View.INVISIBLE);
                } else {
                    binding.difficultyPrev.setVisibility(View.VISIBLE);
                }

                if (position == 2) {
                    binding.difficultyNext.setVisibility(View.INVISIBLE);
                } else {
                    binding.difficultyNext.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        binding.actionBack.setOnClickListener(v -> requireActivity().onBackPressed());
        // The coin button opens the shop dialog; its support action navigates to the ticket screen
        // from this fragment's view.
        binding.actionCoins.setOnClickListener(v -> new IapDialog(requireContext())
                .setSupportListener(() ->
                        Navigation.findNavController(binding.getRoot())
                                .navigate(R.id.ticketFragment)
                ).show());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Reveals only when arguments exist, so opening the map without them skips the animation;
        // fromBundle throws if either coordinate is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && getArguments() != null && !isRevealed) {
            isRevealed = true;
            final MapFragmentArgs args = MapFragmentArgs.fromBundle(getArguments());
            centerX = args.getCenterX();
            centerY = args.getCenterY();
            CircularTransitionAnimation.enterCircularReveal(view, centerX, centerY);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        final MainViewModel parentViewModel = new ViewModelProvider(requireActivity()).get(MainViewModel.class);
        // Shows the stored coin count at once so the animator has a number to parse; each later
        // LiveData update counts from the displayed value to the new one.
        binding.actionCoinsText.setText(String.valueOf(IapPrefs.getInstance(requireContext()).getUserCoins()));
        parentViewModel.getUserCoins().observe(getViewLifecycleOwner(), coins ->
                new NumberAnimator().setStartingNumber(Integer.parseInt(binding.actionCoinsText.getText().toString())).setTargetNumber(coins).onTick(animatedNumber ->
                        binding.actionCoinsText.setText(String.valueOf(animatedNumber))
                ).start());

        difficultyAdapter.setOnDifficultySelect(() -> {
            parentViewModel.setDifficulty(binding.difficulty.getCurrentItem());
            NavController navController = NavHostFragment.findNavController(this);
            // Navigates only while this fragment is still the current destination, so a second tap
            // after navigation has started does not fire the action again.
            if (navController.getCurrentDestination().getId() == R.id.mapFragment) {
                NavHostFragment.findNavController(this).navigate(R.id.actionMapToLibrary);
            }
        });
    }

    @Override
    public void onPopExit() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Collapses toward the reveal centre; centerX and centerY stay 0 if no reveal ran.
            CircularTransitionAnimation.exitCircularReveal(binding.getRoot(), centerX, centerY);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Persists the visible page so the next onCreateView reopens on it.
        viewModel.saveMapLocation(binding.difficulty.getCurrentItem());
    }
}
