/*
 * Makes RadioButtons act as one exclusive group even when they sit in different layouts, where a
 * RadioGroup can't link them. Each registered button gets a shared click listener that unchecks
 * every button, checks the clicked one and notifies an optional listener.
 */
package com.gallanor.utils;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.ArrayList;
import java.util.List;

public class GRadioGroup{

	private List<RadioButton> radios = new ArrayList<>();

	/**
	 * Ids that findViewById cannot resolve are skipped silently; each found button's existing
	 * click listener is replaced.
	 */
	public GRadioGroup(View view, int... btns) {
		for (int btn : btns) {
			RadioButton btnView = view.findViewById(btn);
			if (btnView != null) {
				radios.add(btnView);
				btnView.setOnClickListener(onClick);
			}
		}
	}
	
	public GRadioGroup(RadioButton... btns) {
		for (RadioButton btnView : btns) {
			radios.add(btnView);
			btnView.setOnClickListener(onClick);
		}
	}
	
	/**
	 * Checks the button directly without unchecking the others or notifying the listener, because
	 * only clicks run the exclusion logic.
	 */
	public void check(View view, int id){
		RadioButton btn = view.findViewById(id);
		if (btn != null) {
			btn.setChecked(true);
		}
	}

	private RadioGroup.OnCheckedChangeListener onCheckedChangeListener;
	private View.OnClickListener onClick = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			for (RadioButton radio : radios) {
				radio.setChecked(false);
			}
			if (view instanceof RadioButton) {
				((RadioButton) view).setChecked(true);
				if (onCheckedChangeListener != null) {
					// There is no real RadioGroup, so the group argument is always null; listeners
					// should use only the checked id.
					onCheckedChangeListener.onCheckedChanged(null, view.getId());
				}
			}
		}
	};

	public void setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener onCheckedChangeListener) {
		this.onCheckedChangeListener = onCheckedChangeListener;
	}
}
