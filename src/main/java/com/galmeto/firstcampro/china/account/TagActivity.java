/*
 * Manages the user's list of tags: it loads them once on creation, then lets the user add, rename
 * or delete a tag, each through a dialog followed by a presenter request. SuperViewPresenter
 * delivers the initial list to getTagList, and SelectTagPresenter handles add, edit and delete,
 * answering through addLabel, editSuccess and delSuccess. Each answer reads state that the dialog
 * step saved just before its request: tagName for an add, modifyPosition and modifyName for a
 * rename, deletPosition for a delete. The local list and adapter change only after the server call
 * succeeds, so the shown list follows confirmed changes.
 */
package com.galmeto.firstcampro.china.account;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.galmeto.base.view.annotation.Event;
import com.galmeto.base.view.annotation.ViewInject;
import com.galmeto.firstcampro.china.IView.ISelectTagView;
import com.galmeto.firstcampro.china.IView.ITagView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.bean.QuickSetUpTagList;
import com.galmeto.firstcampro.china.bean.Tag;
import com.galmeto.firstcampro.china.bean.TagList;
import com.galmeto.firstcampro.china.presenter.SelectTagPresenter;
import com.galmeto.firstcampro.china.presenter.SuperViewPresenter;
import com.galmeto.firstcampro.china.util.FirstCamproUtils;
import com.galmeto.firstcampro.china.util.FormatUtils;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;
import com.galmeto.firstcampro.china.widget.EditDialog;
import com.galmeto.firstcampro.china.widget.ProgressActivity;
import com.galmeto.firstcampro.china.widget.TagAdapter;
import com.galmeto.firstcampro.china.widget.TwoButtonAlertDialog;

import java.util.ArrayList;
import java.util.List;

public class TagActivity extends BaseMvpActivity<SelectTagPresenter> implements ITagView, ISelectTagView {

    /**
     * Filled by UovBaseUtils.inject in onCreate, so it is null before that call.
     */
    @ViewInject(R.id.lv_tags)
    private ListView mLvTags;
    @ViewInject(R.id.bt_add_tag)
    private Button mBtAddTag;
    /**
     * Backing list shared with the adapter; it is replaced wholesale by getTagList and edited in
     * place by the success callbacks.
     */
    private List<Tag> tags;

    private TagAdapter adapter;

    @ViewInject(R.id.type_page_progress)
    private ProgressActivity typePageProgress;

    /**
     * Name typed in the add dialog, kept so addLabel can build the Tag; the server reply supplies
     * only the id.
     */
    private String tagName;

    private int retryCount = 0;

    private SuperViewPresenter superViewPresenter;

    private boolean tempbool = false;

    /**
     * Created with the activity and registered in onCreate, so the null check in onDestroy always
     * passes and the receiver is always unregistered.
     */
    private aliyunReceiver receiver = new aliyunReceiver();

    /**
     * Row index saved just before a delete request; delSuccess removes this index, so it must
     * still point to the same tag when the reply arrives.
     */
    private int deletPosition = -1;
    private int modifyPosition = -1;
    private String modifyName;


    @Event(value = {R.id.bt_add_tag})
    private void addTag(View view) {
        // The adapter is null until a non-empty list is loaded or the first tag is added, so the
        // limit is skipped then; with 12 tags the limit dialog appears and no add dialog opens.
        if (adapter != null && adapter.getCount() >= 12) {
            showOneButtonDialog(getString(R.string.module_account_tag_max_limit_tip));
            return;
        }

        final EditDialog dialog = new EditDialog(this, getResources().getString(R.string.module_account_tag_add), null, getString(R.string.module_account_tag_add_hint));
        dialog.setDialogDismiss(new EditDialog.IDialogDismiss() {
            @Override
            public void onDismiss() {
                // Null, empty and blank input is rejected with a toast; for example "   " trims to
                // length 0.
                if (dialog.getMsg() == null || dialog.getMsg().equals("") || dialog.getMsg().trim().length() <= 0) {
                    showToast(getString(R.string.module_account_tag_invalid_name));
                } else {
                    tagName = dialog.getMsg();
                    mPresenter.addLabel(TagActivity.this, tagName);
                }
            }
        });
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be injected before anything touches mLvTags or mBtAddTag, and both presenters
        // attached before getData uses superViewPresenter.
        setContentView(R.layout.activity_tag_layout);
        UovBaseUtils.inject(this);
        mPresenter = new SelectTagPresenter();
        mPresenter.attachView(this);
        superViewPresenter = new SuperViewPresenter();
        superViewPresenter.attachView(this);
        super.init(getResources().getString(R.string.module_account_tag), R.layout.layout_back_with_icon, 0);
        getData();
        registerBroadcast();
    }

    private void registerBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.galmeto.firstcampro.china.ali_push");
        registerReceiver(receiver, filter);
    }

    @Override
    public void editSuccess() {
        // Uses the index and name saved in the rename dialog, because the server reply carries no
        // tag data.
        tags.get(modifyPosition).setName(modifyName);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void delSuccess() {
        tags.remove(deletPosition);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void addLabel(QuickSetUpTagList list) {
        // The reply provides only the new id; the name comes from tagName and the count starts at
        // "0".
        Tag tag = new Tag();
        tag.setId(list.getContent().getId());
        tag.setName(tagName);
        tag.setCount("0");
        // tags is null when no list was loaded, for example when there was no network or the reply
        // had no content.
        if (tags == null) {
            tags = new ArrayList<>();
        }
        tags.add(tag);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            // First tag on an empty screen: the adapter and its row listeners are built here, the
            // same way getTagList builds them.
            adapter = new TagAdapter(this, tags);
            adapter.setiChildItemClickListener(new TagAdapter.IChildItemClickListener() {
                @Override
                public void modify(final int position) {
                    final EditDialog dialog = new EditDialog(TagActivity.this, getResources().getString(R.string.module_account_tag_modify_name), tags.get(position).getName());
                    dialog.setDialogDismiss(new EditDialog.IDialogDismiss() {
                        @Override
                        public void onDismiss() {
                            // A rename is sent only if the text is 1 to 20 characters and passes
                            // FormatUtils.isLetterDigit; otherwise the dialog closes and nothing
                            // is sent.
                            if (dialog.getMsg().toString().length() > 0 && FormatUtils.isLetterDigit(dialog.getMsg().toString()) && dialog.getMsg().toString().length() <= 20) {
                                modifyPosition = position;
                                modifyName = dialog.getMsg();
                                mPresenter.editLabel(TagActivity.this, tags.get(position).getId(), modifyName);
                            }
                        }
                    });
                    dialog.show();
                }

                @Override
                public void delete(final int position) {
                    String s = String.format(getResources().getString(R.string.module_account_tag_delete_confirm), tags.get(position).getName());
                    showTwoButtonDialog(s, new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
                        @Override
                        public void onDismiss() {
                            // The index is saved before the request so delSuccess knows which row
                            // to remove.
                            deletPosition = position;
                            mPresenter.delLabel(TagActivity.this, tags.get(position).getId());
                        }
                    }, null);
                }
            });
            mLvTags.setAdapter(adapter);

        }


    }

    @Override
    public void getTagList(TagList list) {

        // The loaded list becomes the adapter's backing list, so later add, edit and delete calls
        // change the same object.
        tags = list.getContent();
        if (tags != null && tags.size() > 0) {
            // The add button is hidden only when the server returns more than 12 tags; at exactly
            // 12 it stays visible and addTag shows the limit dialog instead.
            if (tags.size() > 12)
                mBtAddTag.setVisibility(View.GONE);
            else
                mBtAddTag.setVisibility(View.VISIBLE);
            // A null or empty list leaves the adapter unset; addLabel then creates it when the
            // first tag is added.
            adapter = new TagAdapter(this, tags);
            adapter.setiChildItemClickListener(new TagAdapter.IChildItemClickListener() {
                @Override
                public void modify(final int position) {
                    final EditDialog dialog = new EditDialog(TagActivity.this, getResources().getString(R.string.module_account_tag_modify_name), tags.get(position).getName());
                    dialog.setDialogDismiss(new EditDialog.IDialogDismiss() {
                        @Override
                        public void onDismiss() {
                            if (dialog.getMsg().toString().length() > 0 && FormatUtils.isLetterDigit(dialog.getMsg().toString()) && dialog.getMsg().toString().length() <= 20) {
                                modifyPosition = position;
                                modifyName = dialog.getMsg();
                                mPresenter.editLabel(TagActivity.this, tags.get(position).getId(), modifyName);
                            }
                        }
                    });
                    dialog.show();
                }

                @Override
                public void delete(final int position) {
                    String s = String.format(getResources().getString(R.string.module_account_tag_delete_confirm), tags.get(position).getName());
                    showTwoButtonDialog(s, new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
                        @Override
                        public void onDismiss() {
                            deletPosition = position;
                            mPresenter.delLabel(TagActivity.this, tags.get(position).getId());
                        }
                    }, null);
                }
            });
            mLvTags.setAdapter(adapter);
        }
    }

    @Override
    protected void onDestroy() {
        if (receiver != null)
            unregisterReceiver(receiver);
        if (superViewPresenter != null)
            superViewPresenter.detachView();
        super.onDestroy();
    }

    private void getData() {
        // With no connection no request is made, and the list stays empty until the screen is
        // opened again.
        if (FirstCamproUtils.isNetworkConnected(this)) {
            // The activity is passed explicitly as ISelectTagView, and the reply arrives in
            // getTagList.
            superViewPresenter.getLabels((ISelectTagView) this, 1);
        }
    }

    private class aliyunReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("com.galmeto.firstcampro.china.ali_push")) {
                if (typePageProgress != null && !typePageProgress.getState().equals("type_net_work_error")) {
                    typePageProgress.getState().equals("type_error");
                }
            }
        }
    }


}
