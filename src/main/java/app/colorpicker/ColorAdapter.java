/*
 * Shows one rounded swatch per color resource id in colors and marks the item at selectedPosition
 * with an indicator. Tapping a swatch sets selectedPosition, saves the position and the resource
 * id in AppPreferences, recolors titleView and subtitleView, passes the resolved color to the
 * listener and rebinds every item. context is replaced by the parent's context in each
 * onCreateViewHolder, and all color work is skipped while it is null.
 */
package app.colorpicker;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.velvodor.fenster.R;
import com.ixrovel.themelibrary.AppPreferences;
import com.example.resources.RoundCornerImageView;

public class ColorAdapter extends RecyclerView.Adapter {
    public int[] colors;
    public Context context;
    public ColorListener listener;
    public TextView titleView;
    public TextView subtitleView;
    /**
     * Index into colors of the chosen swatch; a negative value makes renderItem skip the subtitle
     * recolor and the listener call.
     */
    public int selectedPosition;

    public ColorAdapter(int[] colors, TextView titleView, TextView subtitleView, Context context, int selectedPosition, ColorListener listener) {
        this.colors = colors;
        this.context = context;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.selectedPosition = selectedPosition;
        this.listener = listener;
    }

    public static void setSelectedPosition(ColorAdapter adapter, int selectedPosition) {
        adapter.selectedPosition = selectedPosition;
    }

    public void renderItem(ColorViewHolder viewHolder, int position) {
        if (context != null) {
            // The color comes from the holder's adapter position, not the position argument; both
            // gradient stops are the same color, so the swatch is a flat fill with 4-pixel
            // corners.
            GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{ContextCompat.getColor(context, colors[viewHolder.getAdapterPosition()]), ContextCompat.getColor(context, colors[viewHolder.getAdapterPosition()])});
            gd.setCornerRadius(4f);
            viewHolder.swatch.setImageDrawable(gd);

            // This runs on every bind, so the subtitle color and the listener are reapplied from
            // selectedPosition once per bound item, e.g. ten times when ten swatches are bound.
            if (subtitleView != null && selectedPosition >= 0) {
                subtitleView.setTextColor(ContextCompat.getColor(context, colors[selectedPosition]));
            }
            if (listener != null && selectedPosition >= 0) {
                listener.onColorChanged(ContextCompat.getColor(context, colors[selectedPosition]));
            }
        }
        // Only the selected row shows its indicator; GONE hides the others without reserving
        // space.
        if (selectedPosition == position) {
            viewHolder.selectedIndicator.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selectedIndicator.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.o, viewGroup, false);
        this.context = viewGroup.getContext();
        return new ColorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        renderItem((ColorViewHolder) viewHolder, i);
    }

    public class ColorViewHolder extends RecyclerView.ViewHolder {
        public RoundCornerImageView swatch;
        public LinearLayout selectedIndicator;

        public ColorViewHolder(View itemView) {
            super(itemView);
            swatch = itemView.findViewById(R.id.U0);
            selectedIndicator = itemView.findViewById(R.id.G);

            swatch.setOnClickListener(view -> {
                // The selection changes before the context check, so the indicator moves even when
                // no context is set.
                setSelectedPosition(ColorAdapter.this, getAdapterPosition());
                if (context != null) {
                    AppPreferences.putInt(context, "SUBTITLE_COLOR_POSITION", getAdapterPosition());
                    // getAdapterPosition() returns -1 (NO_POSITION) while the item is being
                    // removed or not yet laid out, so this range check guards the array reads
                    // below.
                    if (titleView != null && getAdapterPosition() >= 0 && getAdapterPosition() < colors.length) {
                        titleView.setTextColor(ContextCompat.getColor(context, colors[getAdapterPosition()]));
                        if (subtitleView != null)
                            subtitleView.setTextColor(ContextCompat.getColor(context, colors[getAdapterPosition()]));
                        if (listener != null)
                            listener.onColorChanged(ContextCompat.getColor(context, colors[getAdapterPosition()]));
                        // Saves the color resource id, not the resolved color int that the views
                        // and the listener receive.
                        AppPreferences.putInt(context, "SUBTITLE_COLOR", colors[getAdapterPosition()]);
                    }
                }
                // Rebinds all items so the old selection's indicator hides and the new one shows.
                notifyDataSetChanged();
            });
        }
    }
}
