/*
 * Central routing for the editorial screens: it names the activity classes and builds the intents
 * that open them. The many openEditorialActivity overloads fill in defaults (no notification, not
 * a web view, a query of the form id=<editorial id> where none is given) and end in one method.
 * That method wraps the editorial and its category settings into one extra. Every launch adds
 * FLAG_ACTIVITY_NEW_TASK, so the caller's context need not be an activity.
 */
package com.jalvera.util;

import android.content.Context;
import android.content.Intent;

import com.jalvera.activity.ETCategoryActivity;
import com.jalvera.activity.ETCategoryHeaderActivity;
import com.jalvera.activity.ETSavedArticleActivity;
import com.jalvera.activity.EditorialMultipleActivity;
import com.jalvera.activity.PointsActivity;
import com.jalvera.activity.TranslatorActivity;
import com.jalvera.activity.WordsActivity;
import com.jalvera.model.ETCategoryProperty;
import com.jalvera.model.ETEditorialBean;
import com.jalvera.model.ETEditorialProperty;

public class EditorialClassUtil {

    /**
     * The clone keeps the caller's property untouched while the copy gets the new category id.
     */
    public static ETCategoryProperty getCategoryProperty(ETCategoryProperty categoryProperty, int catId) {
        ETCategoryProperty clone = categoryProperty.getClone();
        clone.setCatId(catId);
        return clone;
    }

    public static Class<?> getEditorialClass() {
        return EditorialMultipleActivity.class;
    }

    public static Class<?> getTranslatorClass() {
        return TranslatorActivity.class;
    }

    public static Class<?> getWordsClass() {
        return WordsActivity.class;
    }

    public static void openEditorialActivity(Context context, int editorialId, int catId, String query) {
        openEditorialActivity(context, new ETEditorialBean().setId(editorialId), catId, query, false);
    }

    /**
     * The query is built from the id, so editorial 42 opens with the query "id=42".
     */
    public static void openEditorialActivity(Context context, int editorialId, int categoryId, boolean isNotification) {
        openEditorialActivity(context, new ETEditorialBean().setId(editorialId), categoryId, "id=" + editorialId, isNotification);
    }

    public static void openEditorialActivity(Context context, ETEditorialBean editorial, int categoryId, String query) {
        openEditorialActivity(context, editorial, categoryId, query, false);
    }

    public static void openEditorialActivity(Context context, ETEditorialBean editorial, int categoryId, String query, boolean isNotification) {
        openEditorialActivity(context, editorial, categoryId, query, isNotification, false);
    }

    public static void openEditorialActivity(Context context, ETEditorialBean editorial, int categoryId, String query,
                                             boolean isNotification, boolean isWebView) {
        openEditorialActivity(context, editorial, ETCategoryProperty.Builder().setCatId(categoryId).setQuery(query).setWebView(isWebView).setNotification(isNotification));
    }

    /**
     * The target screen receives everything through the "editorial_property" extra, and the
     * web-view and notification flags ride inside the category property.
     */
    public static void openEditorialActivity(Context context, ETEditorialBean editorial, ETCategoryProperty categoryProperty) {
        ETEditorialProperty editorialProperty = ETEditorialProperty.Builder().setEditorial(editorial).setCategoryProperty(categoryProperty);
        Intent intent = new Intent(context, getEditorialClass());
        intent.putExtra("editorial_property", editorialProperty);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * Same launch as the id-based overloads, but with the web-view flag taken from the caller and
     * the notification flag set to false.
     */
    public static void openEditorialActivityByDynamicLink(Context context, int editorialId, int categoryId, boolean isWebView) {
        ETEditorialBean editorial = new ETEditorialBean();
        editorial.setId(editorialId);
        openEditorialActivity(context, editorial, categoryId, "id=" + editorialId, false, isWebView);
    }


    public static Class<?> getPointsClass() {
        return PointsActivity.class;
    }

    /**
     * Subcategory 1010 opens the header variant of the category screen, and any other id opens the
     * plain one.
     */
    public static Class<?> getCategoryClass(int subcatId) {
        switch (subcatId) {
            case 1010:
                return ETCategoryHeaderActivity.class;
            default:
                return ETCategoryActivity.class;

        }
    }

    public static void openPointsActivity(Context context) {
        Intent intent = new Intent(context, getPointsClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * The word to translate is passed in the "trans_word" extra.
     */
    public static void openTranslatorActivity(Context context, String word) {
        Intent intent = new Intent(context, getTranslatorClass());
        intent.putExtra("trans_word", word);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openSavedArticleActivity(Context context) {
        Intent intent = new Intent(context, ETSavedArticleActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openWordsActivity(Context context) {
        Intent intent = new Intent(context, getWordsClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
