package com.galtarel.common.event

/** Asks the main screen to switch to the tab of the given index. */
class HomePageSwitchEvent(val type: Int)
