/*
 * Base for data-binding screens: onCreate optionally styles the status and navigation bars with
 * ImmersionBar, inflates the layout given by initContentView into binding, asks generateViewModel
 * for a ViewModel and registers it as a lifecycle observer, then runs initView2 and initData in
 * that order. It also offers shortcuts that open PopupWindowUtil tip or confirm windows from a
 * string or a string resource, and a toast that takes a resource id. The ImmersionBar is released
 * in onDestroy.
 */
package com.galmeto.firstcampro.china.base;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.gyf.barlibrary.ImmersionBar;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.util.PopupWindowUtil;

/**
 * 描述:能处理绑定{@code ViewModel}绑定的基类
 */
public abstract class Base2Activity<DB extends ViewDataBinding, VM extends Base2ViewModel> extends BaseMvpActivity {

    /**
     * 绑定的ViewModel
     */
    protected VM viewModel;
    /**
     * 根布局的bindingDB
     */
    protected DB binding;

    protected ImmersionBar immersionBar;

    static {
        // Runs once when the class loads and sets the static AUTOSIZE to null, so getResources in
        // the ButterKnife base returns unscaled resources; being static, this affects every class
        // that reads that field.
        AUTOSIZE = null;
    }

    /**
     * 初始化配置ImmersionBar 可在子类中重写该方法，进行重新配置，或者重置状态
     */
    protected boolean userDefaultStatusBar() {
        return false;
    }

    protected abstract @LayoutRes
    int initContentView(Bundle savedInstanceState);

    /**
     * 子类重写该方法初始化View,做一些初始化View的工作
     */
    @CallSuper
    public void initView2() {
    }

    /**
     * 子类重写该方法进行一些数据初始化
     */
    protected void initData() {

    }

    /**
     * 子类重写该方法修改VM
     */
    protected VM generateViewModel() {
        // With the default null, no ViewModel is registered and viewModel stays null, so
        // subclasses must check it or override this.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default false means the white status bar with dark font is applied; a subclass
        // returning true keeps immersionBar null.
        if (!userDefaultStatusBar()) {
            immersionBar = ImmersionBar.with(this);
            immersionBar.statusBarColor(R.color.white)
                    .statusBarDarkFont(true)   //状态栏字体选为深色，即文字用深色
                    .navigationBarColor(R.color.wheel_black).fitsSystemWindows(true)
                    .init();
        }
        // Binding comes first, so binding and viewModel are already set when initView2 and
        // initData run.
        initDataBinding(savedInstanceState);
        initView2();
        initData();
    }

    @Override
    public void initView() {

    }

    @CallSuper
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when the subclass opted out in userDefaultStatusBar, so there is nothing to
        // release.
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    private void initDataBinding(Bundle savedInstanceState) {
        // DataBindingUtil both sets the content view and returns the root binding, so this
        // replaces any setContentView call in the subclass.
        binding = DataBindingUtil.setContentView(this, initContentView(savedInstanceState));
        viewModel = generateViewModel();
        if (viewModel != null) {
            // Lets the ViewModel receive this activity's lifecycle events and stop being observed
            // when the lifecycle ends.
            getLifecycle().addObserver(viewModel);
        }

    }

    /***
     * 用于设置当前窗口屏幕的背景透明度
     * @param bgAlpha 0.0-1.0
     */
    protected void setBackGroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = bgAlpha;
        getWindow().setAttributes(params);
    }

    public void showAlertDialog(int msg){
        PopupWindowUtil.createTipWindow(this, getString(msg));
    }

    public void showAlertDialog(String msg){
        PopupWindowUtil.createTipWindow(this, msg);
    }

    public void showAlertDialog(int msg, PopupWindowUtil.IOKClick clickCallBack){
        PopupWindowUtil.createTipWindow(this, getString(msg), clickCallBack);
    }

    public void showAlertDialog(String msg, PopupWindowUtil.IOKClick clickCallBack){
        PopupWindowUtil.createTipWindow(this, msg, clickCallBack);
    }

    public void showConfirmDialog(int msg, PopupWindowUtil.IOKClick clickCallBack){
        PopupWindowUtil.createTipCancelWindow(this, getString(msg), clickCallBack);
    }

    public void showConfirmDialog(String msg, PopupWindowUtil.IOKClick clickCallBack){
        PopupWindowUtil.createTipCancelWindow(this, msg, clickCallBack);
    }

    @Override
    public void showToast(int resId){
        // The toast is made with empty text and then given the resource id, so the string is
        // resolved by Toast.setText(int).
        Toast toast = Toast.makeText(this, "", Toast.LENGTH_SHORT);
        toast.setText(resId);
        toast.show();
    }
}
