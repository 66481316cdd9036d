/*
 * Shows help entries, each with a title and a body, in a divided vertical list. initView attaches
 * an AboutPresenter and requests the entries after the adapter is set. The presenter answers
 * through getHelpProblems, which refills the contents list in place and redraws the list.
 */
package com.galmeto.firstcampro.china.person;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.galmeto.firstcampro.china.IView.IHelperView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.adapter.recyclerview.CommonAdapter;
import com.galmeto.firstcampro.china.adapter.recyclerview.base.ViewHolder;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.camera.DividerItemDecoration;
import com.galmeto.firstcampro.china.model.HelpContent;
import com.galmeto.firstcampro.china.presenter.AboutPresenter;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends BaseMvpActivity<AboutPresenter> implements IHelperView {
    @BindView(R.id.helpproblems)
    RecyclerView mhelpproblems;
    CommonAdapter adapter;
    List<HelpContent> contents = new ArrayList<>();
    @Override
    public void initView() {
        setTitle(getString(R.string.module_about_help));
        mPresenter = new AboutPresenter();
        mPresenter.attachView(this);
        adapter = new CommonAdapter(this, R.layout.helpproblem_item, contents) {
            @Override
            protected void convert(ViewHolder holder, Object item, final int position) {
                // Reads by position from contents, the same list the adapter was built with.
                holder.setText(R.id.title, contents.get(position).getTitle());
                holder.setText(R.id.content, contents.get(position).getContent());
            }
        };
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        mhelpproblems.setLayoutManager(mLayoutManager);
        mhelpproblems.addItemDecoration(new DividerItemDecoration(getContext(), 1));
        mhelpproblems.setAdapter(adapter);
        // Requested after the adapter is set, so getHelpProblems always has an adapter to notify.
        mPresenter.helpProblems(this);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    public void getHelpProblems(List<HelpContent> helpContents) {
        // Clearing and refilling keeps the list the adapter holds; assigning a new list to the
        // field would leave the adapter on the old one.
        contents.clear();
        contents.addAll(helpContents);
        adapter.notifyDataSetChanged();
    }
}
