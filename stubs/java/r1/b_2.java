// Stand-in for Y_DividerItemDecoration's `Y_Divider` under the obfuscated name the code uses
// (r1.b_2).
package r1;

import com.yanyusong.y_divideritemdecoration.Y_Divider;

public class b_2 extends Y_Divider {
}
