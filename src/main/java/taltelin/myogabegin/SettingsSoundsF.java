/*
 * Shows sound preferences loaded from an XML resource inside a custom layout and keeps the
 * summaries of the prefSoundMDo and prefSoundMRest entries showing the title of the ringtone each
 * one names. onCreate fills both summaries once from the default shared preferences, then
 * registers a listener that refreshes the matching summary whenever either key changes. A key with
 * no stored value falls back to the system default ringtone URI.
 */
package taltelin.myogabegin;

import android.content.SharedPreferences;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SettingsSoundsF extends PreferenceFragment {
    // Kept here because the preferences hold their listeners only weakly.
    private SharedPreferences.OnSharedPreferenceChangeListener listener;

    public SettingsSoundsF() {
        // Required empty public constructor
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to container; PreferenceFragment places its
        // list into this view, so the layout must contain a ListView with the id
        // android.R.id.list.
        return inflater.inflate(R.layout.fragment_settings_sounds, container, false);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Load the preferences from an XML resource
        addPreferencesFromResource(R.xml.settings_sounds);
        //Do
        try {
            // Any exception while parsing the URI or reading a title is swallowed, leaving that
            // summary as the XML set it; because both lookups share one try, an exception in the
            // first one also skips the second. A null Ringtone is skipped without a change.
            Ringtone doRingtone = RingtoneManager.getRingtone(getActivity(), Uri.parse(PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("prefSoundMDo", Settings.System.DEFAULT_RINGTONE_URI.toString())));
            if (doRingtone != null) findPreference("prefSoundMDo").setSummary(String.format("%s", doRingtone.getTitle(getActivity())));
            Ringtone restRingtone = RingtoneManager.getRingtone(getActivity(), Uri.parse(PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("prefSoundMRest", Settings.System.DEFAULT_RINGTONE_URI.toString())));
            if (restRingtone != null) findPreference("prefSoundMRest").setSummary(String.format("%s", restRingtone.getTitle(getActivity())));
        } catch (Exception ignored){}

        // The lambda is stored in listener as it is registered. It reads the new value from the
        // default preferences again rather than from sharedPreferences, and calls key.equals, so a
        // null key throws inside the try and is ignored; a change to any other key does nothing.
        PreferenceManager.getDefaultSharedPreferences(getActivity()).registerOnSharedPreferenceChangeListener(listener = (sharedPreferences, key) -> {
            try {if (key.equals("prefSoundMDo")){
                Ringtone r = RingtoneManager.getRingtone(getActivity(), Uri.parse(PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("prefSoundMDo", Settings.System.DEFAULT_RINGTONE_URI.toString())));
                if (r != null) findPreference("prefSoundMDo").setSummary(String.format("%s", r.getTitle(getActivity())));
            }else if (key.equals("prefSoundMRest")){
                Ringtone r = RingtoneManager.getRingtone(getActivity(), Uri.parse(PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("prefSoundMRest", Settings.System.DEFAULT_RINGTONE_URI.toString())));
                if (r != null) findPreference("prefSoundMRest").setSummary(String.format("%s", r.getTitle(getActivity())));
            }} catch (Exception ignored){}
        });
    }
}
