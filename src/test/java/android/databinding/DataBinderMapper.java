package android.databinding;

import android.view.View;

/**
 * The host's stand-in for the generated mapper while src/main's DataBinderMapper is out of the
 * build (issue 15): the data binding runtime loads this class when ViewDataBinding and
 * DataBindingUtil initialise, so no binding can be built without it. It maps only the readers'
 * layouts (their code binds through DataBindingUtil). Delete it when the generated mapper comes
 * into the build, or it hides that one from the tests.
 */
class DataBinderMapper {
  final static int TARGET_MIN_SDK = 16;
  public DataBinderMapper() {
  }

  public ViewDataBinding getDataBinder(DataBindingComponent c, View view, int layoutId) {
    switch (layoutId) {
      case com.rj.syslearning.R.layout.readers_activity_learn:
        return com.cs.zalrino.synstudy.english.databinding.ReadersActivityLearnBinding.bind(view, c);
      case com.rj.syslearning.R.layout.readers_activity_main:
        return com.cs.zalrino.synstudy.english.databinding.ReadersActivityMainBinding.bind(view, c);
      case com.rj.syslearning.R.layout.readers_item_learn_player:
        return com.cs.zalrino.synstudy.english.databinding.ReadersItemLearnPlayerBinding.bind(view, c);
      case com.rj.syslearning.R.layout.readers_item_learn_player_surface:
        return com.cs.zalrino.synstudy.english.databinding.ReadersItemLearnPlayerSurfaceBinding.bind(view, c);
      case com.rj.syslearning.R.layout.readers_item_main_book:
        return com.cs.zalrino.synstudy.english.databinding.ReadersItemMainBookBinding.bind(view, c);
      case com.rj.syslearning.R.layout.readers_item_main_content:
        return com.cs.zalrino.synstudy.english.databinding.ReadersItemMainContentBinding.bind(view, c);
      case com.rj.syslearning.R.layout.readers_item_main_splash:
        return com.cs.zalrino.synstudy.english.databinding.ReadersItemMainSplashBinding.bind(view, c);
      case com.rj.syslearning.R.layout.readers_main_activity:
        return com.cs.zalrino.synstudy.english.databinding.ReadersMainActivityBinding.bind(view, c);
      case com.rj.syslearning.R.layout.readers_main_fragment:
        return com.cs.zalrino.synstudy.english.databinding.ReadersMainFragmentBinding.bind(view, c);
      case com.rj.syslearning.R.layout.readers_ui_toolbar:
        return com.cs.zalrino.synstudy.english.databinding.ReadersUiToolbarBinding.bind(view, c);
      default:
        return null;
    }
  }

  int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    switch (tag) {
      case "layout/readers_activity_learn_0":
        return com.rj.syslearning.R.layout.readers_activity_learn;
      case "layout/readers_activity_main_0":
        return com.rj.syslearning.R.layout.readers_activity_main;
      case "layout/readers_item_learn_player_0":
        return com.rj.syslearning.R.layout.readers_item_learn_player;
      case "layout/readers_item_learn_player_surface_0":
        return com.rj.syslearning.R.layout.readers_item_learn_player_surface;
      case "layout/readers_item_main_book_0":
        return com.rj.syslearning.R.layout.readers_item_main_book;
      case "layout/readers_item_main_content_0":
        return com.rj.syslearning.R.layout.readers_item_main_content;
      case "layout/readers_item_main_splash_0":
        return com.rj.syslearning.R.layout.readers_item_main_splash;
      case "layout/readers_main_activity_0":
        return com.rj.syslearning.R.layout.readers_main_activity;
      case "layout/readers_main_fragment_0":
        return com.rj.syslearning.R.layout.readers_main_fragment;
      case "layout/readers_ui_toolbar_0":
        return com.rj.syslearning.R.layout.readers_ui_toolbar;
      default:
        return 0;
    }
  }

  String convertBrIdToString(int id) {
    return null;
  }
}
