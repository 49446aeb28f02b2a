package com.jalvera.listeners;

/**
 * Item type constants of the editorial module.
 */

public interface EditorialType {
    /**
     * Item type ids, kept distinct so they can be told apart.
     */
    int TYPE_ARTICLE = 8;
    int TYPE_ARTICLE_WITH_HEADER = 1010;
    int TYPE_OPEN_ADVANCE_EDITORIAL = 1011;

}
