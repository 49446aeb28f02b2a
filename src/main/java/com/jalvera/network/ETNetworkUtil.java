/*
 * Loads a category list for a parent category id by reading the local database first and then
 * refreshing it once from the server. It also downloads single articles into the database and
 * builds the translator Retrofit client. fetchCategoryListFragment resets the per-instance
 * isFirstHitCategory flag and starts a DataFromDB pass. That pass's completion delivers any cached
 * rows and then calls handleCat, which only on the first pass requests "get-home-data". A
 * non-empty parsed list starts a second DataFromDB pass that inserts the rows before reading them
 * again, so a listener can receive cached categories and then fresh ones.
 */
package com.jalvera.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.config.config.ConfigManager;
import com.config.config.RetrofitGenerator;
import com.config.util.ConfigUtil;
import com.config.util.CryptoUtil;
import com.jalvera.EditorialSdk;
import com.jalvera.listeners.EditorialCallback;
import com.jalvera.model.ETCatBean;
import com.jalvera.model.ETCategoryBean;
import com.jalvera.model.ETCategoryProperty;
import com.jalvera.model.ETServerBean;
import com.jalvera.util.EditorialUtil;
import com.jalvera.util.database.ETDbHelper;
import com.google.gson.reflect.TypeToken;
import com.helper.task.TaskRunner;

import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class ETNetworkUtil {
    private final Context context;
    /**
     * Fetched once from EditorialSdk at construction and shared by every DataFromDB pass and
     * handleCat.
     */
    private final ETDbHelper dbHelper;

    public ETNetworkUtil(Context context) {
        this.context = context;
        dbHelper = EditorialSdk.getInstance().getDBObject(context);
    }

    public static ApiEndpointInterface getTranslatorApiEndpointInterface(Context context) {

        // The translation service is the config's "translater_host" when the config names one.
        ConfigManager configManager = EditorialSdk.getInstance().getConfigManager();
        // Either the manager or its alias map may be null, and then host stays null and the
        // default host is used.
        String host = configManager != null && configManager.getHostAlias() != null ? configManager.getHostAlias().get("translater_host") : null;
        // Falls back to EditorialSdk.HOST_EDITORIAL_TRANSLATOR when the alias is null or empty by
        // EditorialUtil.isEmptyOrNull; the security code and encrypted UUID read from the context
        // also go to the client generator, and each call builds a new client.
        return RetrofitGenerator.getClient(!EditorialUtil.isEmptyOrNull(host) ? host : EditorialSdk.HOST_EDITORIAL_TRANSLATOR,
                ConfigUtil.getSecurityCode(context), CryptoUtil.getUuidEncrypt(context)).create(ApiEndpointInterface.class);
    }

    /**
     * One database pass that optionally inserts server rows, reads the categories for catId, and
     * builds id-to-name and id-to-image lookups; the results sit in fields so the background
     * callable and the completion callback can share them.
     */
    class DataFromDB {
        private final ETCategoryProperty categoryProperty;
        private ArrayList<ETCategoryBean> categoryBeen;
        private SparseArray<String> hashMapCategoryNames;
        private SparseArray<String> hashMapCategoryImages;
        private final EditorialCallback.CategoryCallback listener;
        private final int image;
        private final int catId;
        private List<ETCatBean> catBeans;

        public DataFromDB(ETCategoryProperty categoryProperty, List<ETCatBean> catBeans, int catId, int image, EditorialCallback.CategoryCallback listener) {
            this.categoryProperty = categoryProperty;
            this.catBeans = catBeans;
            this.catId = catId;
            this.image = image;
            this.listener = listener;
        }

        public void execute() {
            TaskRunner.getInstance().executeAsync(new Callable<Void>() {
                // Long running task or background task : done by use of java Callable Interface
                @Override
                public Void call() throws Exception {
                    dbHelper.callDBFunction(new Callable<Void>() {
                        @Override
                        public Void call() throws Exception {
                            // Null or empty catBeans means a cache-only read, as passed by
                            // fetchCategoryListFragment; the pass started from handleCat supplies
                            // the parsed server list.
                            if (catBeans != null && catBeans.size() > 0) {
                                dbHelper.insertCat(catBeans);
                            }

                            // The image resource for catId comes from the category property, and
                            // image is passed through unchanged to the query.
                            ArrayList<ETCategoryBean> tempCategoryBeen = dbHelper.fetchCategoryData(catId, categoryProperty.getImageRes(catId), image);
                            // When the read returns nothing, the fields stay null, and the
                            // completion callback treats that as no data.
                            if (tempCategoryBeen != null && tempCategoryBeen.size() > 0) {
                                categoryBeen = tempCategoryBeen;
                                // Both arrays are sized to the row count, so 5 rows give capacity
                                // 5 each, though the image array only receives rows with a
                                // non-empty URL.
                                hashMapCategoryNames = new SparseArray<>(categoryBeen.size());
                                hashMapCategoryImages = new SparseArray<>(categoryBeen.size());
                                for (ETCategoryBean categoryBean : categoryBeen) {
                                    // A repeated category id overwrites the earlier entry, so the
                                    // last row read wins.
                                    hashMapCategoryNames.put(categoryBean.getCategoryId(), categoryBean.getCategoryName());
                                    if (!TextUtils.isEmpty(categoryBean.getImageUrl())) {
                                        hashMapCategoryImages.put(categoryBean.getCategoryId(), categoryBean.getImageUrl());
                                    }
                                }
                            }
                            return null;
                        }
                    });
                    // Return some result
                    return null;
                }
            }, new TaskRunner.Callback<Void>() {
                @Override
                // Result or output of long running or background task
                public void onComplete(Void unused) {
                    // Execute or return result to Main-Thread : Done with use of Java Callback Interface
                    if (categoryBeen != null && categoryBeen.size() > 0) {
                        // Cached or freshly inserted rows reach the listener before any network
                        // request, so onCategoryLoaded can fire twice for one fetch.
                        listener.onCategoryLoaded(categoryBeen, hashMapCategoryNames, hashMapCategoryImages);
                    } else if (!isFirstHitCategory) {
                        // Failure is held back on the first pass because the server request may
                        // still supply rows; by the second pass handleCat has cleared the flag, so
                        // an empty read then reports No data.
                        listener.onFailure(new Exception("No data"));
                    }
                    // Runs after every pass, but only the first pass sends a request, because
                    // handleCat clears the flag before calling the server.
                    handleCat(categoryProperty, catId, image, listener); // To Call API
                }
            });
        }
    }

    /**
     * Per-instance flag shared by both DataFromDB passes; it is true from
     * fetchCategoryListFragment until handleCat starts its request.
     */
    private boolean isFirstHitCategory = true;

    private void handleCat(ETCategoryProperty categoryProperty, int catId, int image, EditorialCallback.CategoryCallback listener) {
        if (isFirstHitCategory) {
            isFirstHitCategory = false;
            // The request sends the app's package name as id and the parent category as a string
            // parent_id, for example catId 12 becomes "12".
            Map<String, String> params = new HashMap<>(2);
            params.put("id", context.getPackageName());
            params.put("parent_id", "" + catId);
            EditorialSdk.getInstance().getConfigManager().getData(ConfigManager.GET, EditorialUtil.getHostAlias(categoryProperty), "get-home-data", params, new ConfigManager.OnNetworkCall() {
                @Override
                public void onComplete(boolean status, String response) {
                    if (status && !EditorialUtil.isEmptyOrNull(response)) {
                        try {
                            // The response must be a JSON array of category rows; malformed JSON
                            // is caught below and reported as No data.
                            List<ETCatBean> list = ConfigManager.getGson().fromJson(response, new TypeToken<List<ETCatBean>>() {
                            }.getType());

                            if (list != null && list.size() > 0) {
                                // The insert itself happens in the new DataFromDB pass, which
                                // receives the list and runs its own background task before
                                // calling the listener again.
                                dbHelper.callDBFunction(new Callable<Void>() {
                                    @Override
                                    public Void call() throws Exception {
                                        new DataFromDB(categoryProperty, list, catId, image, listener).execute();
                                        // Return some result
                                        return null;
                                    }
                                });
                            } else {
                                // An empty array reports failure even if cached rows were already
                                // delivered on the first pass.
                                listener.onFailure(new Exception("No data"));
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                            listener.onFailure(new Exception("No data"));
                        }
                    } else {
                        listener.onFailure(new Exception("No data"));
                    }
                }
            });
        }
    }

    /**
     * Resetting the flag gives each call one cache read followed by one server refresh.
     */
    public void fetchCategoryListFragment(ETCategoryProperty categoryProperty, int catId, int image, EditorialCallback.CategoryCallback listener) {
        isFirstHitCategory = true;
        new DataFromDB(categoryProperty, null, catId, image, listener).execute();
    }

    /**
     * Fetches one article by id from "get-content-by-id-old-format", stores it under catId, and
     * reports the parsed bean; every failure path reports false with a null bean, and a null
     * callback is skipped.
     */
    public void downloadArticle(ETCategoryProperty categoryProperty, String articleId, int catId, EditorialCallback.OnArticleResponse onCustomResponse) {
        Map<String, String> params = new HashMap<>(1);
        params.put("id", articleId);
        EditorialSdk.getInstance().getConfigManager().getData(ConfigManager.GET, EditorialUtil.getHostAlias(categoryProperty), "get-content-by-id-old-format", params, new ConfigManager.OnNetworkCall() {
            @Override
            public void onComplete(boolean status, String response) {
                if (status && !EditorialUtil.isEmptyOrNull(response)) {
                    try {
                        ETServerBean serverBean = ConfigManager.getGson().fromJson(response, ETServerBean.class);
                        if (serverBean != null) {
                            // The single bean is wrapped in a one-item list because
                            // insertEditorial takes a list.
                            List<ETServerBean> serverBeen = new ArrayList<>(1);
                            serverBeen.add(serverBean);

                            ETDbHelper dbHelper = EditorialSdk.getInstance().getDBObject(context);
                            dbHelper.callDBFunction(new Callable<Void>() {
                                @Override
                                public Void call() throws Exception {
                                    dbHelper.insertEditorial(serverBeen, catId, false);

                                    //Callback
                                    if (onCustomResponse != null) {
                                        // Success is reported only after the insert has run, from
                                        // inside the database function.
                                        onCustomResponse.onCustomResponse(true, serverBean);
                                    }
                                    return null;
                                }
                            });
                        } else {
                            // A JSON literal null parses to a null bean, which is reported as
                            // failure.
                            if (onCustomResponse != null) {
                                onCustomResponse.onCustomResponse(false, null);
                            }
                        }
                    } catch (JsonSyntaxException e) {
                        if (onCustomResponse != null) {
                            onCustomResponse.onCustomResponse(false, null);
                        }
                        e.printStackTrace();
                    }
                } else {
                    if (onCustomResponse != null) {
                        onCustomResponse.onCustomResponse(false, null);
                    }
                }
            }
        });
    }
}
