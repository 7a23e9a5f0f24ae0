// Small replacement for ViewPagerLayoutManager (com.leochuan), written from the project's call sites.
package com.leochuan;

import android.support.v7.widget.LinearSnapHelper;

/** Settles the list so that the item nearest the middle ends up centred when scrolling stops. */
public class CenterSnapHelper extends LinearSnapHelper {
}
