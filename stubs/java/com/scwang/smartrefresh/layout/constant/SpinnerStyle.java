// Stand-in for SmartRefreshLayout 1.0.x constant.SpinnerStyle (headers here always translate with the content).
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    Translate
}
