// Stand-in for QBadgeView's Badge interface (q.rorbin.badgeview), which is not served.
package q.rorbin.badgeview;

import android.view.View;

public interface Badge {

    Badge bindTarget(View targetView);

    Badge setBadgeNumber(int badgeNumber);

    Badge setBadgeBackgroundColor(int color);
}
