// Stand-in for BottomView: the sources only declare a field of this type and never use it.
package com.tandong.bottomview.view;

public class BottomView {
}
