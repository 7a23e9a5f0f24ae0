/*
 * Wraps one SharedPreferences file and passes every read and write straight through to it,
 * unchanged. edit returns a chainable editor over a SharedPreferences.Editor, and nothing reaches
 * the file until apply or commit is called on that editor.
 */
package com.github.zenlenix.utils.preferences;

import android.content.SharedPreferences;

/**
 * Preferences file used through Utils.getSharedPreference. Values are kept as written.
 */
public class EncryptedPreferences {

    private final SharedPreferences preferences;

    public EncryptedPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    /**
     * Each call wraps a new editor from SharedPreferences.edit, and its puts stay with that editor
     * until its own apply or commit.
     */
    public EncryptedEditor edit() {
        return new EncryptedEditor(preferences.edit());
    }

    public static class EncryptedEditor {

        private final SharedPreferences.Editor editor;

        EncryptedEditor(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        public EncryptedEditor putString(String key, String value) {
            editor.putString(key, value);
            return this;
        }

        public EncryptedEditor putBoolean(String key, boolean value) {
            editor.putBoolean(key, value);
            return this;
        }

        /**
         * apply updates memory at once and writes to disk in the background, returning nothing;
         * commit below writes synchronously and reports success.
         */
        public void apply() {
            editor.apply();
        }

        public boolean commit() {
            return editor.commit();
        }
    }
}
