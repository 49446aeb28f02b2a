/*
 * Lists one section's questions with their results. The arguments give a mock id, a title and a
 * section name, and the title is the key for the shared holder map that supplies the question and
 * result lists. If either list is missing, the screen shows a toast and finishes the activity.
 * Otherwise it builds copies of both lists with ad placeholder rows and gives the plain and
 * ad-mixed lists to the adapter. refreshData can later change the language shown.
 */
package gk.mokerlib.paid.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.helper.widget.ItemDecorationCardMargin;

import gk.mokerlib.paid.R;
import gk.mokerlib.paid.adapter.SectionResultAdapter;
import gk.mokerlib.paid.model.PaidMockTestResult;
import gk.mokerlib.paid.model.PaidQuestion;
import gk.mokerlib.paid.util.AdvSolutionDataHolder;
import gk.mokerlib.paid.util.AdvSolutionDataHolderMap;
import gk.mokerlib.paid.util.SharedPrefUtil;
import gk.mokerlib.paid.util.SupportUtil;

import java.util.ArrayList;

public class SectionResultFragment extends Fragment {
	private Activity activity;
	private String sectionName;
	private View view;
	private int mockId;
	/**
	 * Taken from the "Title" argument and used as the key for the shared holder map.
	 */
	private String questionStatus;
	private ArrayList<PaidQuestion> paidQuestions;
	/**
	 * The ad-mixed lists stay parallel: the same index holds a question and its result, or two
	 * placeholders.
	 */
	private ArrayList<PaidQuestion> paidQuestionsWithAds;
	private ArrayList<PaidMockTestResult> paidMockTestResults;
	private ArrayList<PaidMockTestResult> paidMockTestResultsWithAds;
	private boolean isLangEng;
	private SectionResultAdapter sectionResultAdapter;

	/**
	 * Both lists come from the holder stored under the title key. If either one is still null, the
	 * activity is told to finish.
	 */
	private void initDataFromArgs() throws Exception {
		if (getArguments() != null) {
			mockId = getArguments().getInt("mock_id");
			questionStatus = getArguments().getString("Title");
			sectionName = getArguments().getString("sectionName");
			if (AdvSolutionDataHolderMap.getInstance().getDataHolderHashMap().get(questionStatus) != null) {
				AdvSolutionDataHolder advSolutionDataHolder = (AdvSolutionDataHolder) AdvSolutionDataHolderMap.getInstance().getDataHolderHashMap().get(questionStatus);
				if (advSolutionDataHolder != null) {
					paidQuestions = advSolutionDataHolder.getPaidQuestions();
					paidMockTestResults = advSolutionDataHolder.getPaidMockTestResults();
				}
			}
			isLangEng = SharedPrefUtil.getBoolean(getContext(), "paid_lang_eng");
			if (paidMockTestResults == null || paidQuestions == null) {
				SupportUtil.showToastCentre(activity, "Error, please try again");
				activity.finish();
			}
		}
	}

	/**
	 * Expects at least as many results as questions, because each result is taken by the
	 * question's index. Placeholders with model id 1 go in after positions 0 and 4. For six
	 * questions, the rows are q0, ad, q1, q2, q3, q4, ad, q5: eight in all. A list of one to four
	 * questions gets a single ad.
	 */
	private void setChildWithAds() {
		int size = paidQuestions.size();

		paidQuestionsWithAds = new ArrayList<>();
		paidMockTestResultsWithAds = new ArrayList<>();
		for(int pos=0;pos<size;pos++){
			paidQuestionsWithAds.add(paidQuestions.get(pos));
			paidMockTestResultsWithAds.add(paidMockTestResults.get(pos));

			// Insert an ad placeholder after the first and fifth items
			if(pos==0 || pos==4) {

				PaidQuestion paidQuestion = new PaidQuestion();
				paidQuestion.setModelId(1);

				PaidMockTestResult paidMockTestResult = new PaidMockTestResult(0,0,0);
				paidMockTestResult.setModelId(1);

				paidQuestionsWithAds.add(paidQuestion);
				paidMockTestResultsWithAds.add(paidMockTestResult);
			}

		}
	}

	/**
	 * An empty list only shows the no-data text and creates no adapter, so refreshData cannot be
	 * used on that screen.
	 */
	private void setDataInList() throws Exception {
		if (paidQuestions.size() > 0) {
			view.findViewById(R.id.tv_no_data).setVisibility(View.GONE);
			RecyclerView recyclerView = view.findViewById(R.id.itemsRecyclerView);
			recyclerView.setLayoutManager(new LinearLayoutManager(activity.getApplicationContext()));
			ItemDecorationCardMargin itemDecorationCardMargin = new ItemDecorationCardMargin(activity, 0, 4);
			recyclerView.addItemDecoration(itemDecorationCardMargin);
			setChildWithAds();
			// Both the plain and the ad-mixed lists are passed, along with the title key and the
			// language flag.
			sectionResultAdapter = new SectionResultAdapter(activity, mockId, questionStatus, sectionName,
					paidQuestions, paidQuestionsWithAds, paidMockTestResults, paidMockTestResultsWithAds, isLangEng, activity);
			recyclerView.setAdapter(sectionResultAdapter);
		} else {
			view.findViewById(R.id.tv_no_data).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Exceptions from loading or binding are printed, and the inflated view is still returned.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		view = inflater.inflate(R.layout.paid_frag_list, container, false);
		activity = getActivity();
		try {
			initDataFromArgs();
			setDataInList();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}

	/**
	 * Only works after setDataInList has created the adapter. It takes the screen's language flag
	 * and redraws every row.
	 */
	public void refreshData(boolean isLangEng) throws Exception {
		this.isLangEng = isLangEng;
		sectionResultAdapter.setLangEng(isLangEng);
		sectionResultAdapter.notifyDataSetChanged();
	}
}
