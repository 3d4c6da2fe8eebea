/*
 * Sets global defaults for the SmartRefreshLayout library at application start. init stores the
 * application context. It then writes localized texts into the static label fields of
 * ClassicsHeader and ClassicsFooter. Last, it registers a default initializer and default header
 * and footer creators that every later layout uses. init must run before any refresh layout is
 * built, because getString needs appContext, and layouts built earlier miss these defaults.
 */
package com.dormelin.ixdarix.v3.app;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshInitializer;
import com.dormelin.ixdarix.R;

public class SmartRefreshLayoutManager {
  /**
   * Stays null until init runs, so getString throws NullPointerException if called earlier.
   */
  public static Context appContext;

  public static String getString(int id) {
    return appContext.getString(id);
  }

  public static void init(Application application) {
    // This must come first, because the setup methods below read their texts through getString.
    appContext = application;
    setupClassicsHeader();
    setupClassicsFooter();
    setupRefreshLayout();
  }

  private static void setupClassicsHeader() {
    // These are static fields shared by every ClassicsHeader, so one assignment here changes the
    // text in every header.
    ClassicsHeader.REFRESH_HEADER_PULLING = getString(R.string.pull_to_refresh);
    ClassicsHeader.REFRESH_HEADER_REFRESHING = getString(R.string.loading);
    ClassicsHeader.REFRESH_HEADER_LOADING = getString(R.string.loading);
    ClassicsHeader.REFRESH_HEADER_RELEASE = getString(R.string.release_to_refresh);
    ClassicsHeader.REFRESH_HEADER_FINISH = getString(R.string.refresh_completed);
    ClassicsHeader.REFRESH_HEADER_FAILED = getString(R.string.refresh_failed);
    ClassicsHeader.REFRESH_HEADER_UPDATE = getString(R.string.last_updated_format);
    ClassicsHeader.REFRESH_HEADER_SECONDARY = getString(R.string.today);
  }

  private static void setupClassicsFooter() {
    // These are static fields shared by every ClassicsFooter, so they apply to all footers at
    // once.
    ClassicsFooter.REFRESH_FOOTER_PULLING = getString(R.string.load_more);
    ClassicsFooter.REFRESH_FOOTER_RELEASE = getString(R.string.release_to_load);
    ClassicsFooter.REFRESH_FOOTER_LOADING = getString(R.string.loading_more);
    ClassicsFooter.REFRESH_FOOTER_REFRESHING = getString(R.string.loaded);
    ClassicsFooter.REFRESH_FOOTER_FINISH = getString(R.string.load_completed);
    ClassicsFooter.REFRESH_FOOTER_FAILED = getString(R.string.load_failed);
    ClassicsFooter.REFRESH_FOOTER_NOTHING = getString(R.string.all_data_loaded);
  }

  private static void setupRefreshLayout() {
    // This runs for each new layout. It turns off over-scroll drag, bounce and automatic
    // load-more, so more data loads only when the user pulls the footer. The footer height is 44
    // dp.
    SmartRefreshLayout.setDefaultRefreshInitializer(new DefaultRefreshInitializer() {
      @Override
      public void initialize(Context context, RefreshLayout layout) {
        layout.setEnableOverScrollDrag(false);
        layout.setEnableAutoLoadMore(false);
        layout.setEnableOverScrollBounce(false);
        layout.setFooterHeight(44.0F);
      }
    });

    SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
      @Override
      public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
        // Builds the default header: the last-update time is hidden, the time text is 13 and the
        // title 15, the icon and text are grey #999999, and the header stays fixed in front of the
        // content.
        return new ClassicsHeader(context).setEnableLastTime(false).setTextSizeTime(13.0F).setArrowResource(R.drawable.ic_local_fire_department_16dp).setAccentColor(Color.parseColor("#999999")).setTextSizeTitle(15.0F).setSpinnerStyle(SpinnerStyle.FixedFront);
      }
    });

    SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
      @Override
      public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
        // Builds the default footer with a title text size of 20.
        return new ClassicsFooter(context).setTextSizeTitle(20.0F);
      }
    });
  }
}
