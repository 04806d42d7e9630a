package com.galtarel.common.event

/** Posted when a service setting has been submitted, so that the service list reloads. */
class SubmitEvent
