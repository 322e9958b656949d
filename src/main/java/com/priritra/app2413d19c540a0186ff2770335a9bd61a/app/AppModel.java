package com.priritra.app2413d19c540a0186ff2770335a9bd61a.app;

import android.app.Application;

/**
 * 应用的Application类，BaseFragmentActivity通过getApplication()取得
 */
public class AppModel extends Application {
}
