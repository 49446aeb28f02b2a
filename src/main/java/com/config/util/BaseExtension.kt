package com.config.util

class BaseExtension {
    companion object {
        /**
         * "3, 5,x,7" gives [3, 5, 7]: comma-separated ids, items that are not numbers left out.
         */
        @JvmStatic
        fun toIntList(value: String): List<Int> =
            value.split(",").mapNotNull { it.trim().toIntOrNull() }
    }
}
