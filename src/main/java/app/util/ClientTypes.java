package app.util;

/**
 * Flavour-dependent switches, answered from AppConfig's flavour (ccr_wl in this build). Where the
 * code names the flavour a switch belongs to, it is tested; the remaining variants (live room,
 * expandable class courses, the alternate home order) belong to flavours this code does not
 * name, and ccr_wl, which the code treats as a default-path flavour, has none of them.
 */
public class ClientTypes {

    /**
     * The main-tone category list (item_category_parent_ht, as in LearnCenterHTFragment): ccr_htdx.
     */
    public static boolean isMainToneStyle() {
        return "ccr_htdx".equals(AppConfig.getAppFlavor());
    }

    /**
     * White category text on the main-tone list of isMainToneStyle.
     */
    public static boolean isLightTextStyle() {
        return isMainToneStyle();
    }

    /**
     * The dyykt (party-building) devices, such as dyykt_phone.
     */
    public static boolean isDyyktDevice() {
        return AppConfig.getAppFlavor().startsWith("dyykt");
    }

    /**
     * The class-access check (clazz_user_status) before a class opens; it stays on.
     */
    public static boolean requiresStatusCheck() {
        return true;
    }

    public static boolean showsLiveRoom() {
        return false;
    }

    public static boolean useExpandableCourse() {
        return false;
    }

    public static boolean isAlternateClient() {
        return false;
    }
}
