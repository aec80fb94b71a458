/*
 * Static helpers that build the subtitle search dialog, its language picker and the no-results
 * fallback. The search dialog fills the query from the video name and shows the first language
 * code. On submit it maps the shown code to a language name before calling
 * SearchCallback.startSearch. The picker hides the search dialog while it is open, and its OK
 * button shows it again. The last search dialog is kept in a static field so showSubtitleList can
 * reopen it when a search finds nothing, so showSearchDialog has to run before that.
 */
package com.velvodor.fenster.subtitle;

import colorpicker.LanguageAdapter;
import colorpicker.SearchCallback;
import utils.ToastUtils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixrovel.themelibrary.R;

import java.util.List;

public abstract class SubtitleDialogs {
    /**
     * Written by submitSearch with the language name handed to the search.
     */
    public static String selectedLanguage;

    /**
     * The most recently created search dialog, replaced on each showSearchDialog call.
     */
    public static AlertDialog searchDialog;

    /**
     * submitSearch pairs this array with getLanguageCodes by index, so entry i of each must
     * describe the same language.
     */
    public static String[] getLanguageNames(Context context) {
        return context.getResources().getStringArray(R.array.c);
    }

    public static String[] getLanguageCodes(Context context) {
        return context.getResources().getStringArray(R.array.d);
    }

    public static void showLanguagePicker(final AlertDialog dialog, final Context context, final String[] languageNamesArray, final TextView textView) {
        // The search dialog is dismissed, not cancelled, so reshowDialog can show the same
        // instance again with the text already entered.
        dialog.dismiss();
        AlertDialog.Builder languageDialogBuilder = new AlertDialog.Builder(context);
        languageDialogBuilder.setTitle(R.string.F);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(com.velvodor.fenster.R.layout.subtitle_language_picker, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(com.velvodor.fenster.R.id.L0);

        languageDialogBuilder.setView(view);
        languageDialogBuilder.setPositiveButton("OK", (dialog1, which) -> reshowDialog(dialog, dialog1, which));

        // Cancel closes only the picker, and the search dialog stays hidden.
        languageDialogBuilder.setNegativeButton(context.getString(R.string.o), (dialog12, which) -> cancelDialog(dialog12, which));

        AlertDialog languageDialog = languageDialogBuilder.create();
        languageDialog.getWindow().setBackgroundDrawableResource(R.drawable.S);

        languageDialog.show();

        // The list is built from whatever array is passed (showSearchDialog passes the codes) and
        // is given textView, which submitSearch later reads as the chosen code.
        LanguageAdapter languageAdapter = new LanguageAdapter(languageNamesArray, context, textView);

        recyclerView.setLayoutManager(
                new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(languageAdapter);
    }

    public static void reshowDialog(AlertDialog dialog, DialogInterface dialog1, int which) {
        dialog1.dismiss();
        dialog.show();
    }

    public static void cancelDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * When checked, fills the query with the lowercased video path without its extension; when
     * unchecked, clears it.
     */
    public static void fillNameOnCheck(EditText editText, String videoPath, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            editText.setText(videoPath);
        } else {
            editText.setText("");
        }
    }

    public static void submitSearch(EditText editText, String[] languageNamesArray, TextView tvLanguage,
                                     String[] languageCodesArray, SearchCallback searchCallback,
                                     DialogInterface dialog, int which) {
        String queryString = editText.getText().toString();
        // Falls back to the first name when the shown code matches no entry in the codes array.
        String language = languageNamesArray[0];
        String languageCode = tvLanguage.getText().toString();
        int len = languageCodesArray.length;
        // The loop does not stop at a match, so a code listed twice resolves to its last index.
        // Example: if the label shows codes[3], names[3] is searched.
        for(int i = 0; i < len; i++){
            if(languageCodesArray[i].equals(languageCode)){
                language = languageNamesArray[i];
            }
        }
        selectedLanguage = language;
        searchCallback.startSearch(queryString, language);
    }

    public static void cancelSearchDialog(DialogInterface dialog, int which) {
        dialog.cancel();
    }

    /**
     * Drops everything from the last dot onward. Example: "/videos/clip.mp4" gives "/videos/clip",
     * empty or null input gives "", and a path with no dot comes back unchanged.
     */
    public static String stripExtension(String videoPath) {
        String videoName = videoPath;
        try {
            if (TextUtils.isEmpty(videoPath)) return "";
            else if (!videoPath.contains(".")) return videoPath;
            videoName = videoPath.substring(0, videoPath.lastIndexOf("."));
        } catch (Throwable t) {

        }
        return videoName;
    }

    public static void showSearchDialog(Context context, SearchCallback searchCallback, String videoPath) {

        String[] languageNamesArray = getLanguageNames(context);
        String[] languageCodesArray = getLanguageCodes(context);
        //Instantiate builder variable
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // set title
        builder.setTitle(R.string.X);

        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(com.velvodor.fenster.R.layout.subtitle_search, null);
        builder.setView(view);
        EditText editText = view.findViewById(com.velvodor.fenster.R.id.v);
        CompoundButton checkBox = (CheckBox) view.findViewById(com.velvodor.fenster.R.id.k);

        final TextView tvLanguage = view.findViewById(com.velvodor.fenster.R.id.j1);
        TextView tvChooseLang = (TextView) view.findViewById(com.velvodor.fenster.R.id.g1);

        // Lowercased before stripping, so the prefilled query is lowercase.
        String filePath = (videoPath.toLowerCase());

        String fVideo = stripExtension(filePath);
        // The listener is attached before setChecked(true) so that the first check fires it and
        // fills the query field.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> fillNameOnCheck(editText, fVideo, buttonView, isChecked));
        checkBox.setChecked(true);
        //set language
        tvLanguage.setText(languageCodesArray[0]);
        //set the buttons
        builder.setPositiveButton(context.getString(R.string.W), (dialog, which) -> submitSearch(editText, languageNamesArray, tvLanguage, languageCodesArray, searchCallback, dialog, which));
        builder.setNegativeButton(context.getString(R.string.o), (dialog, which) -> cancelSearchDialog(dialog, which));

        //Instantiate and show the dialog
        searchDialog = builder.create();
        searchDialog.getWindow().setBackgroundDrawableResource(R.drawable.S);
        searchDialog.show();
        // Both labels open the same picker over the same dialog and label.
        tvLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLanguagePicker(searchDialog, context, languageCodesArray, tvLanguage);
            }
        });

        tvChooseLang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLanguagePicker(searchDialog, context, languageCodesArray, tvLanguage);
            }
        });
    }

    public static void showSubtitleList(FragmentManager fragmentManager, List subtitles, Activity activity, SubtitleListFragment.OnSubtitleChosenListener listener) {

        // A null or empty list gets a toast and the search dialog is shown again so the query can
        // be changed. This depends on searchDialog having been set by an earlier showSearchDialog.
        if (subtitles != null && subtitles.size() > 0) {
            SubtitleListFragment subtitleListFragment = new SubtitleListFragment();
            subtitleListFragment.showSubtitleChoices(fragmentManager, subtitles, listener);
        } else {
            ToastUtils.showToast(activity, R.string.g0);
            searchDialog.show();
        }

    }

}
