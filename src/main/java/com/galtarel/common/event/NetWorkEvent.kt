package com.galtarel.common.event

/** Posted on the event bus when the network comes back (true). */
class NetWorkEvent(val connected: Boolean)
