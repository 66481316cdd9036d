/*
 * Wires SuperViewFragment to its inflated layout. The constructor looks up each required view
 * under the source root and stores typed references in the fragment's fields. It also attaches
 * debounced click listeners that forward each click to a fragment handler method. For every
 * clickable view it keeps its own reference, so that unbind can later detach the listener. The
 * constructor must run against a fully inflated layout before the fragment uses any bound field,
 * and unbind may be called only once, after which every bound fragment field is null.
 */
package com.galmeto.firstcampro.china.superview;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galmeto.firstcampro.china.R;

/**
 * Implements Unbinder so the owner can release, in a single call, every view reference and
 * listener set up here.
 */
public class SuperViewFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value here is how unbind detects that the
   * bindings were already released.
   */
  private SuperViewFragment target;

  /**
   * Each View field from here down holds a clickable view found by the constructor, kept so unbind
   * can remove its listener; the fragment's typed field may point at the same view but is cleared
   * separately.
   */
  private View editView;

  private View llunreadView;

  private View llfavirateView;

  private View llvideoView;

  private View llphotoView;

  private View dateBeginView;

  private View dateEndView;

  private View getpicView;

  private View getp2ppicView;

  private View groupView;

  private View chooserowView;

  private View returntopView;

  private View saveLayoutView;

  private View allSelectView;

  private View deletepicView;

  private View downpicView;

  private View tagpicView;

  private View resetView;

  private View confirmView;

  private View dateView;

  private View filterView;

  private View datekjArrowView;

  private View tagArrowView;

  private View modelArrowView;

  private View selectlayout11View;

  /**
   * Each lookup throws if the id is missing under source, and each typed lookup throws if the view
   * is of another class; the quoted string names the field or method in that error. A layout
   * missing any of these ids therefore fails here during binding, not later on a click.
   */
  public SuperViewFragment_ViewBinding(final SuperViewFragment target, View source) {
    this.target = target;

    // Reused for every clickable lookup; its value is copied into the matching View field before
    // the next lookup overwrites it.
    View view;
    // Non-clickable fields are looked up and cast in one step and get no listener, so unbind only
    // has to null them.
    target.mtitle = Utils.findRequiredViewAsType(source, R.id.tv_header_title, "field 'mtitle'", TextView.class);
    target.mpics = Utils.findRequiredViewAsType(source, R.id.pics, "field 'mpics'", RecyclerView.class);
    target.mtotal = Utils.findRequiredViewAsType(source, R.id.total, "field 'mtotal'", TextView.class);
    target.munread = Utils.findRequiredViewAsType(source, R.id.unread, "field 'munread'", TextView.class);
    target.mfavirate = Utils.findRequiredViewAsType(source, R.id.favirate, "field 'mfavirate'", TextView.class);
    target.mvideo = Utils.findRequiredViewAsType(source, R.id.video, "field 'mvideo'", TextView.class);
    target.mphoto = Utils.findRequiredViewAsType(source, R.id.photo, "field 'mphoto'", TextView.class);
    target.mdrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mdrawerLayout'", DrawerLayout.class);
    target.mglunread = Utils.findRequiredViewAsType(source, R.id.gl_unread, "field 'mglunread'", RecyclerView.class);
    // Clickable views take two steps: an untyped lookup that the listener is attached to, then a
    // cast for the fragment's field, so the error text names both the field and the handler.
    view = Utils.findRequiredView(source, R.id.edit, "field 'medit' and method 'edit'");
    target.medit = Utils.castView(view, R.id.edit, "field 'medit'", Button.class);
    editView = view;
    // The debouncing listener drops a click that arrives before the previous click has been
    // released, so a rapid double tap calls edit once; the anonymous class captures target, which
    // is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit(p0);
      }
    });
    // These RecyclerViews are only stored for the fragment to fill; no click handling is bound on
    // them here.
    target.mdatekj = Utils.findRequiredViewAsType(source, R.id.datekj, "field 'mdatekj'", RecyclerView.class);
    target.mtags = Utils.findRequiredViewAsType(source, R.id.tags, "field 'mtags'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.llunread, "field 'mllunread' and method 'changeUnread'");
    target.mllunread = Utils.castView(view, R.id.llunread, "field 'mllunread'", LinearLayout.class);
    llunreadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeUnread(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llfavirate, "field 'mllfavirate' and method 'changeFavirate'");
    target.mllfavirate = Utils.castView(view, R.id.llfavirate, "field 'mllfavirate'", LinearLayout.class);
    llfavirateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeFavirate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llvideo, "field 'mllvideo' and method 'changeVideo'");
    target.mllvideo = Utils.castView(view, R.id.llvideo, "field 'mllvideo'", LinearLayout.class);
    llvideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changeVideo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llphoto, "field 'mllphoto' and method 'changePhoto'");
    target.mllphoto = Utils.castView(view, R.id.llphoto, "field 'mllphoto'", LinearLayout.class);
    llphotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePhoto(p0);
      }
    });
    // Both date buttons call ChooseDate; the handler receives the clicked view p0, which is the
    // only way it can tell a begin click from an end click.
    view = Utils.findRequiredView(source, R.id.bt_date_begin, "field 'mdatebegin' and method 'ChooseDate'");
    target.mdatebegin = Utils.castView(view, R.id.bt_date_begin, "field 'mdatebegin'", Button.class);
    dateBeginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ChooseDate(p0);
      }
    });
    // Same handler as the begin button; only the view passed in differs.
    view = Utils.findRequiredView(source, R.id.bt_date_end, "field 'mdateend' and method 'ChooseDate'");
    target.mdateend = Utils.castView(view, R.id.bt_date_end, "field 'mdateend'", Button.class);
    dateEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ChooseDate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.getpic, "field 'mgetpic' and method 'getPic'");
    target.mgetpic = Utils.castView(view, R.id.getpic, "field 'mgetpic'", ImageButton.class);
    getpicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getPic(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.getp2ppic, "field 'mgetp2ppic' and method 'getp2pPic'");
    target.mgetp2ppic = Utils.castView(view, R.id.getp2ppic, "field 'mgetp2ppic'", ImageButton.class);
    getp2ppicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getp2pPic(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.group, "field 'mgroup' and method 'gotoGroup'");
    target.mgroup = Utils.castView(view, R.id.group, "field 'mgroup'", TextView.class);
    groupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoGroup(p0);
      }
    });
    target.mchoosenum = Utils.findRequiredViewAsType(source, R.id.choosenum, "field 'mchoosenum'", TextView.class);
    // The id is chooserow, but the view fills the field mrow and calls gotoGroup1, a different
    // handler from gotoGroup on the group text above.
    view = Utils.findRequiredView(source, R.id.chooserow, "field 'mrow' and method 'gotoGroup1'");
    target.mrow = Utils.castView(view, R.id.chooserow, "field 'mrow'", ImageView.class);
    chooserowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoGroup1(p0);
      }
    });
    target.mcameramodes = Utils.findRequiredViewAsType(source, R.id.cameramodes, "field 'mcameramodes'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.returntop, "field 'mreturntop' and method 'returntop'");
    target.mreturntop = Utils.castView(view, R.id.returntop, "field 'mreturntop'", ImageButton.class);
    returntopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.returntop(p0);
      }
    });
    target.mselectedLayout = Utils.findRequiredViewAsType(source, R.id.selectLayout, "field 'mselectedLayout'", LinearLayout.class);
    // The whole RelativeLayout is the click target, so a tap anywhere inside it reaches
    // enterDownloadPage unless a child consumes it.
    view = Utils.findRequiredView(source, R.id.saveLayout, "field 'msaveLayout' and method 'enterDownloadPage'");
    target.msaveLayout = Utils.castView(view, R.id.saveLayout, "field 'msaveLayout'", RelativeLayout.class);
    saveLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enterDownloadPage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.allselect, "field 'mallSelect' and method 'allSelect'");
    target.mallSelect = Utils.castView(view, R.id.allselect, "field 'mallSelect'", ImageButton.class);
    allSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allSelect(p0);
      }
    });
    target.mselectedtext = Utils.findRequiredViewAsType(source, R.id.selectedtext, "field 'mselectedtext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.deletepic, "field 'mdeletepic' and method 'deletepic'");
    target.mdeletepic = Utils.castView(view, R.id.deletepic, "field 'mdeletepic'", ImageButton.class);
    deletepicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deletepic(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.downpic, "field 'mdownpic' and method 'downpic'");
    target.mdownpic = Utils.castView(view, R.id.downpic, "field 'mdownpic'", ImageButton.class);
    downpicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.downpic(p0);
      }
    });
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tagpic, "field 'mtagpic' and method 'tagpic'");
    target.mtagpic = Utils.castView(view, R.id.tagpic, "field 'mtagpic'", ImageButton.class);
    tagpicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tagpic(p0);
      }
    });
    target.mconditionlayout = Utils.findRequiredViewAsType(source, R.id.conditionlayout, "field 'mconditionlayout'", LinearLayout.class);
    // From here on, views are bound only for their clicks: no fragment field receives them, so
    // unbind clears just the listener and the local reference.
    view = Utils.findRequiredView(source, R.id.bt_reset, "method 'reset'");
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reset(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'confirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // confirm takes no arguments, so the clicked view is not passed on, unlike every other
        // handler bound here.
        target.confirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.date, "method 'clickDate'");
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDate(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.filter, "method 'filter'");
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.filter(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_datekj_arrow, "method 'clickDatekjArrow'");
    datekjArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDatekjArrow(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_tag_arrow, "method 'clickTagArrow'");
    tagArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTagArrow(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_model_arrow, "method 'clickModelArrow'");
    modelArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickModelArrow(p0);
      }
    });
    // Last binding; once the constructor returns, every View field of this class is non-null,
    // which unbind relies on.
    view = Utils.findRequiredView(source, R.id.selectlayout11, "method 'selectlayout11'");
    selectlayout11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectlayout11(p0);
      }
    });
  }

  /**
   * Releases everything the constructor set up; a second call throws IllegalStateException instead
   * of clearing anything again.
   */
  @Override
  public void unbind() {
    SuperViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // this.target is cleared right after the check and before the resets below, so any later call
    // finds null and throws.
    this.target = null;

    // Nulls every view reference the constructor stored in the fragment; code in the fragment that
    // touches one of these fields after unbind gets a NullPointerException.
    target.mtitle = null;
    target.mpics = null;
    target.mtotal = null;
    target.munread = null;
    target.mfavirate = null;
    target.mvideo = null;
    target.mphoto = null;
    target.mdrawerLayout = null;
    target.mglunread = null;
    target.medit = null;
    target.mdatekj = null;
    target.mtags = null;
    target.mllunread = null;
    target.mllfavirate = null;
    target.mllvideo = null;
    target.mllphoto = null;
    target.mdatebegin = null;
    target.mdateend = null;
    target.mgetpic = null;
    target.mgetp2ppic = null;
    target.mgroup = null;
    target.mchoosenum = null;
    target.mrow = null;
    target.mcameramodes = null;
    target.mreturntop = null;
    target.mselectedLayout = null;
    target.msaveLayout = null;
    target.mallSelect = null;
    target.mselectedtext = null;
    target.mdeletepic = null;
    target.mdownpic = null;
    target.swipeRefreshLayout = null;
    target.mtagpic = null;
    target.mconditionlayout = null;

    // Each listener captured target, so removing it lets the view drop its link to the fragment;
    // the local reference is then cleared too. These calls assume the constructor completed, since
    // every such field was set there.
    editView.setOnClickListener(null);
    editView = null;
    llunreadView.setOnClickListener(null);
    llunreadView = null;
    llfavirateView.setOnClickListener(null);
    llfavirateView = null;
    llvideoView.setOnClickListener(null);
    llvideoView = null;
    llphotoView.setOnClickListener(null);
    llphotoView = null;
    dateBeginView.setOnClickListener(null);
    dateBeginView = null;
    dateEndView.setOnClickListener(null);
    dateEndView = null;
    getpicView.setOnClickListener(null);
    getpicView = null;
    getp2ppicView.setOnClickListener(null);
    getp2ppicView = null;
    groupView.setOnClickListener(null);
    groupView = null;
    chooserowView.setOnClickListener(null);
    chooserowView = null;
    returntopView.setOnClickListener(null);
    returntopView = null;
    saveLayoutView.setOnClickListener(null);
    saveLayoutView = null;
    allSelectView.setOnClickListener(null);
    allSelectView = null;
    deletepicView.setOnClickListener(null);
    deletepicView = null;
    downpicView.setOnClickListener(null);
    downpicView = null;
    tagpicView.setOnClickListener(null);
    tagpicView = null;
    // These views never had a fragment field, so removing the listener is the only cleanup they
    // need.
    resetView.setOnClickListener(null);
    resetView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    dateView.setOnClickListener(null);
    dateView = null;
    filterView.setOnClickListener(null);
    filterView = null;
    datekjArrowView.setOnClickListener(null);
    datekjArrowView = null;
    tagArrowView.setOnClickListener(null);
    tagArrowView = null;
    modelArrowView.setOnClickListener(null);
    modelArrowView = null;
    selectlayout11View.setOnClickListener(null);
    selectlayout11View = null;
  }
}
