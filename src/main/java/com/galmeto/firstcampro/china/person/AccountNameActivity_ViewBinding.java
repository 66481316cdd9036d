/*
 * Binds the account-name screen's two views onto fields of AccountNameActivity, and clears them
 * again on unbind. The one-argument constructor searches the window's decor view. The two-argument
 * one accepts any root view, runs the base binding first and then fills the fields.
 */
package com.galmeto.firstcampro.china.person;

import android.view.View;
import android.widget.Button;

import butterknife.internal.Utils;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseActivity_ViewBinding;
import com.galmeto.firstcampro.china.widget.EditTextWithDel;

public class AccountNameActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AccountNameActivity target;

    public AccountNameActivity_ViewBinding(AccountNameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AccountNameActivity_ViewBinding(AccountNameActivity target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // quoted text names the field in that error.
        target.musername = Utils.findRequiredViewAsType(source, R.id.username,
                "field 'musername'", EditTextWithDel.class);
        target.msave = Utils.findRequiredViewAsType(source, R.id.save,
                "field 'msave'", Button.class);
    }

    @Override
    public void unbind() {
        AccountNameActivity target = this.target;
        // unbind works only once: the first call nulls target, so a second call throws here before
        // anything is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.musername = null;
        target.msave = null;

        super.unbind();
    }
}
