// Stand-in for Y_DividerItemDecoration's `Y_Divider` under another name the code uses
// (r1.DividerStyle).
package r1;

import com.yanyusong.y_divideritemdecoration.Y_Divider;

public class DividerStyle extends Y_Divider {
}
