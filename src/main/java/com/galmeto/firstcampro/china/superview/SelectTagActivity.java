/*
 * Lets the user tick tags for an item and hands the ticked tag ids back to the caller. onCreate
 * reads the preselected ids from the "LableId" extra into labelStrings, then asks
 * superViewPresenter for the labels. The getTagList(TagList) callback fills the list and ticks
 * rows whose id is preselected. The add button opens an EditDialog whose text goes to
 * mPresenter.addLabel, and the addLabel callback appends the new tag and ticks it. tags and
 * strings are kept in the same order, so a list row index is also an index into tags. Pressing
 * back joins the ticked ids with commas and returns them as the result.
 */
package com.galmeto.firstcampro.china.superview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.galmeto.base.view.annotation.Event;
import com.galmeto.base.view.annotation.ViewInject;
import com.galmeto.firstcampro.china.IView.ISelectTagView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.bean.QuickSetUpTagList;
import com.galmeto.firstcampro.china.bean.Tag;
import com.galmeto.firstcampro.china.bean.TagList;
import com.galmeto.firstcampro.china.presenter.SelectTagPresenter;
import com.galmeto.firstcampro.china.presenter.SuperViewPresenter;
import com.galmeto.firstcampro.china.util.FirstCamproUtils;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;
import com.galmeto.firstcampro.china.widget.EditDialog;
import com.galmeto.firstcampro.china.setting.SelectAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectTagActivity extends BaseMvpActivity<SelectTagPresenter> implements ISelectTagView {

    @ViewInject(R.id.bt_add_tag)
    private Button mBtAddTag;
    @ViewInject(R.id.lv_tag)
    private ListView mLvTag;

    @ViewInject(R.id.tv_tag_explain)
    private TextView mTvTagExplain;

    /**
     * Second presenter attached to the same view; it is used only to load the labels and is
     * detached in onDestroy.
     */
    private SuperViewPresenter superViewPresenter;

    /**
     * Tags in list-row order: row j of mLvTag is tags.get(j), which getSelectlist and both ticking
     * loops rely on.
     */
    private List<Tag> tags;
    private SelectAdapter adapter;
    EditDialog dialog;
    /**
     * Display names shown by the adapter, kept in step with tags.
     */
    private List<String> strings;
    /**
     * Name typed in the dialog, held until the addLabel callback uses it, because only the id is
     * read from the server reply.
     */
    private String tagName;
    /**
     * Tag ids to show as ticked; starts from the intent extra and grows with each added tag.
     */
    private List<String> labelStrings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_tag_layout);
        UovBaseUtils.inject(this);
        mPresenter = new SelectTagPresenter();
        mPresenter.attachView(this);
        superViewPresenter = new SuperViewPresenter();
        superViewPresenter.attachView(this);
        super.init(getResources().getString(R.string.module_superview_select_tag_title), R.layout.layout_back_with_icon, 0);

        // labelStrings must be filled before the labels request is sent, since the
        // getTagList(TagList) callback reads it to tick rows.
        getIntentValue();
        getTagList();
    }

    /**
     * Splits the comma-separated extra, e.g. "3,7" gives ["3", "7"] and "5" gives ["5"].
     */
    private void getIntentValue() {
        Intent intent = getIntent();
        String labelIds = intent.getStringExtra("LableId");
        labelStrings = new ArrayList<String>();
        if (labelIds .contains(",")){
            List<String> strings = Arrays.asList(labelIds.split(","));
            // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList that
            // addLabel can later add to.
            labelStrings = new ArrayList<String>(strings);
        } else {
            labelStrings.add(labelIds);
        }
    }

    private void getTagList() {
        superViewPresenter.getLabels(this, 0);
    }

    // Builds a comma-terminated list of the ids of the checked tags
    private String getSelectlist() {
        // Rows that were ticked and then unticked stay in this array with a false value, so each
        // entry's value is checked, not just its key.
        SparseBooleanArray checkedItemPositions = mLvTag.getCheckedItemPositions();
        String str = "";
        ArrayList<Integer> checkList = new ArrayList<Integer>();
        if (checkedItemPositions.size() > 1) {
            for (int i = 0; i < checkedItemPositions.size(); i++) {
                int i1 = checkedItemPositions.keyAt(i);
                if (i1 != -1) {
                    Boolean aBoolean = checkedItemPositions.valueAt(i);
                    if (aBoolean) {
                        // Example: rows 0 and 2 ticked with ids "11" and "42" build "11,42,";
                        // clickLeft strips the trailing comma.
                        str += tags.get(i1).getId() + SPLIT;
                        checkList.add(i1);
                    }
                    continue;
                }

            }
        } else if (checkedItemPositions.size() == 1) {
            // A single entry takes the same steps as one pass of the loop above; an empty array
            // leaves the result empty.
            Boolean aBoolean = checkedItemPositions.valueAt(0);
            if (aBoolean) {
                str = tags.get(checkedItemPositions.keyAt(0)).getId() + SPLIT;
                checkList.add(checkedItemPositions.keyAt(0));
            }
        }

        return str;
    }


    @Override
    protected void clickLeft() {
        String selectlist = getSelectlist();
        // Drops the trailing separator, so "11,42," becomes "11,42"; with nothing ticked the empty
        // string is returned as is.
        if (selectlist.length() > 0) {
            selectlist = selectlist.substring(0, selectlist.length() - 1);
        }
        Intent data = new Intent();
        // Uses the same "LableId" key and comma format as the incoming extra, so the caller can
        // pass the result back in unchanged. RESULT_OK is set even when nothing is ticked.
        data.putExtra("LableId", selectlist);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Event({R.id.bt_add_tag})
    private void addTag(View view) {
        // The dialog is built once and reused; on later opens cleanMsg clears the previous text.
        if (dialog == null) {

            dialog = new EditDialog(this, getResources().getString(R.string.module_account_tag_add), null,
                    getResources().getString(R.string.module_account_tag_add_hint));
        }else dialog.cleanMsg();
        dialog.setDialogDismiss(new EditDialog.IDialogDismiss() {
            @Override
            public void onDismiss() {
                // Null, empty or whitespace-only input only shows a toast; any other text,
                // untrimmed, becomes tagName and is sent to mPresenter.addLabel.
                if (dialog.getMsg()== null|| dialog.getMsg().equals("")|| dialog.getMsg().trim().length()<= 0){
                    showToast(getString(R.string.notAvaildTag));
                } else {
                    tagName = dialog.getMsg();
                    mPresenter.addLabel(SelectTagActivity.this, tagName);
                }
            }
        });
        dialog.show();

    }

    @Override
    protected void onDestroy() {
        // A dialog still showing is dismissed so its window does not outlive the activity.
        if (dialog !=null){
            if (dialog.isShowing()){
                dialog.dismiss();
            }
            dialog = null;
        }
        if (superViewPresenter != null){
            superViewPresenter.detachView();
        }
        super.onDestroy();
    }

    /**
     * Builds the new Tag from the id in the server reply and the locally kept tagName, then
     * appends it to tags, labelStrings and strings together so row indexes stay aligned.
     */
    @Override
    public void addLabel(QuickSetUpTagList quickSetUpTagList) {
        Tag tag = new Tag();
        tag.setId(quickSetUpTagList.getContent().getId());
        tag.setName(tagName);
        if (tags == null){
            tags = new ArrayList<>();
        }
        tags.add(tag);

        String id = tag.getId();
        labelStrings.add(id);

        if (strings == null){
            strings = new ArrayList<>();
        }
        strings.add(tagName);
        // adapter is still null when getTagList(TagList) returned early on an empty list, so the
        // first added tag creates it.
        if (adapter == null){
            adapter = new SelectAdapter(this, R.layout.adapter_tag_item_layout, strings);
            mLvTag.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
        // The list is capped at 12 tags: once the count reaches 12, e.g. 11 loaded plus one added,
        // the add button is hidden.
        if (strings.size() >= 12) {
            mBtAddTag.setVisibility(View.GONE);
        }

        // Ticks only the new tag; other ticks are left as the user set them.
        for (int j= 0; j < tags.size(); j++){
            if (tags.get(j).getId().equals(id)){
                mLvTag.setItemChecked(j,true);
            }
        }

    }

    @Override
    public void getTagList(TagList tags) {
        // A null or empty list returns early with no adapter set; addLabel then creates one.
        this.tags = tags.getContent();
        if (this.tags == null || this.tags.size() <= 0) {
            return;
        }
        strings = new ArrayList<String>();

        for (int i = 0; i < this.tags.size(); i++) {
            strings.add(this.tags.get(i).getName());
        }
        adapter = new SelectAdapter(this, R.layout.adapter_tag_item_layout, strings);
        mLvTag.setAdapter(adapter);
        mTvTagExplain.setVisibility(View.VISIBLE);
        if (strings.size() >= 12) {
            mBtAddTag.setVisibility(View.GONE);
        }
        // Ticks every row whose id appears in labelStrings; ids with no matching tag are ignored.
        for (int i= 0; i < labelStrings.size(); i++ ) {
            for (int j= 0; j < this.tags.size(); j++){
                if (this.tags.get(j).getId().equals(labelStrings.get(i))){
                    mLvTag.setItemChecked(j,true);
                }
            }
        }
    }

    private static final String SPLIT = ",";

    /**
     * Parses a TagList reply and passes a status that is not "true" to errorTagListListener; a
     * successful reply only closes the progress dialog.
     */
    private FirstCamproCoreRequest.SuccessResponseListener successTagListListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String responseString) {
            dismissProgressDialog();
            Gson gson = new Gson();
            TagList tag = gson.fromJson(responseString, TagList.class);
            if (!tag.getStatus().getSuccess().equals("true")) {
                errorTagListListener.onErrorResponse(tag.getStatus().getMessage());
            }

        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener errorTagListListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String errorMessage) {
            dismissProgressDialog();
            showToast(errorMessage);
            // With no network the add button is also hidden.
            if (!FirstCamproUtils.isNetworkConnected(SelectTagActivity.this))
                mBtAddTag.setVisibility(View.GONE);
        }
    };

    private FirstCamproCoreRequest.SuccessResponseListener successAddTagListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String responseString) {
            dismissProgressDialog();
            Gson gson = new Gson();
            QuickSetUpTagList tag = gson.fromJson(responseString, QuickSetUpTagList.class);
            if (!tag.getStatus().getSuccess().equals("true")) {
                // A failed add-tag status goes to errorTagListListener, so it can also hide the
                // add button when offline.
                errorTagListListener.onErrorResponse(tag.getStatus().getMessage());
            }

        }
    };

    /**
     * Closes the progress dialog and shows the message as a toast.
     */
    private FirstCamproCoreRequest.ErrorResponseListener errorAddTagListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String errorMessage) {
            dismissProgressDialog();
            showToast(errorMessage);
        }
    };

}
