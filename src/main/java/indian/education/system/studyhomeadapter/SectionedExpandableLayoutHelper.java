/*
 * Keeps sections and their items in insertion order and flattens them into the list the grid
 * adapter displays, listing a section's items only while it is expanded. Callers add or remove
 * sections and items, then call notifyDataSetChanged, since edits stay invisible until the list is
 * rebuilt. Toggle changes from the adapter update the section's isExpanded and rebuild at once.
 */
package indian.education.system.studyhomeadapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import indian.education.system.database.model.StudyPageLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class SectionedExpandableLayoutHelper implements SectionStateChangeListener {
    private LinkedHashMap<Section, ArrayList<StudyPageLayout>> mSectionDataMap = new LinkedHashMap<>();
    /**
     * Passed by reference to the adapter, so it is cleared and refilled rather than replaced.
     */
    private ArrayList<Object> mDataArrayList = new ArrayList<>();
    private HashMap<String, Section> mSectionMap = new HashMap<>();
    private SectionedExpandableGridAdapter mSectionedExpandableGridAdapter;
    RecyclerView mRecyclerView;

    public SectionedExpandableLayoutHelper(Context context, RecyclerView recyclerView, ItemClickListener clickListener, int numOfColumns) {
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(context, numOfColumns);
        recyclerView.setLayoutManager(gridLayoutManager);
        mSectionedExpandableGridAdapter = new SectionedExpandableGridAdapter(context, mDataArrayList, gridLayoutManager, clickListener, this);
        recyclerView.setAdapter(mSectionedExpandableGridAdapter);
        mRecyclerView = recyclerView;
    }

    /**
     * Example: A expanded with a1, a2 and B collapsed with b1 flattens to A, a1, a2, B.
     */
    private void generateDataList() {
        mDataArrayList.clear();
        for (Map.Entry<Section, ArrayList<StudyPageLayout>> entry : mSectionDataMap.entrySet()) {
            final Section section = entry.getKey();
            mDataArrayList.add(section);
            if (section.isExpanded) {
                mDataArrayList.addAll(entry.getValue());
            }
        }
    }

    /**
     * Add item to section
     *
     * @param sectionTitle Title of the section
     * @param item         item
     */
    public void addItem(String sectionTitle, StudyPageLayout item) {
        // The title must already be added; an unknown title makes both lookups return null and the
        // add throws.
        mSectionDataMap.get(mSectionMap.get(sectionTitle)).add(item);
    }

    /**
     * To add new section
     *
     * @param sectionTitle title of the section
     * @param items        items of the section
     */
    public void addSection(String sectionTitle, ArrayList<StudyPageLayout> items) {
        final Section newSection = new Section(sectionTitle);
        mSectionMap.put(sectionTitle, newSection);
        // The caller's list is stored by reference, so later changes to it show up on the next
        // rebuild.
        mSectionDataMap.put(newSection, items);
    }

    public void notifyDataSetChanged() {
        generateDataList();
        mSectionedExpandableGridAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSectionStateChanged(Section section, boolean isOpen) {
        // Changes arriving while the RecyclerView is computing layout, such as during binding, are
        // ignored so the data is not changed mid-layout.
        if (!mRecyclerView.isComputingLayout()) {
            section.isExpanded = isOpen;
            notifyDataSetChanged();
        }
    }

    /**
     * Remove item from the section
     *
     * @param sectionTitle title of the section
     * @param item         item
     */
    public void removeItem(String sectionTitle, StudyPageLayout item) {
        mSectionDataMap.get(mSectionMap.get(sectionTitle)).remove(item);
    }

    /**
     * Remove section along with its items.
     *
     * @param sectionTitle title of the section
     */
    public void removeSection(String sectionTitle) {
        // The Section is looked up by title before the title entry is removed, since the data map
        // is keyed by the Section object.
        mSectionDataMap.remove(mSectionMap.get(sectionTitle));
        mSectionMap.remove(sectionTitle);
    }
}
