/*
 * Entry menu of the FAQ section, where each of three rows opens the common problems, my inquiries
 * or inquiry upload screen.
 */
package com.galmeto.firstcampro.china.faq;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.galmeto.base.view.annotation.Event;
import com.galmeto.base.view.annotation.ViewInject;
import com.galmeto.firstcampro.china.BaseActivity;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;

public class FAQuestionActivity extends BaseActivity {
    @ViewInject(R.id.rl_common_problems)
    private RelativeLayout mRlCommonProblems;
    @ViewInject(R.id.rl_my_inquiry)
    private RelativeLayout mRlMyInquiry;
    @ViewInject(R.id.rl_inquiry_upload)
    private RelativeLayout mRlInquiryUpload;

    /**
     * The annotation binds this method as the click handler of the row with this id; the binding
     * happens when UovBaseUtils.inject runs in onCreate.
     */
    @Event(R.id.rl_common_problems)
    private void problems(View view){
        startActivity(new Intent(this,CommonProblemsActivity.class));
    }
    @Event(R.id.rl_my_inquiry)
    private void myInquiry(View view){
        startActivity(new Intent(this,MyInquiryActivity.class));
    }

    @Event(R.id.rl_inquiry_upload)
    private void inquiryUpload(View view){
        startActivity(new Intent(this,InquiryUploadActivity.class));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq_layout);
        // Views and click events are bound here, before init builds the title bar from the FAQ
        // title string.
        UovBaseUtils.inject(this);
        super.init(getResources().getString(R.string.module_faq_title_text), R.layout.layout_back_with_icon,0);

    }
}
