package com.jalvera.util;

import com.jalvera.R;

/**
 * Fixed values of the editorial screens.
 */
public interface ETConstant {
    int DEFAULT_CATEGORY_IMAGE_PLACEHOLDER = R.drawable.exam_place_holder;
}
