package com.galtarel.common.event

/** Closes the screens of a flow that subscribe to it (the graphic-consultation and certification screens). */
class AvtivityFinishEvent
