/*
 * Shows one area's rank and percentile sentences from counts placed in its arguments. onCreate
 * copies the counts and the two labels into fields before onCreateView builds the text, so the
 * arguments must be set before the fragment is created.
 */
package indian.education.system.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import indian.education.system.R;

public class PercentileSubjectFragment extends Fragment {


    private String name="";
    private String state="";

    private int losing=0;
    private int tie=0;
    private int winning=0;


    private View view;
    private TextView tvDesc1;
    private TextView tvBelow1;
    private TextView tvAbove1;
    /**
     * %% prints a literal percent sign. The last %s of each format is the area label passed as
     * "state".
     */
    private String FORMAT_DESC_P = "You have scored better than %s%% of students in  %s.";
    private String FORMAT_DESC_R = "Your rank is %s out of %s students in %s.";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_percentile_subject, container, false);

        initView();

        return view;
    }

    private void initView() {

        tvBelow1 = view.findViewById(R.id.tv_below_1);
        tvAbove1 = view.findViewById(R.id.tv_above_1);
        tvDesc1 = view.findViewById(R.id.tv_desc_1);
        setDescText(FORMAT_DESC_P, FORMAT_DESC_R);
    }

    @SuppressLint("DefaultLocale")
    private void setDescText(String percentileFormat, String rankFormat) {
        tvDesc1.setText(name);


        // Rank is losing + 1 out of total + 1, while the percentile divides winning by the plain
        // total. For example, losing 4, tie 1 and winning 15 give rank 5 out of 21 and 75.00.
        tvAbove1.setText(String.format(rankFormat, "" + (losing + 1), "" + (getTotal() + 1), state));
        tvBelow1.setText(String.format(percentileFormat, String.format("%.2f", calculate(winning, getTotal())), state));

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        if (getArguments() != null) {

            winning = getArguments().getInt("winning");
            losing = getArguments().getInt("losing");
            tie = getArguments().getInt("tie");
            state = getArguments().getString("state");
            name = getArguments().getString("name");
        }
    }

    /**
     * Returns 0 when r is 0, so an area with no counts shows 0.00.
     */
    private float calculate(float g, float r) {

        if (r == 0) {
            return 0;
        }
        return g / r * 100;
    }


    private int getTotal() {
        return losing + tie + winning;
    }

}
