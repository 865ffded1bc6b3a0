// Stand-in for SmartRefreshLayout 1.x's `RefreshHeader` under the obfuscated name the code uses
// (j1.f_2); it is the served RefreshHeader.
package j1;

import com.scwang.smart.refresh.layout.api.RefreshHeader;

public interface f_2 extends RefreshHeader {
}
