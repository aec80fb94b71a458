/*
 * Static helpers that build and show the app's dialogs from an Activity: decoder choice, feedback,
 * network stream help and repeat mode, plus a help screen launcher. Selections are written back
 * through the passed AppPreferences or CalculatorBinding, and taps are logged through
 * AnalyticsEvents. The network stream dialog can open the feedback dialog on top of itself with a
 * null listener. Its search and cancel buttons may finish the host activity. Most dialogs are
 * restyled after show() by copying their window attributes back and setting a background drawable.
 */
package app.helpers;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ixrovel.themelibrary.AdConfigCache;
import com.ixrovel.themelibrary.AnalyticsEvents;
import com.ixrovel.themelibrary.AppInfo;
import com.ixrovel.themelibrary.HelpScreen;
import com.ixrovel.themelibrary.R;

import app.callbacks.AnalyticsHelper2;
import app.callbacks.AppPreferences;
import app.callbacks.CalculatorBinding;
import app.toast.ToastFactory;

public abstract class MediaDialogs {

    // Show decoder dialog
    public static void showDecoderDialog(Activity activity, AppPreferences playerPreferences, boolean isDecoderPrior) {
        // Nothing is shown when AppHelper reports the activity as not alive.
        if (AppHelper.isActivityAlive(activity)) {
            MaterialDialog dialog = new MaterialDialog.Builder(activity)
                    .title("Decoder")
                    .items(R.array.decoder_options)
                    .itemsCallbackSingleChoice(isDecoderPrior ? 0 : 1, new MaterialDialog.ListCallbackSingleChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence selected) {
                            dialog.setSelectedIndex(which);
                            playerPreferences.setDecoderMode(which);
                            // Returning true lets MaterialDialog keep the tapped item selected.
                            return true;
                        }
                    })
                    .show();

            // Runs after show(): the current window attributes are copied and reapplied, then the
            // shared dialog background is set.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);

        }
    }


    // Show feedback dialog
    public static void showFeedbackDialog(Activity activity, String feedbackSubject, AnalyticsHelper2 listener) {
        if (AppHelper.isActivityAlive(activity)) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);

            View dialogView = LayoutInflater.from(activity).inflate(R.layout.feedback_dialog, null);
            builder.setView(dialogView);

            WindowManager.LayoutParams lp2 = new WindowManager.LayoutParams();
            final AlertDialog feedbackDialog  = builder.create();
            // The background is set before show(), unlike the decoder and repeat mode dialogs,
            // which set it afterwards.
            feedbackDialog.getWindow().setBackgroundDrawableResource(R.drawable.feedback_dialog_background);
            feedbackDialog.show();
            final EditText editText = dialogView.findViewById(R.id.feedback_text);
            Button cancelBtn = dialogView.findViewById(R.id.feedback_cancel);
            final Button submitBtn = dialogView.findViewById(R.id.feedback_submit);

            // Submit starts disabled and is enabled only while the text field holds at least one
            // character.
            submitBtn.setEnabled(false);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Typing "a" enables submit and gives it the enabled colour. Deleting back to
                    // empty disables it again and restores the disabled colour.
                    if (s != null && s.length() > 0) {
                        submitBtn.setEnabled(true);
                        submitBtn.setTextColor(activity.getResources().getColor(R.color.button_enabled));
                    } else {
                        submitBtn.setEnabled(false);
                        submitBtn.setTextColor(activity.getResources().getColor(R.color.button_disabled));
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // Cancel dismisses the dialog and notifies the listener. The listener may be null, as
            // when called from the network stream dialog.
            cancelBtn.setOnClickListener(v -> {
                if (feedbackDialog != null) {
                    feedbackDialog.dismiss();
                    if (listener != null) {
                        listener.onDialogDismissed();
                    }
                }
            });

            submitBtn.setOnClickListener(v -> {
                String feedback = editText.getText().toString();
                // TextUtils.isEmpty only rejects null or zero-length text, so whitespace such as "
                // " passes and is sent.
                if (!TextUtils.isEmpty(feedback)) {
                    // Final body is a newline, the user's text, a blank line, the app version from
                    // AppInfo, and a line of device info from AppHelper.
                    feedback = "\n" + feedback + "\n\n App version " + AppInfo.getVersionName(activity.getApplicationContext()) + "\n" + AppHelper.getDeviceInfo();
                    AppHelper.sendFeedbackEmail(activity,
                            feedbackSubject,
                            AppHelper.feedbackEmail,
                            feedback);
                    // This is dismiss, not cancel, so the cancel listener below does not fire and
                    // onDialogDismissed is not called after a submit.
                    feedbackDialog.dismiss();
                } else {
                    ToastFactory.create(activity.getApplicationContext(), "Feedback is blank.").show();
                }
            });

            // Fires only when the dialog is cancelled, for example by the back key or an outside
            // touch, not on dismiss(). Cancel and cancel-listener together give every non-submit
            // close one onDialogDismissed call.
            feedbackDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (listener != null)
                        listener.onDialogDismissed();

                }
            });
        }
    }


    public static void showNetworkStreamDialog(Activity activity, boolean isMoreOption) {
        // The builder wraps the activity in dialog_theme, so this dialog takes that theme instead
        // of the activity's.
        final AlertDialog.Builder builderSingle = new AlertDialog.Builder(new ContextThemeWrapper(activity, R.style.dialog_theme));

        View dialogView = LayoutInflater.from(activity).inflate(R.layout.network_stream_dialog, null);
        builderSingle.setView(dialogView);

        WindowManager.LayoutParams lp2 = new WindowManager.LayoutParams();
        final AlertDialog networkDialog = builderSingle.create();
        networkDialog.show();
        // Outside touches no longer close the dialog. Closing happens through its buttons or the
        // back key.
        networkDialog.setCanceledOnTouchOutside(false);
        final Button submitButton = dialogView.findViewById(R.id.network_feedback);
        final Button cancelButton = dialogView.findViewById(R.id.network_cancel);
        Button searchButton = dialogView.findViewById(R.id.network_search);

        // Window attributes are copied and reapplied only after show(), the same restyling as the
        // other dialogs.
        lp2.copyFrom(networkDialog.getWindow().getAttributes());
        networkDialog.getWindow().setAttributes(lp2);
        networkDialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);
        // When isMoreOption is true, the search button is hidden and only feedback and cancel
        // remain.
        if (isMoreOption) {
            searchButton.setVisibility(View.GONE);
        } else {
            searchButton.setVisibility(View.VISIBLE);
        }

        // Opens the feedback dialog over this one with the network feedback subject and no
        // listener. The network dialog stays open, and any exception is swallowed.
        submitButton.setOnClickListener(v -> {
            if (networkDialog != null) {
                try {
                    showFeedbackDialog(activity, AppHelper.networkFeedbackSubject, null);
                    AnalyticsEvents.logEvent(activity.getApplicationContext(), "FEEDBACK", "EXO_NETWORK_MODE_FEEDBACK");
                } catch (Exception ignored) {
                }
            }
        });

        searchButton.setOnClickListener(v -> {
            if (networkDialog != null) {
                //call search on net

                AnalyticsEvents.logEvent(activity.getApplicationContext(), "NETWORK_STREAM_SEARCH", "TAP_NETWORK_STREAM_SEARCH");

                // Reads the "url" preference. When it is empty, no browser is started, but the
                // dialog is still dismissed and the activity finished below.
                String url = AppHelper.getPrefString(activity.getApplicationContext(), "url");
                if (!TextUtils.isEmpty(url)) {

                    Intent bc = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    // The browser intent asks for a new task.
                    bc.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Tries Chrome first. If startActivity throws, for example because no Chrome
                    // activity handles it, the package is cleared and any handler is tried. A
                    // second failure is ignored.
                    bc.setPackage("com.android.chrome");
                    try {
                        activity.startActivity(bc);
                    } catch (Exception ignored) {
                        try {
                            bc.setPackage(null);
                            activity.startActivity(bc);
                        } catch (Exception ignored1) {
                        }
                    }
                }

                if (networkDialog != null && networkDialog.isShowing()) {
                    networkDialog.dismiss();
                }

                // The host activity is finished after every search tap, whether or not a browser
                // opened.
                activity.finish();
            }
        });

        // Acts only if the dialog is still showing. The activity is finished only when the dialog
        // was opened without isMoreOption, and the cancel event is logged in both cases.
        cancelButton.setOnClickListener(v -> {
            if (networkDialog != null && networkDialog.isShowing()) {

                networkDialog.dismiss();
                if (!isMoreOption)
                    activity.finish();

                AnalyticsEvents.logEvent(activity.getApplicationContext(), "FEEDBACK", "EXO_NETWORK_MODE_FEEDBACK_CANCEL");

            }
        });
    }

    /**
     * Opens the FAQ page only when the network is connected and AdConfigCache returns a non-empty
     * link. Otherwise it falls back to HelpScreen.
     */
    public static void openHelpScreen(Activity activity) {
        final String helpScreenUrl = AdConfigCache.getFaqLink(activity);

        if (AppHelper.isNetworkConnected(activity) && !TextUtils.isEmpty(helpScreenUrl)) {

            try {

                // The target activity is looked up by class name at run time. If it is not in the
                // app, ClassNotFoundException leads to the same HelpScreen fallback, with request
                // code 239. Any other exception from startActivity is not caught here.
                Intent intent = new Intent(activity, Class.forName("com.ixrovel.music.faq.PrivacyPolicy"));
                intent.putExtra("toolbar", activity.getString(R.string.help_title));
                intent.putExtra("url", helpScreenUrl);
                activity.startActivity(intent);

            } catch (ClassNotFoundException e) {

                // open help screen
                activity.startActivityForResult(new Intent(activity, HelpScreen.class), 239);
                // The enter and exit animations are applied right after the fallback start, for
                // the transition to HelpScreen.
                activity.overridePendingTransition(R.anim.screen_enter, R.anim.screen_exit);


            }
        } else {
            // open help screen
            activity.startActivityForResult(new Intent(activity, HelpScreen.class), 239);
            activity.overridePendingTransition(R.anim.screen_enter, R.anim.screen_exit);

        }
    }


    /**
     * Shows repeat mode choices with selectedRepeatMode preselected. Each tap is logged and then
     * forwarded as the raw index to the listener, which must not be null.
     */
    public static void showRepeatModeDialog(final Activity activity,
                                            final CalculatorBinding listener,
                                            int selectedRepeatMode) {
        if (AppHelper.isActivityAlive(activity)) {
            MaterialDialog dialog = new MaterialDialog.Builder(activity)
                    .title(activity.getResources().getString(R.string.repeat_mode_title))
                    .items(R.array.repeat_mode_options)
                    .itemsCallbackSingleChoice(selectedRepeatMode, new MaterialDialog.ListCallbackSingleChoice() {
                        @Override
                        public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence selected) {
                            dialog.setSelectedIndex(which);
                            // Index 0 is logged as Order, 1 as Shuffle_All and 2 as Repeat_One.
                            // Every other index, such as 3, is logged as Repeat_All.
                            if (which == 0) {
                                AnalyticsEvents.logEventWithLabel(activity, "AllVideo_Repeat_mode", "Order", "Order");
                            } else if (which == 1) {
                                AnalyticsEvents.logEventWithLabel(activity, "AllVideo_Repeat_mode", "Shuffle_All", "Shuffle_All");
                            } else if (which == 2) {
                                AnalyticsEvents.logEventWithLabel(activity, "AllVideo_Repeat_mode", "Repeat_One", "Repeat_One");
                            } else {
                                AnalyticsEvents.logEventWithLabel(activity, "AllVideo_Repeat_mode", "Repeat_All", "Repeat_All");
                            }
                            listener.onRepeatModeChanged(which);
                            return true;
                        }
                    })
                    .show();

            // Window attributes are copied and reapplied after show(), and then the dialog
            // background is set.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_background);

        }
    }
}
