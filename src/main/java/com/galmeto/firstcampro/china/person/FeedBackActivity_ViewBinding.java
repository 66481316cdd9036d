/*
 * Connects FeedBackActivity's fields to its layout views. It routes taps on the submit button to
 * submit and taps on the question-type row to questionType. Each required lookup throws if the
 * view is missing or has the wrong type. The two clickable views are kept in fields so that unbind
 * can detach their listeners after it clears the activity's fields.
 */
package com.galmeto.firstcampro.china.person;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.base.BaseActivity_ViewBinding;
import com.galmeto.firstcampro.china.widget.ModifiedEditTextSingleView;

public class FeedBackActivity_ViewBinding extends BaseActivity_ViewBinding {
    private FeedBackActivity target;

    private View submitView;
    private View questionTypeView;

    public FeedBackActivity_ViewBinding(FeedBackActivity feedBackActivity) {
        // Uses the activity window's decor view as the root for the search.
        this(feedBackActivity, feedBackActivity.getWindow().getDecorView());
    }

    public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mtype = Utils.findRequiredViewAsType(source, R.id.type, "field 'mtype'", TextView.class);
        View view;
        // One view serves both as the msubmit field and as the target for submit clicks.
        view = Utils.findRequiredView(source, R.id.headedit, "field 'msubmit' and method 'submit'");
        target.msubmit = Utils.castView(view, R.id.headedit, "field 'msubmit'", Button.class);
        submitView = view;
        // DebouncingOnClickListener suppresses rapid repeat taps, so one burst of taps calls
        // submit once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.submit(clicked);
            }
        });

        target.mquestion = Utils.findRequiredViewAsType(source, R.id.question, "field 'mquestion'", ModifiedEditTextSingleView.class);
        target.mRySlectPhotos = Utils.findRequiredViewAsType(source, R.id.photos, "field 'mRySlectPhotos'", RecyclerView.class);
        target.memail = Utils.findRequiredViewAsType(source, R.id.email, "field 'memail'", EditText.class);


        // The question-type row has only a click binding, no field.
        view = Utils.findRequiredView(source, R.id.questiontype, "method 'questionType'");
        questionTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.questionType(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        FeedBackActivity target = this.target;
        // Calling unbind twice throws, since target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mtype = null;
        target.msubmit = null;
        target.mquestion = null;
        target.mRySlectPhotos = null;
        target.memail = null;

        // The listeners capture target, so they are detached to stop the views from holding the
        // activity.
        submitView.setOnClickListener(null);
        submitView = null;
        questionTypeView.setOnClickListener(null);
        questionTypeView = null;


        super.unbind();
    }
}
