/*
 * Binds the explanation TextView and the option ListView into CommandRespondActivity, throwing if
 * either view is missing or has the wrong type. unbind clears both fields once and then calls the
 * base unbind; a second call throws.
 */
package com.galmeto.firstcampro.china.setting;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseActivity_ViewBinding;

public class CommandRespondActivity_ViewBinding extends BaseActivity_ViewBinding{

    private CommandRespondActivity target;

    public CommandRespondActivity_ViewBinding(CommandRespondActivity target) {
        // Binds against the window's decor view, so the layout must already be inflated into the
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public CommandRespondActivity_ViewBinding(CommandRespondActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mTvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'mTvExplain'", TextView.class);
        target.mLvSelectContent = Utils.findRequiredViewAsType(source, R.id.lv_select, "field 'mLvSelectContent'", ListView.class);
    }

    @Override
    public void unbind() {
        CommandRespondActivity target = this.target;
        // The null target marks an earlier unbind, so repeating the call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvExplain = null;
        target.mLvSelectContent = null;
        super.unbind();
    }
}
