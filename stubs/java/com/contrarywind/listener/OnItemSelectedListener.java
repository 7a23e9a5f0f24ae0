// Small replacement for the WheelView library (com.contrarywind), written from the project's call sites.
package com.contrarywind.listener;

/** Told the index a WheelView settles on after the user scrolled or tapped it. */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
