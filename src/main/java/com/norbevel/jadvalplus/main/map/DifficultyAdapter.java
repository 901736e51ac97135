/*
 * Supplies the difficulty pages to a ViewPager: each page is inflated on demand, filled with the
 * label and image for its position, and removed when the pager drops it. Clicks on a page's image
 * or select button go to one shared callback that MapFragment sets after construction; the
 * callback carries no position, so the receiver reads the pager's current item.
 */
package com.norbevel.jadvalplus.main.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.norbevel.jadvalplus.R;
import com.norbevel.jadvalplus.databinding.RecyclerDifficultyBinding;

import java.util.ArrayList;

public class DifficultyAdapter extends PagerAdapter {

    private final Context context;
    private final ArrayList<Difficulty> difficulties;
    private OnDifficultySelect onDifficultySelect;

    public DifficultyAdapter(Context context) {
        this.context = context;
        this.difficulties = Difficulty.getDifficulties(context);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without a parent and then added by hand, because instantiateItem is expected to
        // attach the page to the container itself.
        final RecyclerDifficultyBinding binding = RecyclerDifficultyBinding.inflate(LayoutInflater.from(context));
        container.addView(binding.getRoot());

        binding.difficultyText.setText(difficulties.get(position).getDifficulty());
        Glide.with(binding.getRoot()).load(difficulties.get(position).getImage()).into(binding.difficultyImage);
        Glide.with(binding.getRoot()).load(R.drawable.map_select_btn).into(binding.select);
        binding.difficultyImage.setOnClickListener(v -> onDifficultySelect.onClick());
        binding.select.setOnClickListener(v -> onDifficultySelect.onClick());

        // The root view is the page key, which is why isViewFromObject compares by identity and
        // destroyItem casts the key back to a View.
        return binding.getRoot();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return difficulties.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public void setOnDifficultySelect(OnDifficultySelect onDifficultySelect) {
        this.onDifficultySelect = onDifficultySelect;
    }

    interface OnDifficultySelect {
        void onClick();
    }
}
