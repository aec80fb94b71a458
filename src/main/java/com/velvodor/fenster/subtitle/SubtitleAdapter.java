/*
 * Shows subtitle search results as a list of radio buttons and keeps a single selected row. Each
 * bind labels a row with the item's file name and checks it only if it is the stored selection. It
 * also sets a click handler that records the new position and reports it to the listener.
 */
package com.velvodor.fenster.subtitle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.velvodor.fenster.R;
import com.masterwok.opensubtitlesandroid.models.OpenSubtitleItem;

import java.util.List;

public class SubtitleAdapter extends RecyclerView.Adapter {

    /**
     * Holds OpenSubtitleItem objects, and bindSubtitle casts each entry, so any other type fails
     * at bind time.
     */
    public final List items;
    /**
     * Index of the checked row, or -1 while nothing is chosen.
     */
    public int selectedPosition = -1;
    public final OnSubtitleSelectedListener listener;

    public SubtitleAdapter(List items, OnSubtitleSelectedListener listener) {
        this.items = items;
        this.listener = listener;
    }

    public void bindSubtitle(SubtitleViewHolder holder, int position) {
        final OpenSubtitleItem item = (OpenSubtitleItem) items.get(position);
        holder.radioButton.setText(item.getSubFileName());
        // Set on every bind because a recycled holder keeps the checked state of the row it showed
        // before.
        holder.radioButton.setChecked(selectedPosition == position);
        holder.radioButton.setOnClickListener(view -> {
            if (listener != null) {
                // Only the previous row is refreshed, since the tapped button checks itself.
                // Example: with row 2 selected, tapping row 5 rebinds row 2 as unchecked, stores 5
                // and reports 5, while tapping row 2 again refreshes nothing.
                if(selectedPosition != position && selectedPosition != -1){
                    notifyItemChanged(selectedPosition);
                }
                selectedPosition = position;
                listener.onSubtitleSelected(position);
            }
        });
    }

    @Override
    public SubtitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.subtitle_result_item, parent, false);
        return new SubtitleViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindSubtitle((SubtitleViewHolder) holder, position);
    }

    public class SubtitleViewHolder extends RecyclerView.ViewHolder {
        public final RadioButton radioButton;

        public SubtitleViewHolder(View view) {
            super(view);

            // The root of the inflated item layout must itself be a RadioButton, or this cast
            // throws.
            radioButton = (RadioButton) view;
        }

    }

    public interface OnSubtitleSelectedListener {
        void onSubtitleSelected(int position);
    }
}
