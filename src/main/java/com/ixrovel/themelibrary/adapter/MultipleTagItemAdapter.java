/*
 * Shows up to 55 tags from a list of Settings2 objects as a single-selection row of TextView
 * labels, styled by the screen (FROM_INPUT) that uses it. The selection lives in selectedPosition.
 * A tap in TagViewHolder updates it, passes the picked tag to the ItemChangeCallback, and calls
 * notifyDataSetChanged so bindTag restyles every row as selected or unselected. For the exoplayer
 * and equalizer sources the constructor first inserts a "Custom" tag at the front of the caller's
 * list, so every position the listener sees includes that entry.
 */
package com.ixrovel.themelibrary.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrovel.themelibrary.R;

import app.helpers.AppHelper;
import app.helpers.ItemChangeCallback;
import app.helpers.Settings2;

import java.util.List;

public class MultipleTagItemAdapter extends RecyclerView.Adapter {
    public final Context context;
    public ItemChangeCallback listener;
    /**
     * Starts at 0, so the first row is drawn as selected until a tap or setSelectedPosition
     * changes it.
     */
    public int selectedPosition ;
    /**
     * Raw list; bindTag and onClick cast each element to Settings2, so any other element type
     * fails with ClassCastException.
     */
    public List items ;
    public boolean nightMode=false;
    public boolean darkMode=false;
    public FROM_INPUT source;
    /**
     * Read only for the YouTube source, where it moves the "All Videos" label from position 1 to
     * position 2.
     */
    public boolean hasCustomFirst = false;

    public enum FROM_INPUT
    {
        FROM_EXOPLAYER,
        FROM_EQUALIZER,
        FROM_YOUTUBE;

        /**
         * Returns a new array of the three constants in declaration order on each call.
         */
        public static FROM_INPUT[] all() {
            return new FROM_INPUT[]{FROM_EXOPLAYER,FROM_EQUALIZER,FROM_YOUTUBE};
        }

    }


    public MultipleTagItemAdapter(Context context, ItemChangeCallback listener, List items, FROM_INPUT from, boolean hasCustomFirst) {
        this.items = items;
        this.context = context;
        this.listener = listener;
        // Both theme flags are read once here and are only checked together, either one choosing
        // the h or o text color in the style methods.
        this.nightMode= AppHelper.isSupportedTheme(context);
        this.darkMode=AppHelper.isNightMode(context);
        this.source = from;
        // Mutates the passed list in place, so it must support add(0, ...); from must be non-null
        // because name() is called on it.
        if(source.name().endsWith(FROM_INPUT.FROM_EXOPLAYER.name())||source.name().equals(FROM_INPUT.FROM_EQUALIZER.name())) addCustomTag();
        this.hasCustomFirst = hasCustomFirst;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public List getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        // Caps the row count at 55 even when more items exist; a null list shows no rows.
        return items != null ? Math.min(items.size(),55) : 0;
    }

    public void bindTag(TagViewHolder holder, int position) {
        if (items != null && position < items.size()) {
            Settings2 tagIt = (Settings2) items.get(position);
            if (tagIt != null) {

                String tagName = tagIt.name;

                if (!TextUtils.isEmpty(tagName)) {
                    holder.label.setText(tagName);
                } else {
                    holder.label.setText("");
                }
                if (position == selectedPosition) {
                  applySelectedStyle(holder);
                } else {
                   applyUnselectedStyle(holder);
                }
                // Replaces the item's own name after styling, so only the text changes for that
                // row.
                if(source == FROM_INPUT.FROM_YOUTUBE)
                {
                    if (hasCustomFirst) {
                        if (position == 2) {
                            holder.label.setText("All Videos");
                        }
                    } else {
                        if (position == 1) {
                            holder.label.setText("All Videos");
                        }
                    }
                }


            }
        }
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view ;
        // Both layouts must contain a TextView with id T, which TagViewHolder looks up.
        if(source==FROM_INPUT.FROM_YOUTUBE)
        {
             view = LayoutInflater.from(context).inflate(R.layout.r, parent, false);
        }else
        {
             view = LayoutInflater.from(context).inflate(R.layout.g, parent, false);
        }
        return new TagViewHolder(view);
    }

    /**
     * Inserting at index 0 shifts every existing item's position by one; "101" is the value the
     * listener receives when this tag is picked.
     */
    public final void addCustomTag() {
        Settings2 tag = new Settings2();
        tag.name = "Custom";
        tag.value="101";

        items.add(0,tag);
    }

    public final void applySelectedStyle(TagViewHolder holder) {

        // Base text color; only the YouTube branch replaces it, so selected equalizer and
        // exoplayer rows keep color o.
        holder.label.setTextColor(ContextCompat.getColor(context, R.color.o));
        if (source==FROM_INPUT.FROM_YOUTUBE) {

            if(nightMode||darkMode) {
                holder.label.setTextColor(ContextCompat.getColor(context,R.color.o));
            } else {
                holder.label.setTextColor(ContextCompat.getColor(context,R.color.a));
            }
            holder.label.setBackground(ContextCompat.getDrawable(context, R.drawable.V));
        } else if(source==FROM_INPUT.FROM_EQUALIZER){
            holder.label.setBackground(ContextCompat.getDrawable(context, R.drawable.U));
        } else {
            holder.label.setBackground((ContextCompat.getDrawable(context, R.drawable.d)));
        }
    }

    public final void applyUnselectedStyle(TagViewHolder holder) {

        holder.label.setTextColor(ContextCompat.getColor(context, R.color.o));
        if (source==FROM_INPUT.FROM_YOUTUBE)
        {
            if(nightMode||darkMode) {
                holder.label.setTextColor(ContextCompat.getColor(context,R.color.h));
            } else {
                holder.label.setTextColor(ContextCompat.getColor(context,R.color.i));
            }
            holder.label.setBackground(ContextCompat.getDrawable(context, R.drawable.X));
        } else if (source==FROM_INPUT.FROM_EQUALIZER){
            if(nightMode||darkMode) {
                holder.label.setTextColor(ContextCompat.getColor(context,R.color.h));
            } else {
                holder.label.setTextColor(ContextCompat.getColor(context,R.color.i));
            }
            holder.label.setBackground(ContextCompat.getDrawable(context, R.drawable.W));
        } else {
            // Unselected exoplayer rows get no background, only text color o.
            holder.label.setBackground(null);
        }
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // Rebinds every row so the old selection loses its style; the listener is not called here.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTag((TagViewHolder) holder, position);
    }

    public class TagViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView label;

        public TagViewHolder(View view) {
            super(view);
            label =  view.findViewById(R.id.T);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
           // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row has no bound
           // position.
           int lastPosition = getAdapterPosition();
           if (lastPosition != selectedPosition) {

               selectedPosition = lastPosition;

               // newly selected item goes to trigger the listener and apply selected style

               if (items != null && selectedPosition >= 0 && selectedPosition < items.size()  && listener != null) {
                   listener.onItemChanged((Settings2) items.get(lastPosition), lastPosition);
               }
               // A full refresh is needed because the previously selected position is not kept, so
               // that row cannot be updated alone.
               notifyDataSetChanged();
           }
       }
    }
}
