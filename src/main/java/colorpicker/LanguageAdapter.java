/*
 * Builds plain text rows for a fixed array of language names, using a shared TextView as the
 * single selection. Binding marks the row whose name equals that TextView's text. A tap writes the
 * row's name there and rebinds every row, so the mark moves to the tapped row.
 */
package colorpicker;

import android.content.Context;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The language picker's rows: a tap on a language shows it in the search dialog's language field.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder> {
    public final String[] languages;
    public final Context context;
    public final TextView languageView;

    public LanguageAdapter(String[] languages, Context context, TextView languageView) {
        this.languages = languages;
        this.context = context;
        this.languageView = languageView;
    }

    @Override
    public LanguageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        // Converts 16dp of padding to pixels; for example, density 3 gives 48 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        row.setPadding(padding, padding, padding, padding);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new LanguageViewHolder(row);
    }

    @Override
    public void onBindViewHolder(LanguageViewHolder holder, int position) {
        String language = languages[position];
        holder.textView.setText(language);
        // contentEquals compares characters whatever CharSequence type getText returns.
        holder.textView.setSelected(language.contentEquals(languageView.getText()));
        holder.textView.setOnClickListener(v -> {
            languageView.setText(language);
            // A full refresh is needed because the previously marked row, wherever it is, must
            // lose its mark.
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return languages.length;
    }

    public static class LanguageViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public LanguageViewHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }
}
