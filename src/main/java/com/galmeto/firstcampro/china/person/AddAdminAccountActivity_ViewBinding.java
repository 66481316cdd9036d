/*
 * Binds the add/edit account screen's views onto AddAdminAccountActivity's fields and wires five
 * click handlers to its methods. Save and delete are both fields and click targets. Their view is
 * found once, cast for the field and kept for the listener. The other three views are click
 * targets only and are kept just for unbinding. unbind nulls the fields, detaches each listener
 * and drops the kept views before the base class unbinds.
 */
package com.galmeto.firstcampro.china.person;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseActivity_ViewBinding;

public class AddAdminAccountActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AddAdminAccountActivity target;

    /**
     * These views are held only so that unbind can remove the listeners set on them.
     */
    private View saveClickView;
    private View deleteClickView;
    private View sharecamerasinfoClickView;
    private View accountStatusClickView;
    private View accountnameinfoClickView;

    public AddAdminAccountActivity_ViewBinding(AddAdminAccountActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddAdminAccountActivity_ViewBinding(AddAdminAccountActivity target, View source) {
        super(target, source);

        this.target = target;

        target.msharecameraList = Utils.findRequiredViewAsType(source, R.id.sharecameraList,
                "field 'msharecameraList'", RecyclerView.class);
        target.maccountname = Utils.findRequiredViewAsType(source, R.id.accountname,
                "field 'maccountname'", TextView.class);
        target.maccountstatus = Utils.findRequiredViewAsType(source, R.id.accountstatus,
                "field 'maccountstatus'", TextView.class);
        View view;
        // The description names both the field and the method, so an error for a missing view says
        // which binding failed.
        view = Utils.findRequiredView(source, R.id.save, "field 'msave' and method 'save'");
        target.msave = Utils.castView(view, R.id.save, "field 'msave'", Button.class);
        saveClickView = view;
        // DebouncingOnClickListener lets rapid repeat taps through only once before forwarding the
        // clicked view to the activity method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target here is the constructor parameter captured by the anonymous listener, not
                // the binding's field that unbind nulls.
                target.save(p0);
            }
        });
        target.editLayout = Utils.findRequiredViewAsType(source, R.id.editlayout,
                "field 'editLayout'", LinearLayout.class);
        target.mrecentvisittime = Utils.findRequiredViewAsType(source, R.id.recentvisittime,
                "field 'mrecentvisittime'", TextView.class);
        target.mgeneralkey = Utils.findRequiredViewAsType(source, R.id.generalkey,
                "field 'mgeneralkey'", TextView.class);
        view = Utils.findRequiredView(source, R.id.delete, "field 'mdelete' and method 'delete'");
        target.mdelete = Utils.castView(view, R.id.delete, "field 'mdelete'", Button.class);
        deleteClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.delete(p0);
            }
        });
        // This view backs a click handler only, so no cast or activity field is involved.
        view = Utils.findRequiredView(source, R.id.sharecamerasinfo, "method 'sharecamerasinfo'");
        sharecamerasinfoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.sharecamerasinfo(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.validateinfo, "method 'accountStatus'");
        accountStatusClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.accountStatus(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.accountnameinfo, "method 'accountnameinfo'");
        accountnameinfoClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.accountnameinfo(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddAdminAccountActivity target = this.target;
        // The first call nulls target, so a second unbind throws before any listener is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.msharecameraList = null;
        target.maccountname = null;
        target.maccountstatus = null;
        target.msave = null;
        target.editLayout = null;
        target.mrecentvisittime = null;
        target.mgeneralkey = null;
        target.mdelete = null;

        // Removing each listener drops the view's reference to the activity held through the
        // anonymous listener.
        saveClickView.setOnClickListener(null);
        saveClickView = null;
        deleteClickView.setOnClickListener(null);
        deleteClickView = null;
        sharecamerasinfoClickView.setOnClickListener(null);
        sharecamerasinfoClickView = null;
        accountStatusClickView.setOnClickListener(null);
        accountStatusClickView = null;
        accountnameinfoClickView.setOnClickListener(null);
        accountnameinfoClickView = null;

        // The base class unbinds last, after this class has cleared its own fields and listeners.
        super.unbind();
    }
}
