// Stand-in for Y_DividerItemDecoration's `Y_Divider` under the name the code uses
// (app.divider.DividerStyle).
package app.divider;

import com.yanyusong.y_divideritemdecoration.Y_Divider;

public class DividerStyle extends Y_Divider {
}
