// Stand-in for SwipeRecyclerView 1.x's menu creator (com.yanzhenjie.recyclerview.swipe), which is
// not served for androidx: fills the left and right menus of the row at a position.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuCreator {

    void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int position);
}
