/*
 * Dialog that lists subtitle search results and hands the chosen item back. showSubtitleChoices
 * stores the list and listener in fields, then shows the dialog. onCreateDialog builds a
 * RecyclerView with a SubtitleAdapter that reports taps to this fragment. OK starts disabled and
 * is enabled once a row is selected. Pressing it passes that row's item to
 * OnSubtitleChosenListener.subtitleChosen.
 */
package com.velvodor.fenster.subtitle;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvodor.fenster.R;
import com.masterwok.opensubtitlesandroid.models.OpenSubtitleItem;

import java.util.List;

public class SubtitleListFragment extends DialogFragment implements SubtitleAdapter.OnSubtitleSelectedListener,DialogInterface.OnClickListener {

    public OnSubtitleChosenListener listener;
    public List subtitles;
    public int selectedIndex = -1;

    public void showSubtitleChoices(FragmentManager fragmentManager, List subtitles, OnSubtitleChosenListener listener){

        // Skipped entirely once the FragmentManager is destroyed.
        if (!fragmentManager.isDestroyed()){
        this.listener = listener;
        this.subtitles = subtitles;
        try {

            String tag = "SubtitleListFragment";
            // A dialog already shown under this tag blocks a second copy, so repeated results
            // don't stack list dialogs.
            if (fragmentManager.findFragmentByTag(tag) == null) {
                super.show(fragmentManager, tag);
            }


        } catch (Exception e) {
            // A failure to show is only logged, and the caller is not told.
            Log.d("SubtitleListFragment", "showDialog : exception ::" + e);
        }
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // OK is enabled only after onSubtitleSelected, so selectedIndex is a real row here and not
        // -1.
        if (id == DialogInterface.BUTTON_POSITIVE) {
            ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(false);
            listener.subtitleChosen((OpenSubtitleItem) subtitles.get(selectedIndex));
        }
    }

    @Override
    public void onSubtitleSelected(int position) {
        // Called by the adapter on each tap, so the last tapped row wins.
        selectedIndex = position;
        ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialogView = inflater.inflate(R.layout.subtitle_results, null);
        // If the root of the results layout is not a RecyclerView, the dialog shows it without any
        // list adapter.
        if (dialogView instanceof RecyclerView) {
            Context context = dialogView.getContext();
            RecyclerView recyclerView = (RecyclerView) dialogView;
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            // The adapter takes the subtitles field directly, so showSubtitleChoices must set it
            // before the dialog is created.
            recyclerView.setAdapter(new SubtitleAdapter(subtitles, this));
        }
        builder.setView(dialogView);

        builder.setTitle(com.ixrovel.themelibrary.R.string.Z);

        //set the buttons
        builder.setPositiveButton(com.ixrovel.themelibrary.R.string.r, this);

        // Create the AlertDialog object and return it
        Dialog d = builder.create();
        d.getWindow().setBackgroundDrawableResource(R.drawable.c);
        // The positive button exists only once the dialog is shown, so it is disabled in the show
        // listener.
        d.setOnShowListener(dialog -> disableOkButton(dialog));
        return d;
    }

    public static void disableOkButton(DialogInterface i) {
        AlertDialog ad = (AlertDialog) i;
        Button ok = ad.getButton(AlertDialog.BUTTON_POSITIVE);
        ok.setEnabled(false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public interface OnSubtitleChosenListener {
        void subtitleChosen(OpenSubtitleItem subtitle);
    }

}
