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

/**
 * Sets app-wide defaults for every SmartRefreshLayout; init must run before any layout is created.
 */
public class SmartRefreshLayoutManager {
  /**
   * Set by init; getString fails until that has happened.
   */
  public static Context appContext;

  public static String getString(int id) {
    return appContext.getString(id);
  }

  /**
   * The Application context is kept, so the static reference does not hold an Activity.
   */
  public static void init(Application application) {
    appContext = application;
    setupClassicsHeader();
    setupClassicsFooter();
    setupRefreshLayout();
  }

  /**
   * Writes shared static header labels that later headers pick up.
   */
  private static void setupClassicsHeader() {
    ClassicsHeader.I = getString(R.string.pull_to_refresh);
    ClassicsHeader.J = getString(R.string.release_to_refresh);
    ClassicsHeader.K = getString(R.string.loading);
    ClassicsHeader.L = getString(R.string.refresh_completed);
    ClassicsHeader.M = getString(R.string.refresh_failed);
    ClassicsHeader.N = getString(R.string.last_updated_at);
    ClassicsHeader.O = getString(R.string.last_updated_format);
    ClassicsHeader.P = getString(R.string.today);
  }

  /**
   * Writes shared static footer labels that later footers pick up.
   */
  private static void setupClassicsFooter() {
    ClassicsFooter.B = getString(R.string.load_more);
    ClassicsFooter.C = getString(R.string.loading_more);
    ClassicsFooter.D = getString(R.string.loaded);
    ClassicsFooter.E = getString(R.string.load_completed);
    ClassicsFooter.F = getString(R.string.load_failed);
    ClassicsFooter.G = getString(R.string.all_data_loaded);
    ClassicsFooter.H = getString(R.string.release_to_load);
  }

  private static void setupRefreshLayout() {
    SmartRefreshLayout.setDefaultRefreshInitializer(new DefaultRefreshInitializer() {
      @Override
      public void initialize(Context context, RefreshLayout layout) {
        // Runs for each new layout and sets its flags and a 44-unit size.
        layout.d(false);
        layout.a(false);
        layout.b(false);
        layout.c(44.0F);
      }
    });

    SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
      @Override
      public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
        // Header uses 13 and 15 size values, a fire icon and grey #999999 text.
        return new ClassicsHeader(context).A(false).y(13.0F).u(R.drawable.ic_local_fire_department_16dp).m(Color.parseColor("#999999")).v(15.0F).x(SpinnerStyle.d);
      }
    });

    SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
      @Override
      public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
        return new ClassicsFooter(context).v(20.0F);
      }
    });
  }
}
