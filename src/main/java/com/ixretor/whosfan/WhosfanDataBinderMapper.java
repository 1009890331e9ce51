/*
 * Lets the data binding runtime build binding objects for 18 layouts. layoutIdByCode turns an
 * R.layout id into a local code from 1 to 18. getDataBinder switches on that code, checks the root
 * view's tag against "layout/<name>_0" and constructs the matching binding class. getLayoutId does
 * the reverse lookup, from tag to resource id. convertBrIdToString names binding variable ids 0 to
 * 12. collectDependencies supplies the base-adapters mapper alongside this one.
 */
package com.ixretor.whosfan;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import com.ixretor.whosfan.databinding.AuthFormLayoutBindingImpl;
import com.ixretor.whosfan.databinding.BarcodeScanBinding;
import com.ixretor.whosfan.databinding.ChartFragmentBindingImpl;
import com.ixretor.whosfan.databinding.ChartInfoBindingImpl;
import com.ixretor.whosfan.databinding.ChartItemBindingImpl;
import com.ixretor.whosfan.databinding.ChartNativeBindingImpl;
import com.ixretor.whosfan.databinding.ChartWarningBinding;
import com.ixretor.whosfan.databinding.CrownChartItemBindingImpl;
import com.ixretor.whosfan.databinding.IgawAdBindingImpl;
import com.ixretor.whosfan.databinding.MainLayoutBindingImpl;
import com.ixretor.whosfan.databinding.ProgressBindingImpl;
import com.ixretor.whosfan.databinding.SearchLayoutBindingImpl;
import com.ixretor.whosfan.databinding.TermChartBindingImpl;
import com.ixretor.whosfan.databinding.ToolbarLayoutBindingImpl;
import com.ixretor.whosfan.databinding.VoteFragmentBinding;
import com.ixretor.whosfan.databinding.VoteItemLayoutBindingImpl;
import com.ixretor.whosfan.databinding.VoteTicketsLayoutBindingImpl;
import com.ixretor.whosfan.databinding.WsBannerBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WhosfanDataBinderMapper extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for a missing key. getDataBinder
   * treats 0 as "layout not handled here".
   */
  private static final int LAYOUT_ACTMAIN = 1;

  private static final int LAYOUT_ACTSEARCH = 2;

  private static final int LAYOUT_ACTIVITYALBUMAUTH = 3;

  private static final int LAYOUT_ACTIVITYSCANCUSTOM = 4;

  private static final int LAYOUT_CROWNCHARTITEM = 5;

  private static final int LAYOUT_FRAGMENTHANTEOVOTE = 6;

  private static final int LAYOUT_FRAGMENTTERMCHART = 7;

  private static final int LAYOUT_FRGCHARTNATIVE = 8;

  private static final int LAYOUT_FRGSEARCHALLKT = 9;

  private static final int LAYOUT_LAYOUTPROGRESS = 10;

  private static final int LAYOUT_NATIVEADMEDIATIONLAYOUT = 11;

  private static final int LAYOUT_TERMCHART = 12;

  private static final int LAYOUT_TERMCHARTITEM = 13;

  private static final int LAYOUT_TOOLBAR = 14;

  private static final int LAYOUT_VOTEMYTICKETS = 15;

  private static final int LAYOUT_VOTERECYCLERVIEWITEM = 16;

  private static final int LAYOUT_WARNINGLAYOUT = 17;

  private static final int LAYOUT_WEBSOCKETBANNER = 18;

  /**
   * Sized for exactly the 18 entries below. Adding a layout means adding a constant here, a case
   * in getDataBinder and a tag in InnerLayoutIdLookup.
   */
  private static final SparseIntArray layoutIdByCode = new SparseIntArray(18);

  static {
    layoutIdByCode.put(R.layout.act_main, LAYOUT_ACTMAIN);
    layoutIdByCode.put(R.layout.act_search, LAYOUT_ACTSEARCH);
    layoutIdByCode.put(R.layout.activity_album_auth, LAYOUT_ACTIVITYALBUMAUTH);
    layoutIdByCode.put(R.layout.activity_scan_custom, LAYOUT_ACTIVITYSCANCUSTOM);
    layoutIdByCode.put(R.layout.crown_chart_item, LAYOUT_CROWNCHARTITEM);
    layoutIdByCode.put(R.layout.fragment_ixretor_vote, LAYOUT_FRAGMENTHANTEOVOTE);
    layoutIdByCode.put(R.layout.fragment_term_chart, LAYOUT_FRAGMENTTERMCHART);
    layoutIdByCode.put(R.layout.frg_chart_native, LAYOUT_FRGCHARTNATIVE);
    layoutIdByCode.put(R.layout.frg_search_all_kt, LAYOUT_FRGSEARCHALLKT);
    layoutIdByCode.put(R.layout.layout_progress, LAYOUT_LAYOUTPROGRESS);
    layoutIdByCode.put(R.layout.native_ad_mediation_layout, LAYOUT_NATIVEADMEDIATIONLAYOUT);
    layoutIdByCode.put(R.layout.term_chart, LAYOUT_TERMCHART);
    layoutIdByCode.put(R.layout.term_chart_item, LAYOUT_TERMCHARTITEM);
    layoutIdByCode.put(R.layout.toolbar, LAYOUT_TOOLBAR);
    layoutIdByCode.put(R.layout.vote_mytickets, LAYOUT_VOTEMYTICKETS);
    layoutIdByCode.put(R.layout.vote_recyclerview_item, LAYOUT_VOTERECYCLERVIEWITEM);
    layoutIdByCode.put(R.layout.warning_layout, LAYOUT_WARNINGLAYOUT);
    layoutIdByCode.put(R.layout.websocket_banner, LAYOUT_WEBSOCKETBANNER);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The library's base-adapters mapper is the single dependency returned, so the data binding
    // runtime can also consult it for layouts this mapper does not know.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.toolbar maps to 14 and reaches the LAYOUT_TOOLBAR case. An id not in
    // the table maps to 0 and ends at the final return null.
    int localizedLayoutId = layoutIdByCode.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag throws here, rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTMAIN: {
          // Each case accepts only its own "_0" tag. Any other value, such as another layout's
          // tag, throws IllegalArgumentException that names the received tag.
          if ("layout/act_main_0".equals(tag)) {
            return new MainLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTSEARCH: {
          if ("layout/act_search_0".equals(tag)) {
            return new SearchLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_search is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYALBUMAUTH: {
          if ("layout/activity_album_auth_0".equals(tag)) {
            return new AuthFormLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_album_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCANCUSTOM: {
          if ("layout/activity_scan_custom_0".equals(tag)) {
            return new BarcodeScanBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scan_custom is invalid. Received: " + tag);
        }
        case  LAYOUT_CROWNCHARTITEM: {
          if ("layout/crown_chart_item_0".equals(tag)) {
            return new CrownChartItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for crown_chart_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHANTEOVOTE: {
          if ("layout/fragment_ixretor_vote_0".equals(tag)) {
            return new VoteFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ixretor_vote is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTERMCHART: {
          if ("layout/fragment_term_chart_0".equals(tag)) {
            return new ChartFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_term_chart is invalid. Received: " + tag);
        }
        case  LAYOUT_FRGCHARTNATIVE: {
          if ("layout/frg_chart_native_0".equals(tag)) {
            return new ChartNativeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frg_chart_native is invalid. Received: " + tag);
        }
        case  LAYOUT_FRGSEARCHALLKT: {
          if ("layout/frg_search_all_kt_0".equals(tag)) {
            // Binding class names do not follow the layout file names; frg_search_all_kt, for
            // instance, yields ChartInfoBindingImpl. This switch is the only link between the two.
            return new ChartInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for frg_search_all_kt is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPROGRESS: {
          if ("layout/layout_progress_0".equals(tag)) {
            return new ProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_NATIVEADMEDIATIONLAYOUT: {
          if ("layout/native_ad_mediation_layout_0".equals(tag)) {
            return new IgawAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for native_ad_mediation_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_TERMCHART: {
          if ("layout/term_chart_0".equals(tag)) {
            return new TermChartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for term_chart is invalid. Received: " + tag);
        }
        case  LAYOUT_TERMCHARTITEM: {
          if ("layout/term_chart_item_0".equals(tag)) {
            return new ChartItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for term_chart_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBAR: {
          if ("layout/toolbar_0".equals(tag)) {
            return new ToolbarLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
        }
        case  LAYOUT_VOTEMYTICKETS: {
          if ("layout/vote_mytickets_0".equals(tag)) {
            return new VoteTicketsLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vote_mytickets is invalid. Received: " + tag);
        }
        case  LAYOUT_VOTERECYCLERVIEWITEM: {
          if ("layout/vote_recyclerview_item_0".equals(tag)) {
            return new VoteItemLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for vote_recyclerview_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WARNINGLAYOUT: {
          if ("layout/warning_layout_0".equals(tag)) {
            return new ChartWarningBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for warning_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WEBSOCKETBANNER: {
          if ("layout/websocket_banner_0".equals(tag)) {
            return new WsBannerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for websocket_banner is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller this mapper has no binding for the layout, so another mapper can be
    // tried.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    // This overload receives several root views. A null or empty array yields null.
    if(view == null || view.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdByCode.get(layoutId);
    // For a known layout it only checks that the first view has a tag, then still returns null.
    // None of the 18 layouts has a multi-root case here.
    if(localizedLayoutId > 0) {
      final Object tag = view[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null tags map to 0, the same value returned for an unknown tag.
    if (tag == null) {
      return 0;
    }
    // InnerLayoutIdLookup is a nested holder class, so its map is built on first use rather than
    // when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes the resource id. A tag absent from the map, such as "layout/act_main_1", gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tags that getDataBinder compares against. Each value is the R.layout id,
     * the inverse of those checks.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(18);

    static {
      sKeys.put("layout/act_main_0", R.layout.act_main);
      sKeys.put("layout/act_search_0", R.layout.act_search);
      sKeys.put("layout/activity_album_auth_0", R.layout.activity_album_auth);
      sKeys.put("layout/activity_scan_custom_0", R.layout.activity_scan_custom);
      sKeys.put("layout/crown_chart_item_0", R.layout.crown_chart_item);
      sKeys.put("layout/fragment_ixretor_vote_0", R.layout.fragment_ixretor_vote);
      sKeys.put("layout/fragment_term_chart_0", R.layout.fragment_term_chart);
      sKeys.put("layout/frg_chart_native_0", R.layout.frg_chart_native);
      sKeys.put("layout/frg_search_all_kt_0", R.layout.frg_search_all_kt);
      sKeys.put("layout/layout_progress_0", R.layout.layout_progress);
      sKeys.put("layout/native_ad_mediation_layout_0", R.layout.native_ad_mediation_layout);
      sKeys.put("layout/term_chart_0", R.layout.term_chart);
      sKeys.put("layout/term_chart_item_0", R.layout.term_chart_item);
      sKeys.put("layout/toolbar_0", R.layout.toolbar);
      sKeys.put("layout/vote_mytickets_0", R.layout.vote_mytickets);
      sKeys.put("layout/vote_recyclerview_item_0", R.layout.vote_recyclerview_item);
      sKeys.put("layout/warning_layout_0", R.layout.warning_layout);
      sKeys.put("layout/websocket_banner_0", R.layout.websocket_banner);
    }
  }

  private static class InnerBrLookup {
    /**
     * Indexes 0 to 12 are filled, with 0 reserved for "_all".
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(13);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "frg_chart");
      sKeys.put(2, "mainactivirty");
      sKeys.put(3, "popupview");
      sKeys.put(4, "searchactivity");
      sKeys.put(5, "termchartadpater");
      sKeys.put(6, "termchartfragment");
      sKeys.put(7, "termchartitemadapter");
      sKeys.put(8, "testvotefragment");
      sKeys.put(9, "viewmodel");
      sKeys.put(10, "voteviewholder");
      sKeys.put(11, "warning");
      sKeys.put(12, "wftoolbar");
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id outside 0 to 12.
    return InnerBrLookup.sKeys.get(localId);
  }
}
