/*
 * Shows one difficulty's crosswords as books in a RecyclerView, choosing the image and label from
 * each crossword's progress value. Taps on unlocked books pass the crossword number to the level
 * click listener, and taps on locked books show a toast. ListAdapter diffs each submitted list on
 * a background thread with DIFF_CALLBACK, and rebinds only the items that changed.
 * getNextCrosswordId answers from whatever list was last submitted.
 */
package com.norbevel.jadvalplus.main.library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norbevel.jadvalplus.R;
import com.norbevel.jadvalplus.database.crossword.entities.Crossword;
import com.norbevel.jadvalplus.databinding.RecyclerBookBinding;

public class LibraryAdapter extends ListAdapter<Crossword , LibraryAdapter.BookViewHolder> {
    private final Context context;

    public LibraryAdapter(Context context) {
        super(DIFF_CALLBACK);
        this.context = context;
    }


    /**
     * This diffing callback compares the progress of the levels to determine if the
     * contents of the item have changed or not. This is used to optimise the gridview
     */
    private static final DiffUtil.ItemCallback<Crossword> DIFF_CALLBACK = new DiffUtil.ItemCallback<Crossword>() {
        @Override
        public boolean areItemsTheSame(Crossword oldItem, Crossword newItem) {
            // Two entries are the same item when their crossword numbers match, whatever their
            // position in the list.
            return oldItem.getCrosswordNumber() == newItem.getCrosswordNumber();
        }

        @Override
        public boolean areContentsTheSame(Crossword oldItem, Crossword newItem) {
            // Only progress is compared, so a crossword whose other fields change while its
            // progress stays the same is not rebound.
            return oldItem.getProgress() == newItem.getProgress();
        }
    };

    @NonNull
    @Override
    public BookViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BookViewHolder(RecyclerBookBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BookViewHolder holder, int position) {
        // Progress -1 marks a locked book with no number. 0, 1 and 2 are playing stages, and 3 is
        // completed. Any value outside -1..3 sets nothing, so a recycled holder keeps its previous
        // text and image.
        if (getItem(position).getProgress() == -1) {
            holder.binding.bookNumber.setText("");
            Glide.with(holder.binding.getRoot()).load(R.drawable.book_lock).into(holder.binding.bookImage);
        }else if (getItem(position).getProgress() == 0){
            // The label is the list position plus one, not the crossword number; the third book
            // shows "3" whatever its number is.
            holder.binding.bookNumber.setText(String.valueOf(position+ 1));
            Glide.with(holder.binding.getRoot()).load(R.drawable.book_playing).into(holder.binding.bookImage);
        }else
            if (getItem(position).getProgress() == 1){
                holder.binding.bookNumber.setText(String.valueOf(position+ 1));
                Glide.with(holder.binding.getRoot()).load(R.drawable.book_playing_1).into(holder.binding.bookImage);
            }else
                if (getItem(position).getProgress() == 2){
                    holder.binding.bookNumber.setText(String.valueOf(position+ 1));
                    Glide.with(holder.binding.getRoot()).load(R.drawable.book_playing_2).into(holder.binding.bookImage);
                }else if (getItem(position).getProgress() == 3){
                    holder.binding.bookNumber.setText(String.valueOf(position+ 1));
                    Glide.with(holder.binding.getRoot()).load(R.drawable.book_completed).into(holder.binding.bookImage);
                }
    }

    class BookViewHolder extends RecyclerView.ViewHolder {
        RecyclerBookBinding binding;


        public BookViewHolder(RecyclerBookBinding binding) {
            super(binding.getRoot());

            binding.getRoot().setOnClickListener(v -> {
                // The holder can be tapped while its item is being removed or laid out, and then
                // it has no adapter position to read.
                if (getAdapterPosition() != RecyclerView.NO_POSITION){
                    // Any progress of 0 or more counts as unlocked. The listener receives the
                    // crossword number, not the position.
                    if (getItem(getAdapterPosition()).getProgress() >= 0)
                        levelClickListener.onClick(getItem(getAdapterPosition()).getCrosswordNumber());
                    else
                        Toast.makeText(context, "مرحله قفل است!", Toast.LENGTH_SHORT).show();
                }
            });

            this.binding = binding;
        }

    }




    /**
     * Scans consecutive pairs and returns the number that follows the first match. For numbers [4,
     * 7, 9], argument 7 matches at i=2 and returns 9. Argument 9, an absent number, or a list with
     * fewer than two items falls through and returns the argument itself.
     */
    public int getNextCrosswordId(int crosswordSerialNo) {

        for (int i = 1; i < getCurrentList().size(); i++) {
            if (getCurrentList().get(i - 1).getCrosswordNumber() == crosswordSerialNo) {
                return getCurrentList().get(i).getCrosswordNumber();
            }
        }

        return crosswordSerialNo;
    }

    /**
     * Must be set before the first tap on an unlocked book, because the click handler calls it
     * directly.
     */
    private LevelClickListener levelClickListener;

    void setLevelClickListener(LevelClickListener levelClickListener) {
        this.levelClickListener = levelClickListener;
    }

    interface LevelClickListener {
        void onClick(int crosswordSerialNo);
    }


}
