package com.galtarel.common.event

/** Posted when a flow is done, so that the screens of that flow close. */
class AvtivityFinishEvent
