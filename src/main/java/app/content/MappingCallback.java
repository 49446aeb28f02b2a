/*
 * Second step of the study-mapping chain: when the categories arrive it clears the repository's
 * loading flag and runs the mapping task again with them and the pivot image; on failure it clears
 * the flag and passes the error to the original listener.
 */
package app.content;

import app.data.ListCallback;
import app.model.MappingCategory;

import java.util.List;

final class MappingCallback implements ListCallback<List<MappingCategory>> {
    private final MappingChainCallback chain;
    MappingCallback(MappingChainCallback chain) { this.chain = chain; }
    @Override public void onSuccess(List<MappingCategory> mappings, String pivotImage, String pivotPdf) {
        chain.repository.loading = false;
        chain.repository.runMappingTask(chain.name, chain.id, pivotImage, mappings, chain.listener);
    }
    @Override public void onFailure(Exception e) {
        chain.repository.loading = false;
        chain.listener.onFailure(e);
    }
}
