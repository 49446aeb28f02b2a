package com.alrelor.util;

/**
 * What a list entry opens: a whole playlist or one video.
 */
public enum YTType {
    PLAYLIST,
    VIDEO
}
