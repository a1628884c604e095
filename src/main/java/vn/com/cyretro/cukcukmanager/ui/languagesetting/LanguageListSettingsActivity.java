package vn.com.cyretro.cukcukmanager.ui.languagesetting;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The language settings screen (started from the settings menu). The pass code screen clears
 * pausedForPassCode once the app is unlocked.
 */
public class LanguageListSettingsActivity extends AppCompatActivity {
    public static boolean pausedForPassCode = false;
}
