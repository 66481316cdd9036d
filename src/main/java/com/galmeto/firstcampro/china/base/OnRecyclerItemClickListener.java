/*
 * Turns raw touches on a RecyclerView into item click and long-press callbacks. Every intercepted
 * touch is fed to a gesture detector, whose tap or long-press handler finds the child under the
 * touch point and passes that child's ViewHolder to the abstract callbacks.
 */
package com.galmeto.firstcampro.china.base;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView条目单击和长按的事件
 */
public abstract class OnRecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    private RecyclerView recyclerView;
    private GestureDetectorCompat mGestureDetector;

    public OnRecyclerItemClickListener(RecyclerView recyclerView) {
        // The detector uses the list's context, and the list is kept to locate the child under
        // each touch.
        this.recyclerView = recyclerView;
        //创建一个手势识别器,接管recyclerView的点击和触摸事件
        mGestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new ItemTouchHelperGestureListener());
    }


    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }


    /**
     * 是否拦截事件
     * @param rv
     * @param e
     * @return 返回true拦截住事件，不传递到条目的点击事件
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Returning false never takes over the stream, so children still receive touches while the
        // detector sees every event.
        mGestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
    }



    public abstract void onItemClick(RecyclerView.ViewHolder vh);

    public abstract void onItemLongClick(RecyclerView.ViewHolder vh);

    /**
     * 手势识别监听，条目的单击和长按事件交给手势识别处理
     */
    private class ItemTouchHelperGestureListener extends GestureDetector.SimpleOnGestureListener {


        @Override
        public boolean onSingleTapUp( MotionEvent e) {
            //得到单击是哪个条目
            View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
            // A tap on empty space between or after items finds no child and fires nothing.
            if (childView != null) {
                RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(childView);
                //不为null，执行我们自己定义的
                onItemClick(vh);
            }
            return true;
        }

        // 长按事件触发的时会回调这个函数
        public void onLongPress(MotionEvent e) {
            //得到长按是哪个条目
            View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());
            // Long press uses the same lookup: with no item under the point, no callback fires.
            if (childView != null) {
                RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(childView);
                //不为null，执行我们自己定义的
                onItemLongClick(vh);
            }
        }
    }
}
