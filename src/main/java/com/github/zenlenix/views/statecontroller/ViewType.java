/*
 * Source-retained annotation that lists five int view states numbered 0 to 4: content, error,
 * empty, loading and network. It is meant for source checks only and cannot be read by reflection
 * at runtime.
 */
package com.github.zenlenix.views.statecontroller;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ViewType {

    int CONTENT = 0;
    int ERROR = 1;
    int EMPTY = 2;
    int LOADING = 3;
    int NETWORK = 4;
}
