// Stand-in for SmartRefreshLayout 1.x's `RefreshLayout` under the second name the code uses
// (j1.RefreshHandle); the same type as j1.i_2.
package j1;

public interface RefreshHandle extends i_2 {
}
