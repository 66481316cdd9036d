/*
 * Implements the P2P activity binding. The constructor collects the views into a 32-slot array:
 * slots 0 to 17 are views the binding holds directly, and slots 18 to 31 are looked up by id. It
 * then creates 17 click listeners, each carrying a source id from 1 to 17, and calls
 * invalidateAll. The first executeBindings pass attaches those listeners to the 17 buttons. A
 * click comes back through _internalCallbackOnClick, which reads the current handler and calls the
 * matching P2PMainActivity method. Changing the handler only marks a dirty flag, because each
 * callback reads the field at click time.
 */
package com.galmeto.firstcampro.china.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galmeto.firstcampro.china.R;
import com.galmeto.firstcampro.china.generated.callback.OnClickListener;

public class ActivityP2pMainBindingImpl extends ActivityP2pMainBinding implements com.galmeto.firstcampro.china.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 18 to 31 of the bindings array. Views in slots 0 to 17 are not
        // listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.surface_view, 18);
        sViewsWithIds.put(R.id.fblayout, 19);
        sViewsWithIds.put(R.id.videosize, 20);
        sViewsWithIds.put(R.id.iv_capture_thumbnail, 21);
        sViewsWithIds.put(R.id.rlayout_waiting_wrapper, 22);
        sViewsWithIds.put(R.id.view_center_anchor_view, 23);
        sViewsWithIds.put(R.id.fourts, 24);
        sViewsWithIds.put(R.id.llayout_vertical_control_wrapper, 25);
        sViewsWithIds.put(R.id.llayout_vertical_control_wrapper_record, 26);
        sViewsWithIds.put(R.id.video_showvideo, 27);
        sViewsWithIds.put(R.id.video_point, 28);
        sViewsWithIds.put(R.id.video_time, 29);
        sViewsWithIds.put(R.id.llayout_horizontal_control_wrapper, 30);
        sViewsWithIds.put(R.id.llayout_horizontal_control_wrapper_record, 31);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView2;
    // listeners
    private final View.OnClickListener mCallback15;
    private final View.OnClickListener mCallback11;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback16;
    private final View.OnClickListener mCallback12;
    private final View.OnClickListener mCallback9;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback17;
    private final View.OnClickListener mCallback13;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback14;
    private final View.OnClickListener mCallback10;
    private final View.OnClickListener mCallback18;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback3;

    public ActivityP2pMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests 32 slots, one per index from 0 to 31, which matches the highest index 31 used
        // in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivityP2pMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each argument's slot must match its parameter's place in the parent constructor. For
        // example, slot 5 becomes capurebtn and slot 1 becomes refreshbtn.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[1]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.Button) bindings[12]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[9]
            , (android.widget.Button) bindings[15]
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[11]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[16]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[8]
            , (android.view.SurfaceView) bindings[18]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[23]
            );
        // Clearing the tags on the views this binding holds directly leaves each such view's tag
        // empty once binding has finished.
        this.capurebtn.setTag(null);
        // The root RelativeLayout and the button in slot 2 have no public field, so they are kept
        // here. The slot 2 button is still given a click listener during binding.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        this.pausebtn.setTag(null);
        this.playbtn.setTag(null);
        this.refreshbtn.setTag(null);
        this.scapturebtn.setTag(null);
        this.screenbtn.setTag(null);
        this.screenbtnRecord.setTag(null);
        this.sexitbtn.setTag(null);
        this.sexitbtnRecord.setTag(null);
        this.spausebtn.setTag(null);
        this.splaybtn.setTag(null);
        this.srecordbtn.setTag(null);
        this.sstoprecordbtn.setTag(null);
        this.sstoprecordbtnRecord.setTag(null);
        this.startRecord.setTag(null);
        this.stopRecord.setTag(null);
        // Records this binding on the root view, so that a later bind on the same view can find
        // it.
        setRootTag(root);
        // listeners
        mCallback15 = new OnClickListener(this, 14);
        mCallback11 = new OnClickListener(this, 10);
        mCallback6 = new OnClickListener(this, 5);
        mCallback2 = new OnClickListener(this, 1);
        mCallback16 = new OnClickListener(this, 15);
        mCallback12 = new OnClickListener(this, 11);
        mCallback9 = new OnClickListener(this, 8);
        mCallback5 = new OnClickListener(this, 4);
        mCallback17 = new OnClickListener(this, 16);
        mCallback13 = new OnClickListener(this, 12);
        mCallback8 = new OnClickListener(this, 7);
        mCallback4 = new OnClickListener(this, 3);
        mCallback14 = new OnClickListener(this, 13);
        mCallback10 = new OnClickListener(this, 9);
        mCallback18 = new OnClickListener(this, 17);
        mCallback7 = new OnClickListener(this, 6);
        mCallback3 = new OnClickListener(this, 2);
        // Sets dirty flag 0x2, so the first executeBindings pass attaches every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending handler bit 0x1 is dropped. That bit
                // triggers no work in executeBindings anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work while any dirty bit is set, including the all-ones starting
            // value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the "handler" variable
        if (1 == variableId) {
            setHandler((com.galmeto.firstcampro.china.uml5.p2p.P2PMainActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.galmeto.firstcampro.china.uml5.p2p.P2PMainActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Sets only bit 0x1. Listeners are not reattached, because each callback reads
            // mHandler when clicked.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of variable id 1, the same id that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and then clears the flags under the lock, so a change made during this pass
            // sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galmeto.firstcampro.china.uml5.p2p.P2PMainActivity handler = mHandler;
        // This is true only after invalidateAll. A handler change alone skips the block, so
        // listeners are attached once per invalidation.
        if ((dirtyFlags & 0x2L) != 0) {
            this.capurebtn.setOnClickListener(mCallback6);
            this.mboundView2.setOnClickListener(mCallback3);
            this.pausebtn.setOnClickListener(mCallback4);
            this.playbtn.setOnClickListener(mCallback5);
            this.refreshbtn.setOnClickListener(mCallback2);
            this.scapturebtn.setOnClickListener(mCallback13);
            this.screenbtn.setOnClickListener(mCallback8);
            this.screenbtnRecord.setOnClickListener(mCallback10);
            this.sexitbtn.setOnClickListener(mCallback16);
            this.sexitbtnRecord.setOnClickListener(mCallback18);
            this.spausebtn.setOnClickListener(mCallback11);
            this.splaybtn.setOnClickListener(mCallback12);
            this.srecordbtn.setOnClickListener(mCallback14);
            this.sstoprecordbtn.setOnClickListener(mCallback15);
            this.sstoprecordbtnRecord.setOnClickListener(mCallback17);
            this.startRecord.setOnClickListener(mCallback7);
            this.stopRecord.setOnClickListener(mCallback9);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each source id comes from the listener attached to one button. Several ids lead to the
        // same handler method from different buttons.
        switch(sourceId) {
            // The refresh button, through mCallback2, calls onRestartP2P.
            case 1: {
                // localize variables for thread safety
                com.galmeto.firstcampro.china.uml5.p2p.P2PMainActivity handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onRestartP2P();
                }
                break;
            }
            // The button in slot 2, through mCallback3, calls onCloseClicked.
            case 2: {
                // localize variables for thread safety
                com.galmeto.firstcampro.china.uml5.p2p.P2PMainActivity handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onCloseClicked();
                }
                break;
            }
            // pausebtn, through mCallback4, calls onStopPlay; spausebtn reaches the same method as
            // id 10.
            case 3: {
                // localize variables for thread safety
                com.galmeto.firstcampro.china.uml5.p2p.P2PMainActivity handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onStopPlay();
                }
                break;
            }
            // playbtn, through mCallback5, calls onStartPlay; splaybtn reaches it as id 11.
            case 4: {
                // localize variables for thread safety
                com.galmeto.firstcampro.china.uml5.p2p.P2PMainActivity handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onStartPlay();
                }
                break;
            }
            // capurebtn, through mCallback6, calls onCapturePicture; scapturebtn reaches it as id
            // 12.
            case 5: {
                // localize variables for thread safety
                com.galmeto.firstcampro.china.uml5.p2p.P2PMainActivity handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onCapturePicture();
                }
                break;
            }
            // startRecord, through mCallback7, calls onStartRecoding; srecordbtn reaches it as id
            // 13.
            case 6: {
                // localize variables for thread safety
                com.galmeto.firstcampro.china.uml5.p2p.P2PMainActivity handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onStartRecoding();
                }
                break;
            }
            // screenbtn, through mCallback8, calls onFullScreenClicked; screenbtnRecord reaches it
            // as id 9.
            case 7: {
                // localize variables for thread safety
                com.galmeto.firstcampro.china.uml5.p2p.P2PMainActivity handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onFullScreenClicked();
                }
                break;
            }
            // stopRecord, through mCallback9, calls onStopRecording; ids 14 and 16 call it too.
            case 8: {
                // localize variables for thread safety
                com.galmeto.firstcampro.china.uml5.p2p.P2PMainActivity handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onStopRecording();
                }
                break;
            }
            // screenbtnRecord, through mCallback10, calls the same full-screen method as id 7.
            case 9: {
                // localize variables for thread safety
                com.galmeto.firstcampro.china.uml5.p2p.P2PMainActivity handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onFullScreenClicked();
                }
                break;
            }
            // spausebtn, through mCallback11, calls onStopPlay, just as id 3 does.
            case 10: {
                // localize variables for thread safety
                com.galmeto.firstcampro.china.uml5.p2p.P2PMainActivity handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onStopPlay();
                }
                break;
            }
            // splaybtn, through mCallback12, calls onStartPlay, just as id 4 does.
            case 11: {
                // localize variables for thread safety
                com.galmeto.firstcampro.china.uml5.p2p.P2PMainActivity handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onStartPlay();
                }
                break;
            }
            // scapturebtn, through mCallback13, calls onCapturePicture, just as id 5 does.
            case 12: {
                // localize variables for thread safety
                com.galmeto.firstcampro.china.uml5.p2p.P2PMainActivity handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onCapturePicture();
                }
                break;
            }
            // srecordbtn, through mCallback14, calls onStartRecoding, just as id 6 does.
            case 13: {
                // localize variables for thread safety
                com.galmeto.firstcampro.china.uml5.p2p.P2PMainActivity handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onStartRecoding();
                }
                break;
            }
            // sstoprecordbtn, through mCallback15, calls onStopRecording.
            case 14: {
                // localize variables for thread safety
                com.galmeto.firstcampro.china.uml5.p2p.P2PMainActivity handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onStopRecording();
                }
                break;
            }
            // sexitbtn, through mCallback16, calls onExitFullScreenClicked; sexitbtnRecord reaches
            // it as id 17.
            case 15: {
                // localize variables for thread safety
                com.galmeto.firstcampro.china.uml5.p2p.P2PMainActivity handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onExitFullScreenClicked();
                }
                break;
            }
            // sstoprecordbtnRecord, through mCallback17, calls onStopRecording.
            case 16: {
                // localize variables for thread safety
                com.galmeto.firstcampro.china.uml5.p2p.P2PMainActivity handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onStopRecording();
                }
                break;
            }
            // sexitbtnRecord, through mCallback18, calls onExitFullScreenClicked, just as id 15
            // does.
            case 17: {
                // localize variables for thread safety
                com.galmeto.firstcampro.china.uml5.p2p.P2PMainActivity handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;

                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onExitFullScreenClicked();
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding was built with zero observed local fields, so no field change ever needs a
        // rebind.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
