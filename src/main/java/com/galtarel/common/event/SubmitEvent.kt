package com.galtarel.common.event

/** A submission succeeded: the service settings screen reloads the service states. */
class SubmitEvent
