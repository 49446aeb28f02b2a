package app.content;

import app.data.MappingSyncCallback;
import app.model.MappingCategory;

import java.util.List;

final class MappingChainCallback implements MappingSyncCallback {
    final ContentRepository repository; final MappingSyncCallback listener;
    /**
     * name carries the namespace given to the sync and is reused for the second run.
     */
    final int id; final String name;
    MappingChainCallback(ContentRepository repository, MappingSyncCallback listener, int id, String name) {
        this.repository = repository; this.listener = listener; this.id = id; this.name = name;
    }
    @Override public void onSuccess(List<MappingCategory> mappings, MappingCategory cat) { listener.onSuccess(mappings, cat); }
    /**
     * Only a successful first run fetches the mappings, with max content id 0. A failed run is
     * reported to the listener.
     */
    @Override public void onLoadingChanged(boolean success) {
        if (success) repository.fetchStudyMappings(id, 0, new MappingCallback(this));
        else listener.onFailure(new Exception("No data"));
    }
    @Override public void onFailure(Exception e) { listener.onFailure(e); }
}
