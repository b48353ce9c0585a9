package com.dradero.xfm.activity.subject;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.dradero.xfm.R;

/**
 * Binds the fragment's pager and tab strip from its inflated layout; the caller passes the root
 * view.
 */
public class SubjectFragment_ViewBinding implements Unbinder {
  private SubjectFragment target;

  @UiThread
  public SubjectFragment_ViewBinding(SubjectFragment target, View source) {
    this.target = target;

    target.vp = Utils.findRequiredViewAsType(source, R.id.activity_subject_vp, "field 'vp'", ViewPager.class);
    target.tabLayout_1 = Utils.findRequiredViewAsType(source, R.id.activity_subject_stl, "field 'tabLayout_1'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectFragment target = this.target;
    // A second unbind throws, because target is nulled before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vp = null;
    target.tabLayout_1 = null;
  }
}
