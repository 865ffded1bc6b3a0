// Stand-in for SwipeRecyclerView 1.x's SwipeMenuBridge (com.yanzhenjie.recyclerview.swipe): which
// row (adapter position) and which of its menu items (position in the menu) was clicked.
package com.yanzhenjie.recyclerview.swipe;

public class SwipeMenuBridge {

    private final int adapterPosition;
    private final int position;

    SwipeMenuBridge(int adapterPosition, int position) {
        this.adapterPosition = adapterPosition;
        this.position = position;
    }

    public int getAdapterPosition() {
        return adapterPosition;
    }

    public int getPosition() {
        return position;
    }
}
