/*
 * Shows a list of common problems and opens a detail screen for the one tapped. initView attaches
 * a FaqPresenter to this activity, sets up the list and then asks the presenter for the problems.
 * The presenter answers through getProblems, which refills the mproblems list. The adapter renders
 * that list, and the click listener reads it by position.
 */
package com.galmeto.firstcampro.china.person;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galmeto.firstcampro.china.IView.IFaqView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.adapter.recyclerview.CommonAdapter;
import com.galmeto.firstcampro.china.adapter.recyclerview.MultiItemTypeAdapter;
import com.galmeto.firstcampro.china.adapter.recyclerview.base.ViewHolder;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.camera.DividerItemDecoration;
import com.galmeto.firstcampro.china.bean.InquiryContent;
import com.galmeto.firstcampro.china.model.InquiryList;
import com.galmeto.firstcampro.china.model.Problem;
import com.galmeto.firstcampro.china.presenter.FaqPresenter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FAQActivity extends BaseMvpActivity<FaqPresenter> implements IFaqView {

    @BindView(R.id.problemlist)
    RecyclerView mproblemList;
    private CommonAdapter adapter;
    /**
     * Backs both the adapter and the click handler. It is refilled in place and not replaced, so
     * the adapter keeps pointing at the same list.
     */
    private List<Problem> mproblems = new ArrayList<>();

    @Override
    public void initView() {
        setTitle(getString(R.string.faq));
        mPresenter = new FaqPresenter();
        mPresenter.attachView(this);
        adapter = new CommonAdapter(this, R.layout.problem_item, mproblems) {
            @Override
            protected void convert(ViewHolder holder, Object item, final int position) {
                holder.setText(R.id.title, mproblems.get(position).getTitle());
            }
        };
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        mproblemList.setLayoutManager(mLayoutManager);
        mproblemList.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        mproblemList.setAdapter(adapter);
        // Requested only after the adapter is created and attached, so getProblems always has an
        // adapter to notify.
        mPresenter.commonProblems(this);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(FAQActivity.this, ProblemDetailActivity.class);
                // The cast requires each Problem to be Serializable at runtime; otherwise a tap
                // throws ClassCastException.
                intent.putExtra("problem", (Serializable) mproblems.get(position));
                FAQActivity.this.openPage(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    @Override
    public void getProblems(List<Problem> problems) {
        // Clearing then adding keeps the list reference the adapter holds, and
        // notifyDataSetChanged redraws every row.
        mproblems.clear();
        mproblems.addAll(problems);
        adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_faq;
    }

    @Override
    public void addSuccess(String number) {

    }

    @Override
    public void getMyProblems(InquiryList myInquiryList) {

    }

    @Override
    public void getInquiryProblem(InquiryContent inquiryContent) {

    }
}
