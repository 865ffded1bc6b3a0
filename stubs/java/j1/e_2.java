// Stand-in for SmartRefreshLayout 1.x's `RefreshFooter` under the obfuscated name the code uses
// (j1.e_2); it is the served RefreshFooter.
package j1;

import com.scwang.smart.refresh.layout.api.RefreshFooter;

public interface e_2 extends RefreshFooter {
}
