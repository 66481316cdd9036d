/*
 * Shows a grid of attachment paths passed in as a comma-separated "Url" extra and lets the user
 * open them. initData splits the string into paths, which holds every entry, and pathsNoTxt, which
 * holds the entries without ".txt"; the grid shows paths. Tapping a non-.txt entry switches the
 * window to full screen and reveals a horizontal gallery over pathsNoTxt, scrolled to the matching
 * entry; tapping a .txt entry opens TxtActivity. Touches on the gallery go to a GestureDetector: a
 * fling moves one image, and a single tap hides the gallery and restores the status bar and back
 * button.
 */
package com.galmeto.firstcampro.china.faq;

import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galmeto.base.view.annotation.Event;
import com.galmeto.base.view.annotation.ViewInject;
import com.galmeto.firstcampro.china.BaseActivity;
import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.utils.UovBaseUtils;
import com.galmeto.firstcampro.china.widget.AttachAdapter;
import com.galmeto.firstcampro.china.widget.GalleryAdapter2;
import com.galmeto.firstcampro.china.widget.MyGridView;

import java.util.ArrayList;

public class AttachMentActivity extends BaseActivity implements View.OnTouchListener, GestureDetector.OnGestureListener {

    @ViewInject(R.id.ry_image)
    private RecyclerView mRecyclerView;
    @ViewInject(R.id.rl_big_picture)
    private RelativeLayout mRlBigPicture;
    @ViewInject(R.id.gl_picture)
    private MyGridView myGridView;
    /**
     * Index into pathsNoTxt, not paths; onItemClick converts a grid index into it.
     */
    private int currentPosition;
    ArrayList<String> paths;
    ArrayList<String> pathsNoTxt;
    GalleryAdapter2 mAdapter;
    GestureDetector detector;

    private String txtPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attachment_layout);

        // Injection has to run before super.init and initData, which use the injected views.
        UovBaseUtils.inject(this);
        super.init(getString(R.string.attachment), R.layout.layout_back_with_icon, 0);
        initData();

        mRecyclerView.setOnTouchListener(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        detector = new GestureDetector(this, this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setHorizontalScrollBarEnabled(false);

    }

    private void initData() {
        mRlBigPicture.setVisibility(View.GONE);
        paths = new ArrayList<>();
        pathsNoTxt = new ArrayList<>();
        String paths1 = getIntent().getStringExtra("Url");
        // Drops a single leading comma so the split does not yield an empty first entry, e.g.
        // ",a.jpg,b.txt" becomes "a.jpg,b.txt".
        if (paths1 != null && paths1.length() > 0 && paths1.subSequence(0, 1).equals(",")) {
            paths1 = paths1.substring(1, paths1.length());
        }
        if (paths1 != null && paths1.length() > 0) {
            String[] gdPath = paths1.split(",");
            String[] path = paths1.split(",");
            if (path.length > 0) {
                // Every entry goes into paths; only entries with no ".txt" anywhere in them also
                // go into pathsNoTxt. "a.jpg,b.txt,c.png" gives paths [a.jpg, b.txt, c.png] and
                // pathsNoTxt [a.jpg, c.png].
                for (int i = 0; i < gdPath.length; i++) {
                    if (gdPath[i].lastIndexOf(".txt") == -1) {
                        pathsNoTxt.add(gdPath[i]);
                    }
                    paths.add(gdPath[i]);
                }
            } else {
                if (paths1.lastIndexOf(".txt") == -1) {
                    pathsNoTxt.add(paths1);
                }
                paths.add(paths1);
            }

        }

        // Grid positions index paths directly, which onItemClick relies on.
        AttachAdapter adapter = new AttachAdapter(this, paths);
        myGridView.setAdapter(adapter);

    }

    @Event(value = R.id.gl_picture, type = AdapterView.OnItemClickListener.class)
    private void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String s = paths.get(position);
        if (s.lastIndexOf(".txt") == -1) {
            setFullScreen();
            // The back button stays disabled while the gallery covers the screen; onSingleTapUp
            // enables it again.
            mBtLeft.setClickable(false);
            // Counting the non-.txt entries before the tapped one maps the grid index to the
            // gallery index: with [a.jpg, b.txt, c.png], tapping c.png at position 2 gives
            // currentPosition 1.
            currentPosition = 0;
            for (int i = 0; i < position; i++) {
                if (paths.get(i).lastIndexOf(".txt") == -1) {
                    currentPosition++;
                }
            }
            mRlBigPicture.setVisibility(View.VISIBLE);
            // A fresh adapter is built on every open, so the gallery always reflects the current
            // pathsNoTxt.
            mAdapter = new GalleryAdapter2(this, pathsNoTxt);
            mRecyclerView.setAdapter(mAdapter);

            mRecyclerView.scrollToPosition(currentPosition);
        } else {
            Intent intent = new Intent(AttachMentActivity.this, TxtActivity.class);
            intent.putExtra("Url", paths.get(position));
            startActivity(intent);
        }
    }


    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // A single tap anywhere on the gallery closes it and leaves full screen.
        quitFullScreen();
        mRlBigPicture.setVisibility(View.GONE);
        mBtLeft.setClickable(true);
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

        // A leftward swipe (end x smaller than start x) advances and a rightward one goes back,
        // clamped to 0 through itemCount - 1. Equal x leaves the index unchanged, but the list
        // still scrolls to it.
        if (e1.getX() - e2.getX() > 0) {
            if (currentPosition < mRecyclerView.getAdapter().getItemCount() - 1) {
                currentPosition++;

            }
        } else if ((e2.getX() - e1.getX()) > 0) {
            if (currentPosition > 0) {
                currentPosition--;

            }
        }
        mRecyclerView.smoothScrollToPosition(currentPosition);
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Returning true consumes every touch, so the gallery moves only through the
        // smoothScrollToPosition call in onFling.
        detector.onTouchEvent(event);
        return true;
    }

    private void setFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 退出全屏,显示状态栏
     */
    private void quitFullScreen() {
        // Undoes setFullScreen by removing FLAG_FULLSCREEN from the window attributes;
        // FLAG_LAYOUT_NO_LIMITS is cleared as well.
        final WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    }

}
