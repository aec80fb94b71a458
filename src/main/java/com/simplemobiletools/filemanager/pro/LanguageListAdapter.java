/*
 * Binds a list of Language entries into rows that show the native and English names, with a tick
 * on the entry whose code matches the saved app language and a circle on every other row. The
 * saved code is read from preferences once, at construction; if none is stored, the device
 * locale's language code is taken the first time a row is bound. Row taps are passed on as adapter
 * positions to the listener given to the constructor, which decides what happens next.
 */
package com.simplemobiletools.filemanager.pro;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.example.resources.PrefsStore;
import com.simplemobiletools.commons.ViewUtils;

import app.core.Language;

import java.util.List;
import java.util.Locale;

public class LanguageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private RecyclerItemClickListener mRecyclerItemClickListener;
    /**
     * Language code to mark as selected; compared with each Language's code while binding.
     */
    private String code = "";
    private final List<Language> list;
    private final Activity context;

    public LanguageListAdapter(Activity context, List<Language> listi, RecyclerItemClickListener recyclerItemClickListener) {
        this.context = context;
        this.list = listi;
        mRecyclerItemClickListener = recyclerItemClickListener;
        // Read only here, so a language saved later shows up only in a newly built adapter.
        code = PrefsStore.Companion.getString(context, "APP_LANGAUGE");

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final Language sectionModel = list.get(position);

        // Only this adapter's own ViewHolder type is bound; any other holder is left untouched.
        if (holder instanceof LanguageListAdapter.ViewHolder) {
            ViewHolder sectionViewHolder = (ViewHolder) holder;
            sectionViewHolder.langName.setText(sectionModel.getLanguageName());
            sectionViewHolder.countryName.setText(sectionModel.getLanguageNameInEng());

            ViewUtils.applyFont(sectionViewHolder.langName);
            // Fallback when no preference is stored: on a device set to French, Locale gives "fr"
            // and that row gets the tick; the value is kept in code for all later rows.
            if (code == null) {
                code = (Locale.getDefault().getLanguage());
            }
            // Exact, case-sensitive comparison of the row's code with the selected code.
            if (list.get(position).getLanguageCode().equals(code)) {
                sectionViewHolder.tick.setImageResource(AppResources.drawable.ic_lang_tick);
            } else {
                sectionViewHolder.tick.setImageResource(AppResources.drawable.ic_lang_circle);
            }
        }
    }



    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflated without a parent, so the RecyclerView does not supply layout params to the
        // row's root.
        View view = context.getLayoutInflater().inflate(AppResources.layout.lang_bottom_itemview, null);
        final LanguageListAdapter.ViewHolder viewHolder = new ViewHolder(view, mRecyclerItemClickListener);
        return viewHolder;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        protected TextView langName;
        protected TextView countryName;
        protected ImageView tick;

        public ViewHolder(@NonNull View itemView, RecyclerItemClickListener recyclerItemClickListener) {

            super(itemView);
            langName =  itemView.findViewById(AppResources.id.lang_name);
            countryName =  itemView.findViewById(AppResources.id.country_name);
            tick =  itemView.findViewById(AppResources.id.tick);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the holder's current adapter position, so taps still map to the
                    // right row after items move.
                    recyclerItemClickListener.onItemClickListener(getAdapterPosition());
                }
            });

        }


    }
}
