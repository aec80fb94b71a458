/*
 * Shows one row per KeyValueModel in items, filling each inflated row's keyView from the model's
 * a() and its valueView from its b().
 */
package app.keyvalue;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rajat.pdfviewer.KeyValueModel;
import com.rajat.pdfviewer.R$id;
import com.rajat.pdfviewer.R$layout;

import java.util.ArrayList;

public class KeyValueAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference, not copied; every element must be a KeyValueModel, since bindItem casts
     * it.
     */
    public final ArrayList items;

    public KeyValueAdapter(ArrayList items) {
        this.items = items;
    }

    @Override
    public long getItemId(int i) {
        // Returns 0 for every position, so item ids do not tell rows apart.
        return 0L;
    }


    public static class KeyValueViewHolder extends RecyclerView.ViewHolder {

        public TextView keyView;
        public TextView valueView;

        public KeyValueViewHolder(View itemView) {
            super(itemView);
            keyView = itemView.findViewById(R$id.l);
            valueView = itemView.findViewById(R$id.H);
        }
    }

    public void bindItem(KeyValueViewHolder viewHolder, int position) {
        // position comes from onBindViewHolder; an index outside items throws
        // IndexOutOfBoundsException from ArrayList.get.
        viewHolder.keyView.setText(((KeyValueModel) items.get(position)).a());
        viewHolder.valueView.setText(((KeyValueModel) items.get(position)).b());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public KeyValueViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R$layout.d, viewGroup, false);
        return new KeyValueViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItem((KeyValueViewHolder) viewHolder, i);
    }
}
