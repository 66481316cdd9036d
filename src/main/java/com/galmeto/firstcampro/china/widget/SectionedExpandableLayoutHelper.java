/*
 * Shows photos in a grid RecyclerView, grouped under section headers, and manages which photos are
 * selected. Sections and photos are kept in an ordered map keyed by Section, with a second map
 * from title to Section. generateDataList flattens them into one mixed list of Section and
 * PhotoInfo objects that the adapter renders. Selection methods walk that flat list by position,
 * toggle PhotoInfo flags and keep the selectList, which two of them cap at 20. They also record
 * header state in the adapter's sestatus map. The helper is the adapter's section-state listener
 * and rebuilds the list when a section changes.
 */
package com.galmeto.firstcampro.china.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galmeto.firstcampro.china.NewUlianCloudApplication;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.bean.PhotoInfo;
import com.galmeto.firstcampro.china.bean.Section;
import com.galmeto.firstcampro.china.superview.SuperViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public  class SectionedExpandableLayoutHelper implements SectionStateChangeListener {
    private Context mContext;
    GridLayoutManager gridLayoutManager;
    RecyclerView mRecyclerView;

    /**
     * Insertion order here is the order in which sections appear in the grid, because
     * generateDataList iterates this map.
     */
    private LinkedHashMap<Section, ArrayList<PhotoInfo>> mSectionDataMap = new LinkedHashMap<>();

    /**
     * This list is never reassigned, since this instance is the one given to the adapter at
     * construction; generateDataList clears and refills it in place.
     */
    private ArrayList<Object> mDataArrayList = new ArrayList<>();

    
    /**
     * Maps a title to its Section so that later calls with the same name reach the same key in
     * mSectionDataMap.
     */
    private HashMap<String,Section> mSectionMap = new HashMap<>();

    private SectionedExpandableGridAdapter mSectionedExpandableGridAdapter;
    private Section today;
    private Section history;
    /**
     * Stays null until the first selection call creates it, so getSelectPhotos can return null.
     */
    private List<PhotoInfo> selectList;

    public SectionedExpandableLayoutHelper(Context context, RecyclerView recyclerView, ItemClickListener itemClickListener, int numOfColumns) {
        mContext = context;
        gridLayoutManager = new GridLayoutManager(context, numOfColumns);
        recyclerView.setLayoutManager(gridLayoutManager);
        mSectionedExpandableGridAdapter = new SectionedExpandableGridAdapter(context, mDataArrayList, gridLayoutManager, itemClickListener, this);
        // Adds a 5 px top gap to every row except the one at adapter position 0.
        recyclerView.addItemDecoration(new SpaceItemDecoration(5));
        recyclerView.setAdapter(mSectionedExpandableGridAdapter);
        mRecyclerView = recyclerView;


    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }


    public SectionedExpandableGridAdapter getAdapter() {
        return mSectionedExpandableGridAdapter;
    }

    public GridLayoutManager getLayoutManager() {
        return gridLayoutManager;
    }

    /* 重新生成数据列表并刷新适配器 */
    public void notifyDataSetChanged() {
        // The add and remove methods only touch the two maps, so this rebuild is what makes their
        // changes visible in the grid.
        generateDataList();
        mSectionedExpandableGridAdapter.notifyDataSetChanged();
    }

    /**
     * 添加section
     * @param sectionTitle
     * @param list
     */


    public void addSection(String sectionTitle, ArrayList<PhotoInfo> list) {
        mSectionMap.put(sectionTitle, new Section(sectionTitle));
        // The caller's list is stored by reference, so later changes to it show up at the next
        // rebuild.
        mSectionDataMap.put(mSectionMap.get(sectionTitle), list);
    }

    /**
     * 添加item
     * @param sectionName
     * @param photoInfo
     */
    public void addItem(String sectionName, PhotoInfo photoInfo) {
        // An unknown name creates an empty section, which is appended after all existing sections.
        if (mSectionMap.get(sectionName) == null) {
            mSectionMap.put(sectionName, new Section(sectionName));
            mSectionDataMap.put(mSectionMap.get(sectionName), new ArrayList<PhotoInfo>()) ;
        }
        mSectionDataMap.get(mSectionMap.get(sectionName)).add(photoInfo);
    }

    /**
     * 移除item
     * @param sectionName
     * @param photoInfo
     */
    public void removeItem(String sectionName, PhotoInfo photoInfo) {
        // The section must already exist, or the map lookup yields null.
        mSectionDataMap.get(mSectionMap.get(sectionName)).remove(photoInfo);
    }

    /**
     * section中的item状态全部改变
     * @param position
     * @param isSel
     */
    public void setSectionItemsSelect(int position, boolean isSel) {
        if( selectList==null) selectList =new ArrayList<>();
        // position is the flat index of a header, and its photos follow it until the next
        // non-PhotoInfo entry. Example: with a header at 3, photos at 4 to 8 and the next header
        // at 9, the walk covers 4 to 8 and stops at 9.
        int num=position+1;
        if(isSel){
            // With 17 other photos already selected, only indices 4, 5 and 6 are added before the
            // size reaches 20 and the loop ends.
            while(selectList.size() < 20 && num < mDataArrayList.size()){
                if(!(mDataArrayList.get(num) instanceof  PhotoInfo)) break;
                PhotoInfo photoInfo = (PhotoInfo) mDataArrayList.get(num);
                photoInfo.setSelect(true);
                // Records the flat index on the photo so it can be located again later.
                photoInfo.setPosition(num);
                if(!selectList.contains(photoInfo)) selectList.add(photoInfo);
                num++;
            }

        }else{
            // Deselecting clears every photo in the section with no cap, and removes each one from
            // selectList.
            if(position < mDataArrayList.size()){
                while (num < mDataArrayList.size()){
                    if(!(mDataArrayList.get(num) instanceof  PhotoInfo)) break;
                    PhotoInfo photoInfo = (PhotoInfo) mDataArrayList.get(num);
                    photoInfo.setSelect(false);
                    photoInfo.setPosition(num);
                    selectList.remove(photoInfo);
                    num++;
                }
            }
        }
        mSectionedExpandableGridAdapter.notifyDataSetChanged();
    }

    public void setSelectClear() {
        if(selectList!=null){
            for(PhotoInfo p:selectList){
                p.setSelect(false);
            }
            selectList.clear();
        }
        mSectionedExpandableGridAdapter.notifyDataSetChanged();
    }
    /**
     * 移除section
     * @param sectionName
     */
    public void removeSection(String sectionName) {
        mSectionDataMap.remove(mSectionMap.get(sectionName));
        mSectionMap.remove(sectionName);
    }
    /**
     * sectionitem状态不一致改变
     * @param isSel
     */
    public void setAllSectionSelect(boolean isSel) {
        int i=0;
        // Each header gets the opposite selected flag of isSel and its text reset to the select
        // string. The photo flags themselves are left unchanged.
        for(;i< mDataArrayList.size();i++){
            if(mDataArrayList.get(i) instanceof  com.galmeto.firstcampro.china.bean.Section){
                Section section=(com.galmeto.firstcampro.china.bean.Section)mDataArrayList.get(i);
                section.setShowSelectText(isSel);
                section.setSelect(!isSel);
                section.setSelectText(NewUlianCloudApplication.getInstance().getResources().getString(R.string.select));

                if(!isSel) {
                    mSectionedExpandableGridAdapter.sestatus.put(section,section.isSelect());
                }else{
                    mSectionedExpandableGridAdapter.sestatus.put(section,section.isSelect());
                }
            }
        }

        if(selectList!=null &&selectList.size()>0) {
                // The selection list is emptied only when select mode is being turned off.
                if(!isSel) selectList.clear();
        }

        mSectionedExpandableGridAdapter.notifyDataSetChanged();
    }



    public void setSectionText(int position) {

        com.galmeto.firstcampro.china.bean.Section section=null;
        com.galmeto.firstcampro.china.bean.Section nextSection=null;
        // Only the first two headers are found: sectionPos is the index of the first one, and
        // endNum is the index of the second or the list size.
        int sectionPos=0;
        int num=0;
        int endNum=mDataArrayList.size();
        for(Object o:mDataArrayList) {
            if(o instanceof  com.galmeto.firstcampro.china.bean.Section)  {
                if(section!=null){
                    nextSection=(com.galmeto.firstcampro.china.bean.Section)o;
                    endNum=num;
                    break;
                }else {
                    section=(com.galmeto.firstcampro.china.bean.Section)o;
                    sectionPos=num;
                }
            }
            num++;
        }
        if(selectList!=null && !selectList.isEmpty()){

            // A position past the second header updates that header; any other position updates
            // the first. Example: with headers at 0 and 6 in 12 items, position 3 checks indices 1
            // to 5, and position 8 checks 7 to 11.
            if (position > endNum) {
                // The header text becomes the cancel label if any photo in its range is selected,
                // and the select label otherwise.
                if (isSectionItemInSelectList(endNum, mDataArrayList.size())) {
                    nextSection.setSelect(true);
                    nextSection.setSelectText(NewUlianCloudApplication.getInstance().getResources().getString(R.string.title_bar_btn_cancel_text));
                } else {
                    nextSection.setSelect(false);
                    nextSection.setSelectText(NewUlianCloudApplication.getInstance().getResources().getString(R.string.select));
                }
                mSectionedExpandableGridAdapter.sestatus.put(nextSection, nextSection.isSelect());
            } else {
                if (isSectionItemInSelectList(sectionPos,endNum)) {
                    section.setSelect(true);
                    section.setSelectText(NewUlianCloudApplication.getInstance().getResources().getString(R.string.title_bar_btn_cancel_text));
                } else {
                    section.setSelect(false);
                    section.setSelectText(NewUlianCloudApplication.getInstance().getResources().getString(R.string.select));
                }
                mSectionedExpandableGridAdapter.sestatus.put(section,section.isSelect());
            }
        }else{
            if (position > endNum) {
                nextSection.setSelect(false);
                nextSection.setSelectText(NewUlianCloudApplication.getInstance().getResources().getString(R.string.select));
                mSectionedExpandableGridAdapter.sestatus.put(nextSection,nextSection.isSelect());
            }else{
                section.setSelect(false);
                section.setSelectText(NewUlianCloudApplication.getInstance().getResources().getString(R.string.select));
                mSectionedExpandableGridAdapter.sestatus.put(section,section.isSelect());
            }
        }
        mSectionedExpandableGridAdapter.notifyDataSetChanged();

    }

    private boolean isSectionItemInSelectList(int startNum, int endNum) {
        // Both bounds are exclusive: startNum is the header itself, and endNum is the next header
        // or the list end.
        for (int i = startNum+1; i <endNum;  i++) {
            Object os = mDataArrayList.get(i);
            if (selectList.contains(os)) {
                return true;
            }
        }
        return false;
    }


    public void setItemSelect(int position) {
        // Header positions are ignored; only a PhotoInfo toggles.
        Object o = mDataArrayList.get(position);
        if (o instanceof PhotoInfo) {
            if(selectList==null) selectList = new ArrayList<PhotoInfo>();
            PhotoInfo photoInfo =(PhotoInfo)o;
            boolean isSel=photoInfo.isSelect();
            if(isSel){
                photoInfo.setSelect(false);
                selectList.remove(photoInfo);
            }else {
                // At 20 selections the photo stays unselected and a limit dialog is shown instead,
                // which requires mContext to be a SuperViewActivity.
                if(selectList.size() < 20) {
                    photoInfo.setSelect(true);
                    photoInfo.setPosition(position);
                    selectList.add(photoInfo);
                }else{
                    ((SuperViewActivity)mContext).setshowDialog(mContext.getResources().getString(R.string.select_limit));
                }
            }
            // Only this one row is redrawn, unlike the section-wide methods, which redraw
            // everything.
            mSectionedExpandableGridAdapter.notifyItemChanged(position);
        }
    }

    public void clearSection(){
        Boolean tt=false;
        // Each non-null header among today and history is reset to unselected, and its sestatus
        // entry is set to false.
        if(today !=null){
            today.setSelect(false);
            today.setSelectText(mContext.getString(R.string.select));
            if(mSectionedExpandableGridAdapter.sestatus.containsKey(today)){
                mSectionedExpandableGridAdapter.sestatus.put(today,tt);
            }else{
                mSectionedExpandableGridAdapter.sestatus.put(today,tt);
            }
        }
        if(history !=null){
            history.setSelect(false);
            history.setSelectText(mContext.getString(R.string.select));
            if( mSectionedExpandableGridAdapter.sestatus.containsKey(history)){
                mSectionedExpandableGridAdapter.sestatus.put(history,tt);
            }else{
                mSectionedExpandableGridAdapter.sestatus.put(history,tt);
            }
        }
        mSectionedExpandableGridAdapter.notifyDataSetChanged();
    }


    public List<PhotoInfo> getSelectPhotos(){
        return selectList;
    }

    public  void setAllItemNotSelect(){
        int i=0;
        for(;i< mDataArrayList.size();i++){
            if(mDataArrayList.get(i) instanceof  PhotoInfo) ((PhotoInfo)(mDataArrayList.get(i))).setSelect(false);
        }
        if(selectList!=null) selectList.clear();

        // Clears the adapter's section state as well, so headers and photos are reset together.
        mSectionedExpandableGridAdapter.clearScetionMap();
        mSectionedExpandableGridAdapter.notifyDataSetChanged();
    }

    private void generateDataList() {
        mDataArrayList.clear();
        // Each header is followed by its own photos. Example: section A with 2 photos and section
        // B with 1 gives A, a1, a2, B, b1.
        for (Map.Entry<Section, ArrayList<PhotoInfo>> entry : mSectionDataMap.entrySet()) {
            mDataArrayList.add(entry.getKey());
            mDataArrayList.addAll(entry.getValue());
        }
    }

    public void removeAllViews() {
        mRecyclerView.removeAllViews();

        mDataArrayList.clear();
        mSectionDataMap.clear();
        // After this call no section names are known, so addItem creates new sections from
        // scratch.
        mSectionMap.clear();
        mSectionedExpandableGridAdapter.notifyDataSetChanged();
    }


    @Override
    public void onSectionStateChanged(Section section) {
        // RecyclerView does not allow adapter notifications while it is computing a layout, so the
        // rebuild is skipped during that pass.
        if (!mRecyclerView.isComputingLayout()) {
            notifyDataSetChanged();
        }
    }



    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // The first adapter position gets no top gap, so the grid starts flush with the top.
            if (parent.getChildPosition(view) != 0)
                outRect.top = space;
        }
    }
}
