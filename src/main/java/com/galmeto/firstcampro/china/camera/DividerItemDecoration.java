/*
 * Draws the theme's listDivider drawable between RecyclerView items and reserves space for it.
 * getItemOffsets adds the divider's intrinsic height below each item in vertical mode, or its
 * intrinsic width to the right in horizontal mode, and onDraw paints the drawable into that gap
 * before the items are drawn. setOrientation, which the constructor also calls, throws for any
 * value other than the two RecyclerView orientation constants.
 */
package com.galmeto.firstcampro.china.camera;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private static final int[] ATTRS = new int[]{
            android.R.attr.listDivider  //系统主题中的ListDivider
    };

    public static final int HORIZONTAL_LIST = RecyclerView.HORIZONTAL;
    public static final int VERTICAL_LIST = RecyclerView.VERTICAL;

    private Drawable mDivider;

    private int mOrientation;

    //此处的Context主要用来获取主题
    public DividerItemDecoration(Context context, int orientation) {

        //获取主题中定义的分割线的样式
        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        //listDivider一定是个drawable，所以用TypeArray.getDrawable
        mDivider = a.getDrawable(0);
        // The drawable has already been read out, so it stays usable after the TypedArray goes
        // back to the pool.
        a.recycle();
        setOrientation(orientation);
    }

    /**
     * 设置分割线指定方向
     */
    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw new IllegalArgumentException("invalid orientation");
        }
        mOrientation = orientation;
    }

    /**
     * 这里有个技巧，其实onDraw不是进行绘制的方法，而是在绘制item之前将需要的分隔线先画到canvas上，
     * 这样在绘制item的时候就会把item原本的背景覆盖住，所以就看起来像是分隔线一样。
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        // Anything not vertical goes to drawHorizontal; setOrientation has already limited the
        // value to HORIZONTAL_LIST.
        if (mOrientation == VERTICAL_LIST) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }

    //画水平方向
    public void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        // The divider spans the parent's inner width; for example, a width of 1080 with 16 px
        // padding on each side gives left 16 and right 1064.
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView v = new RecyclerView(parent.getContext());
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();


            //高度为0说明是gone不是可见的item，跳过
            if(child.getHeight() == 0){
                continue;
            }
            //分隔线的顶部 item底部+bottomMargin
            final int top = child.getBottom() + params.bottomMargin;
            //分隔线的底部 顶部+分隔线自己的高度
            final int bottom = top + mDivider.getIntrinsicHeight();
            // Bounds are set even for the last child, which is then not drawn, so its offset gap
            // from getItemOffsets stays empty.
            mDivider.setBounds(left, top, right, bottom);
            //最后一个item不画分隔线
            if(i != (childCount - 1)){
                mDivider.draw(c);
            }
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);

            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                    .getLayoutParams();

            // The divider starts at the child's right edge plus its right margin and spans the
            // parent's padded height.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + mDivider.getIntrinsicHeight();
            mDivider.setBounds(left, top, right, bottom);
            // Unlike drawVertical, this draws after every child, the last included, and does not
            // skip zero-size children.
            mDivider.draw(c);
        }
    }

    //getItemOffsets 其实就是增加布局的位置 主要是Rect的4个左右上下属性 左右上下分别偏移出来多大
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (mOrientation == VERTICAL_LIST) {
            // Every item, the last included, reserves the divider's intrinsic height below itself.
            outRect.set(0, 0, 0, mDivider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, mDivider.getIntrinsicWidth(), 0);
        }
    }
}
