/*
 * Lets the user pick labels for resources whose IDs arrive in the "resids" extra, with any current
 * label IDs in "labelids". initView seeds the selection, asks SuperViewPresenter for the labels
 * and wires a RecyclerView whose rows toggle IDs in selectTags; getLabels refills mtags when the
 * presenter answers. addTag opens a reused popup for creating a label, and onError writes
 * presenter errors into that popup's tip line. back sends the final selection to the presenter,
 * choosing the single or batch call by how many resource IDs there are.
 */
package com.galmeto.firstcampro.china.superview;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galmeto.firstcampro.china.IView.ISuperView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.adapter.recyclerview.CommonAdapter;
import com.galmeto.firstcampro.china.adapter.recyclerview.MultiItemTypeAdapter;
import com.galmeto.firstcampro.china.adapter.recyclerview.base.ViewHolder;
import com.galmeto.firstcampro.china.adapter.recyclerview.wrapper.EmptyWrapper;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.model.BatchDelResVO;
import com.galmeto.firstcampro.china.model.ComplexCountData;
import com.galmeto.firstcampro.china.model.ComplexQueryData;
import com.galmeto.firstcampro.china.model.TagData;
import com.galmeto.firstcampro.china.presenter.SuperViewPresenter;
import com.galmeto.firstcampro.china.util.PopupWindowUtil;

import java.util.ArrayList;
import java.util.List;

public class TagActivity extends BaseMvpActivity<SuperViewPresenter> implements ISuperView {
    @BindView(R.id.tagList)
    RecyclerView mtagList;
    @BindView(R.id.rladdTag)
    RelativeLayout mRlAddtag;
    private List<TagData> mtags = new ArrayList<>();
    /**
     * Label IDs currently chosen; row rendering and back() both read this list, not TagData's
     * select flag.
     */
    private List<Integer> selectTags = new ArrayList<>();
    private CommonAdapter adapter;
    private PopupWindow mtagWindow;
    private EmptyWrapper emptyWrapper;
    /**
     * Tip line of the popup, kept as a field so onError can reach it; null until addTag first
     * runs.
     */
    private TextView mtip;
    /**
     * Resource IDs from the "resids" extra; their count picks the single or batch apply in back().
     */
    private Integer[] resids;
    /**
     * Last watcher added to the popup's EditText, kept so the next addTag can remove it.
     */
    private TextWatcher mNameWatcher;

    @OnClick(R.id.addTag)
    public void addTag(View v) {
        // The popup is built once and reused, so each call below resets its title, text, hint and
        // listeners.
        if (mtagWindow == null) {
            mtagWindow = PopupWindowUtil.createPopupWindow(getContext(), R.layout.edit_group_dialog_layout);
            mtagWindow.setFocusable(true);
            mtagWindow.setOutsideTouchable(true);
        }
        TextView title = mtagWindow.getContentView().findViewById(R.id.title);
        title.setText(getString(R.string.addtag));
        EditText name = mtagWindow.getContentView().findViewById(R.id.name);
        ImageButton clearBtn = mtagWindow.getContentView().findViewById(R.id.clear);
        clearBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                name.setText("");
            }
        });
        name.setText("");
        name.setHint(getString(R.string.inputtag));
        // Without this removal, each reopening would stack one more watcher on the same EditText.
        name.removeTextChangedListener(mNameWatcher);
        name.addTextChangedListener(mNameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only while there is text: typing "a" shows it, deleting
                // it hides it.
                if (name.getText().toString().length() > 0) {
                    clearBtn.setVisibility(View.VISIBLE);
                } else {
                    clearBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        Button cacel = mtagWindow.getContentView().findViewById(R.id.bt_cancel);
        Button confirm = mtagWindow.getContentView().findViewById(R.id.bt_confirm);
        mtip = mtagWindow.getContentView().findViewById(R.id.tip);
        mtip.setText(getString(R.string.addtagtip));
        mtip.setCompoundDrawables(null, null, null, null);
        cacel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mtagWindow.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name never reaches the presenter; the tip shows the error text and icon
                // instead. Only the exact empty string is caught, so a name of spaces is passed
                // on.
                if (name.getText().toString().equals("")) {
                    mtip.setText(getString(R.string.tagnull));
                    mtip.setCompoundDrawables(getPic(R.mipmap.common_icon_bulleterrorpoint_n), null, null, null);
                } else {
                    // 添加新标签
                    mPresenter.addLabel(TagActivity.this, name.getText().toString(), mtagWindow);
                }
            }
        });
        mtagWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void onError(String msg) {
        super.onError(msg);
        // mtip is null until a popup has been opened, so the error then goes only through
        // super.onError.
        if (mtip != null) {
            mtip.setText(msg);
            mtip.setCompoundDrawables(getPic(R.mipmap.common_icon_bulleterrorpoint_n), null, null, null);
        }
    }

    @Override
    public void back(View view) {
        // With a selection, selectTags [3, 7] and resids [42] give labelIds {3, 7}, resId 42 and
        // applyLabel; two or more resids go to batchApplyLabel instead.
        if (selectTags.size() > 0) {
            Integer[] labelIds = new Integer[selectTags.size()];
            selectTags.toArray(labelIds);
            BatchDelResVO del = new BatchDelResVO();
            del.setResIds(resids);
            del.setLabelIds(labelIds);
            if (resids.length == 1) {
                del.setResId(resids[0]);
                mPresenter.applyLabel(this, del);
            } else {
                mPresenter.batchApplyLabel(this, del);
            }
        } else {
            // Nothing selected and no label IDs passed in means nothing changed, so the screen
            // just closes.
            if (getIntent().getSerializableExtra("labelids") == null) {
                // 当前无label
                finish();
            } else {
                // Labels existed but all were deselected: one resource gets an empty label array
                // through applyLabel, while several resources finish without a presenter call.
                BatchDelResVO del = new BatchDelResVO();
                del.setResIds(resids);
                del.setLabelIds(new Integer[]{});
                if (resids.length == 1) {
                    del.setResId(resids[0]);
                    mPresenter.applyLabel(this, del);
                } else {
                    finish();
                }
            }
        }
    }

    @Override
    public void deletePicsSuccess() {

    }

    @Override
    public void initView() {
        setTitle(getString(R.string.choosetag));
        // Both extras are cast straight to Integer[], so callers must pass Integer arrays.
        resids = (Integer[]) getIntent().getSerializableExtra("resids");
        Integer[] labelids = (Integer[]) getIntent().getSerializableExtra("labelids");
        if (labelids != null) {
            selectTags.clear();
            for (int i = 0; i < labelids.length; i++) {
                if (labelids[i] != null && !labelids[i].equals("")) {
                    selectTags.add(labelids[i]);
                }
            }
        }

        mPresenter = new SuperViewPresenter();
        mPresenter.attachView(this);
        mPresenter.getLabels(this);

        adapter = new CommonAdapter<TagData>(this, R.layout.tag_item, mtags) {
            @Override
            protected void convert(ViewHolder holder, TagData o, int position) {
                // A row is marked selected, with its check mark visible, only when its labelId is
                // in selectTags.
                holder.setText(R.id.name, mtags.get(position).getName());
                if (selectTags.contains(mtags.get(position).getLabelId())) {
                    holder.getConvertView().setSelected(true);
                    holder.setVisible(R.id.select, true);
                } else {
                    holder.getConvertView().setSelected(false);
                    holder.setVisible(R.id.select, false);
                }
            }
        };
        // The wrapper shows R.layout.notagview when there are no labels; the RecyclerView gets the
        // wrapper, so notifications go to it.
        emptyWrapper = new EmptyWrapper(adapter);
        emptyWrapper.setEmptyView(R.layout.notagview);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Clicking toggles the labelId in selectTags; removal goes through indexOf so the
                // int-index overload of remove is used, then only that row is redrawn.
                if (selectTags.contains(mtags.get(position).getLabelId())) {
                    mtags.get(position).setSelect(false);
                    selectTags.remove(selectTags.indexOf(mtags.get(position).getLabelId()));
                } else {
                    mtags.get(position).setSelect(true);
                    selectTags.add(mtags.get(position).getLabelId());
                }
                emptyWrapper.notifyItemChanged(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mtagList.setLayoutManager(new LinearLayoutManager(this));
        mtagList.setAdapter(emptyWrapper);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tag;
    }

    @Override
    public void getComplexData(List<ComplexQueryData> data) {

    }

    @Override
    public void getComplexCount(ComplexCountData data) {

    }

    @Override
    public void getLabels(List<TagData> data) {
        // With 12 or more labels the add-label row is hidden: 12 hide it, 11 show it.
        if (data != null && data.size() > 0) {
            if (data.size() >= 12) {
                mRlAddtag.setVisibility(View.GONE);
            } else {
                mRlAddtag.setVisibility(View.VISIBLE);
            }
            mtags.clear();
            mtags.addAll(data);
            emptyWrapper.notifyDataSetChanged();
        } else {
            // A null or empty result clears the list so the empty view shows; the add-label row
            // keeps its previous visibility.
            mtags.clear();
            emptyWrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void likeSuccess(int id, boolean islike) {

    }
}
