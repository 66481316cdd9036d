/*
 * Draws a drawable as divider lines to the right of and below every visible RecyclerView child,
 * which suits grid layouts. getItemOffsets reserves the space, and onDraw paints strips into that
 * space from each child's edges and margins. A single Drawable serves for every strip: its bounds
 * are reset before each draw.
 */
package com.galmeto.firstcampro.china.superview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class GridLayoutItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Divider drawable shared by every strip. Its intrinsic width sets the thickness of the
     * vertical lines and its intrinsic height sets the thickness of the horizontal lines.
     */
    private Drawable mDriver;

    /**
     * @param drawableid 画笔的样式
     */
    public GridLayoutItemDecoration(Context context, int drawableid) {
        // Loaded once here. The offset and draw methods read it on every layout and draw pass.
        mDriver = ContextCompat.getDrawable(context, drawableid);
    }

    // 在每个item的右侧和底部预留分割线的空间
    @Override
    public void getItemOffsets(@androidx.annotation.NonNull Rect outRect, @androidx.annotation.NonNull View view, @androidx.annotation.NonNull RecyclerView parent, @androidx.annotation.NonNull RecyclerView.State state) {
        // The gaps are reserved for every item, including the last row and column. For example, a
        // 2px-high drawable adds 2px below each item.
        outRect.bottom = mDriver.getIntrinsicHeight();
        outRect.right = mDriver.getIntrinsicWidth();
    }

    // 该方法绘制的时机是在布局中的item绘制之前，所以会被item的内容覆盖掉
    @Override
    public void onDraw(@androidx.annotation.NonNull Canvas c, @androidx.annotation.NonNull RecyclerView parent, @androidx.annotation.NonNull RecyclerView.State state) {
        // Horizontal strips are painted first and vertical strips over them, so where they cross,
        // the vertical strip's pixels are on top.
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }

    private void drawVertical(Canvas c, RecyclerView parent) {
        //增加垂直线
        RecyclerView.LayoutParams params;
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = parent.getChildAt(i);
            params = (RecyclerView.LayoutParams) childView.getLayoutParams();
            // The strip covers the item's full height plus its vertical margins. It starts just
            // past the right margin. For example, right=300, rightMargin=0 and width 2 give
            // left=300, right=302.
            int top = childView.getTop() - params.topMargin;
            int bottom = childView.getBottom() + params.bottomMargin;
            int left = childView.getRight() + params.rightMargin;
            int right = left + mDriver.getIntrinsicWidth();
            mDriver.setBounds(left, top, right, bottom);
            mDriver.draw(c);
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent) {
        //增加水平线
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) childView.getLayoutParams();
            int left = childView.getLeft() - params.leftMargin;
            // The strip runs past the right margin by the drawable width so that it also fills the
            // corner below the vertical strip.
            int right = childView.getRight() + mDriver.getIntrinsicWidth() + params.rightMargin;
            int top = childView.getBottom() + params.bottomMargin;
            int bottom = top + mDriver.getIntrinsicHeight();
            mDriver.setBounds(left,top,right,bottom);
            mDriver.draw(c);
        }
    }
}
