/*
 * Two integer constants, 0 and 1, that tell list adapter layouts from horizontal ones.
 */
package com.study.Listeners;

public interface AdapterViewType {
    int TYPE_LIST = 0;
    int TYPE_HORIZONTAL = 1;
}
