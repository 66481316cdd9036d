/*
 * Lists the user's tags with their picture counts. The user can add a tag, rename one by tapping
 * it, or open DeleteTagActivity to remove tags. The presenter's getLabels result refills mtags,
 * which the CommonAdapter reads directly. EmptyWrapper wraps that adapter so an empty list shows a
 * placeholder layout, and every refresh notifies the wrapper. Adding and renaming share one lazily
 * built popup whose title, text, watcher and buttons are reset on each showing. A successful edit
 * dismisses the popup and reloads, and presenter errors are written into its tip line.
 */
package com.galmeto.firstcampro.china.person;

import android.content.Intent;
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
import com.galmeto.firstcampro.china.IView.ITagView;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.adapter.recyclerview.CommonAdapter;
import com.galmeto.firstcampro.china.adapter.recyclerview.MultiItemTypeAdapter;
import com.galmeto.firstcampro.china.adapter.recyclerview.base.ViewHolder;
import com.galmeto.firstcampro.china.adapter.recyclerview.wrapper.EmptyWrapper;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.model.ComplexCountData;
import com.galmeto.firstcampro.china.model.ComplexQueryData;
import com.galmeto.firstcampro.china.model.TagData;
import com.galmeto.firstcampro.china.presenter.SuperViewPresenter;
import com.galmeto.firstcampro.china.util.PopupWindowUtil;

import java.util.ArrayList;
import java.util.List;

public class TagManageActivity extends BaseMvpActivity<SuperViewPresenter> implements ISuperView, ITagView {

    @BindView(R.id.tagList)
    RecyclerView mtagList;
    @BindView(R.id.rladdTag)
    RelativeLayout mRlAddtag;
    @BindView(R.id.linedevider)
    View mline;
    private PopupWindow mtagWindow;
    /**
     * Shared with the adapter by reference, so getLabels refills it in place rather than replacing
     * it.
     */
    private List<TagData> mtags=new ArrayList<>();
    private TextView mtip;
    private TextWatcher mNameWatcher;
    private CommonAdapter adapter;
    private EmptyWrapper emptyWrapper;
    @BindView(R.id.headedit)
    Button mheadedit;
    @Override
    public int getLayoutId() {
        return R.layout.activity_tag;
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.tag));
        mheadedit.setText(getString(R.string.delete));
        mheadedit.setVisibility(View.VISIBLE);
        // The presenter must be attached before getLabels so that the result reaches this view.
        mPresenter=new SuperViewPresenter();
        mPresenter.attachView(this);
        mPresenter.getLabels(this);

        adapter=new CommonAdapter<TagData>(this, R.layout.tag_item, mtags) {
            @Override
            protected void convert(ViewHolder holder, TagData tagData, int position) {
                // Each row reads as the name followed by the picture count in parentheses, e.g. a
                // tag with 5 pictures shows "Travel(5)".
                holder.setText(R.id.name,mtags.get(position).getName()+"("+mtags.get(position).getPicCount()+")");
            }
        };
        //给RecyclerView添加空布局
         emptyWrapper = new EmptyWrapper(adapter);
        // The RecyclerView is given the wrapper rather than the bare adapter, so the wrapper
        // decides when the empty layout shows.
        emptyWrapper.setEmptyView(R.layout.notagview);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Positions map straight onto mtags. The tapped tag's id and name open the popup
                // in rename mode.
                showTagWindow(true,mtags.get(position).getLabelId(),mtags.get(position).getName());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        mtagList.setLayoutManager(new LinearLayoutManager(this));
        mtagList.setAdapter(emptyWrapper);
    }
    @OnClick({R.id.addTag})
    public void addTag(View v){
        showTagWindow(false,0,null);
    }
    @OnClick(R.id.headedit)
    public void delete(View v){
        Intent intent=new Intent(this,DeleteTagActivity.class);
        // Request code 1 is matched in onActivityResult.
        startActivityForResult(intent,1);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // Tags are reloaded for any result code, so returning without deleting also refreshes
            // the list.
            mPresenter.getLabels(this);
        }
    }
    public void showTagWindow(boolean isedit, int labelid,String labelName){
        // Built once and then reused, so the views found below are the same instances on each
        // showing and their listeners are simply reassigned.
        if(mtagWindow==null){
            mtagWindow= PopupWindowUtil.createPopupWindow(getContext(),R.layout.edit_group_dialog_layout);
            mtagWindow.setFocusable(true);
            mtagWindow.setOutsideTouchable(true);
        }
        TextView title=mtagWindow.getContentView().findViewById(R.id.title);
        if(isedit){
            title.setText(getString(R.string.modifytagname));
        }else{
            title.setText(getString(R.string.addtag));
        }
        EditText name=mtagWindow.getContentView().findViewById(R.id.name);
        ImageButton clear=mtagWindow.getContentView().findViewById(R.id.clear);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                name.setText("");
            }
        });
        if(isedit){
            name.setText(labelName);
        }else{
            name.setText("");
        }
        // Removing the watcher from the previous showing keeps only one watcher attached.
        name.removeTextChangedListener(mNameWatcher);
        name.addTextChangedListener(mNameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear button is visible only while the field has text.
                if (name.getText().toString().length() > 0) {
                    clear.setVisibility(View.VISIBLE);
                } else {
                    clear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        name.setHint(getString(R.string.inputtag));
        Button cancel=mtagWindow.getContentView().findViewById(R.id.bt_cancel);
        Button confirm=mtagWindow.getContentView().findViewById(R.id.bt_confirm);
        mtip=mtagWindow.getContentView().findViewById(R.id.tip);

        // Resets the tip to its normal text with no icon, replacing any error left from an earlier
        // attempt.
        mtip.setText(getString(R.string.addtagtip));
        mtip.setCompoundDrawables(null,null,null,null);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mtagWindow.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty name is reported in the tip line without calling the presenter.
                if(name.getText().toString().equals("")){
                    mtip.setText(getString(R.string.tagnull));
                    mtip.setCompoundDrawables(getPic(R.mipmap.common_icon_bulleterrorpoint_n),null,null,null);
                }else {
                    if (isedit) {
                        // Renaming goes through editLabel, whose success arrives in editSuccess.
                        // Adding also passes the popup window to addLabel.
                        mPresenter.editLabel(TagManageActivity.this,labelid,name.getText().toString());
                    } else {
                        mPresenter.addLabel(TagManageActivity.this,name.getText().toString(),mtagWindow);
                    }
                }
            }
        });
        mtagWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER,0,0);
    }

    /**
     * Callbacks required by ISuperView that this screen leaves empty.
     */
    @Override
    public void likeSuccess(int position, boolean like) {

    }

    @Override
    public void delSuccess() {

    }

    @Override
    public void deletePicsSuccess() {

    }

    @Override
    public void getLabels(List<TagData> tags) {
        if(tags!=null&&tags.size()>0){
            // With 12 or more tags, the add row and its divider are hidden; with fewer, or none,
            // they are shown again.
            if(tags.size()>=12){
                mRlAddtag.setVisibility(View.GONE);
                mline.setVisibility(View.GONE);
            }else{
                mline.setVisibility(View.VISIBLE);
                mRlAddtag.setVisibility(View.VISIBLE);
            }
            mtags.clear();
            mtags.addAll(tags);
            emptyWrapper.notifyDataSetChanged();
        }else{
            // A null or empty result clears the rows, letting the wrapper show the empty layout.
            mline.setVisibility(View.VISIBLE);
            mRlAddtag.setVisibility(View.VISIBLE);
            mtags.clear();
            emptyWrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void editSuccess() {
        if(mtagWindow!=null){

            mtagWindow.dismiss();
        }
        mPresenter.getLabels(this);
    }

    @Override
    public void onError(String error) {
        super.onError(error);
        // mtip exists only after the popup has been shown once, so errors before that get only the
        // base handling.
        if (mtip != null) {
            mtip.setText(error);
            mtip.setCompoundDrawables(getPic(R.mipmap.common_icon_bulleterrorpoint_n), null, null, null);
        }
    }

    @Override
    public void getComplexData(List<ComplexQueryData> data) {

    }

    @Override
    public void getComplexCount(ComplexCountData data) {

    }
}
