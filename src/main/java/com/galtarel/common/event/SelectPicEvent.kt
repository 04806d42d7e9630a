package com.galtarel.common.event

/** Posted when the camera or the photo picker returns, so the next return to foreground is not a real one. */
class SelectPicEvent
