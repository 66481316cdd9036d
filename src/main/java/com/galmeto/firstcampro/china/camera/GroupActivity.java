/*
 * Edit-group screen with two tabs, which show MyGroupFragment and SortCameraFragment in
 * home_container. initView creates both fragments once and shows the first. Each tab click swaps
 * the container's content with replace and switches which tab's underline is visible. Underline
 * widths are set after layout from the tab label widths. The same two fragment instances are
 * reused on every switch.
 */
package com.galmeto.firstcampro.china.camera;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseMvpActivity;
import com.galmeto.firstcampro.china.presenter.GroupPresenter;

public class GroupActivity extends BaseMvpActivity<GroupPresenter> {
    @BindView(R.id.mygroup)
    TextView mygroup;
    @BindView(R.id.sortcamera)
    TextView msortcamera;
    @BindView(R.id.mygroupline)
    View mygroupline;
    @BindView(R.id.sortcameraline)
    View msortcameraline;
    /**
     * Index 0 is the group tab and index 1 the sort tab; they are only set in initView, so the
     * click handlers depend on initView having run.
     */
    private Fragment[] mFragments;
    private FragmentManager fManager;
    /**
     * The fragment most recently placed in home_container.
     */
    Fragment mFragment = null;

    @Override
    public void initView() {
        fManager = getSupportFragmentManager();
        mFragments = new Fragment[]{new MyGroupFragment(),new SortCameraFragment()};
        setTitle(getString(R.string.editgroup));

        // post waits until after layout, because getWidth returns 0 before the label is measured.
        // The underline width is the tab width minus loginimgmargin, read in pixels from the
        // dimension resource.
        mygroup.post(new Runnable() {
            @Override
            public void run() {
                final RelativeLayout.LayoutParams groupParams = (RelativeLayout.LayoutParams) mygroupline.getLayoutParams();
                groupParams.width = mygroup.getWidth() - getResources().getDimensionPixelSize(R.dimen.loginimgmargin);
                mygroupline.setLayoutParams(groupParams);
                mygroupline.setVisibility(View.VISIBLE);
            }
        });
        msortcamera.post(new Runnable() {
            @Override
            public void run() {
                final RelativeLayout.LayoutParams camParams = (RelativeLayout.LayoutParams) msortcameraline.getLayoutParams();
                camParams.width = msortcamera.getWidth() - getResources().getDimensionPixelSize(R.dimen.loginimgmargin);
                msortcameraline.setLayoutParams(camParams);
                // The sort underline starts hidden because the group tab's fragment is shown
                // first.
                msortcameraline.setVisibility(View.GONE);
            }
        });

        mFragment = mFragments[0];
        if (mFragments != null) {
            // replace removes whatever is in home_container and adds this fragment; commit only
            // schedules the transaction, so the swap happens on a later main-thread pass.
            this.getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.home_container, mFragment)
                    .commit();

        }

    }

    @OnClick(R.id.mygroup)
    public void clickmygroup(View view){
        // Clicking the tab that is already active still runs a replace with the same fragment
        // instance.
        mygroupline.setVisibility(View.VISIBLE);
        msortcameraline.setVisibility(View.GONE);
        mFragment = mFragments[0];
        if (mFragments != null) {
            this.getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.home_container, mFragment)
                    .commit();
        }
    }

    @OnClick(R.id.sortcamera)
    public void clickSortcamera(View view){
        mygroupline.setVisibility(View.GONE);
        msortcameraline.setVisibility(View.VISIBLE);
        mFragment = mFragments[1];
        if (mFragments != null) {
            this.getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.home_container, mFragment)
                    .commit();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.edit_group;
    }

}
