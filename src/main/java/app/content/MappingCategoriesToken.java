/*
 * Gson type token for a List of MappingCategory, used to parse the mapping_sub_categories string
 * of a study-mapping response.
 */
package app.content;

import com.google.gson.reflect.TypeToken;

import app.model.MappingCategory;

import java.util.List;

final class MappingCategoriesToken extends TypeToken<List<MappingCategory>> {
    final ContentRepository repository; MappingCategoriesToken(ContentRepository repository) { this.repository = repository; }
}
