/*
 * Shows the title and content of a Problem handed over by the launching Intent.
 */
package com.galmeto.firstcampro.china.person;

import android.widget.TextView;

import butterknife.BindView;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.model.Problem;

public class ProblemDetailActivity extends BaseMvpActivity {
    @BindView(R.id.title)
    TextView mtitle;
    @BindView(R.id.content)
    TextView mcontent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_problem_detail;
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.detail));
        // The launching Intent must carry a Problem under the "problem" key. Without it
        // getSerializableExtra returns null, and the next line throws.
        Problem problem=(Problem) getIntent().getSerializableExtra("problem");
        mtitle.setText(problem.getTitle());
        mcontent.setText(problem.getContent());
    }
}
