/*
 * Adds a fixed footer row to a ListView and watches its own scrolling to trigger paged loading.
 * onScroll records how far the visible rows reach and the total row count. onScrollStateChanged
 * checks those values when scrolling stops. isLoading blocks a second trigger until the owner
 * calls loadComplete. The footer counts in totalItemCount, so reaching the end means the footer
 * row itself is on screen.
 */
package com.galmeto.firstcampro.china.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galmeto.firstcampro.china.R;

/**
 * 描述: 滑到底部时加载更多的ListView
 * When the list comes to rest with its last row shown, a "loading more" footer appears and the
 * listener's onLoad runs once; loadComplete() hides the footer and allows the next load.
 */
public class LoadListView extends ListView implements AbsListView.OnScrollListener {

    private LinearLayout footerContent;
    private IloadListener iloadListener;
    /**
     * True from the moment onLoad is triggered until loadComplete, so repeated idle scrolls at the
     * bottom do not start more loads.
     */
    private boolean isLoading;
    /**
     * One past the index of the last visible row, as computed in onScroll.
     */
    private int lastVisibleItem;
    private int totalItemCount;

    /**
     * 加载更多回调
     */
    public interface IloadListener {
        void onLoad();
    }

    public LoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        int padding = getResources().getDimensionPixelSize(R.dimen.widget_item_padding);
        footerContent = new LinearLayout(context);
        footerContent.setOrientation(LinearLayout.HORIZONTAL);
        footerContent.setGravity(Gravity.CENTER);
        footerContent.setPadding(padding, padding, padding, padding);
        ProgressBar progressBar = new ProgressBar(context);
        // 20 dp in pixels for the spinner, for example 40 px at density 2.
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        footerContent.addView(progressBar, new LinearLayout.LayoutParams(size, size));
        TextView textView = new TextView(context);
        textView.setText(R.string.widget_load_more);
        textView.setTextColor(getResources().getColor(R.color.widget_text_secondary));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.widget_text_size_small));
        textView.setPadding(padding / 2, 0, 0, 0);
        footerContent.addView(textView);
        // Hidden until a load starts. While hidden, the wrapping footer row has no visible content
        // and collapses.
        footerContent.setVisibility(GONE);

        // The footer row stays in the list; only its content is shown or hidden.
        LinearLayout footer = new LinearLayout(context);
        footer.addView(footerContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Not selectable, so it is neither clicked nor focused like a data row. Adding it in the
        // constructor puts it in place before any adapter is set.
        addFooterView(footer, null, false);
        // ListView keeps a single scroll listener, so a caller setting its own would replace this
        // one and stop the loading trigger.
        setOnScrollListener(this);
    }

    public void setInterface(IloadListener iloadListener) {
        this.iloadListener = iloadListener;
    }

    /**
     * 加载完成，隐藏底部加载提示
     */
    public void loadComplete() {
        // Clearing the flag lets the next idle stop at the bottom trigger a load again.
        isLoading = false;
        footerContent.setVisibility(GONE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Example: 18 data rows plus the footer give totalItemCount 19. With first visible row 12
        // and 7 rows visible, lastVisibleItem is 19, so the footer is on screen and a load starts.
        // totalItemCount > 0 skips the state before the first onScroll call.
        if (scrollState == SCROLL_STATE_IDLE && totalItemCount > 0 && lastVisibleItem == totalItemCount
                && !isLoading && iloadListener != null) {
            isLoading = true;
            footerContent.setVisibility(VISIBLE);
            iloadListener.onLoad();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        this.lastVisibleItem = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
    }
}
