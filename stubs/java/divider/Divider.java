// Stand-in for Y_DividerItemDecoration's `Y_Divider` under another name the code uses
// (divider.Divider); what divider.DividerBuilder builds, so it serves where either name is asked.
package divider;

public class Divider extends DividerStyle {
}
