// Stand-in for material-dialogs 0.9 (0.9.6.0 is served but built on the pre-AndroidX support library): a dialog with
// a title, then a single-choice list, a RecyclerView adapter or a text input, and positive/negative buttons.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Builds its views from plain platform widgets on the device-default alert theme rather than the
 * library's own layouts. Only one body is shown, with a list taking precedence over an adapter,
 * and an adapter over an input. A button click runs the input callback (positive only), then
 * onPositive or onNegative, then dismisses.
 */
public class MaterialDialog extends Dialog {
    private final Builder mBuilder;
    private ListView mListView;
    private EditText mInput;

    protected MaterialDialog(Builder builder) {
        super(builder.context, builder.theme == Theme.DARK ? android.R.style.Theme_DeviceDefault_Dialog_Alert
                : android.R.style.Theme_DeviceDefault_Light_Dialog_Alert);
        mBuilder = builder;
        Context context = getContext();
        int pad = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics()));
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad / 2);
        if (builder.title != null) {
            TextView title = new TextView(context);
            title.setText(builder.title);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            title.setPadding(0, 0, 0, pad / 2);
            root.addView(title);
        }
        if (builder.items != null) {
            mListView = new ListView(context);
            mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            mListView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, builder.items));
            setSelectedIndex(builder.selectedIndex);
            mListView.setOnItemClickListener((parent, view, position, id) -> {
                if (builder.listCallbackSingleChoice.onSelection(this, view, position, builder.items[position])) {
                    setSelectedIndex(position);
                    if (builder.positiveText == null) {
                        dismiss();
                    }
                } else {
                    setSelectedIndex(builder.selectedIndex);
                }
            });
            root.addView(mListView);
        } else if (builder.adapter != null) {
            RecyclerView recycler = new RecyclerView(context);
            recycler.setLayoutManager(builder.layoutManager != null ? builder.layoutManager : new LinearLayoutManager(context));
            recycler.setAdapter(builder.adapter);
            root.addView(recycler);
        } else if (builder.inputCallback != null) {
            mInput = new EditText(context);
            mInput.setHint(builder.inputHint);
            mInput.setText(builder.inputPrefill);
            root.addView(mInput);
        }
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(android.view.Gravity.END);
        addButton(buttons, builder.negativeText, DialogAction.NEGATIVE);
        addButton(buttons, builder.positiveText, DialogAction.POSITIVE);
        root.addView(buttons);
        setContentView(root);
    }

    private void addButton(LinearLayout buttons, CharSequence text, DialogAction action) {
        if (text == null) {
            return;
        }
        Button button = new Button(getContext(), null, android.R.attr.borderlessButtonStyle);
        button.setText(text);
        button.setOnClickListener(v -> onButton(action));
        buttons.addView(button);
    }

    private void onButton(DialogAction action) {
        if (action == DialogAction.POSITIVE && mInput != null) {
            CharSequence text = mInput.getText();
            // Empty text, when not allowed, makes the click do nothing, whereas the library
            // disables the positive button while the input is empty.
            if (!mBuilder.inputAllowEmpty && TextUtils.isEmpty(text)) {
                return;
            }
            mBuilder.inputCallback.onInput(this, text);
        }
        SingleButtonCallback callback = action == DialogAction.POSITIVE ? mBuilder.onPositive : mBuilder.onNegative;
        if (callback != null) {
            callback.onClick(this, action);
        }
        dismiss();
    }

    public void setSelectedIndex(int index) {
        mBuilder.selectedIndex = index;
        if (mListView != null && index >= 0) {
            mListView.setItemChecked(index, true);
        }
    }

    public EditText getInputEditText() {
        return mInput;
    }

    public interface ListCallbackSingleChoice {
        boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public interface InputCallback {
        void onInput(MaterialDialog dialog, CharSequence input);
    }

    public static class Builder {
        final Context context;
        Theme theme = Theme.LIGHT;
        CharSequence title;
        CharSequence[] items;
        int selectedIndex = -1;
        ListCallbackSingleChoice listCallbackSingleChoice;
        RecyclerView.Adapter<?> adapter;
        RecyclerView.LayoutManager layoutManager;
        CharSequence inputHint;
        CharSequence inputPrefill;
        boolean inputAllowEmpty;
        InputCallback inputCallback;
        CharSequence positiveText;
        CharSequence negativeText;
        SingleButtonCallback onPositive;
        SingleButtonCallback onNegative;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder title(int titleRes) {
            return title(context.getText(titleRes));
        }

        public Builder theme(Theme theme) {
            this.theme = theme;
            return this;
        }

        public Builder items(int itemsRes) {
            items = context.getResources().getTextArray(itemsRes);
            return this;
        }

        public Builder itemsCallbackSingleChoice(int selectedIndex, ListCallbackSingleChoice callback) {
            this.selectedIndex = selectedIndex;
            listCallbackSingleChoice = callback;
            return this;
        }

        public Builder adapter(RecyclerView.Adapter<?> adapter, RecyclerView.LayoutManager layoutManager) {
            this.adapter = adapter;
            this.layoutManager = layoutManager;
            return this;
        }

        public Builder input(CharSequence hint, CharSequence prefill, boolean allowEmptyInput, InputCallback callback) {
            inputHint = hint;
            inputPrefill = prefill;
            inputAllowEmpty = allowEmptyInput;
            inputCallback = callback;
            return this;
        }

        public Builder positiveText(int textRes) {
            positiveText = context.getText(textRes);
            return this;
        }

        public Builder negativeText(int textRes) {
            negativeText = context.getText(textRes);
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            onNegative = callback;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
