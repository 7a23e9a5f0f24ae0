// Small replacement for Android-PickerView (com.bigkoo.pickerview), written from the project's call sites.
package com.bigkoo.pickerview.listener;

import android.view.View;

/** Gets the picker's own layout once it is inflated, to wire its buttons. */
public interface CustomListener {
    void customLayout(View v);
}
