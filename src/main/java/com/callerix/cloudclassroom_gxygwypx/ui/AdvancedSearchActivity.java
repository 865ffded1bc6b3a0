package com.callerix.cloudclassroom_gxygwypx.ui;

/**
 * The search screen that the party-building home page (SmartPartyBuildingHomeFragment, flavour
 * dyykt_phone) opens from its search icon and banner. It is the app's course search,
 * SearchActivity, which nothing else starts: hot keywords, history and paged results.
 */
public class AdvancedSearchActivity extends SearchActivity {
}
