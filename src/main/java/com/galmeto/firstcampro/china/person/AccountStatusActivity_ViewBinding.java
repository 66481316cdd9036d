/*
 * Binds the five views of the account-status screen onto AccountStatusActivity's fields, and
 * clears them on unbind. Four are looked up with a type check. The gray spacer is a plain View, so
 * it is found without a cast. Lookups search the decor view unless another root is passed in.
 */
package com.galmeto.firstcampro.china.person;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;

import butterknife.internal.Utils;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseActivity_ViewBinding;

public class AccountStatusActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AccountStatusActivity target;

    public AccountStatusActivity_ViewBinding(AccountStatusActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AccountStatusActivity_ViewBinding(AccountStatusActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mLvSelectContent = Utils.findRequiredViewAsType(source, R.id.lv_select,
                "field 'mLvSelectContent'", ListView.class);
        target.mlistlayout = Utils.findRequiredViewAsType(source, R.id.listlayout,
                "field 'mlistlayout'", LinearLayout.class);
        target.mvalidate = Utils.findRequiredViewAsType(source, R.id.validate,
                "field 'mvalidate'", Switch.class);
        target.maccountnameinfo = Utils.findRequiredViewAsType(source, R.id.accountnameinfo,
                "field 'maccountnameinfo'", LinearLayout.class);
        // findRequiredView does no type cast, which fits a field declared as plain View; it still
        // throws if the id is missing.
        target.mgrayheightview = Utils.findRequiredView(source, R.id.grayheightview,
                "field 'mgrayheightview'");
    }

    @Override
    public void unbind() {
        AccountStatusActivity target = this.target;
        // The first call nulls target, so a second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLvSelectContent = null;
        target.mlistlayout = null;
        target.mvalidate = null;
        target.maccountnameinfo = null;
        target.mgrayheightview = null;

        // The fields are cleared before the base class releases its own bindings.
        super.unbind();
    }
}
