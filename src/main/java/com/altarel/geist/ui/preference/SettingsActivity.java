package com.altarel.geist.ui.preference;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import com.altarel.geist.R;

/**
 * Card display settings: which readings the result cards show and whether they collapse. The
 * check boxes keep their values in the default shared preferences.
 */
public class SettingsActivity extends PreferenceActivity {

    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
    }
}
