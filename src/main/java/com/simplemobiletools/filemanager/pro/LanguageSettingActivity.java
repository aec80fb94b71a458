/*
 * Shows the country list from CountryUtils and, when a row is tapped, opens a bottom sheet
 * offering to apply that country's language. Applying saves the country name and code in
 * preferences, passes null to the language setters of two utility objects, and restarts the main
 * file manager screen in a cleared task with extras marking that it came from language selection.
 * Back navigation opens either the settings screen or the main screen, depending on the
 * from_setting_burger extra. The activity is the list's click listener, so row positions index
 * straight into countryList.
 */
package com.simplemobiletools.filemanager.pro;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.resources.PrefsStore;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zenlalin.core_pulgin.core.utils.AppUtils;
import com.simplemobiletools.commons.Country;
import com.simplemobiletools.commons.R;
import com.simplemobiletools.commons.ThemeUtils;
import com.simplemobiletools.filemanager.pro.notification.BaseParentActivityFileManager;

import app.core.AnalyticsLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LanguageSettingActivity extends BaseParentActivityFileManager implements RecyclerItemClickListener {
    private ImageView back;
    /**
     * Assigned from the intent in onCreate; onBackPressed unboxes it, so it has to be set before
     * back is handled.
     */
    private Boolean fromSettingBurger;
    /**
     * Raw list of Country objects loaded in onCreate; positions line up with the adapter rows.
     */
    private ArrayList countryList;

    private void bottomDialog(Country country)
    {
        View sheetView = this.getLayoutInflater().inflate(R.layout.bottom_sheet_language, null);
        BottomSheetDialog mBottomSheetDialog = new BottomSheetDialog(LanguageSettingActivity.this, AppResources.style.CustomBottomSheetDialogThemeLanguage);
        mBottomSheetDialog.setContentView(sheetView);
        mBottomSheetDialog.show();

        final Button btn_apply = sheetView.findViewById(R.id.btn_apply);
        // The button label puts the country name into the apply_language format string.
        btn_apply.setText(String.format(getString(R.string.apply_language), country.getCountryName()));

        TextView title = sheetView.findViewById(R.id.tv_language_title);
        TextView subtitle = sheetView.findViewById(R.id.tv_language_subtitle);
        title.setText(country.getCountryName());
        // Prompts keyed by country code: the first key equal to the chosen code, ignoring case,
        // supplies the subtitle, formatted with the country name; with no match or a null map, the
        // subtitle keeps its layout text.
        HashMap hashMap = ThemeUtils.INSTANCE.getFileManagerPrompts(LanguageSettingActivity.this);
        if (hashMap != null) {
            for (Map.Entry<String,String> entry : ((HashMap<String,String>) hashMap).entrySet()) {
                String key = entry.getKey();
                String country_code = country.getCountryCode();
                if(key.equalsIgnoreCase(country_code)) {
                    subtitle.setText(String.format(entry.getValue(), country.getCountryName()));
                    break;
                }
            }
        }
        btn_apply.setOnClickListener(view -> {
            // Ignores taps once the sheet is gone, and disabling the button blocks repeated taps
            // while the change is applied.
            if (!mBottomSheetDialog.isShowing()) return;
            btn_apply.setEnabled(false);
            try {
                mBottomSheetDialog.dismiss();
                // An analytics failure is logged and swallowed so it cannot stop the language
                // change.
                try {
                    AnalyticsLogger.logEvent(getApplicationContext(), "BTN_Language", "LANGUAGE_NAME", country.getCountryName());
                } catch (Throwable analyticsError) {
                    Log.w("LanguageSetting", "Language analytics event failed", analyticsError);
                }

                // "L" stores the display name and "APP_LANGAUGE" the code that LanguageListAdapter
                // compares against; both are written before the restart.
                PrefsStore.Companion.putString(LanguageSettingActivity.this, "L",country.getCountryName());
                PrefsStore.Companion.putString(LanguageSettingActivity.this, "APP_LANGAUGE", country.getCountryCode());
                // Both utility objects get null as their language value.
                AppUtils.INSTANCE.setLanguage(null);
                com.example.resources.ThemeUtils.INSTANCE.setLanguage(null);
                setResult(RESULT_OK);
                Intent intent=new Intent(LanguageSettingActivity.this, com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity.class);
                intent.putExtra("hide_onboarding", "true");
                intent.putExtra("from_language", "from_language");
                // NEW_TASK together with CLEAR_TASK discards the current back stack, so the main
                // screen starts as the only activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } catch (Throwable applyError) {
                Log.e("LanguageSetting", "Failed to apply language", applyError);
                btn_apply.setEnabled(true);
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Opens the calling screen explicitly instead of relying on the back stack, then finishes
        // this one.
        if (fromSettingBurger) {
            startActivity(new Intent(LanguageSettingActivity.this, com.simplemobiletools.filemanager.pro.SettingsBurger.class));
            finish();
            super.onBackPressed();

        } else {
            startActivity(new Intent(LanguageSettingActivity.this, com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity.class));
            finish();
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so the views inflated afterwards use it.
        ThemeUtils.INSTANCE.onActivityCreateSetTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(AppResources.layout.activity_language_setting);
        back = findViewById(AppResources.id.backk_icon);

        loadBannerAd(45);
        resumeAndShowAd();
        fromSettingBurger = getIntent().getBooleanExtra("from_setting_burger", false);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                onBackPressed();
            }
        });
        countryList = com.simplemobiletools.commons.CountryUtils.getCountries(this);
        // The activity itself, which implements RecyclerItemClickListener, is handed to the
        // adapter along with the country list.
        CountryListArrayAdapter ll = new CountryListArrayAdapter(this, this, countryList);
        RecyclerView recyclerView = findViewById(AppResources.id.countrylistView3);
        getResources().getDimensionPixelSize(R.dimen.item_spacing);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        recyclerView.setAdapter(ll);

    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // The home button is routed to onBackPressed, and the base class still receives the event
        // afterwards.
        return super.onOptionsItemSelected(menuItem);
    }
    @Override
    public void onItemClickListener(int position) {
        // Taps are ignored while the list is null; the position is used directly as an index into
        // countryList.
        if(countryList != null) {
            bottomDialog((Country) countryList.get(position));
        }

    }
}
