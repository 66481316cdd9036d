package com.galmeto.firstcampro.china.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galmeto.firstcampro.china.R;

/**
 * 描述: 页面状态布局（内容 / 加载中 / 加载失败 / 网络错误）
 * Wraps the page content given in XML. The error states cover the content with a message and a
 * retry button; the content views themselves are never changed. Retry runs the caller's listener,
 * whose result then shows the content or an error again. The page starts with the content shown;
 * no caller asks for the loading state, so isLoading() stays false.
 */
public class ProgressActivity extends RelativeLayout {

    private static final String TYPE_CONTENT = "type_content";
    private static final String TYPE_LOADING = "type_loading";
    private static final String TYPE_ERROR = "type_error";
    private static final String TYPE_NET_WORK_ERROR = "type_net_work_error";

    private String state = TYPE_CONTENT;
    private LinearLayout stateView;
    private TextView stateText;
    private Button retryButton;
    private View.OnClickListener retryListener;

    public ProgressActivity(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String getState() {
        return state;
    }

    public boolean isContent() {
        return TYPE_CONTENT.equals(state);
    }

    public boolean isLoading() {
        return TYPE_LOADING.equals(state);
    }

    public void showContent() {
        state = TYPE_CONTENT;
        if (stateView != null) {
            stateView.setVisibility(GONE);
        }
    }

    /**
     * @param retryCount failed attempts so far; from the second one the text says how many
     */
    public void showError(View.OnClickListener retry, int retryCount) {
        String text = retryCount > 1
                ? getResources().getString(R.string.widget_load_failed_again, retryCount)
                : getResources().getString(R.string.widget_load_failed);
        showState(TYPE_ERROR, text, retry);
    }

    public void showNetWorkError(View.OnClickListener retry) {
        showState(TYPE_NET_WORK_ERROR, getResources().getString(R.string.widget_network_error), retry);
    }

    private void showState(String newState, String text, View.OnClickListener retry) {
        ensureStateView();
        state = newState;
        retryListener = retry;
        stateText.setText(text);
        stateView.setVisibility(VISIBLE);
        stateView.bringToFront();
    }

    private void ensureStateView() {
        if (stateView != null) {
            return;
        }
        Context context = getContext();
        stateView = new LinearLayout(context);
        stateView.setOrientation(LinearLayout.VERTICAL);
        stateView.setGravity(Gravity.CENTER);
        stateView.setBackgroundColor(getResources().getColor(R.color.widget_dialog_background));
        // Keeps touches from reaching the covered content.
        stateView.setClickable(true);
        int padding = getResources().getDimensionPixelSize(R.dimen.widget_dialog_padding);
        stateView.setPadding(padding, padding, padding, padding);

        stateText = new TextView(context);
        stateText.setGravity(Gravity.CENTER);
        stateText.setTextColor(getResources().getColor(R.color.widget_text_secondary));
        stateText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.widget_text_size));
        stateView.addView(stateText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        retryButton = new Button(context);
        retryButton.setText(R.string.widget_retry);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonParams.topMargin = padding;
        stateView.addView(retryButton, buttonParams);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryListener != null) {
                    retryListener.onClick(v);
                }
            }
        });

        addView(stateView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
