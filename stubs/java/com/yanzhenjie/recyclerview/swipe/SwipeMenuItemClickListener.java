// Stand-in for SwipeRecyclerView 1.x's menu click listener (com.yanzhenjie.recyclerview.swipe).
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuItemClickListener {

    void onItemClick(SwipeMenuBridge menuBridge);
}
