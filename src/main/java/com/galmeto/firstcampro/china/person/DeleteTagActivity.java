/*
 * Fills a RecyclerView from SuperViewPresenter's tag list and wraps it in EmptyWrapper, which
 * shows a no-tag layout when the list is empty. The presenter answers through getLabels with the
 * tags, delSuccess after a delete and showNodata when there are none; the last two both end in
 * refilling mtags. The remaining ISuperView and ITagView callbacks are left empty here.
 */
package com.galmeto.firstcampro.china.person;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galmeto.firstcampro.china.IView.ISuperView;
import com.galmeto.firstcampro.china.IView.ITagView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.adapter.recyclerview.CommonAdapter;
import com.galmeto.firstcampro.china.adapter.recyclerview.base.ViewHolder;
import com.galmeto.firstcampro.china.adapter.recyclerview.wrapper.EmptyWrapper;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.camera.DividerItemDecoration;
import com.galmeto.firstcampro.china.model.ComplexCountData;
import com.galmeto.firstcampro.china.model.ComplexQueryData;
import com.galmeto.firstcampro.china.model.TagData;
import com.galmeto.firstcampro.china.presenter.SuperViewPresenter;
import com.galmeto.firstcampro.china.util.PopupWindowUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's photo tags, each with a delete button that asks for confirmation before the
 * tag is deleted. Opened for result from TagManageActivity, which reloads its tags afterwards.
 */
public class DeleteTagActivity extends BaseMvpActivity<SuperViewPresenter> implements ISuperView, ITagView {

    private RecyclerView mtagList;
    private List<TagData> mtags = new ArrayList<>();
    private CommonAdapter adapter;
    private EmptyWrapper emptyWrapper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_delete_tag;
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.delete));
        // The presenter is attached before the getLabels call at the end of this method, so its
        // answer has a view to reach.
        mPresenter = new SuperViewPresenter();
        mPresenter.attachView(this);
        mtagList = findViewById(R.id.delete_tag_list);
        adapter = new CommonAdapter<TagData>(this, R.layout.tag_item, mtags) {
            @Override
            protected void convert(ViewHolder holder, TagData tagData, int position) {
                // The text comes from mtags by position, which is the same item as tagData because
                // the adapter was built on mtags. A tag "Birds" with 12 pictures shows as
                // "Birds(12)".
                holder.setText(R.id.name, mtags.get(position).getName() + "(" + mtags.get(position).getPicCount() + ")");
                // The selection mark is hidden and the delete control shown, so each row offers
                // only deletion.
                holder.setVisible(R.id.select, false);
                holder.setVisible(R.id.showdelete, true);
                holder.setOnClickListener(R.id.showdelete, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag is read again when the user confirms, from the row bound now.
                        final TagData tag = mtags.get(position);
                        // The tag name fills the confirmation text, and nothing is sent to the
                        // server unless the user presses OK.
                        PopupWindowUtil.createTipCancelWindow(DeleteTagActivity.this,
                                getString(R.string.module_account_tag_delete_confirm, tag.getName()),
                                new PopupWindowUtil.IOKClick() {
                                    @Override
                                    public void okClick() {
                                        // The label id is sent as a string; a successful delete
                                        // answers in delSuccess.
                                        mPresenter.delLabel(DeleteTagActivity.this, String.valueOf(tag.getLabelId()));
                                    }
                                });
                    }
                });
            }
        };
        // The wrapper, not the inner adapter, is what the RecyclerView shows, so it is the one
        // notified whenever mtags changes.
        emptyWrapper = new EmptyWrapper(adapter);
        emptyWrapper.setEmptyView(R.layout.notagview);
        mtagList.setLayoutManager(new LinearLayoutManager(this));
        mtagList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        mtagList.setAdapter(emptyWrapper);
        // This is the first load; its answer arrives in getLabels.
        mPresenter.getLabels(this);
    }

    /**
     * Always reports RESULT_OK, so the tag screen reloads whether or not a tag was deleted.
     */
    @Override
    public void back(View view) {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void getLabels(List<TagData> tags) {
        // The adapter holds mtags, so the list is refilled in place.
        mtags.clear();
        if (tags != null) {
            mtags.addAll(tags);
        }
        // Notifying the wrapper lets it switch between the rows and the empty view, for example
        // when the last tag has been deleted.
        emptyWrapper.notifyDataSetChanged();
    }

    @Override
    public void delSuccess() {
        // After a delete the list is reloaded from the server, not trimmed locally.
        mPresenter.getLabels(this);
    }

    @Override
    public void showNodata() {
        // Passing null clears mtags, so the empty view appears.
        getLabels(null);
    }

    @Override
    public void editSuccess() {

    }

    @Override
    public void deletePicsSuccess() {

    }

    @Override
    public void likeSuccess(int position, boolean isLike) {

    }

    @Override
    public void getComplexCount(ComplexCountData data) {

    }

    @Override
    public void getComplexData(List<ComplexQueryData> data) {

    }
}
